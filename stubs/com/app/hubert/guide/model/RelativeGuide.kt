/*
 * Stand-in for NewbieGuide's RelativeGuide (com.app.hubert.guide), which the package registry
 * doesn't serve: a guide layout placed on the gravity side (LEFT, TOP, RIGHT, BOTTOM) of its
 * highlight. offsetMargin may move it by changing the margins before it is added.
 */
package com.app.hubert.guide.model

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

open class RelativeGuide(@LayoutRes val layout: Int, val gravity: Int) {

    class MarginInfo {
        var leftMargin = 0
        var topMargin = 0
        var rightMargin = 0
        var bottomMargin = 0
        /** Which corner of the overlay the margins count from. */
        var gravity = Gravity.START or Gravity.TOP
    }

    /** [viewGroup] is the guide overlay and [view] the inflated guide layout. */
    open fun offsetMargin(marginInfo: MarginInfo?, viewGroup: ViewGroup?, view: View?) {
    }
}
