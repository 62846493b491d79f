/*
 * Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer), which the package
 * registry doesn't serve: keeps the render type and the show (scaling) type.
 */
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    /** Render into a TextureView. */
    const val TEXTURE = 0

    private var renderType = TEXTURE
    private var showType = 0

    @JvmStatic
    fun setRenderType(type: Int) {
        renderType = type
    }

    @JvmStatic
    fun getRenderType(): Int = renderType

    @JvmStatic
    fun setShowType(type: Int) {
        showType = type
    }

    @JvmStatic
    fun getShowType(): Int = showType
}
