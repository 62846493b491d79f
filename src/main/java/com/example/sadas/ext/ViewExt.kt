package com.example.sadas.ext

import android.view.View

private var lastSingleClickTime = 0L

/**
 * A click listener that drops clicks coming within interval ms of the last one taken, on any view.
 */
fun View.singleClick(interval: Long = 500L, action: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastSingleClickTime >= interval) {
            lastSingleClickTime = now
            action(it)
        }
    }
}
