/*
 * Configures a BindingAdapter for the hot-song list. It maps MusicType models to the hot item
 * layout and hands full binds to SearchHotBindCallback. A payload-only refresh reapplies just the
 * playing state, so the row's text and cover are not rebound. It must run before data is set so
 * the type mapping exists.
 */
package com.zennefen.music.view

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.zennefen.music.R
import com.zennefen.music.databinding.SearchHotItemLayoutBinding
import com.zennefen.music.ext.setSelectItem
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.util.PlayUtil
import com.lanbetix.common.zennefen.net.bean.MusicType

/**
 * 单独的 Setup 类
 */
internal class SearchHotSetup(private val guideView: SearchGuideView) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // 类型映射
        adapter.addType<MusicType>(R.layout.search_hot_item_layout)
        adapter.onBind(SearchHotBindCallback(adapter,guideView))
        adapter.onPayload {
            val item = getModel<MusicType>()
            val binding = getBinding<SearchHotItemLayoutBinding>()
            // Playing means music_id equals MediaManager.getCurrentMusic()'s videoId, and this one flag
            // drives the selection, the play indicator and the adapter's selected item.
            val isPlaying = item.music_id == MediaManager.getCurrentMusic()?.videoId
            binding.root.isSelected = isPlaying
            binding.playState.isVisible = isPlaying
            PlayUtil.synPlayState(binding.playState,item)
            if (isPlaying) {
                adapter.setSelectItem(MediaManager.getCurrentMusic())
            }
        }
    }
}
