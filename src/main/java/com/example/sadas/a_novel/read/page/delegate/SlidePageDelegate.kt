/*
 * Draws a horizontal slide page turn. onDraw shifts the current bitmap and the incoming previous
 * or next bitmap by the drag offset touchX - startX. onAnimStart scrolls touchX to its resting
 * point, and onAnimStop fills the page in mDirection unless the turn was cancelled.
 */
package com.example.sadas.a_novel.read.page.delegate

import android.graphics.Canvas
import android.graphics.Matrix

import com.example.sadas.a_novel.read.page.PageView

/**
 * 页面滑动
 * 主要用来模拟平移动画的实现
 */
class SlidePageDelegate(pageView: PageView) : HorizontalPageDelegate(pageView) {

    /**
     * Reused every frame; setTranslate replaces any earlier translation.
     */
    private val nextPageBitmapMatrix = Matrix()
    private val prevPageBitmapMatrix = Matrix()
    private val curPageBitmapMatrix = Matrix()


    override fun onAnimStart(animationSpeed: Int) {
        val distanceX = when (mDirection) {
            Direction.NEXT -> if (isCancel) {
                -(touchX - startX)
            } else {
                // Ends at startX + viewWidth; with width 1080, startX 900 and touchX 600 the
                // distance is 1380.
                viewWidth - (touchX - startX)
            }
            else -> {
                if (isCancel) {
                    // 滑动距离不超过一屏宽度
                    var dis = viewWidth - startX + touchX
                    // The clamp keeps the distance at zero or more: with startX 300 and touchX
                    // 600, dis is 1380 and is clamped to 1080, giving 0; with touchX 200 it gives
                    // 100, which brings touchX back to startX.
                    if (dis > viewWidth) dis = viewWidth.toFloat()
                    viewWidth - dis
                } else {
                    -(touchX + (viewWidth - startX))
                }
            }
        }
        startScroll(
            touchX.toInt(),
            0,
            distanceX.toInt(),
            0,
            animationSpeed
        )
    }

    override fun onDraw(canvas: Canvas) {
        val offsetX = touchX - startX
        // A drag against mDirection draws nothing.
        if (mDirection == Direction.NEXT && offsetX < 0
            || mDirection == Direction.PREV && offsetX > 0
        ) {
            return
        }
        val distanceX = if (offsetX > 0) offsetX - viewWidth else offsetX + viewWidth

        if (!isRunning) {
            return
        }
        if (mDirection == Direction.NEXT) {
            // An offset of 300 at width 1080 puts curBitmap at x 300 and nextBitmap at x -780.
            nextPageBitmapMatrix.setTranslate(distanceX + viewWidth, 0f)
            curBitmap?.let { canvas.drawBitmap(it, nextPageBitmapMatrix, null) }
            prevPageBitmapMatrix.setTranslate(distanceX, 0f)
            nextBitmap?.let { canvas.drawBitmap(it, prevPageBitmapMatrix, null) }
        } else if (mDirection == Direction.PREV) {
            prevPageBitmapMatrix.setTranslate(distanceX, 0f)
            prevBitmap?.let { canvas.drawBitmap(it, prevPageBitmapMatrix, null) }
            curPageBitmapMatrix.setTranslate(distanceX - viewWidth, 0f)
            curBitmap?.let { canvas.drawBitmap(it, curPageBitmapMatrix, null) }
        }
    }

    override fun onAnimStop() {
        // Only a completed turn changes the shown page.
        if (!isCancel) pageView.fillPage(mDirection)
    }

}
