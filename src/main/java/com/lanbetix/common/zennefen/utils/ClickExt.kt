/*
 * Click listeners that ignore repeated taps: a debounced click fires once per interval; with a
 * double-click action a single tap waits for the double-tap window before it fires.
 */
package com.lanbetix.common.zennefen.utils

import android.view.View

private const val DOUBLE_CLICK_WINDOW = 300L

fun View.setDebouncedClickListener(interval: Long = 500L, listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            listener(it)
        }
    }
}

fun View.setClickAndDoubleClickListeners(oneClickAction: () -> Unit, doubleClickAction: () -> Unit) {
    var pending: Runnable? = null
    setOnClickListener {
        val single = pending
        if (single != null) {
            removeCallbacks(single)
            pending = null
            doubleClickAction()
        } else {
            pending = Runnable {
                pending = null
                oneClickAction()
            }.also { postDelayed(it, DOUBLE_CLICK_WINDOW) }
        }
    }
}

fun setDebouncedClickListener(view: View, listener: (View) -> Unit) {
    view.setDebouncedClickListener(listener = listener)
}
