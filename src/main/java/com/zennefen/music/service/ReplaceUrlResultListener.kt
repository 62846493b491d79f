/*
 * Reacts to a play result by showing the music_already_remove toast only when its error type is
 * ERROR_REMOVED, launching on MainScope so the toast runs on the main thread.
 */
package com.zennefen.music.service

import com.zennefen.music.R
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.bean.ErrorType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal object ReplaceUrlResultListener : (PlayResultListener) -> Unit {
    override fun invoke(result: PlayResultListener) {
        if (result.errorType == ErrorType.ERROR_REMOVED) {
            MainScope().launch {
                ToastManager.showCustomToast(R.string.music_already_remove)
            }
        }
    }
}
