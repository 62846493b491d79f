/*
 * Draws the artist row: a header title above a nested list of AuthorData cards, each showing a
 * round cover and the author. bindViewHolder stores the row's title and list in fields, then
 * builds a new inner adapter for every bind. Each card gets a margin based on its place in the
 * list and a debounced click. A click reports an ElementClick event with the card position and
 * name, then opens ArtistListActivity with the stored list and the tapped index.
 */
package com.zennefen.music.multi_load.provider

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zennefen.music.databinding.ItemArtistBinding
import com.zennefen.music.databinding.ItemHomeArtistBinding
import com.zennefen.music.multi_load.ZennefenBindingAdapter
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.ui.artistlist.ArtistListActivity
import com.lanbetix.common.zennefen.net.bean.AuthorData
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

import org.json.JSONObject

/**
 * @Description: 艺人容器
 */
class ArtistMultiProvider :
    ZennefenBindingProvider<ItemHomeArtistBinding, ArtistPlateEntity>(ProviderEnum.ARTIST_PROVIDER.TYPE) {

    /**
     * Overwritten on every bind, so they hold the row bound most recently. Card clicks use the
     * values captured when their row was bound.
     */
    private var title: String = ""
    private var authorDataList: ArrayList<AuthorData> = arrayListOf()

    override fun bindViewHolder(binding: ItemHomeArtistBinding, item: ArtistPlateEntity) {
        binding.tvArtist.text = item.providerTitle
        title = item.providerTitle
        // The cast requires recommendEntityList to actually be an ArrayList at runtime.
        authorDataList = item.recommendEntityList as ArrayList<AuthorData>
        val rowTitle = title
        val rowAuthorDataList = authorDataList
        binding.rvArtist.adapter = object :
            ZennefenBindingAdapter<ItemArtistBinding, AuthorData>(item.recommendEntityList) {
            override fun bindViewHolder(binding: ItemArtistBinding, item: AuthorData) {
                binding.ivArtist.loadImage(imageUrl = item.cover, isCircle = true)
                binding.tvArtist.text = item.author
                // Passes the card index, the list size and 15dp converted to pixels, so spacing
                // can depend on where the card sits.
                setRvMargin(
                    binding.constraintPlaylist,
                    getItemPosition(item),
                    data.size,
                    DisplayUtils.dpToPx(context, 15f)
                )
                binding.constraintPlaylist.setDebouncedClickListener {
                    BigDataUtil.uploadOnClickEvent("ElementClick", JSONObject().apply {
                        put("elementType", "模版")
                        put("elementId", "singer")
                        put("sourcePage", "首页")
                        // The index is looked up at click time and sent as text.
                        put("position", "${getItemPosition(item)}")
                        put("linkContent", item.name)
                    })
                    ArtistListActivity.start(
                        context,
                        rowTitle,
                        rowAuthorDataList,
                        getItemPosition(item),
                        5
                    )
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemHomeArtistBinding {
        return ItemHomeArtistBinding.inflate(inflater, parent, false)
    }

}
