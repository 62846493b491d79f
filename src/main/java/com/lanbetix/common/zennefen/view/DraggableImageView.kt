/*
 * A floating image the user can drag around its parent. The listener hears when a drag starts
 * (true) and ends (false), and a tap that didn't move it. prepareForHide(true) tucks half of it
 * past the nearer side edge; false brings it fully back in.
 */
package com.lanbetix.common.zennefen.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

class DraggableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    interface DragListener {
        fun onDragStarted(isDragging: Boolean)
        fun onImageClick()
    }

    private var dragListener: DragListener? = null
    /**
     * This is the distance in px the finger must pass on either axis before a touch becomes a
     * drag; below it, the release counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * These are screen (raw) coordinates, not event.x/y, because those are relative to this view,
     * which moves under the finger.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * This is the view's x/y at the down, translation included; the drag sets the position from
     * these plus the finger's total offset.
     */
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    fun setDragListener(listener: DragListener) {
        dragListener = listener
    }

    fun prepareForHide(hide: Boolean) {
        // Does nothing while the view has no View parent, since there is no width to judge the
        // sides by.
        val parentWidth = (parent as? View)?.width ?: return
        // Compares the view's center with the parent's: in a 1000 px parent, a 100 px view at x
        // 300 has its center at 350, so it is near the left and shifts by -50.
        val nearLeft = x + width / 2f < parentWidth / 2f
        translationX = if (!hide) 0f else if (nearLeft) -width / 2f else width / 2f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    dragging = true
                    translationX = 0f
                    dragListener?.onDragStarted(true)
                }
                if (dragging) {
                    val parentView = parent as? View
                    // Keeps the whole view inside the parent; if the view is larger than the
                    // parent, or has no parent, the limit is 0 and the view stays at 0.
                    val maxX = ((parentView?.width ?: 0) - width).toFloat().coerceAtLeast(0f)
                    val maxY = ((parentView?.height ?: 0) - height).toFloat().coerceAtLeast(0f)
                    // For example, startX 200 and dx 50 put x at 250, which is then clamped to
                    // 0..maxX.
                    x = (startX + dx).coerceIn(0f, maxX)
                    y = (startY + dy).coerceIn(0f, maxY)
                }
            }
            // CANCEL ends a drag the same way but is never taken as a tap.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    dragListener?.onDragStarted(false)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                    dragListener?.onImageClick()
                }
            }
        }
        // Takes every event, so the MOVE and UP of this gesture come here.
        return true
    }
}
