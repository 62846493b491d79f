/*
 * Binds a suggestion row by reusing or creating its view binding, then fills in the genre name, a
 * background chosen by position and the cover image.
 */
package com.zennefen.music.view

import com.drake.brv.BindingAdapter
import com.zennefen.music.databinding.ItemSuggestBinding
import com.zennefen.music.util.UiUtil
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.utils.loadImage

object BindSuggestItem: Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<SuggestListItemData>()
        // The binding is created from itemView once and cached on the holder, so later binds skip
        // bind(). The cast assumes this holder only shows item_suggest.
        val itemBinding = if (holder.viewBinding == null) {
            ItemSuggestBinding.bind(holder.itemView).apply {
                holder.viewBinding = this
            }
        }else {
            holder.viewBinding as ItemSuggestBinding
        }
        itemBinding.tvGenre.text = model.name
        UiUtil.setRecommendModeBg(itemBinding.flBg,holder.layoutPosition)
        itemBinding.ivCover.loadImage( model.cover)
    }
}
