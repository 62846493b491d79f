/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide), which the package registry
 * doesn't serve. show() lays a dimmed overlay over the anchor (or the activity's decor view) with
 * the page's highlights cut out and its guide layouts placed beside them, and reports onShowed;
 * a tap moves to the next page, and after the last one (or on remove()) the overlay goes and
 * onRemoved is reported. The number of shows per label is kept in SharedPreferences, and a
 * guide whose label has reached its show count doesn't show again.
 */
package com.app.hubert.guide.core

import android.content.Context
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.hubert.guide.lifecycle.FragmentLifecycleAdapter
import com.app.hubert.guide.lifecycle.V4ListenerFragment
import com.app.hubert.guide.model.RelativeGuide

class Controller internal constructor(private val builder: Builder) {

    private var overlay: GuideLayout? = null
    private var pageIndex = 0

    fun show() {
        if (overlay != null || builder.pages.isEmpty()) return
        val prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val shown = prefs.getInt(builder.label, 0)
        if (shown >= builder.showCounts) return
        prefs.edit().putInt(builder.label, shown + 1).apply()

        val parent = (builder.anchor as? ViewGroup) ?: (builder.activity.window.decorView as ViewGroup)
        val layout = GuideLayout(builder.activity)
        layout.setOnClickListener { if (pageIndex + 1 < builder.pages.size) showPage(pageIndex + 1) else remove() }
        parent.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = layout
        watchFragment()
        showPage(0)
        builder.listener?.onShowed(this)
    }

    fun remove() {
        val layout = overlay ?: return
        overlay = null
        (layout.parent as? ViewGroup)?.removeView(layout)
        builder.listener?.onRemoved(this)
    }

    private fun showPage(index: Int) {
        val layout = overlay ?: return
        pageIndex = index
        layout.removeAllViews()
        val page = builder.pages[index]
        val origin = IntArray(2).also { layout.parentOrigin(it) }
        val parentWidth = (layout.parent as ViewGroup).width
        val parentHeight = (layout.parent as ViewGroup).height
        val rects = page.highLights.map { highLight ->
            // Highlights are taken in window coordinates, then moved into the overlay's parent.
            val rect = highLight.windowRect()
            rect.offset(-origin[0].toFloat(), -origin[1].toFloat())
            rect
        }
        layout.highLights = rects
        page.highLights.forEachIndexed { i, highLight ->
            val guide = highLight.relativeGuide ?: return@forEachIndexed
            val view = LayoutInflater.from(layout.context).inflate(guide.layout, layout, false)
            val info = marginInfo(guide.gravity, rects[i], parentWidth, parentHeight)
            guide.offsetMargin(info, layout, view)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, info.gravity
            )
            params.setMargins(info.leftMargin, info.topMargin, info.rightMargin, info.bottomMargin)
            layout.addView(view, params)
        }
        layout.invalidate()
        page.onLayoutInflatedListener?.onLayoutInflated(layout, this)
    }

    /** Places a guide layout on the [gravity] side of [rect], within a [width] x [height] parent. */
    private fun marginInfo(gravity: Int, rect: RectF, width: Int, height: Int): RelativeGuide.MarginInfo {
        val info = RelativeGuide.MarginInfo()
        when (gravity) {
            Gravity.LEFT, Gravity.START -> {
                info.gravity = Gravity.END or Gravity.TOP
                info.rightMargin = (width - rect.left).toInt()
                info.topMargin = rect.top.toInt()
            }
            Gravity.TOP -> {
                info.gravity = Gravity.START or Gravity.BOTTOM
                info.leftMargin = rect.left.toInt()
                info.bottomMargin = (height - rect.top).toInt()
            }
            Gravity.RIGHT, Gravity.END -> {
                info.gravity = Gravity.START or Gravity.TOP
                info.leftMargin = rect.right.toInt()
                info.topMargin = rect.top.toInt()
            }
            else -> {
                info.gravity = Gravity.START or Gravity.TOP
                info.leftMargin = rect.left.toInt()
                info.topMargin = rect.bottom.toInt()
            }
        }
        return info
    }

    /** A guide started from a fragment goes when the fragment's view does. */
    private fun watchFragment() {
        val fragment = builder.fragment ?: return
        val manager = fragment.childFragmentManager
        val listener = manager.findFragmentByTag(LISTENER_TAG) as? V4ListenerFragment
            ?: V4ListenerFragment().also {
                manager.beginTransaction().add(it, LISTENER_TAG).commitAllowingStateLoss()
            }
        listener.setFragmentLifecycle(object : FragmentLifecycleAdapter() {
            override fun onDestroyView() {
                remove()
            }
        })
    }

    private companion object {
        const val PREFS = "NewbieGuide"
        const val LISTENER_TAG = "listener_fragment"
    }
}
