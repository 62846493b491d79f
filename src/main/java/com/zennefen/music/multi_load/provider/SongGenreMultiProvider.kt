/*
 * Draws the song-genre plate of the home feed: the plate's title above a horizontal list of genre
 * tiles (SongGenreBindingAdapter).
 */
package com.zennefen.music.multi_load.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zennefen.music.databinding.ItemHomeSuggestBinding
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ZennefenBindingProvider

class SongGenreMultiProvider :
    ZennefenBindingProvider<ItemHomeSuggestBinding, SongGenrePlateEntity>(ProviderEnum.SONG_GENRE_PROVIDER.TYPE) {

    override fun bindViewHolder(binding: ItemHomeSuggestBinding, item: SongGenrePlateEntity) {
        binding.tvSuggest.text = item.providerTitle
        binding.rvSuggest.adapter = SongGenreBindingAdapter(this, item.suggestListItemData)
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemHomeSuggestBinding {
        return ItemHomeSuggestBinding.inflate(inflater, parent, false)
    }
}
