/*
 * Stand-in for SwipeBackHelper's swipe layout (com.jude.swipbackhelper), which the package
 * registry doesn't serve: wraps the activity's content and moves it with a rightward drag that
 * starts in the page's edge zone.
 */
package com.jude.swipbackhelper

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

@SuppressLint("ViewConstructor")
internal class SwipeBackLayout(context: Context, private val page: SwipeBackPage) : FrameLayout(context) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var tracking = false
    private var dragging = false

    private val content: View? get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (page.disallowIntercept) return false
        return track(ev) && dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = track(event)

    /** Follows a gesture; true while it is (or may become) a swipe. */
    private fun track(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
                tracking = page.enabled && ev.x <= width * page.edgePercent
                if (tracking) page.listeners.forEach { it.onEdgeTouch() }
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val dx = ev.x - downX
                if (!dragging && dx > touchSlop && dx > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) moveTo(dx.coerceIn(0f, width.toFloat()))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) release()
                tracking = false
                dragging = false
            }
        }
        return tracking
    }

    private fun moveTo(x: Float) {
        content?.translationX = x
        val percent = if (width == 0) 0f else x / width
        page.listeners.forEach { it.onScroll(percent, x.toInt()) }
    }

    private fun release() {
        val view = content ?: return
        // Only the drag distance decides here, so a fast rightward fling released short of
        // closePercent slides back; the library's layout, driven by ViewDragHelper, also closes on
        // a rightward fling.
        if (width > 0 && view.translationX / width >= page.closePercent) {
            view.animate().translationX(width.toFloat()).setDuration(150).withEndAction { page.close() }.start()
        } else {
            view.animate().translationX(0f).setDuration(150).start()
        }
    }
}
