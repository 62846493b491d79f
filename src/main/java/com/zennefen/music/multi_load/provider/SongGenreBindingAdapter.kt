/*
 * Binds each genre tile in a nested list: it sets the name, the cover and a background based on
 * position. It asks the owning genre provider to set the tile's margins from its position and the
 * total count. Taps are sent to SongGenreClickListener.
 */
package com.zennefen.music.multi_load.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zennefen.music.databinding.ItemHomeSuggestBinding
import com.zennefen.music.databinding.ItemSuggestBinding
import com.zennefen.music.multi_load.ZennefenBindingAdapter
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.util.UiUtil
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class SongGenreBindingAdapter(
    private val songGenreProvider: SongGenreMultiProvider,
    list: List<SuggestListItemData>
) : ZennefenBindingAdapter<ItemSuggestBinding, SuggestListItemData>(list) {

    /**
     * Because getItemPosition looks the item up in the current data, the background and margins
     * follow the tile's position in this list rather than any stored index.
     */
    override fun bindViewHolder(binding: ItemSuggestBinding, item: SuggestListItemData) {
        binding.tvGenre.text = item.name
        binding.ivCover.loadImage(item.cover)
        // The margin is based on the position, the list size and a 15dp spacing converted to
        // pixels, so edge tiles can differ from middle ones.
        UiUtil.setRecommendModeBg(binding.flBg, getItemPosition(item))
        (songGenreProvider as ZennefenBindingProvider<ItemHomeSuggestBinding, SongGenrePlateEntity>).setRvMargin(
            binding.constraintPlaylist,
            getItemPosition(item),
            data.size,
            DisplayUtils.dpToPx(context, 15f)
        )
        // The listener gets both this adapter and the item, so click handling can reach the list
        // as well as the tapped genre.
        binding.constraintPlaylist.setDebouncedClickListener(listener = SongGenreClickListener(this, item))
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSuggestBinding {
        return ItemSuggestBinding.inflate(inflater, parent, false)
    }

}
