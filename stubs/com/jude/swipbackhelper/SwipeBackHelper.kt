/*
 * Stand-in for SwipeBackHelper (com.jude.swipbackhelper), which the package registry doesn't
 * serve. onCreate wraps the activity's content in a layout that lets a finger drag the page to
 * the right from the left edge zone (setSwipeEdgePercent of the width); released past
 * setClosePercent of the width, the activity finishes, else the page slides back. Listeners hear
 * the edge touch, each scroll step and the close. Sensitivity, scrim colour and the sliding of
 * the page below are kept as settings only.
 */
package com.jude.swipbackhelper

import android.app.Activity
import android.view.ViewGroup

object SwipeBackHelper {
    private val pages = HashMap<Activity, SwipeBackPage>()

    @JvmStatic
    fun onCreate(activity: Activity) {
        pages.getOrPut(activity) { SwipeBackPage(activity) }
    }

    @JvmStatic
    fun getCurrentPage(activity: Activity): SwipeBackPage =
        pages[activity] ?: throw IllegalStateException("SwipeBackHelper.onCreate was not called")

    @JvmStatic
    fun onDestroy(activity: Activity) {
        pages.remove(activity)?.detach()
    }
}

interface SwipeListener {
    fun onScroll(percent: Float, px: Int)

    fun onEdgeTouch()

    fun onScrollToClose()
}

class SwipeBackPage internal constructor(private val activity: Activity) {
    internal var enabled = true
    internal var edgePercent = 0.1f
    internal var sensitivity = 0.5f
    internal var scrimColor = 0
    internal var closePercent = 0.4f
    internal var relateEnable = false
    internal var disallowIntercept = false
    internal val listeners = ArrayList<SwipeListener>()

    private val layout = SwipeBackLayout(activity, this)

    init {
        val decor = activity.window.decorView as ViewGroup
        val content = decor.getChildAt(0)
        decor.removeView(content)
        layout.addView(content)
        decor.addView(layout, 0)
    }

    fun setSwipeBackEnable(enable: Boolean) = apply { enabled = enable }

    fun setSwipeEdgePercent(percent: Float) = apply { edgePercent = percent }

    fun setSwipeSensitivity(sensitivity: Float) = apply { this.sensitivity = sensitivity }

    fun setScrimColor(color: Int) = apply { scrimColor = color }

    fun setClosePercent(percent: Float) = apply { closePercent = percent }

    fun setSwipeRelateEnable(enable: Boolean) = apply { relateEnable = enable }

    /** When true the page doesn't take touches from its children; only touches they leave swipe. */
    fun setDisallowInterceptTouchEvent(disallow: Boolean) = apply { disallowIntercept = disallow }

    fun addListener(listener: SwipeListener) = apply { listeners.add(listener) }

    internal fun close() {
        listeners.forEach { it.onScrollToClose() }
        activity.finish()
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
    }

    internal fun detach() {
        listeners.clear()
    }
}
