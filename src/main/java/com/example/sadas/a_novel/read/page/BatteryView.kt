/*
 * Shows the battery level as text and, when isBattery is true, draws an outlined battery body
 * around the number with a filled terminal nub on its right. The asymmetric padding leaves room
 * for the frame edge on the left and the nub on the right. setColor keeps the text and the outline
 * in the same colour.
 */
package com.example.sadas.a_novel.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.example.sadas.a_novel.read.ext.dp

class BatteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val batteryPaint = Paint()
    private val outFrame = Rect()
    private val polar = Rect()
    var isBattery = false

    init {
        setPadding(4.dp, 0, 6.dp, 0)
        batteryPaint.strokeWidth = 1.dp.toFloat()
        batteryPaint.isAntiAlias = true
        // The outline starts with the text paint's colour until setColor overrides it.
        batteryPaint.color = paint.color
    }

    fun setColor(@ColorInt color: Int) {
        setTextColor(color)
        batteryPaint.color = color
        invalidate()
    }

    fun setBattery(battery: Int) {
        text = battery.toString()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isBattery) {
            // Ascent is negative, so top sits above the baseline; e.g. baseline 30px, ascent
            // -20px, 2.dp = 4px gives top 14 and bottom 34.
            outFrame[1.dp, layout.getLineAscent(0) + layout.getLineBaseline(0) + 2.dp, width - 3.dp] =
                layout.getLineBaseline(0) + 2.dp
            // One third of the frame height: a 20px frame gets a nub covering its middle 6-7px.
            val margin = (outFrame.bottom - outFrame.top)/3
            polar[outFrame.right, outFrame.top + margin, width - 1.dp] = outFrame.bottom - margin
            batteryPaint.style = Paint.Style.STROKE
            canvas.drawRect(outFrame, batteryPaint)
            batteryPaint.style = Paint.Style.FILL
            canvas.drawRect(polar, batteryPaint)
        }
    }

}
