/*
 * What a MediaPlayerView needs of the playback front (MediaManager): the play state, the video
 * size and the surface to draw on.
 */
package com.zennefen.media.core.manager

import android.view.Surface

interface IMediaManager {
    fun isPlaying(): Boolean

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    fun setSurfaceView(surface: Surface)

    fun unBindSurface(surface: Surface?)

    fun bindSurface(surface: Surface?)
}
