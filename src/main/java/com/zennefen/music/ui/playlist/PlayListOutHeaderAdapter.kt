/*
 * Shows the header rows of a playlist screen. Each row's layout comes from its entity's
 * itemViewType, which holds a layout resource id, and ItemType names the two supported ids. The
 * owner does the actual binding through the bind and onPayload lambdas. removeModel and
 * notifyPlayListTitleUIState find rows by that same type value and then remove or refresh them.
 */
package com.zennefen.music.ui.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennefen.music.R
import com.zennefen.music.databinding.PlayListOutFrameHeaderBinding
import com.zennefen.music.databinding.PlayListOutScanLayoutBinding
import com.lanbetix.common.zennefen.domain.PlayListHeaderEntity

class PlayListOutHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData stores the caller's list object itself, and getData returns that same object, so
     * changes made through either reference reach the adapter without any notify call.
     */
    private var itemList = mutableListOf<PlayListHeaderEntity>()

    /**
     * Called for every full bind with the holder and its position; while it is null, rows are
     * created but never filled.
     */
    var bind: ((RecyclerView.ViewHolder, Int) -> Unit)? = null
    /**
     * Only consulted for partial binds that carry payloads, such as the one sent by
     * notifyPlayListTitleUIState.
     */
    var onPayload: ((RecyclerView.ViewHolder, Int, MutableList<Any>) -> Unit)? = null

    fun setData(list: MutableList<PlayListHeaderEntity>) {
        this.itemList = list
        notifyDataSetChanged()
    }

    fun getData(): MutableList<PlayListHeaderEntity> {
        return itemList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id returned by getItemViewType, so any entity whose itemViewType
        // is neither layout throws here.
        return when (viewType) {
            R.layout.play_list_out_frame_header -> {
                val binding = PlayListOutFrameHeaderBinding.inflate(inflater, parent, false)
                PlayListOutTitleHolder(binding)
            }

            R.layout.play_list_out_scan_layout -> {
                val binding = PlayListOutScanLayoutBinding.inflate(inflater, parent, false)
                PlayListOutScanHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind?.invoke(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The base implementation forwards to the two-argument onBindViewHolder, so with no
        // onPayload set or no payloads the row gets a full bind through bind.
        if (onPayload == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onPayload?.invoke(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].itemViewType
    }

    inner class PlayListOutTitleHolder(val binding: PlayListOutFrameHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PlayListOutScanHolder(val binding: PlayListOutScanLayoutBinding) : RecyclerView.ViewHolder(binding.root)


    fun removeModel(itemType: ItemType) {
        /**
         * Only the first match goes; with two scan rows, one call removes just one.
         */
        itemList.firstOrNull { it.itemViewType == itemType.type }?.let { model ->
            itemList.remove(model)
            notifyDataSetChanged()
        }
    }

    fun notifyPlayListTitleUIState() {
        val index = itemList.indexOfFirst { it.itemViewType == ItemType.PLAY_LIST_OUT_TITLE.type }
        if (index >= 0) {
            // The payload marks a title-only refresh that onPayload can apply without a full
            // rebind; nothing happens when no title row exists.
            notifyItemChanged(index, "PlayListOutTitleEntity")
        }
    }



    /**
     * type holds layout ids, so it compares directly with itemViewType and with the viewType cases
     * in onCreateViewHolder.
     */
    enum class ItemType(var type: Int) {
        PLAY_LIST_SCAN(R.layout.play_list_out_scan_layout),
        PLAY_LIST_OUT_TITLE(R.layout.play_list_out_frame_header)

    }
}
