/*
 * Single play-result callback object for pay changes; invoking it has no effect.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.net.bean.PlayResultListener

internal object PayChangedCallback : (PlayResultListener) -> Unit {
    override fun invoke(result: PlayResultListener) {
        // The play result is ignored here.
    }
}
