/*
 * Image loading through Glide. url may be an address, a file path or a drawable id. placeHolder
 * shows while loading and errorLoadRes when loading fails; radius rounds the corners (px) and
 * isCircle crops to a circle; smallSize loads a thumbnail-sized bitmap; isApartInsertBitmap
 * decodes to a bitmap first (for images that are not plain drawables). loadJpgWithBlur shows a
 * blurred copy, first scaled down by `sampling`.
 */
package com.lanbetix.common.zennefen.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.security.MessageDigest

/**
 * Edge size in pixels passed to override() when smallSize is set, so Glide decodes for a 200 × 200
 * target instead of the view's size.
 */
private const val SMALL_SIZE = 200

fun ImageView.loadImage(
    imageUrl: Any?,
    placeHolder: Int = 0,
    errorLoadRes: Int = placeHolder,
    radius: Float = 0f,
    isCircle: Boolean = false,
    smallSize: Boolean = false,
    isApartInsertBitmap: Boolean = false
) {
    // Glide applies the transformations in list order, so the image is cropped to the view first
    // and only then cut to a circle or rounded. isCircle wins over radius, and the radius is
    // truncated, so 7.9 px becomes 7.
    val transformations = mutableListOf<Transformation<Bitmap>>(CenterCrop())
    if (isCircle) transformations.add(CircleCrop())
    else if (radius > 0f) transformations.add(RoundedCorners(radius.toInt()))
    var options = RequestOptions().transform(*transformations.toTypedArray())
    // A value of 0 means no resource; errorLoadRes defaults to placeHolder, so one drawable serves
    // both unless a separate error image is given.
    if (placeHolder != 0) options = options.placeholder(placeHolder)
    if (errorLoadRes != 0) options = options.error(errorLoadRes)
    if (smallSize) options = options.override(SMALL_SIZE)
    val manager = Glide.with(this)
    // asBitmap makes Glide decode to a Bitmap even when the source would otherwise load as another
    // drawable type.
    val request = if (isApartInsertBitmap) manager.asBitmap().load(imageUrl) else manager.load(imageUrl)
    request.apply(options).into(this)
}

/**
 * Plain-function form for callers that cannot use the extension; every option keeps its default.
 */
fun loadImage(imageView: ImageView, imageUrl: Any?) {
    imageView.loadImage(imageUrl)
}

/**
 * The image is cropped to the view before it is blurred; the blurred bitmap is the source size
 * divided by sampling.
 */
fun ImageView.loadJpgWithBlur(imageUrl: Any?, sampling: Int = 1, blurRadius: Int = 25) {
    Glide.with(this).load(imageUrl)
        .apply(RequestOptions().transform(CenterCrop(), BlurTransformation(blurRadius, sampling)))
        .into(this)
}

/**
 * Scales the bitmap down by sampling and applies a box blur of the given radius (two passes).
 */
private class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {
    /**
     * outWidth and outHeight are ignored. For example, 1080 × 720 with sampling 4 becomes 270 ×
     * 180, and the radius 25 / 4 = 6. A sampling below 1 counts as 1, and the radius is kept
     * within 1 to 25.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scale = sampling.coerceAtLeast(1)
        val width = (toTransform.width / scale).coerceAtLeast(1)
        val height = (toTransform.height / scale).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val blurRadius = (radius / scale).coerceIn(1, 25)
        // Two rounds of horizontal plus vertical box blur soften the blocky look of a single box
        // pass.
        repeat(2) {
            boxBlur(pixels, width, height, blurRadius, horizontal = true)
            boxBlur(pixels, width, height, blurRadius, horizontal = false)
        }
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        // createScaledBitmap returns the source itself when the size is unchanged (sampling 1),
        // and Glide's input must not be recycled.
        if (small !== toTransform) small.recycle()
        return result
    }

    /**
     * Blurs each row or column in place. The line is copied first so every average reads unblurred
     * values, and windows at the edges are cut short and divided by their real length n. With
     * radius 2, i = 0 averages positions 0 to 2, so n = 3.
     */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = (i - radius).coerceAtLeast(0)
                val to = (i + radius).coerceAtMost(length - 1)
                for (j in from..to) {
                    val c = line[j]
                    // ushr takes alpha without sign extension; the other channels are masked to
                    // 0..255, and a sum of at most 51 values stays far within Int.
                    a += c ushr 24; r += c shr 16 and 0xFF; g += c shr 8 and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                pixels[if (horizontal) l * width + i else i * width + l] =
                    (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    /**
     * The key includes radius and sampling, so blurs with different settings do not share a cached
     * result; equals and hashCode compare the same two fields.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur-$radius-$sampling".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = 31 * radius + sampling
}
