/*
 * Supplies the load-more footer for the adapter library, mapping each footer state to a child view
 * of layout_load_more. It also pads the footer's bottom by a floating bar's height. A height set
 * before the footer exists is stored and applied once the root view is created.
 */
package com.zennefen.music.multi_load

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zennefen.music.R
import timber.log.Timber

class ZennefenLoadMoreView : BaseLoadMoreView() {
    private var floatHeight = 0
    /**
     * This is the bottom padding read from the freshly inflated layout. The float height is added
     * to this base, so repeated calls replace the extra padding instead of stacking it.
     */
    private var defaultBottomPadding = 0
    private var parentView: View? = null

    override fun getRootView(parent: ViewGroup): View {
        parentView = parent.getItemView(R.layout.layout_load_more)
        defaultBottomPadding = parentView?.paddingBottom ?: 0
        if (floatHeight != 0) notifyFloatGlobeHeightChanged(floatHeight)
        return parentView!!
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.ll_loading)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.ll_load_complete)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.ll_load_end)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.fl_load_fail)
    }


    // Adds the floating bar's height to the bottom padding so the footer stays visible
    fun notifyFloatGlobeHeightChanged(floatHeight: Int) {
        this.floatHeight = floatHeight
        parentView?.run {
            // Skips setPadding when nothing changes. For example, a base of 16 and a float height
            // of 120 give 136, and a later call with 0 brings the padding back to 16.
            if (paddingBottom != defaultBottomPadding + floatHeight) {
                Timber.d("悬浮条高度变化：floatHeight=${floatHeight}  default=${paddingBottom}")
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    defaultBottomPadding + floatHeight
                )
            }
        }
    }
}
