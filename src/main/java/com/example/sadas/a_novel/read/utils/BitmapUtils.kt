/*
 * Each decoder reads the image twice: once for its size only, then at the sample size that
 * sampleSize picks. A failed decode returns null.
 */
package com.example.sadas.a_novel.read.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

/**
 * Decodes the reader's background images no larger than needed, and gives their mean colour.
 */
object BitmapUtils {

    fun decodeAssetsBitmap(context: Context, path: String, width: Int, height: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // The stream is opened again for the second pass, because the first pass consumes it.
        context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options) }
        // A 2160 x 3840 image for a 1080 x 1920 view gets a sample size of 2. Halving again would
        // give 540 wide, which is too small.
        options.inSampleSize = sampleSize(options, width, height)
        options.inJustDecodeBounds = false
        return context.assets.open(path).use { BitmapFactory.decodeStream(it, null, options) }
    }

    fun decodeBitmap(path: String, width: Int, height: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = sampleSize(options, width, height)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * The largest power of two that keeps the image at least width x height.
     */
    private fun sampleSize(options: BitmapFactory.Options, width: Int, height: Int): Int {
        var size = 1
        // Uses integer division. A width or height of 0 or less keeps a size of 1, the full image.
        while (width > 0 && height > 0 && options.outWidth / (size * 2) >= width && options.outHeight / (size * 2) >= height) {
            size *= 2
        }
        return size
    }

    /**
     * The mean of the colours of a grid of up to 32 x 32 points.
     */
    fun getMeanColor(bitmap: Bitmap): Int {
        // A width of 1080 gives a step of 33, so x = 0, 33, …, 1056. Bitmaps under 32 px are read
        // at every pixel.
        val stepX = maxOf(1, bitmap.width / 32)
        val stepY = maxOf(1, bitmap.height / 32)
        var red = 0L
        var green = 0L
        var blue = 0L
        var count = 0
        for (x in 0 until bitmap.width step stepX) {
            for (y in 0 until bitmap.height step stepY) {
                val color = bitmap.getPixel(x, y)
                red += Color.red(color)
                green += Color.green(color)
                blue += Color.blue(color)
                count++
            }
        }
        // An empty bitmap gives white.
        if (count == 0) return Color.WHITE
        return Color.rgb((red / count).toInt(), (green / count).toInt(), (blue / count).toInt())
    }
}
