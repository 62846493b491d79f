/*
 * Turns a Boolean prepare outcome into the play-result listener form that callers expect.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.net.bean.PlayResultListener

class PrepareMusicResultCallback(
    private val resultListener: PlayResultListener,
    private val playResultListener: ((PlayResultListener) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(playFinish: Boolean) {
        // The flag is set before the optional callback runs, so the callback reads the outcome;
        // with no callback only the flag changes.
        resultListener.isFinish = playFinish
        playResultListener?.invoke(resultListener)
    }
}
