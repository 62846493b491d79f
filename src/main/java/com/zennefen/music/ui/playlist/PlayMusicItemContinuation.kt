/*
 * Coroutine body that only shows the music_already_remove toast and returns Unit. It holds no
 * state and ignores both the scope and the continuation.
 */
package com.zennefen.music.ui.playlist

import com.zennefen.music.R
import com.lanbetix.common.zennefen.manager.ToastManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlayMusicItemContinuation(): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        ToastManager.showCustomToast(R.string.music_already_remove)
        return Unit
    }
}
