/*
 * An image view clipped to rounded corners (radii in px: top-left, top-right, bottom-right,
 * bottom-left), optionally with a border along the clipped edge. Base of the module's round and
 * circular image views.
 */
package com.lanbetix.common.zennefen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val bounds = RectF()
    protected var borderWidth = 0f
    protected val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .copyInto(radii)
        invalidate()
    }

    /** The clip outline for the current size; circular views override it. */
    protected open fun outline(path: Path, rect: RectF) {
        path.addRoundRect(rect, radii, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        outline(clipPath, bounds)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0f) {
            borderPaint.strokeWidth = borderWidth
            canvas.drawPath(clipPath, borderPaint)
        }
    }
}
