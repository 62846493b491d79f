package com.example.sadas.a_novel.read.page.delegate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Scroller
import androidx.core.view.drawToBitmap
import com.example.sadas.a_novel.read.page.PageView

/**
 * Turns the pages of a PageView by a horizontal drag or a tap. The text runs right to left, so a
 * drag to the right brings the next page and a drag to the left the previous one. The pages are
 * drawn as bitmaps while the turn runs; touchX moves with the finger, then with the scroller,
 * until onAnimStop.
 */
abstract class HorizontalPageDelegate(protected val pageView: PageView) {
    private val scroller = Scroller(pageView.context)
    private var isScrolling = false

    var mDirection = Direction.NONE
    var isCancel = false
    var isRunning = false
    var startX = 0f
    var touchX = 0f
    var viewWidth = 0
    var curBitmap: Bitmap? = null
    var prevBitmap: Bitmap? = null
    var nextBitmap: Bitmap? = null

    /**
     * 0 turns at once, with no animation.
     */
    var animationSpeed = 300

    open fun onAnimStart(animationSpeed: Int) {}

    open fun onDraw(canvas: Canvas) {}

    open fun onAnimStop() {}

    fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        if (duration == 0) {
            touchX = (startX + dx).toFloat()
            stopScroll()
            return
        }
        scroller.startScroll(startX, startY, dx, dy, duration)
        isScrolling = true
        pageView.invalidate()
    }

    fun computeScroll() {
        if (!isRunning) return
        if (scroller.computeScrollOffset()) {
            touchX = scroller.currX.toFloat()
            pageView.invalidate()
        } else if (isScrolling && scroller.isFinished) {
            isScrolling = false
            stopScroll()
        }
    }

    private fun stopScroll() {
        isRunning = false
        onAnimStop()
        mDirection = Direction.NONE
        pageView.invalidate()
    }

    fun onDown(x: Float) {
        if (isRunning) return
        startX = x
        touchX = x
        mDirection = Direction.NONE
    }

    /**
     * The first move picks the direction; a page with nothing on that side does not turn.
     */
    fun onScroll(x: Float) {
        if (isRunning && !scroller.isFinished) return
        if (mDirection == Direction.NONE) {
            val direction = if (x > startX) Direction.NEXT else Direction.PREV
            if (!setDirection(direction)) return
            isRunning = true
        }
        isCancel = if (mDirection == Direction.NEXT) x < touchX else x > touchX
        touchX = x
        pageView.invalidate()
    }

    fun onUp() {
        if (mDirection == Direction.NONE || !isRunning || !scroller.isFinished) return
        onAnimStart(animationSpeed)
    }

    /**
     * A tap turns the whole page from x.
     */
    fun turn(direction: Direction, x: Float) {
        if (isRunning) return
        startX = x
        touchX = x
        if (!setDirection(direction)) return
        isCancel = false
        isRunning = true
        onAnimStart(animationSpeed)
    }

    private fun setDirection(direction: Direction): Boolean {
        val factory = pageView.pageFactory
        if (direction == Direction.NEXT && !factory.hasNext()) return false
        if (direction == Direction.PREV && !factory.hasPrev()) return false
        mDirection = direction
        viewWidth = pageView.width
        curBitmap = pageView.curPage.screenshot()
        if (direction == Direction.NEXT) nextBitmap = pageView.nextPage.screenshot()
        else prevBitmap = pageView.prevPage.screenshot()
        return true
    }

    private fun View.screenshot(): Bitmap? =
        if (isLaidOut && width > 0 && height > 0) drawToBitmap() else null
}
