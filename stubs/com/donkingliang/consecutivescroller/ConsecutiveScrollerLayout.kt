/*
 * Stand-in for ConsecutiveScroller (com.donkingliang.consecutivescroller), which the package
 * registry doesn't serve: a plain vertical scrolling layout. Its children are stacked top to
 * bottom (as in a vertical LinearLayout) and scroll as one, through the served NestedScrollView;
 * the vertical scroll-change listener gets each new scroll position. The library's sticky
 * headers and its joining of the children's own scrolling are not here.
 */
package com.donkingliang.consecutivescroller

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView

open class ConsecutiveScrollerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    fun interface OnScrollChangeListener {
        fun onScrollChange(v: View, scrollY: Int, oldScrollY: Int, scrollState: Int)
    }

    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var touching = false

    init {
        isFillViewport = true
        super.addView(content, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    // Children go into the vertical stack.
    override fun addView(child: View) = content.addView(child)

    override fun addView(child: View, index: Int) = content.addView(child, index)

    override fun addView(child: View, params: ViewGroup.LayoutParams) = addView(child, -1, params)

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        content.addView(child, index,
            if (params is MarginLayoutParams) LinearLayout.LayoutParams(params) else LinearLayout.LayoutParams(params))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> touching = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touching = false
        }
        return super.dispatchTouchEvent(ev)
    }

    /** The listener gets scrollState 1 while a finger drags the layout, 2 while it settles. */
    fun setOnVerticalScrollChangeListener(listener: OnScrollChangeListener?) {
        setOnScrollChangeListener(if (listener == null) null else
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                listener.onScrollChange(v, scrollY, oldScrollY, if (touching) SCROLL_STATE_DRAGGING else SCROLL_STATE_SETTLING)
            })
    }

    companion object {
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SETTLING = 2
    }
}
