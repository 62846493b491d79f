/*
 * Sets item offsets for a staggered grid so that the outer edges and each gap between columns all
 * get space pixels, with space below every cell; full-span items get no offset.
 */
package com.example.sadas.brvah.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.sadas.utils.dpToPx

/**
 * Spaces the items of a staggered grid evenly: the same gap (px) around and between the columns.
 */
class StaggeredItemAverageSpaceDecoration(private val space: Int = dpToPx(10).toInt()) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: return
        if (params.isFullSpan) return
        val column = params.spanIndex
        // With space 10 and 2 spans, column 0 gets left 10 and right 5, and column 1 gets left 5
        // and right 10, so the middle gap is 10.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        outRect.bottom = space
    }
}
