/*
 * Typed shortcuts over LiveEventBus: a value posted under a key reaches the observers of that key.
 */
package com.lanbetix.common.zennefen.utils

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

object Bus {
    inline fun <reified T : Any> observe(owner: LifecycleOwner, key: String, noinline observer: (T) -> Unit) {
        LiveEventBus.get(key, T::class.javaObjectType).observe(owner) { observer(it) }
    }

    fun post(key: String, value: Any?) {
        LiveEventBus.get<Any>(key).post(value)
    }
}
