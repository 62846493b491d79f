/*
 * Position arithmetic of the looping banner: the adapter reports many times the data size and
 * starts in the middle, so any adapter position maps to a data index by its remainder.
 */
package com.zennefen.music.view.banner.utils

object BannerUtils {
    /** Adapter positions per data item in a looping banner. */
    const val MAX_VALUE = 500

    fun getRealPosition(position: Int, pageSize: Int): Int = if (pageSize == 0) 0 else position % pageSize

    /** The adapter position in the middle of the loop that shows data index 0. */
    fun getOriginalPosition(pageSize: Int): Int = if (pageSize == 0) 0 else MAX_VALUE / 2 * pageSize
}
