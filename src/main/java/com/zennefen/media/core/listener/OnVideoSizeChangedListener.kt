/*
 * Hears the video's width and height in pixels when they change.
 */
package com.zennefen.media.core.listener

import com.zennefen.media.core.player.inf.IMediaPlayer

interface OnVideoSizeChangedListener {
    fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int)
}
