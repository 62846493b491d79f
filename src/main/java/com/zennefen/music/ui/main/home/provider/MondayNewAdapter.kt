/*
 * Shows a list of music items that scrolls without end. The item count is set to Int.MAX_VALUE
 * whenever the list is non-empty, and each position maps back to an item by position modulo list
 * size. Each full bind loads the cover, syncs the play icon and wires play, pause and cover taps.
 * A rebind with payloads only resyncs the play icon. The first play, or any play after
 * MediaManager's total size stops matching this list, hands the whole list to MediaManager
 * shuffled. Otherwise only the tapped item is played.
 */
package com.zennefen.music.ui.main.home.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemMondayBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.util.PlayUtil
import com.zennefen.music.view.PlayStateView
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import timber.log.Timber

class MondayNewAdapter(private var itemList: List<MusicType>) :
    RecyclerView.Adapter<MondayNewAdapter.MondayHolder>() {

    fun getData(): List<MusicType> {
        return itemList
    }

    /**
     * Set to true only in the completion callback of MediaManager.prepareMusicList, and read by
     * checkIsReplaceList.
     */
    private var isReplaceFinish = false
    private var listener: OnItemClickListener? = null

    //大数据
    private val bigDataSource = BigDataSource()

    init {
        bigDataSource.songType = 15
        bigDataSource.fromType = "15"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MondayHolder {
        val binding = ItemMondayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MondayHolder(binding)
    }

    override fun onBindViewHolder(holder: MondayHolder, position: Int, payloads: MutableList<Any>) {

        Timber.d("局部刷新测试 局部刷新有payloads position=$position  payloads=$payloads")
        // A non-empty payload means only the play state changed, so the cover and the listeners
        // are left as they were bound.
        if (payloads.isNotEmpty()) {
            //有需要局部刷新的数据,局部刷新
            val index = position % itemList.size
            PlayUtil.synPlayState(holder.binding.ivPlay, itemList[index])
        } else {
            //没有需要局部刷新的数据.完全刷新
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    override fun onBindViewHolder(holder: MondayHolder, position: Int) {
        Timber.d("局部刷新测试 完全刷新调用  position=$position")
        // With 4 items, position 9 gives index 1, so every position maps into the list.
        val index = position % itemList.size
        holder.binding.ivPlay.run {
            setPauseIcon(R.drawable.img_stop_item)
            setPlayingIcon(R.raw.anim_playing_white_72)
        }
        holder.binding.ivTrack.loadImage(itemList[index].cover)
        PlayUtil.synPlayState(holder.binding.ivPlay, itemList[index])

        holder.binding.ivPlay.apply {
            pauseListener = {
                PlayUtil.pauseItem(itemList[index])
            }
            playListener = {
                // On the first tap the whole list is sent with the tapped item as the start. Later
                // taps send the list again only when the sizes no longer match.
                if (checkIsReplaceList()) {
                    MediaManager.prepareMusicList(
                        itemList.toMutableList(), isNeedPlay = true, itemList[index], false,bigDataSource
                    ) {
                        isReplaceFinish = true
                    }
                } else {
                    PlayUtil.playItem(itemList[index], bigDataSource)
                }
                // The event is sent after either branch, with the wrapped index and not the raw
                // adapter position.
                BigDataUtil.uploadClickEvent("模板", "recommend", "首页", index.toString(), itemList[index].music_name)
            }
        }

        holder.binding.ivTrack.setDebouncedClickListener {
            holder.binding.ivPlay.clickPlayState()
            // The listener gets the raw position, which can be far beyond the list size, together
            // with the item at the wrapped index.
            listener?.onItemClick(holder.binding.ivPlay, position,itemList[index])

        }



    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        // 列表为空时不能取模
        return if (itemList.isEmpty()) {
            0
        } else {
            // An empty list returns 0, so position % itemList.size is never computed with a size
            // of zero.
            Int.MAX_VALUE
        }
    }


    inner class MondayHolder(val binding: ItemMondayBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }


    interface OnItemClickListener {
        fun onItemClick(view: PlayStateView, position: Int,data:MusicType)
    }

    /**
     * 判断是否需要重新设置列表到播放列表
     */
    private fun checkIsReplaceList(): Boolean {
        /**
         * 当前列表是否已经替换进移动端播放列表
         */
        if (isReplaceFinish) {
            //如果已经完成了首次替换，则需要和移动端播放列表的总数看是否一致。一致，认为不替换，不一致，认为替换。
            if (itemList.size != MediaManager.getTotalSize()) {
                // After the first send, the list counts as already loaded only while the sizes are
                // equal. For example, 10 items here against a total of 12 sends the list again.
                Timber.d("需要替换列表")
                return true
            } else {
                return false
            }
        } else {
            //如果未完成首次替换，则需要替换列表
            Timber.d("需要替换列表2")
            return true
        }
    }
}
