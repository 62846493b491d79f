/*
 * Stand-in for NewbieGuide's builder (com.app.hubert.guide), which the package registry doesn't
 * serve: collects the label, pages, anchor, show count and listener for a Controller.
 */
package com.app.hubert.guide.core

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage

class Builder(internal val activity: Activity, internal val fragment: Fragment?) {
    internal var label: String = ""
    internal val pages = ArrayList<GuidePage>()
    internal var anchor: View? = null
    internal var showCounts = 1
    internal var listener: OnGuideChangedListener? = null

    /** Names the guide; its show count is kept under this name. */
    fun setLabel(label: String): Builder = apply { this.label = label }

    fun addGuidePage(page: GuidePage): Builder = apply { pages.add(page) }

    /** The view the guide is laid over; without one it covers the activity's decor view. */
    fun anchor(anchor: View): Builder = apply { this.anchor = anchor }

    /** How many times in all the guide with this label may show. */
    fun setShowCounts(count: Int): Builder = apply { showCounts = count }

    fun setOnGuideChangedListener(listener: OnGuideChangedListener): Builder =
        apply { this.listener = listener }

    fun build(): Controller = Controller(this)
}
