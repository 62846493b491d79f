/*
 * Stand-in for StarrySky's image loading (com.lzx.starrysky), which the package registry
 * doesn't serve: GlideImageLoader hands the loading of a cover to the served Glide.
 */
package com.lzx.starrysky.notification.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

interface ImageLoaderStrategy {
    /** Loads the image at [url] and passes it, or null on failure, to [onLoaded]. */
    fun loadImage(context: Context, url: String?, onLoaded: (Bitmap?) -> Unit)
}

class GlideImageLoader : ImageLoaderStrategy {
    override fun loadImage(context: Context, url: String?, onLoaded: (Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoaded(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
