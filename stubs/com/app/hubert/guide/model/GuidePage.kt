/*
 * Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide), which the package registry doesn't
 * serve: one page of a guide, its highlights (a view or a window rectangle, each with the guide
 * layout beside it) and the listener told when the page's layouts are inflated.
 */
package com.app.hubert.guide.model

import android.graphics.RectF
import android.view.View
import com.app.hubert.guide.core.Controller

class GuidePage {

    fun interface OnLayoutInflatedListener {
        fun onLayoutInflated(view: View, controller: Controller)
    }

    internal class HighLight(val view: View?, val rect: RectF?, val relativeGuide: RelativeGuide?) {
        fun windowRect(): RectF {
            if (view == null) return RectF(rect)
            val location = IntArray(2)
            view.getLocationInWindow(location)
            return RectF(
                location[0].toFloat(), location[1].toFloat(),
                (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat()
            )
        }
    }

    internal val highLights = ArrayList<HighLight>()
    internal var onLayoutInflatedListener: OnLayoutInflatedListener? = null

    fun addHighLight(view: View, relativeGuide: RelativeGuide): GuidePage =
        apply { highLights.add(HighLight(view, null, relativeGuide)) }

    /** [rect] is in window coordinates. */
    fun addHighLight(rect: RectF, relativeGuide: RelativeGuide): GuidePage =
        apply { highLights.add(HighLight(null, rect, relativeGuide)) }

    fun setOnLayoutInflatedListener(listener: OnLayoutInflatedListener): GuidePage =
        apply { onLayoutInflatedListener = listener }

    companion object {
        @JvmStatic
        fun newInstance(): GuidePage = GuidePage()
    }
}
