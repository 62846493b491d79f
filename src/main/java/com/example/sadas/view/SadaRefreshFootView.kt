/*
 * The spinner is built once; after that, only its visibility changes as the refresh layout reports
 * whether more data exists.
 */
package com.example.sadas.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.example.sadas.utils.dpToPx
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The app-wide load-more footer: a spinner while the next page loads, nothing once there is no
 * more data.
 */
class SadaRefreshFootView(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {
    /**
     * Kept as a field so that setNoMoreData can hide and show it later.
     */
    private val progressBar = ProgressBar(context)

    init {
        gravity = Gravity.CENTER
        // The footer is at least 50 dp tall, so it keeps its height even when the spinner is gone.
        minimumHeight = dpToPx(50).toInt()
        val size = dpToPx(24).toInt()
        // The 24 dp spinner is centred by a RelativeLayout rule.
        addView(progressBar, LayoutParams(size, size).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        progressBar.visibility = if (noMoreData) View.GONE else View.VISIBLE
        // Returns true to tell the refresh layout that the footer handled the no-more-data state
        // itself.
        return true
    }
}
