package com.example.sadas.ext

import android.view.View

/**
 * A click listener that drops clicks coming within interval ms of the last one it took on this view.
 */
fun View.singleClick(interval: Long = 500L, action: (View) -> Unit) {
    var lastSingleClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastSingleClickTime >= interval) {
            lastSingleClickTime = now
            action(it)
        }
    }
}
