/*
 * Life of the surface that a MediaPlayerView shows video on.
 */
package com.zennefen.media.core.listener

import android.view.Surface

interface IMediaSurfaceListener {
    fun onSurfaceAvailable(surface: Surface)

    fun onSurfaceUpdated(surface: Surface)

    fun onSurfaceSizeChanged(surface: Surface?, width: Int, height: Int)

    fun onSurfaceDestroyed(surface: Surface)
}
