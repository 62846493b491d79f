/*
 * Stand-in for SmartTabLayout (com.ogaclejapan.smarttablayout), which the package registry doesn't
 * serve: a row of tabs for a ViewPager, one per page, each inflated from the layout of
 * stl_customTabTextLayoutId with the page title in its stl_customTabTextViewId text view. A tab
 * click selects its page; the tab of the current page is selected, and a bar in the indicator
 * colour is drawn under it.
 */
package com.ogaclejapan.smarttablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.example.sadas.R

open class SmartTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tabLayoutId: Int
    private val tabTextViewId: Int
    private val indicatorPaint = Paint().apply { color = Color.DKGRAY }
    private var viewPager: ViewPager? = null

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout)
        tabLayoutId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_customTabTextLayoutId, 0)
        tabTextViewId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_customTabTextViewId, 0)
        a.recycle()
    }

    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        removeAllViews()
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = if (tabLayoutId != 0) LayoutInflater.from(context).inflate(tabLayoutId, this, false) else TextView(context)
            ((if (tabTextViewId != 0) tab.findViewById(tabTextViewId) else tab) as? TextView)?.text = adapter.getPageTitle(i)
            tab.setOnClickListener { pager.currentItem = i }
            addView(tab)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        select(pager.currentItem)
    }

    fun getTabAt(position: Int): View = getChildAt(position)

    fun setSelectedIndicatorColors(vararg colors: Int) {
        colors.firstOrNull()?.let { indicatorPaint.color = it }
        invalidate()
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = viewPager?.let { getChildAt(it.currentItem) } ?: return
        val height = resources.displayMetrics.density * 3
        canvas.drawRect(tab.left.toFloat(), this.height - height, tab.right.toFloat(), this.height.toFloat(), indicatorPaint)
    }
}
