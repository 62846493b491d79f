/*
 * Stand-in for NewbieGuide's overlay view (com.app.hubert.guide), which the package registry
 * doesn't serve: a FrameLayout that dims what lies under it except the highlight rectangles and
 * holds the pages' guide layouts.
 */
package com.app.hubert.guide.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout

internal class GuideLayout(context: Context) : FrameLayout(context) {

    var highLights: List<RectF> = emptyList()

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setWillNotDraw(false)
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(DIM)
        highLights.forEach { canvas.drawRect(it, clearPaint) }
        canvas.restoreToCount(layer)
    }

    /** Window position of the view this overlay is added to. */
    fun parentOrigin(out: IntArray) {
        (parent as? View)?.getLocationInWindow(out)
    }

    private companion object {
        val DIM = Color.argb(0xB0, 0, 0, 0)
    }
}
