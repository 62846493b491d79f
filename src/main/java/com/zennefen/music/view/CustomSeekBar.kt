/*
 * The player's seek bar; it can mark a position (the end of the free trial) with a short bar.
 */
package com.zennefen.music.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class CustomSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {
    private var markerPosition = 0f
    private var showMarker = false
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#15FEAC") }

    /** The marked progress value, in the bar's units. */
    fun setMarkerPosition(position: Float) {
        markerPosition = position
        invalidate()
    }

    fun setShowMarker(show: Boolean) {
        showMarker = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showMarker || max <= 0 || markerPosition <= 0f || markerPosition >= max) return
        val track = width - paddingLeft - paddingRight
        val x = paddingLeft + track * markerPosition / max
        val half = resources.displayMetrics.density * 1.5f
        canvas.drawRect(x - half, height / 2f - half * 4, x + half, height / 2f + half * 4, markerPaint)
    }
}
