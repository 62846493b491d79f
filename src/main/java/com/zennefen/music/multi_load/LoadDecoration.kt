/*
 * Decoration of the home feed: a plate below another gets a gap above it, the load-more footer
 * none.
 */
package com.zennefen.music.multi_load

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbetix.common.zennefen.utils.DisplayUtils

class LoadDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? MultiItemAdapter ?: return
        if (position > 0 && position < adapter.data.size) {
            outRect.top = DisplayUtils.dpToPx(view.context, 10f).toInt()
        }
    }
}
