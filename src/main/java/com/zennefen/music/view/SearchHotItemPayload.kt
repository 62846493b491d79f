/*
 * Handles partial refreshes of a hot-song row. It ignores the payload contents and only recomputes
 * whether the row's song is the current MediaManager track. Only the selection, play indicator and
 * play state are updated, and the text and cover are left untouched. A playing row also becomes
 * the adapter's selected item.
 */
package com.zennefen.music.view

import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter
import com.zennefen.music.databinding.SearchHotItemLayoutBinding
import com.zennefen.music.ext.setSelectItem
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.util.PlayUtil
import com.lanbetix.common.zennefen.net.bean.MusicType

/**
 * 独立的 Payload 类
 */
internal class SearchHotItemPayload(private val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder, List<Any>) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, payloads: List<Any>) {
        val item = holder.getModel<MusicType>()
        val binding = holder.getBinding<SearchHotItemLayoutBinding>()
        val isPlaying = item.music_id == MediaManager.getCurrentMusic()?.videoId
        binding.root.isSelected = isPlaying
        binding.playState.isVisible = isPlaying

        PlayUtil.synPlayState(binding.playState,item)

        if (isPlaying) {
            adapter.setSelectItem(MediaManager.getCurrentMusic())
        }
    }
}
