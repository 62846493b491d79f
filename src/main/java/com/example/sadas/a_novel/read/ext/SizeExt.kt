/*
 * Converts dp and sp to whole pixels using the system display metrics rather than any view's
 * context.
 */
package com.example.sadas.a_novel.read.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * Sizes of the reader in pixels, from the display metrics.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * Truncates the result: 15 sp at a scale of 2.625 is 39.375, which gives 39.
 */
val Int.sp: Int
    get() = getSp(this).toInt()

fun getSp(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics)

@JvmName("spOf")
fun Int.getSp(): Float = getSp(this)
