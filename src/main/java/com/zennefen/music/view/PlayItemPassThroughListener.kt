/*
 * Passes the play result on to the wrapped callback when one exists, and changes no guide view
 * state.
 */
package com.zennefen.music.view

import com.lanbetix.common.zennefen.net.bean.PlayResultListener

/**
 * 透传回调
 */
internal class PlayItemPassThroughListener(private val playResultListener:((PlayResultListener)->Unit)?) : (PlayResultListener) -> Unit {
    override fun invoke(it: PlayResultListener) {
        playResultListener?.invoke(it)

    }

}
