/*
 * Only the layout is set up here: a fixed spinner, and no refresh-state callbacks are overridden.
 */
package com.example.sadas.view

import android.content.Context
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.example.sadas.utils.dpToPx
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The app-wide pull-to-refresh header: a spinner while the list refreshes.
 */
class SadaRefreshHeaderView(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
    init {
        gravity = Gravity.CENTER
        // The header is at least 60 dp tall, with a 28 dp spinner centred in it.
        minimumHeight = dpToPx(60).toInt()
        val size = dpToPx(28).toInt()
        addView(ProgressBar(context), LayoutParams(size, size).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
    }
}
