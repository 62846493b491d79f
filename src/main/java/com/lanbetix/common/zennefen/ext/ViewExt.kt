/*
 * Keyboard helpers for views.
 */
package com.lanbetix.common.zennefen.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard of this view's window; flags 0 hides it even when it was opened
 * explicitly.
 */
fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
