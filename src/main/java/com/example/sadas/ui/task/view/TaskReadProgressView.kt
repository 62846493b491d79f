/*
 * A horizontal bar of an icon and a minutes label that counts seconds while it runs.
 * setCurPageShow and startOrPauseReadTimeByLockStatus each update one flag, and both then go
 * through upTimer. upTimer clears any pending tick and schedules a new one only when the page
 * shows and is not locked. Each tick adds a second, refreshes the label and schedules itself again
 * after 1000 ms. The count is never reset here.
 */
package com.example.sadas.ui.task.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.example.sadas.R
import com.example.sadas.ext.getColorCompat
import com.example.sadas.utils.dpToPx
import com.example.sadas.view.SadaTextView

/**
 * The reading-time bar of the reading task: counts the time read while a chapter page shows and
 * the chapter is not locked.
 */
class TaskReadProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val ivIcon = ImageView(context)
    private val tvReadTime = SadaTextView(context)

    private var readSeconds = 0
    private var isCurPageShow = false
    private var isLock = false

    /**
     * The tick posts itself again from run, so a single post keeps it ticking until upTimer or
     * detaching removes it.
     */
    private val tick = object : Runnable {
        override fun run() {
            readSeconds++
            upText()
            postDelayed(this, 1000L)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = dpToPx(16).toInt()
        addView(ivIcon, LayoutParams(size, size))
        addView(tvReadTime, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dpToPx(4).toInt()
        })
        upText()
    }

    fun changeUIByTheme(@DrawableRes icon: Int, @ColorRes textColor: Int, @ColorRes barBg: Int) {
        ivIcon.setImageResource(icon)
        tvReadTime.setTextColor(context.getColorCompat(textColor))
        setBackgroundColor(context.getColorCompat(barBg))
    }

    /**
     * GONE hides the bar without leaving empty space.
     */
    fun setCurPageShow(show: Boolean) {
        isCurPageShow = show
        visibility = if (show) VISIBLE else GONE
        upTimer()
    }

    fun startOrPauseReadTimeByLockStatus(isLock: Boolean) {
        this.isLock = isLock
        upTimer()
    }

    private fun upTimer() {
        // Removing first keeps at most one tick pending, so repeated calls do not speed up the
        // count. After each restart the next increment comes a full second later.
        removeCallbacks(tick)
        if (isCurPageShow && !isLock) postDelayed(tick, 1000L)
    }

    private fun upText() {
        // Shows whole minutes only: 119 seconds shows 1.
        tvReadTime.text = context.getString(R.string.task_read_time_text, readSeconds / 60)
    }

    /**
     * Removes the pending tick when the view leaves the window. Nothing here restarts it on
     * reattach until upTimer runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tick)
    }
}
