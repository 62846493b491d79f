/*
 * Renders the home screen's made-for-you row: the outer provider sets a heading and a horizontal
 * list, and the inner adapter draws each card. Each card gets up to four stacked covers and a
 * background chosen by its id. A click opens either a playlist screen or an artist list and
 * reports a click event. Every bind builds a new inner adapter and keeps it in a field, so
 * notifyChangeData pushes diffed updates into the row bound most recently. Callers set
 * jumpListener to learn which card type was opened.
 */
package com.zennefen.music.ui.main.home.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemMadeBinding
import com.zennefen.music.databinding.ItemMadeForYouBinding
import com.zennefen.music.multi_load.ZennefenBindingAdapter
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.ui.artistlist.ArtistListActivity
import com.zennefen.music.ui.playlist.PlayListActivity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.AuthorData
import com.lanbetix.common.zennefen.net.bean.MadeData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class MadeMultiProvider(val activity: FragmentActivity) :
    ZennefenBindingProvider<ItemMadeForYouBinding, MadeEntity>(ProviderEnum.MADE_FOR_YOU_PROVIDER.TYPE) {
    /**
     * Replaced on every bindViewHolder call and null until the first one, so notifyChangeData does
     * nothing before a row has been bound.
     */
    private var adapter: ZennefenBindingAdapter<ItemMadeBinding, MadeData>? = null
    private var title = ""

    override fun bindViewHolder(binding: ItemMadeForYouBinding, item: MadeEntity) {
        binding.tvMade.text = item.providerTitle
        title = item.providerTitle
        adapter = object : ZennefenBindingAdapter<ItemMadeBinding, MadeData>(item.madeEntityList.orEmpty()) {
            override fun bindViewHolder(binding: ItemMadeBinding, item: MadeData) {
                // RECENT_ARTISTS cards hold AuthorData entries and the other cards hold MusicType
                // entries. This flag chooses the cast used both for the covers and in the click
                // handler.
                val statisticalRecent = item.id == MadeForYouEnum.RECENT_ARTISTS.TYPE
                // Fallback drawables for each slot, so that empty slots still show a stack that
                // fades out.
                val defaultDrawableMap = mapOf(
                    binding.ivCover1 to R.drawable.bg_default_made,
                    binding.ivCover2 to R.drawable.bg_white30_5,
                    binding.ivCover3 to R.drawable.bg_white20_5,
                    binding.ivCover4 to R.drawable.bg_white10_5
                )
                val indexViewMap = listOf(
                    binding.ivCover1 to 0,
                    binding.ivCover2 to 1,
                    binding.ivCover3 to 2,
                    binding.ivCover4 to 3
                )
                // Example: with two entries, slots 0 and 1 load those covers. Slots 2 and 3 get
                // null from getOrNull and fall back to bg_white20_5 and bg_white10_5. An entry
                // whose cast fails or whose cover is null falls back the same way.
                for ((view, index) in indexViewMap) {
                    val cover = item.musicTypeList.getOrNull(index)
                    val finalCover = if (statisticalRecent) {
                        (cover as? AuthorData)?.cover
                    } else {
                        (cover as? MusicType)?.cover
                    } ?: defaultDrawableMap[view] ?: R.drawable.bg_default_made
                    (view as? ImageView)?.loadImage(finalCover)
                }

                binding.tvArtist.text = item.title
                // Any id other than DAILY_BEATS or RECENT_TRACKS gets the recent-artists
                // background.
                val bg: Int = when (item.id) {
                    MadeForYouEnum.DAILY_BEATS.TYPE -> R.drawable.bg_daily_beats
                    MadeForYouEnum.RECENT_TRACKS.TYPE -> R.drawable.bg_recent_tracks
                    else -> R.drawable.bg_recent_artist
                }
                binding.constraintPlaylist.setBackgroundResource(bg)

                // Passes the card's position and the list size, so the 16 dp spacing can depend on
                // where the card sits in the row.
                setRvMargin(
                    binding.constraintPlaylist,
                    getItemPosition(item),
                    data.size,
                    DisplayUtils.dpToPx(context, 16f)
                )
                // The cover frame and the card body share one debounced handler, so either one
                // opens the same screen.
                listOf(binding.flCover, binding.constraintPlaylist).forEach { view ->
                    view.setDebouncedClickListener {
                        // Only the first entry's cover becomes the cover and background of the
                        // opened screen. It is null when the card has no entries.
                        val firstType = item.musicTypeList.getOrNull(0)
                        val coverUrl = if (statisticalRecent) {
                            (firstType as? AuthorData)?.cover
                        } else {
                            (firstType as? MusicType)?.cover
                        }
                        // An id matching none of the three cases does nothing on click, including
                        // the listener call and the event upload.
                        when (item.id) {
                            MadeForYouEnum.DAILY_BEATS.TYPE -> {
                                // The listener hears about the jump before the screen starts. If
                                // no listener is set, this step is skipped.
                                jumpListener?.invoke(MadeForYouEnum.DAILY_BEATS.TYPE)
                                PlayListActivity.start(
                                    context,
                                    PlayEntityData().apply {
                                        songType =
                                            13//日推歌曲
                                        cover = coverUrl
                                        background = coverUrl
                                        // Line breaks in the card title become spaces, so
                                        // "Daily\nBeats" opens as "Daily Beats".
                                        name = item.title.replace("\n", " ")
                                        // The total is the number of entries the card currently
                                        // holds.
                                        total = item.musicTypeList.size
                                        linkContent = "日推歌单"
                                    },"homePage"
                                )
                                // Each card reports its own last two event arguments: "0","1"
                                // here, "1","2" for recent tracks and "2","3" for recent artists.
                                BigDataUtil.uploadClickEvent(
                                    "模版",
                                    "exclusive",
                                    "首页", "0", "1"
                                )
                            }

                            MadeForYouEnum.RECENT_TRACKS.TYPE -> {
                                jumpListener?.invoke(MadeForYouEnum.RECENT_TRACKS.TYPE)
                                PlayListActivity.start(
                                    context,
                                    PlayEntityData().apply {
                                        songType =
                                            18//最近听的歌
                                        cover = coverUrl
                                        background = coverUrl
                                        name = item.title.replace("\n", " ")
                                        total = item.musicTypeList.size
                                        linkContent = "最近收听单曲"
                                    } ,"homePage"
                                )
                                BigDataUtil.uploadClickEvent(
                                    "模版",
                                    "exclusive",
                                    "首页", "1", "2"
                                )
                            }

                            MadeForYouEnum.RECENT_ARTISTS.TYPE -> {
                                jumpListener?.invoke(MadeForYouEnum.RECENT_ARTISTS.TYPE)
                                ArtistListActivity.start(
                                    context,
                                    item.title.replace("\n", " "),
                                    ArrayList<AuthorData>().apply {
                                        // Copies the entries into a new ArrayList for the artist
                                        // screen. This relies on a RECENT_ARTISTS card holding
                                        // only AuthorData.
                                        addAll(item.musicTypeList as Collection<AuthorData>)
                                    },
                                    0, 16, "最近收听艺人"
                                )
                                BigDataUtil.uploadClickEvent(
                                    "模版",
                                    "exclusive",
                                    "首页", "2", "3"
                                )
                            }
                        }
                    }
                }
            }

            override fun createViewBinding(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): ItemMadeBinding {
                // Not attached to the parent, because the RecyclerView attaches item views itself.
                return ItemMadeBinding.inflate(inflater, parent, false)
            }
        }
        binding.rvMade.adapter = adapter
        // Installed after the adapter is attached, on each bind, so later setDiffNewData calls go
        // through this comparison.
        adapter?.setDiffCallback(object : DiffUtil.ItemCallback<MadeData>() {
            override fun areItemsTheSame(oldItem: MadeData, newItem: MadeData): Boolean {
                // Identity is the card id, so a card keeps its place when its entries change.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MadeData, newItem: MadeData): Boolean {
                // Lists match only when they are the same size and every pair agrees by music_id
                // or author id. A pair of mixed types counts as equal. Titles are not compared, so
                // a change to the title alone does not rebind the card. Example: authors [1,2]
                // against [1,3] differ.
                return oldItem.musicTypeList.size == newItem.musicTypeList.size &&
                        oldItem.musicTypeList.zip(newItem.musicTypeList).all { (oldMusic, newMusic) ->
                            when {
                                oldMusic is MusicType && newMusic is MusicType -> oldMusic.music_id == newMusic.music_id
                                oldMusic is AuthorData && newMusic is AuthorData -> oldMusic.id == newMusic.id
                                else -> true
                            }
                        }
            }
        })
    }
    /**
     * Receives the MadeForYouEnum type of the card that was clicked.
     */
    var jumpListener: ((Int) -> Unit)? = null

    fun notifyChangeData(datas: MutableList<MadeData>) {
        // Diffs the given list against the current one through the callback above.
        adapter?.setDiffNewData(datas)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemMadeForYouBinding {
        // The outer row binding is also inflated without being attached, leaving that to the
        // RecyclerView.
        return ItemMadeForYouBinding.inflate(inflater, parent, false)
    }
}
