/*
 * Draws a fixed-length verification code entry as a row of equal boxes, either filled rounded
 * squares or short bars along the bottom edge, in place of the normal EditText rendering. The init
 * block reads styled attributes, computes a row centered on the screen width, starts a main-thread
 * coroutine that flips the cursor flag every mCursorDuration ms, and builds the paints. The view
 * registers itself as its own TextWatcher, so each edit updates mCurrentPosition, posts a redraw
 * and forwards to the listener. onDraw reads the text, mCurrentPosition and isCursorShowing to
 * decide which box is highlighted and where the blinking cursor goes.
 */
package com.example.sadas.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.example.sadas.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InputCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatEditText(context, attrs, defStyleAttr),VerificationAction, TextWatcher {

    /**
     * Blink half-period in milliseconds, used when the cursorDuration attribute is absent.
     */
    private val DEFAULT_CURSOR_DURATION = 500

    private lateinit var mNormalBackgroundPaint: Paint
    private lateinit var mSelectedBackgroundStrokePaint: Paint
    private lateinit var mCursorPaint: Paint
    private lateinit var mBottomSelectBackgroundPaint: Paint
    private lateinit var mBottomNormalBackgroundPaint: Paint
    /**
     * Handle to the blink loop, which runs from construction until onDetachedFromWindow cancels
     * it, and is started again by onAttachedToWindow.
     */
    private var cursorJob: Job? = null

    private var mVerCodeMargin = 0f
    /**
     * Number of boxes, which is also the maximum text length that afterTextChanged allows.
     */
    private var mFigures = 4
    /**
     * Side length in pixels of each box; in background mode it is also the box height.
     */
    private var mVerCodeWidth = 0f
    private var mCursorWidth = 0
    private var mCursorDuration = 0
    private var mCursorColor = 0
    private var mSelectedBackgroundStrokeColor = 0
    private var mNormalBackgroundColor = 0
    private var bottomLineNormalColor = 0
    private var bottomLineSelectedColor = 0
    private var rectTop = 0f
    private var rectBottom = 0f
    /**
     * Last positive measured height; line mode uses it for the bar position, the text baseline and
     * the cursor length.
     */
    private var m_height = 0f
    private var mBackgroundRadius = 0f
    private var mStrokeWidth = 0f
    /**
     * Toggled by the blink loop; the cursor is drawn while this is false.
     */
    private var isCursorShowing = false
    private var bgMode = BgMode.backgroundMode
    /**
     * Index of the box to highlight, equal to the current text length, so with 2 characters
     * entered box 2 is highlighted.
     */
    private var mCurrentPosition = 0
    private var rectLeft = 0f
    /**
     * Evaluated once with zeros; both rect edges are recomputed for every box during drawing.
     */
    private var rectRight = rectLeft + mVerCodeWidth
    private var totalWidth = 0f
    /**
     * Left edge of the first box, 445 in the example given where it is computed.
     */
    private var startX = 0f
    private var bottomLineHeight = 1
    private var onCodeChangedListener : VerificationAction.OnVerificationCodeChangedListener? = null


    /**
     * Builds the five paints from the color and size fields, so it must run after initAttrs has
     * filled them. The stroke width uses mStrokeWidth as is, since it is already in pixels.
     */
    private fun initPaint() {
        mSelectedBackgroundStrokePaint = Paint().apply {
            color = mSelectedBackgroundStrokeColor
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth
        }
        mNormalBackgroundPaint = Paint().apply{
            color = mNormalBackgroundColor
            style = Paint.Style.FILL
        }
        mCursorPaint = Paint().apply{
            isAntiAlias = true
            color = mCursorColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = mCursorWidth.toFloat()
        }
        mBottomNormalBackgroundPaint = Paint().apply {
            color = bottomLineNormalColor
            style = Paint.Style.FILL
        }
        mBottomSelectBackgroundPaint = Paint().apply {
            color = bottomLineSelectedColor
            style = Paint.Style.FILL
        }
    }

    /**
     * Reads the styled attributes into fields and derives the row geometry. For the three colors
     * read through getValue, an inline color value is used directly; otherwise the attribute is
     * resolved as a color resource id, and darker_gray is used when neither is present. The two
     * bottom line colors instead check for a reference type first.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InputCodeEditText)
        mFigures = ta.getInteger(R.styleable.InputCodeEditText_ficures, 4)
        mVerCodeMargin = ta.getDimension(R.styleable.InputCodeEditText_verCodeMargin, 0f)
        mVerCodeWidth = ta.getDimension(R.styleable.InputCodeEditText_verCodeTextWidth, 0f)
        mCursorWidth = ta.getDimension(R.styleable.InputCodeEditText_cursorWidth, dp2px(1)).toInt()
        mCursorDuration = ta.getInteger(R.styleable.InputCodeEditText_cursorDuration, DEFAULT_CURSOR_DURATION)
        val cursorColorValue = TypedValue()
        ta.getValue(R.styleable.InputCodeEditText_cursorColor, cursorColorValue)
        if (cursorColorValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && cursorColorValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            mCursorColor = ta.getColor(R.styleable.InputCodeEditText_cursorColor, getColor(android.R.color.darker_gray))
        } else {
            val resourceId = ta.getResourceId(R.styleable.InputCodeEditText_cursorColor, -1)
            mCursorColor = if (resourceId != -1) getColor(resourceId) else getColor(android.R.color.darker_gray)
        }
        val strokeColorValue = TypedValue()
        ta.getValue(R.styleable.InputCodeEditText_selectedBackgroundStrokeColor, strokeColorValue)
        if (strokeColorValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && strokeColorValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            mSelectedBackgroundStrokeColor = ta.getColor(R.styleable.InputCodeEditText_selectedBackgroundStrokeColor, getColor(android.R.color.darker_gray))
        } else {
            val resourceId = ta.getResourceId(R.styleable.InputCodeEditText_selectedBackgroundStrokeColor, -1)
            mSelectedBackgroundStrokeColor = if (resourceId != -1) getColor(resourceId) else getColor(android.R.color.darker_gray)
        }
        val normalColorValue = TypedValue()
        ta.getValue(R.styleable.InputCodeEditText_normalBackgroundColor, normalColorValue)
        if (normalColorValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && normalColorValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            mNormalBackgroundColor = ta.getColor(R.styleable.InputCodeEditText_normalBackgroundColor, getColor(android.R.color.darker_gray))
        } else {
            val resourceId = ta.getResourceId(R.styleable.InputCodeEditText_normalBackgroundColor, -1)
            mNormalBackgroundColor = if (resourceId != -1) getColor(resourceId) else getColor(android.R.color.darker_gray)
        }
        if (ta.getType(R.styleable.InputCodeEditText_bottomLineNormalColor) == TypedValue.TYPE_REFERENCE) {
            bottomLineNormalColor = getColor(ta.getResourceId(R.styleable.InputCodeEditText_bottomLineNormalColor, android.R.color.holo_orange_dark))
        } else {
            bottomLineNormalColor = ta.getColor(R.styleable.InputCodeEditText_bottomLineNormalColor, getColor(android.R.color.holo_orange_dark))
        }
        if (ta.getType(R.styleable.InputCodeEditText_bottomLineSelectColor) == TypedValue.TYPE_REFERENCE) {
            bottomLineSelectedColor = getColor(ta.getResourceId(R.styleable.InputCodeEditText_bottomLineSelectColor, android.R.color.darker_gray))
        } else {
            bottomLineSelectedColor = ta.getColor(R.styleable.InputCodeEditText_bottomLineSelectColor, getColor(android.R.color.darker_gray))
        }
        mBackgroundRadius = ta.getDimension(R.styleable.InputCodeEditText_backgroundCornerRadius, 8f)
        mStrokeWidth = ta.getDimension(R.styleable.InputCodeEditText_selectedBackgroundStrokeWidth, dp2px(1))
        // Maps the integer attribute to a mode; any unrecognized value falls back to
        // backgroundMode.
        bgMode = when(ta.getInt(R.styleable.InputCodeEditText_backgroundMode, BgMode.backgroundMode.mode)) {
            BgMode.backgroundMode.mode -> BgMode.backgroundMode
            BgMode.bottomLineMode.mode -> BgMode.bottomLineMode
            else -> BgMode.backgroundMode
        }
        bottomLineHeight = ta.getDimension(R.styleable.InputCodeEditText_bottomLineHeight, 1.0f).toInt()
        ta.recycle()
        // Example: 4 boxes 40 px wide with 10 px margins give 4*40 + 3*10 = 190 px; on a 1080 px
        // wide screen startX = (1080 - 190) / 2 = 445.
        totalWidth = mVerCodeWidth * mFigures + (mFigures - 1) * mVerCodeMargin
        // Centering uses the display width, not the measured view width, so the row is centered on
        // screen only when the view spans the screen from x = 0.
        startX = (mScreenWidth - totalWidth) / 2
        startCursorBlinking()
        // Fixed to left-to-right regardless of the locale's layout direction.
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    private fun startCursorBlinking() {
        // Runs on the main dispatcher in a scope not tied to any lifecycle, so the only stop is
        // the cancel in onDetachedFromWindow.
        cursorJob = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                // With the default of 500 ms the cursor is shown for half a second, then hidden
                // for half a second.
                delay(mCursorDuration.toLong())
                isCursorShowing = !isCursorShowing
                postInvalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the blink loop so it no longer posts redraws for a detached view.
        cursorJob?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cursorJob?.isActive != true) startCursorBlinking()
    }

    override fun setCursorVisible(visible: Boolean) {
        super.setCursorVisible(visible)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // A zero size leaves the previous m_height in place.
        if (height > 0) m_height = height.toFloat()
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * On press the view takes focus, moves the caret to the end so typing appends after the last
     * character, and opens the soft keyboard. Returning false for ACTION_DOWN means the rest of
     * that gesture is not delivered here, so the superclass handling is skipped for the whole
     * gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            setSelection(text?.length ?: 0)
            showKeyBoard(context)
            return false
        }
        return super.onTouchEvent(event)
    }

    /**
     * Does not call super, so the EditText's own text and caret are never drawn; everything
     * visible comes from the two mode methods.
     */
    override fun onDraw(canvas: Canvas) {
        mCurrentPosition = text?.length ?: 0
        if (bgMode == BgMode.backgroundMode) {
            drawBackgroundMode(canvas)
        }else if (bgMode == BgMode.bottomLineMode) {
            drawLineMode(canvas)
        }
    }
    // 垂直居中 水平居中
    private fun drawLineMode(canvas: Canvas) {
        val textList = text.toString()
        rectTop = m_height - bottomLineHeight
        rectBottom = m_height
        for (i in 0 until mFigures) {
            canvas.save()
            rectLeft = startX + mVerCodeMargin * i + i * mVerCodeWidth
            rectRight = rectLeft + mVerCodeWidth
            // Only the box at the next input index uses the selected color; once all boxes are
            // filled mCurrentPosition equals mFigures and none is highlighted.
            if (i == mCurrentPosition) {
                canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, mBackgroundRadius, mBackgroundRadius, mBottomSelectBackgroundPaint)
            } else {
                canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, mBackgroundRadius, mBackgroundRadius, mBottomNormalBackgroundPaint)
            }
            canvas.restore()
        }
        for (i in textList.indices) {
            canvas.save()
            rectLeft = startX + i * (mVerCodeMargin + mVerCodeWidth)
            val code = rectLeft + mVerCodeWidth / 2f
            paint.apply{
                color = currentTextColor
                textAlign = Paint.Align.CENTER
            }
            // Puts the center of the font box on the view's middle. Example: height 100, top -30
            // and bottom 8 give 50 - 19 + 30 = 61 as the baseline.
            val verCodeY = m_height / 2.0F - (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2.0F - paint.fontMetrics.top
            canvas.drawText(textList[i].toString(), code, verCodeY, paint)
            canvas.restore()
        }
        // Drawn only in the off phase of the blink flag, and only while the cursor is enabled, the
        // view has focus and a box is still empty.
        if (!isCursorShowing && isCursorVisible){
            if (mCurrentPosition < mFigures && hasFocus()){
                canvas.save()
                val start = startX + mCurrentPosition * (mVerCodeMargin + mVerCodeWidth) + mVerCodeWidth /2
                // The cursor runs from a quarter box width below the top to a quarter box width
                // above the bottom of the view.
                val sy = 0 + mVerCodeWidth / 4
                val ey = m_height - mVerCodeWidth / 4
                canvas.drawLine(start, sy, start, ey, mCursorPaint)
                canvas.restore()
            }
        }
    }
    // 水平居中 垂直居中
    private fun drawBackgroundMode(canvas: Canvas) {
        rectTop = 0f
        // Squares start at the top of the view and are as tall as they are wide, whatever the
        // measured height.
        rectBottom = mVerCodeWidth
        for (i in 0 until mFigures) {
            canvas.save()
            rectLeft = startX + mVerCodeMargin * i + i * mVerCodeWidth
            rectRight = rectLeft + mVerCodeWidth
            if (i == mCurrentPosition) {
                canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, mBackgroundRadius, mBackgroundRadius, mSelectedBackgroundStrokePaint)
            } else {
                canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, mBackgroundRadius, mBackgroundRadius, mNormalBackgroundPaint)
            }
            canvas.restore()
        }
        val codeText = text.toString()
        for (i in codeText.indices){
            canvas.save()
            val start = startX + i * (mVerCodeMargin + mVerCodeWidth)
            paint.apply {
                textAlign = Paint.Align.CENTER
                color = currentTextColor
            }
            val fontMetrics = paint.fontMetrics
            // Centers the font box inside the square. Example: a 40 px square with top -30 and
            // bottom 8 gives (40 - 8 - 30) / 2 + 30 = 31 as the baseline.
            val loc = ((rectBottom - rectTop - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top + rectTop)
            canvas.drawText(codeText[i].toString(), start + mVerCodeWidth / 2f, loc, paint)
            canvas.restore()
        }
        if (!isCursorShowing && isCursorVisible) {
            if (mCurrentPosition < mFigures && hasFocus()) {
                canvas.save()
                // Example: with startX 445, width 40, margin 10 and 2 characters entered, the
                // cursor sits at x = 445 + 2*50 + 20 = 565 and runs from y 10 to 30.
                val cursorX = startX + mCurrentPosition * (mVerCodeMargin + mVerCodeWidth) + mVerCodeWidth / 2
                val sy = rectTop + mVerCodeWidth / 4
                val ey = rectBottom - mVerCodeWidth / 4
                canvas.drawLine(cursorX, sy, cursorX, ey, mCursorPaint)
                canvas.restore()
            }
        }
    }

    /**
     * Sees the text before the edit, so this refresh uses the old length; onTextChanged and
     * afterTextChanged update it again.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        mCurrentPosition = text?.length ?: 0
        postInvalidate()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mCurrentPosition = text?.length ?: 0
        postInvalidate()
        // Fires for every edit, including the trimming done by afterTextChanged.
        onCodeChangedListener?.onVerCodeChanged(text.toString(), start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        mCurrentPosition = text?.length ?: 0
        postInvalidate()
        // Exactly mFigures characters reports completion. Longer text, such as a pasted string, is
        // cut to mFigures; that delete re-enters this watcher, and the second pass sees length
        // mFigures and reports completion then.
        if (text?.length == mFigures) {
            onCodeChangedListener?.onInputCompleted(text.toString())
        } else if (text?.length ?: 0 > mFigures) {
            text?.delete(mFigures, text!!.length)
        }
    }

    /**
     * Changes the box count, recomputes totalWidth and startX, and posts a redraw.
     */
    override fun setFigures(figures: Int) {
        this.mFigures = figures
        totalWidth = mVerCodeWidth * mFigures + (mFigures - 1) * mVerCodeMargin
        startX = (mScreenWidth - totalWidth) / 2
        postInvalidate()
    }

    /**
     * Expects a color resource id, which is resolved through getColor.
     */
    override fun setSelectedBackgroundColor(selectedBackground: Int) {
        mSelectedBackgroundStrokeColor = getColor(selectedBackground)
        mSelectedBackgroundStrokePaint.color = mSelectedBackgroundStrokeColor
        postInvalidate()
    }

    override fun setOnVerificationCodeChangedListener(listener: VerificationAction.OnVerificationCodeChangedListener?) {
        onCodeChangedListener = listener
    }

    /**
     * Resolves a color resource id; ContextCompat throws for an id that does not exist.
     */
    private fun getColor(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * Converts dp to pixels with the display density, so 1 dp becomes 3 px at density 3.
     */
    private fun dp2px(dp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
    }

    private fun showKeyBoard(context: Context) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Must stay declared above the init block, because Kotlin runs initializers in source order
     * and a later initializer would reset it to 0 after init had set it.
     */
    var mScreenWidth: Int = 0
    init {
        mScreenWidth = context.resources.displayMetrics.widthPixels
        // initAttrs must run before initPaint because the paints copy the colors and widths it
        // reads; it also starts the blink loop.
        initAttrs(attrs)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        initPaint()
        isFocusableInTouchMode = true
        // Registers the view as its own watcher, which drives the three TextWatcher callbacks.
        addTextChangedListener(this)
    }
}
