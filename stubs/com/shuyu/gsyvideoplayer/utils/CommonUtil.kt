/*
 * Stand-in for GSYVideoPlayer's CommonUtil (com.shuyu.gsyvideoplayer), which the package registry
 * doesn't serve.
 */
package com.shuyu.gsyvideoplayer.utils

import android.content.Context

object CommonUtil {
    /** [dpValue] dp in pixels, rounded. */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
