/*
 * Pixel sizes and on-screen positions of views.
 */
package com.lanbetix.common.zennefen.utils

import android.content.Context
import android.util.TypedValue
import android.view.View

object DisplayUtils {
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Pixels from the view's bottom edge to the bottom of the screen. */
    fun getViewDistanceFromBottom(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return view.resources.displayMetrics.heightPixels - (location[1] + view.height)
    }
}
