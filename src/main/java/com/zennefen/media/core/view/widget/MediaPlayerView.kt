/*
 * Shows a song's video: a TextureView whose surface the player draws on, with a cover image
 * (thumb) above it until the video plays. prepare(manager) binds the view's surface to that
 * manager, now or as soon as the surface exists, and unbinds it when the surface goes away.
 */
package com.zennefen.media.core.view.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.lanbetix.common.zennefen.utils.loadImage
import com.zennefen.media.core.listener.IMediaSurfaceListener
import com.zennefen.media.core.manager.IMediaManager

class MediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TextureView.SurfaceTextureListener {
    private val textureView = TextureView(context)
    private val thumb = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var mediaManager: IMediaManager? = null
    private var surfaceListener: IMediaSurfaceListener? = null

    /**
     * The surface on the current texture: null before it exists and after it is destroyed, and set
     * only by this view.
     */
    var surface: Surface? = null
        private set

    init {
        textureView.surfaceTextureListener = this
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added second, so it is drawn above the texture view and hides the video until hideThumb.
        addView(thumb, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Binds at once if the surface already exists; otherwise onSurfaceTextureAvailable binds it to
     * this manager when it appears.
     */
    fun prepare(manager: IMediaManager) {
        mediaManager = manager
        surface?.let { manager.setSurfaceView(it) }
    }

    fun setMediaSurfaceListener(listener: IMediaSurfaceListener) {
        surfaceListener = listener
    }

    fun showThumb() {
        thumb.isVisible = true
    }

    fun hideThumb() {
        thumb.isVisible = false
    }

    fun showSurfaceView() {
        textureView.isVisible = true
    }

    fun hideSurfaceView() {
        textureView.isVisible = false
    }

    fun loadCoverImage(url: String?, placeholderRes: Int, errorRes: Int) {
        thumb.loadImage(url, placeholderRes, errorRes)
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Each new texture gets its own Surface, and the listener hears of it before the manager
        // binds it.
        val newSurface = Surface(surfaceTexture)
        surface = newSurface
        surfaceListener?.onSurfaceAvailable(newSurface)
        mediaManager?.setSurfaceView(newSurface)
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        surfaceListener?.onSurfaceSizeChanged(surface, width, height)
    }

    /**
     * The listener and the manager are told before the surface is released, so neither keeps using
     * it. The manager is dropped too, so prepare must be called again to bind a later surface.
     * Returning true lets the TextureView release the SurfaceTexture.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        surface?.let {
            surfaceListener?.onSurfaceDestroyed(it)
            mediaManager?.unBindSurface(it)
            it.release()
        }
        surface = null
        mediaManager = null
        return true
    }

    /**
     * Runs for each new frame drawn to the texture; nothing is reported while there is no surface.
     */
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        surface?.let { surfaceListener?.onSurfaceUpdated(it) }
    }
}
