package com.example.sadas.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.graphics.Bitmap

/**
 * How loadImage shows an image: as a circle, with all corners rounded (px), or with single
 * corners rounded (px); placeholder is a drawable shown until the image is there.
 */
class ImageOptions {
    var circleCrop = false
    @DrawableRes
    var placeholder = 0
    var cornersRadius = 0
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f
}

/**
 * Loads src (a URL, a drawable resource id or a Drawable) into this view with Glide.
 */
fun ImageView.loadImage(src: Any?, options: ImageOptions) {
    val transformations = ArrayList<Transformation<Bitmap>>()
    if (options.circleCrop) transformations.add(CircleCrop())
    if (options.cornersRadius > 0) transformations.add(RoundedCorners(options.cornersRadius))
    with(options) {
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            transformations.add(GranularRoundedCorners(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
        }
    }
    var request = Glide.with(this).load(src)
    if (options.placeholder != 0) request = request.placeholder(options.placeholder).error(options.placeholder)
    if (transformations.isNotEmpty()) request = request.transform(*transformations.toTypedArray())
    request.into(this)
}
