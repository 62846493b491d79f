/*
 * Builds a header section of rows, one per ItemType kind, above a play list. Each row's view type
 * is a layout resource id, and that same value is its stable ID. The owner sets the rows with
 * setData, adds or removes single rows, and triggers partial refreshes with named payloads that
 * reach onPayload. Binding is left to the bind callback, while the holders only carry their view
 * bindings.
 */
package com.zennefen.music.ui.playlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennefen.music.R
import com.zennefen.music.databinding.PlayCurrentListVipLayoutBinding
import com.zennefen.music.databinding.PlayListDownloadLayoutBinding
import com.zennefen.music.databinding.PlayListErrorStateLayoutBinding
import com.zennefen.music.databinding.PlayListOperateTitleLayoutBinding
import com.zennefen.music.databinding.PlayLocalListVipLayoutBinding
import com.lanbetix.common.zennefen.domain.PlayListHeaderEntity

import timber.log.Timber

class PlayListHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemList: MutableList<PlayListHeaderEntity> = mutableListOf()

    var bind: ((holder: RecyclerView.ViewHolder, position: Int) -> Unit)? = null
    var onPayload: ((holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) -> Unit)? = null

    /**
     * Each constant's value is a layout id that serves as view type, entity itemViewType and
     * stable ID. Every lookup below takes the first match, so the list should hold at most one row
     * per type.
     */
    enum class ItemType(var type: Int) {
        PLAY_LIST_DOWNLOAD(R.layout.play_list_download_layout),
        PLAY_CURRENT_LIST_VIP(R.layout.play_current_list_vip_layout),
        PLAY_LIST_TITLE(R.layout.play_list_operate_title_layout),
        PLAY_LOCAL_LIST_VIP(R.layout.play_local_list_vip_layout),
        PLAY_ERROR_STATE(R.layout.play_list_error_state_layout);
    }

    init {
        // 启用稳定ID
        setHasStableIds(true)
    }

    /**
     * The list is kept by reference and fully refreshed, so the caller's later edits change rows
     * without a notify.
     */
    fun setData(list: MutableList<PlayListHeaderEntity>) {
        itemList = list
        notifyDataSetChanged()
    }

    val data: MutableList<PlayListHeaderEntity>
        get() {

            return itemList
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.play_list_download_layout -> {
                val itemBinding =
                    PlayListDownloadLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlayListDownloadHolder(itemBinding)
            }

            R.layout.play_current_list_vip_layout -> {
                val itemBinding =
                    PlayCurrentListVipLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlayCurrentListVipHolder(itemBinding)
            }

            R.layout.play_local_list_vip_layout -> {
                val itemBinding =
                    PlayLocalListVipLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlayLocalListVipHolder(itemBinding)
            }

            R.layout.play_list_operate_title_layout -> {
                val itemBinding =
                    PlayListOperateTitleLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlayListTitleHolder(itemBinding)
            }

            R.layout.play_list_error_state_layout -> {
                Timber.d("创建了 error binding")
                // An error row can carry its own prebuilt contentBinding, which is reused rather
                // than inflated. If no error entity exists or its binding has another type, the
                // cast yields null and a fresh layout is inflated.
                var itemBinding: PlayListErrorStateLayoutBinding? =
                    getDataByViewType(viewType)?.contentBinding as? PlayListErrorStateLayoutBinding

                if (itemBinding == null) {
                    itemBinding = PlayListErrorStateLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
                PlayListErrorHolder(itemBinding)
            }

            else -> {
                // Any entity whose itemViewType is not one of the ItemType layouts makes row
                // creation throw.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    //get item
    fun getItem(position: Int): PlayListHeaderEntity {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        // Because the ID equals the view type, two rows of the same type would share an ID, which
        // breaks the stable-ID rule.
        return getItemViewType(position).toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind?.invoke(holder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload-free binds, or binds made while onPayload is unset, go through RecyclerView to a
        // full bind via the bind callback.
        if (onPayload == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onPayload?.invoke(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].itemViewType
    }

    private fun getDataByViewType(viewType: Int): PlayListHeaderEntity? {
        return itemList.find { it.itemViewType == viewType }
    }

    fun removeModel(itemType: ItemType) {
        // Only the first row of that type is removed; if there is none, nothing is refreshed.
        val item = itemList.find { it.itemViewType == itemType.type }
        if (item != null) {
            itemList.remove(item)
            notifyDataSetChanged()
        }
    }

    fun addCurrentVipModel() {
        val index = itemList.indexOfFirst { it.itemViewType == ItemType.PLAY_CURRENT_LIST_VIP.type }
        // A missing current-VIP row is appended at the end; an existing one only gets a payload
        // refresh, so calling this twice never duplicates it.
        if (index < 0) {
            itemList.add(
                PlayListHeaderEntity(
                    ItemType.PLAY_CURRENT_LIST_VIP.type
                )
            )
            notifyDataSetChanged()
        } else {
            notifyCurrentVipUIState()
        }
    }

    fun addLocalVipModel() {
        val index = itemList.indexOfFirst { it.itemViewType == ItemType.PLAY_LOCAL_LIST_VIP.type }
        // The local-VIP row goes just before the download row, or at the top when there is none.
        // E.g. [TITLE, DOWNLOAD] gives download index 1, so the result is [TITLE, LOCAL_VIP,
        // DOWNLOAD]; [TITLE] gives index 0 and [LOCAL_VIP, TITLE].
        val downIndex = itemList.indexOfFirst { it.itemViewType == ItemType.PLAY_LIST_DOWNLOAD.type }.let {
            if (it < 0) 0 else it
        }

        if (index < 0) {
            itemList.add(
                downIndex,
                PlayListHeaderEntity(
                    ItemType.PLAY_LOCAL_LIST_VIP.type,
                )
            )
            notifyDataSetChanged()
        } else {
            notifyLocalVipUIState()
        }

    }

    fun notifyCurrentVipUIState() {
        val index = itemList.indexOfFirst { it.itemViewType == ItemType.PLAY_CURRENT_LIST_VIP.type }
        if (index >= 0) {
            notifyItemChanged(index, "VipCurrentEntity")
        }
    }

    fun notifyErrorUIState(isShow: Boolean){
        val errorIndex = itemList.indexOfFirst {
            it.itemViewType == ItemType.PLAY_ERROR_STATE.type
        }
        if (errorIndex >= 0) {
            // The flag is written on the entity before the notify so that the payload binder reads
            // the new value. If no error row exists, the flag is stored nowhere and the call does
            // nothing.
            itemList[errorIndex].isShowErrorUI = isShow
            notifyItemChanged(errorIndex, "ErrorStateEntity")
        }
    }

    fun notifyLocalVipUIState() {
        val index = itemList.indexOfFirst { it.itemViewType == ItemType.PLAY_LOCAL_LIST_VIP.type }
        if (index >= 0) {
            notifyItemChanged(index, "VipLocalEntity")
        }
    }

    fun notifyDownloadUIState() {
        val index = itemList.indexOfFirst { it.itemViewType == ItemType.PLAY_LIST_DOWNLOAD.type }
        if (index >= 0) {
            notifyItemChanged(index, "DownLoadEntity")
        }
    }

    fun notifyPlayListTitleUIState() {
        val index = itemList.indexOfFirst { it.itemViewType == ItemType.PLAY_LIST_TITLE.type }
        if (index >= 0) {
            notifyItemChanged(index, "PlayListTitleEntity")
        }
    }


    /**
     * Each holder only exposes its binding, so the bind and onPayload callbacks receive a plain
     * RecyclerView.ViewHolder and must check its class to reach the right binding.
     */
    inner class PlayListDownloadHolder(val itemBinding: PlayListDownloadLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class PlayCurrentListVipHolder(val itemBinding: PlayCurrentListVipLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class PlayLocalListVipHolder(val itemBinding: PlayLocalListVipLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class PlayListTitleHolder(val itemBinding: PlayListOperateTitleLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class PlayListErrorHolder(val itemBinding: PlayListErrorStateLayoutBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

}
