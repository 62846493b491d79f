/*
 * Watches the horizontal recommend category list and opens the song classify page when the user
 * stops at its start edge twice in a row. The count between scroll events is kept on
 * SearchGuideView.
 */
package com.zennefen.music.view

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.zennefen.music.ui.songclassify.SongClassifyActivity

class RecommendScrollListener(
    private val guideView: SearchGuideView,
    private val holder: BindingAdapter.BindingViewHolder):RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state counts, so drags and flings in progress never change the counter.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Nothing happens while the guide view has no category binding.
            guideView.recommendCategaryBinding?.recycleRecommendCategary?.apply {
                // Settling at the start edge a second time in a row opens the song classify page
                if (!canScrollHorizontally(-1)) {
                    // The first stop at the edge sets the count to 1. The next stop there opens
                    // the page and resets the count to 0.
                    if (guideView.canScrollCount == 1) {
                        SongClassifyActivity.start(holder.context)
                        guideView.canScrollCount = 0
                    } else {
                        guideView.canScrollCount = 1
                    }
                } else {
                    // Stopping anywhere else resets the count, so the two edge stops must come one
                    // after the other.
                    guideView.canScrollCount = 0
                }
            }
        }
    }
}
