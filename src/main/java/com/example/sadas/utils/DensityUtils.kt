package com.example.sadas.utils

import android.content.res.Resources

/**
 * dp to px with the display density, e.g. 10 dp at density 3 gives 30f.
 */
fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

fun Float.dpToPx(): Float = dpToPx(this)
