/*
 * Sets up each section of the search guide list when its view holder is created, choosing the
 * section by the holder's layout id. For history, search recommendations and categories, it stores
 * the holder's binding on the shared SearchGuideView, so that view always holds the most recently
 * created binding for each section. It then adds debounced click listeners and configures the
 * nested RecyclerView with a setup object. For the top section it only sets up the nested list.
 */
package com.zennefen.music.view

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zennefen.music.R
import com.zennefen.music.databinding.HistoryRecommendLayoutBinding
import com.zennefen.music.databinding.RecommendCategaryLayoutBinding
import com.zennefen.music.databinding.SearchRecommendLayoutBinding
import com.zennefen.music.databinding.SearchTopLayoutBinding
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import timber.log.Timber

/**
 * 搜索引导页各分区条目的 onCreate 绑定
 */
internal class InitRecycleUiItemBinder(private val guideView:SearchGuideView) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    /**
     * itemViewType is compared with layout resource ids. A holder whose type matches none of the
     * four layouts gets no setup, and the position argument is never read.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        if(holder.itemViewType == R.layout.history_recommend_layout){
            guideView.historyLayoutBinding = holder.getBinding<HistoryRecommendLayoutBinding>()
            guideView.historyLayoutBinding?.let {
                it.imgClear?.setDebouncedClickListener { view -> HistoryClearClickListener(guideView).invoke(view) }
            }

            val flexboxLayoutManager = FlexboxLayoutManager(holder.context)
            // ROW_REVERSE puts the first tag at the right end of a row and fills toward the left.
            // WRAP starts a new row when the next tag does not fit.
            flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            guideView.historyLayoutBinding?.recycleHistory?.layoutManager = flexboxLayoutManager
            // The setup object gets guideView so the history items can reach the shared view
            // state.
            guideView.historyLayoutBinding?.recycleHistory?.setup(HistoryRecycleSetup(guideView))
        }
        else if(holder.itemViewType == R.layout.search_recommend_layout){
            guideView.searchRecommendLayoutBinding = holder.getBinding<SearchRecommendLayoutBinding>()
            guideView.searchRecommendLayoutBinding?.let {
                it.imgRefresh?.setDebouncedClickListener { view -> SearchRecommendRefreshClickListener(guideView).invoke(view) }
            }
            val flexboxLayoutManager = FlexboxLayoutManager(holder.context)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            guideView.searchRecommendLayoutBinding?.recycleSearchRecommend?.layoutManager = flexboxLayoutManager

            guideView.searchRecommendLayoutBinding?.recycleSearchRecommend?.setup(SearchRecommendRecycleSetup(guideView))
        }
        else if(holder.itemViewType == R.layout.recommend_categary_layout){
            guideView.recommendCategaryBinding = holder.getBinding<RecommendCategaryLayoutBinding>()
            guideView.recommendCategaryBinding?.let {
                // Unlike the other sections, this click listener gets the holder rather than the
                // guide view.
                it.lineClassify?.setDebouncedClickListener { view -> CategaryClassifyClickListener(holder).invoke(view) }
            }
            //歌曲种类 部分 的初始化
            if(guideView.recommendCategaryBinding?.recycleRecommendCategary != null){
                guideView.recommendCategaryBinding?.recycleRecommendCategary?.setup(RecommendCategarySetup)

                // Clearing first leaves a single RecommendCategaryScrollListener on the list, even
                // when this branch runs again for the same list.
                guideView.recommendCategaryBinding?.recycleRecommendCategary?.clearOnScrollListeners()
                guideView.recommendCategaryBinding?.recycleRecommendCategary?.addOnScrollListener(RecommendCategaryScrollListener(guideView,holder))
            }


        }
        else if(holder.itemViewType == R.layout.search_top_layout){
            Timber.d("测试看看 1111  ")
            val binding = holder.getBinding<SearchTopLayoutBinding>()
            // PagerSnapHelper makes a fling settle on exactly one item, so the top list scrolls a
            // page at a time.
            val snapHelper: SnapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.recycleTop)
            binding.recycleTop.setup(SearchTopRecycleSetup(guideView))
        }
    }
}
