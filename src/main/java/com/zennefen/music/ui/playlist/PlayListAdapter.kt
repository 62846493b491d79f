/*
 * Shows a paged list of MusicType entries and leaves all view filling to callbacks set by the
 * owner. addData replaces the list for the first page and appends later pages, with pageIndex
 * tracking the next page. Every bind passes first through the payload overload, which stores the
 * position and item on the holder. It then either hands the payloads to onPayload or falls back
 * through RecyclerView to a full bind via the bind callback.
 */
package com.zennefen.music.ui.playlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennefen.music.R
import com.zennefen.music.databinding.ItemPlayListMusicLayoutBinding
import com.zennefen.music.ext.hashToLong
import com.lanbetix.common.zennefen.net.bean.MusicType

class PlayListAdapter :
    RecyclerView.Adapter<PlayListAdapter.PlayListHolder>() {
    private var itemList: MutableList<MusicType> = mutableListOf()

    var bind: (PlayListHolder.(position: Int) -> Unit)? = null
    var onPayload: (PlayListHolder.(position: Int, payloads: List<Any>) -> Unit)? = null
    var onViewAttachedToWindow: ((holder: PlayListHolder) -> Unit)? = null

    var pageIndex = 1

    init {
        // 启用稳定ID
        setHasStableIds(true)
    }

    /**
     * When pageIndex is 1 the list is replaced and fully refreshed; otherwise items are appended,
     * e.g. 20 rows plus a page of 10 notifies an insert at position 20 of count 10. A null list
     * counts as empty.
     */
    fun addData(list: MutableList<MusicType>?) {
        if (pageIndex == 1) {
            if (list !== itemList) {
                itemList.clear()
            }
            // The passed list itself becomes the backing list, so later changes the caller makes
            // to it alter the adapter's data without any notify.
            itemList = list ?: mutableListOf()
            notifyDataSetChanged()
        } else {
            val startPosition = itemList.size
            itemList.addAll(list ?: mutableListOf())
            notifyItemRangeInserted(startPosition, list?.size ?: 0)
        }

        if (!list.isNullOrEmpty()) {
            // Only a non-empty page advances pageIndex, so an empty page keeps the next request on
            // the same index; setting it back to 1 for a reload is left to the caller.
            pageIndex++
        }
    }

    val data: MutableList<MusicType>
        get() {

            return itemList
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListHolder {
        val itemBinding =
            ItemPlayListMusicLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayListHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: PlayListHolder, position: Int) {
        holder.bind(holder,position)
    }

    override fun onBindViewHolder(holder: PlayListHolder, position: Int, payloads: MutableList<Any>) {
        // 预设数据，防止未来get错误
        if (position < itemList.size) {
            // RecyclerView routes every bind through this overload, so _data is set before either
            // callback runs; an out-of-range position keeps the holder's previous values.
            holder._position = position
            holder._data = this.getItem(position)
        }

        if (onPayload == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onPayload?.invoke(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_play_list_music_layout
    }

    //get item
    fun getItem(position: Int): MusicType {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        // Stable IDs depend only on music_id, so entries that share a music_id also share an ID.
        return itemList[position].music_id.hashToLong()
    }

    fun notifyMusicUIState(musicType: MusicType){
        val index = itemList.indexOfFirst {
            it.music_id == musicType.music_id
        }
        if (index >= 0) {
            // Only the first matching entry is refreshed; with no onPayload set, it gets a full
            // rebind instead.
            notifyItemChanged(index, "MusicTypeEntity")
        }
    }

    override fun onViewAttachedToWindow(holder: PlayListHolder) {
        super.onViewAttachedToWindow(holder)
        onViewAttachedToWindow?.invoke(holder)
    }

    override fun onViewDetachedFromWindow(holder: PlayListHolder) {
        super.onViewDetachedFromWindow(holder)
    }


    inner class PlayListHolder(val itemBinding: ItemPlayListMusicLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var _position: Int = -1
        lateinit var _data: MusicType
        /**
         * _data is lateinit, so reading model before the holder's first bind throws.
         */
        val model: MusicType
            get() {

                return _data
            }

        fun bind(holder: PlayListHolder, position: Int) {
            this@PlayListAdapter.bind?.invoke(holder, position)
        }
    }

}
