/*
 * Stand-in for NewbieGuide's ScreenUtils (com.app.hubert.guide), which the package registry
 * doesn't serve.
 */
package com.app.hubert.guide.util

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
