/*
 * Hears when the surface bound to the player is set or cleared (null).
 */
package com.zennefen.media.core.listener

import android.view.Surface

interface IMediaBindSurfaceChangedListener {
    fun onBindSurfaceChanged(surface: Surface?)
}
