/*
 * Stacks three ContentViews, with the current one on top, and fills them from a TextPageFactory
 * over ReadNovel. Touches go to a SlidePageDelegate, which draws the turn itself while it runs.
 * fillPage then moves the factory's position, and upContent refills the views.
 */
package com.example.sadas.a_novel.read.page

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.example.sadas.a_novel.read.ReadNovel
import com.example.sadas.a_novel.read.help.ReadNovelConfig
import com.example.sadas.a_novel.read.page.delegate.Direction
import com.example.sadas.a_novel.read.page.delegate.HorizontalPageDelegate
import com.example.sadas.a_novel.read.page.delegate.SlidePageDelegate
import kotlin.math.abs

/**
 * The reading surface: the current page with the previous and next pages laid out behind it, turned
 * by a drag or a tap on the outer thirds (the left third goes on, the text being right to left).
 * A tap in the middle calls clickCenter. The context is the reading activity, which is the
 * CallBack.
 */
class PageView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Cast on each use. A context that is not a CallBack throws on the first touch.
     */
    private val callBack: CallBack get() = context as CallBack

    val pageFactory = TextPageFactory(ReadNovel)

    val prevPage = ContentView(context)
    val curPage = ContentView(context)
    val nextPage = ContentView(context)

    private var pageDelegate: HorizontalPageDelegate? = null

    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var isMoved = false

    /**
     * Views added later draw on top, so curPage covers prevPage and nextPage, which stay hidden.
     */
    init {
        addView(nextPage)
        addView(prevPage)
        addView(curPage)
        prevPage.visibility = View.INVISIBLE
        nextPage.visibility = View.INVISIBLE
        upBg()
        upPageAnim()
    }

    fun upBg() {
        ReadNovelConfig.upBg()
        arrayOf(prevPage, curPage, nextPage).forEach { it.setBg(ReadNovelConfig.mBg) }
    }

    fun upStyle() {
        arrayOf(prevPage, curPage, nextPage).forEach { it.upStyle() }
    }

    /**
     * Slide is the page turn there is; "no animation" (pageAnim 3) turns at once.
     */
    fun upPageAnim() {
        // A new delegate replaces the old one, dropping any turn in progress.
        pageDelegate = SlidePageDelegate(this).apply {
            animationSpeed = if (ReadNovelConfig.pageAnim == 3) 0 else 300
        }
    }

    /**
     * A neighbour that finished loading refreshes only its own view; a value of 0 refreshes all
     * three.
     */
    fun upContent(relativePosition: Int = 0) {
        when (relativePosition) {
            -1 -> prevPage.setContent(pageFactory.prevPage)
            1 -> nextPage.setContent(pageFactory.nextPage)
            else -> {
                curPage.setContent(pageFactory.curPage)
                nextPage.setContent(pageFactory.nextPage)
                prevPage.setContent(pageFactory.prevPage)
            }
        }
    }

    /**
     * Called when a turn has finished.
     */
    fun fillPage(direction: Direction) {
        when (direction) {
            // Passing true lets ReadNovel redraw and check for the ad page after a page move.
            Direction.NEXT -> pageFactory.moveToNext(true)
            Direction.PREV -> pageFactory.moveToPrev(true)
            else -> {}
        }
    }

    override fun computeScroll() {
        pageDelegate?.computeScroll()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val delegate = pageDelegate
        // While a turn runs, the delegate paints from its bitmaps instead of drawing the children.
        if (delegate != null && delegate.isRunning) delegate.onDraw(canvas) else super.dispatchDraw(canvas)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // DOWN is recorded here even if a child takes the touch. Only a horizontal move past the
        // slop is taken away from the children.
        if (ev.action == MotionEvent.ACTION_DOWN) onTouchEvent(ev)
        return ev.action == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > slop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Until the screen is ready, every touch is swallowed.
        if (!callBack.isInitFinish()) return true
        val delegate = pageDelegate ?: return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isMoved = false
                delegate.onDown(event.x)
            }
            MotionEvent.ACTION_MOVE -> {
                // A move past the slop on either axis counts, but only x is passed to the
                // delegate.
                if (!isMoved && (abs(event.x - downX) > slop || abs(event.y - downY) > slop)) isMoved = true
                if (isMoved) delegate.onScroll(event.x)
            }
            MotionEvent.ACTION_UP -> if (isMoved) delegate.onUp() else onSingleTap(event.x)
            // A cancelled gesture is settled the same way as a release.
            MotionEvent.ACTION_CANCEL -> delegate.onUp()
        }
        return true
    }

    private fun onSingleTap(x: Float) {
        when {
            // On a 1080 px wide view, x below 360 turns forward and x above 720 turns back.
            // Anything in between is the centre.
            x < width / 3f -> pageDelegate?.turn(Direction.NEXT, x)
            x > width * 2 / 3f -> pageDelegate?.turn(Direction.PREV, x)
            else -> callBack.clickCenter()
        }
    }

    /**
     * Only isInitFinish and clickCenter are called in this class.
     */
    interface CallBack {
        fun screenOffTimerStart()

        fun isInitFinish(): Boolean

        fun showTextActionMenu()

        fun clickCenter()
    }
}
