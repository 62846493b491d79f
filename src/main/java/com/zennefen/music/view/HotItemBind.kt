/*
 * Binds a hot song row and wires its click. It caches the view binding on the holder and compares
 * the row's music_id with MediaManager's current song to set the selected state, the play
 * indicator and the adapter's selection. It then fills in the text, cover and rank, and installs a
 * debounced listener that builds a HotItemClick from this bind's model.
 */
package com.zennefen.music.view

import android.view.View
import com.drake.brv.BindingAdapter
import com.zennefen.music.R
import com.zennefen.music.databinding.SearchHotItemLayoutBinding
import com.zennefen.music.ext.setSelectItem
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.util.PlayUtil
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

internal class HotItemBind(
    private val adapter: BindingAdapter,
    private val guideView: SearchGuideView
) : (BindingAdapter.BindingViewHolder) -> Unit {


    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The binding is created once per holder and reused. The cast assumes the holder only ever
        // shows search_hot_item_layout.
        val itemHotBinding = if (holder.viewBinding == null) {
            SearchHotItemLayoutBinding.bind(holder.itemView).apply {
                holder.viewBinding = this
            }
        }else {
            holder.viewBinding as SearchHotItemLayoutBinding
        }
        val model = holder.getModel<MusicType>()

        val isCurrentPlay = model.music_id == MediaManager.getCurrentMusic()?.videoId
        if (isCurrentPlay) {
            // Only the row holding the playing song updates the adapter's selection.
            adapter.setSelectItem(MediaManager.getCurrentMusic())
        }
        // This is reset on every bind because holders are recycled, and a stale selected flag
        // would make HotItemClick ignore taps.
        itemHotBinding.root.isSelected = isCurrentPlay
        itemHotBinding.playState.visibility = if (isCurrentPlay) View.VISIBLE else View.GONE
        PlayUtil.synPlayState(itemHotBinding.playState, model)
        itemHotBinding.mtName.text = model.music_name
        // An empty cover falls back to scape_cover, while a null cover passes null to loadImage.
        itemHotBinding.imgHead.loadImage(model.cover?.let { if (it.isEmpty()) model.scape_cover else it })
        itemHotBinding.mtAuthor.text = model.author
        // The rank starts at 1, so modelPosition 0 shows "1". Positions 0 to 2 (ranks 1 to 3) get
        // color_8d7dff and later ones get color_ebecea_80.
        itemHotBinding.mtNum.text = (holder.modelPosition + 1).toString()
        itemHotBinding.mtNum.setTextColor(
            holder.context.getColor(
                if (holder.modelPosition > 2) R.color.color_ebecea_80 else R.color.color_8d7dff
            )
        )
        // Each bind replaces the listener, so a click always uses the current model and holder.
        itemHotBinding.root.setDebouncedClickListener {
            HotItemClick(itemHotBinding, guideView, model, holder)(it)
        }
    }


}
