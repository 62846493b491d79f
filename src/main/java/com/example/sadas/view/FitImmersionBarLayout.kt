package com.example.sadas.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar

/**
 * A title bar container that sits under a transparent status bar: its top padding grows by the
 * status bar height, so its children start below the status bar.
 */
class FitImmersionBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        setPadding(paddingLeft, paddingTop + ImmersionBar.getStatusBarHeight(context), paddingRight, paddingBottom)
    }
}
