/*
 * Binds one hot-song row. It works out from MediaManager whether the row's song is the one
 * playing, fills in the name, cover, author and a one-based rank, and installs a debounced click
 * that starts playback through SearchGuideView. The selected flag on the row root also serves as a
 * guard, so a row that is already playing or starting does not call playItem again.
 */
package com.zennefen.music.view

import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter
import com.zennefen.music.R
import com.zennefen.music.databinding.SearchHotItemLayoutBinding
import com.zennefen.music.ext.setSelectItem
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.util.PlayUtil
import com.lanbetix.common.zennefen.net.bean.ErrorType
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 独立的 Item Binder 类
 */
internal class SearchHotItemBinder(
    private val adapter: BindingAdapter,
    private val guideView: SearchGuideView
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<SearchHotItemLayoutBinding>()
        val item = holder.getModel<MusicType>()
        // This is the same comparison SearchHotItemPayload uses, so full binds and partial
        // refreshes agree on which row is playing.
        val isPlaying = item.music_id == MediaManager.getCurrentMusic()?.videoId
        if (isPlaying) {
            adapter.setSelectItem(MediaManager.getCurrentMusic())
        }
        binding.root.isSelected = isPlaying
        binding.playState.isVisible = isPlaying

        PlayUtil.synPlayState(binding.playState,item)

        binding.mtName.text = item.music_name
        // Prefers cover and falls back to scape_cover only when cover is an empty string; a null
        // cover stays null.
        binding.imgHead.loadImage(item.cover?.ifEmpty { item.scape_cover })
        binding.mtAuthor.text = item.author
        binding.mtNum.text ="${holder.modelPosition + 1}"
        // Ranks 1 to 3 (modelPosition 0 to 2) get color_8d7dff and later ones get color_ebecea_80;
        // for example, modelPosition 3 shows "4" in the second color.
        binding.mtNum.setTextColor(  holder.context.getColor(if(holder.modelPosition>2) R.color.color_ebecea_80 else R.color.color_8d7dff))

        binding.root.setDebouncedClickListener {
            // Setting the flag first blocks repeat taps. This callback clears it only for
            // ERROR_REMOVED; otherwise a later bind or payload refresh sets it from the real
            // playing state.
            if (!binding.root.isSelected) {
                binding.root.isSelected = true
                guideView.playItem(0, item, guideView.bigDataSourceNew) {
                    if (it.errorType == ErrorType.ERROR_REMOVED) {
                        // MainScope dispatches on the main thread, where the toast and the view
                        // change have to run.
                        MainScope().launch {
                            ToastManager.showCustomToast(R.string.music_already_remove)
                            binding.root.isSelected = false
                        }
                    }
                }
                // Sends the zero-based layoutPosition and the song name with the click event.
                BigDataUtil.uploadClickEvent("模板", "newSong", "搜索页", "${holder.layoutPosition}", item.music_name)
            }
        }

    }
}
