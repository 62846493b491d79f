/*
 * Shows download tasks as rows whose status views follow each task's status code, and turns a row
 * tap into the matching action: start or resume, pause, play audio through the global player, or
 * open a video screen. The adapter owns the list and replaces it through setData, resetData or
 * updateData, which differ only in how they notify the RecyclerView: a full refresh, an id-ordered
 * walk, or a DiffUtil result. Payload binds touch only the status views through updateStatus,
 * while full binds also set name, cover, MV tag and click listeners.
 */
package com.zennefen.music.multi_load

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemDownloadBinding
import com.zennefen.music.ui.player.PlayerActivity
import com.lanbetix.common.zennefen.manager.DownloadManager
import com.lanbetix.common.zennefen.net.bean.DownloadFile
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.formatDownloadSpeed
import com.lanbetix.common.zennefen.utils.formatSize
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class DownloadAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>() {
    /**
     * The setters clear and refill this list instead of adopting the caller's list, so later
     * changes to the caller's list don't reach the adapter.
     */
    private var itemList: MutableList<DownloadFile> = mutableListOf()
    /**
     * Replaces everything and redraws all rows without item animations.
     */
    fun setData(newList: List<DownloadFile>) {
        itemList.clear()
        itemList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Snapshots the old contents first, because the notifications below are computed from both
     * lists after itemList already holds the new ones.
     */
    fun resetData(newList: List<DownloadFile>) {
        // 记录旧列表
        val oldList = ArrayList(itemList)

        // 1. 完全替换集合内容
        itemList.clear()
        itemList.addAll(newList)

        // 2. 分批次插入实现动画效果
        updateRecyclerView(oldList, newList)
    }

    /**
     * Walks both lists together by id and sends one notification per step. Equal ids count as
     * changed only if the items differ, a smaller old id counts as removed, a smaller new id
     * counts as inserted, and leftovers at either end become removals or insertions. Items pair up
     * only when both lists are ordered by ascending id. Example: old ids 1,2,4 and new ids 1,3,4
     * give no call for 1, a removal for 2, an insertion for 3, and a change for 4 only if its
     * content differs.
     */
    private fun updateRecyclerView(oldList: ArrayList<DownloadFile>, newList: List<DownloadFile>) {
        var oldIndex = 0
        var newIndex = 0
        val oldSize = oldList.size
        val newSize = newList.size

        while (oldIndex < oldSize || newIndex < newSize) {
            when {
                oldIndex < oldSize && newIndex < newSize -> {
                    val oldItem = oldList[oldIndex]
                    val newItem = newList[newIndex]
                    when {
                        oldItem.id == newItem.id -> {
                            if (oldItem != newItem) {
                                notifyItemChanged(newIndex)
                            }
                            oldIndex++
                            newIndex++
                        }
                        oldItem.id < newItem.id -> {
                            notifyItemRemoved(newIndex)
                            oldIndex++
                        }
                        else -> {
                            notifyItemInserted(newIndex)
                            newIndex++
                        }
                    }
                }
                oldIndex < oldSize -> {
                    notifyItemRemoved(newIndex)
                    oldIndex++
                }
                newIndex < newSize -> {
                    notifyItemInserted(newIndex)
                    newIndex++
                }
            }
        }
    }

    /**
     * The diff runs while itemList still holds the old rows, because the callback is built on that
     * same list object, and clearing first would diff against an empty list. Dispatch comes after
     * the refill so rebinds read the new items.
     */
    fun updateData(newList: List<DownloadFile>) {
        val diffResult = DiffUtil.calculateDiff(
            DownloadTaskDiffCallback(
                itemList,
                newList
            )
        )
        itemList.clear()
        itemList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns the live backing list, so callers see every later replacement.
     */
    fun getDataList(): List<DownloadFile> = itemList

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DownloadViewHolder {
        val binding =
            ItemDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder is marked not recyclable, so RecyclerView won't reuse it for another
        // position through the recycled pool.
        return DownloadViewHolder(binding).apply {
            setIsRecyclable(false)
        }
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        holder.bind(itemList[position], position)
    }

    override fun onBindViewHolder(
        holder: DownloadViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload refreshes only the status views, and name, cover and click listeners
        // keep what the last full bind set. An empty payload falls through to the default, which
        // runs the full bind.
        if (payloads.isNotEmpty()) {
            // 局部刷新
            val task = itemList[position]
            updateStatus(task, holder.binding)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun updateFailState(binding: ItemDownloadBinding, position: Int) {
        if (position < itemList.size) {
            binding.root.post {
                binding.ivStatus.background =
                    binding.root.context.getDrawable(R.drawable.ic_music_pause)
                binding.tvRealTimeSpeed.text = binding.root.context.getString(R.string.download_fail)
                binding.tvRealTimeSpeed.setTextColor(
                    binding.root.context.getColor(
                        R.color.color_e9413c
                    )
                )
                binding.tvDownloadProgress.visibility = View.GONE
            }
        }
    }

    private fun updatePausedState(binding: ItemDownloadBinding, isPaused: Boolean) {
        binding.root.post {
            binding.ivStatus.background = if (isPaused)
                binding.root.context.getDrawable(R.drawable.ic_music_pause)
            else
                binding.root.context.getDrawable(R.drawable.ic_music_play)
        }
    }

    override fun getItemCount(): Int = itemList.size

    inner class DownloadViewHolder(val binding: ItemDownloadBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the static fields, then the status views, then the listeners. Both listeners
         * capture this item object, and a payload-only refresh doesn't replace it.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: DownloadFile, position: Int) {
            binding.tvName.text = item.musicName
            binding.ivCover.loadImage(item.cover)
            binding.tagMv.visibility = if (item.isMp4 == 1) View.VISIBLE else View.GONE
            // 更新状态
            updateStatus(item, binding)
            // 点击播放
            binding.root.setDebouncedClickListener {
                // Idle, paused and failed all restart through startDownload, with a null
                // downloadUrl passed as an empty string. Downloading pauses by id, and a status
                // outside these five does nothing.
                when (item.status) {
                    DownloadManager.DownloadStatus.PAUSED.STATU -> {
                        // 继续下载
                        DownloadManager.getInstance(activity)
                            .startDownload(
                                activity,
                                createMusicType(item),
                                item.downloadUrl ?: ""
                            )
                    }

                    DownloadManager.DownloadStatus.IDLE.STATU -> {
                        // 继续下载
                        DownloadManager.getInstance(activity)
                            .startDownload(
                                activity,
                                createMusicType(item),
                                item.downloadUrl ?: ""
                            )
                    }

                    DownloadManager.DownloadStatus.FAILED.STATU -> {
                        // 继续下载
                        DownloadManager.getInstance(activity)
                            .startDownload(
                                activity,
                                createMusicType(item),
                                item.downloadUrl ?: ""
                            )
                    }

                    DownloadManager.DownloadStatus.DOWNLOADING.STATU -> {
                        // 暂停
                        DownloadManager.getInstance(activity).pauseDownload(item.id)
                    }

                    // On a completed audio row, a tap pauses if anything is playing. Otherwise it
                    // hands the whole current list, not just this row, to the global player. A
                    // completed video row opens PlayerActivity with the MusicType built by
                    // createMusicType.
                    DownloadManager.DownloadStatus.COMPLETED.STATU -> {
                        // 打开
                        if (item.isMp4 != 1) {
                            if (MusicPlayerGlobal.isMusicPlaying) MusicPlayerGlobal.pauseMusic() else {
                                MusicPlayerGlobal.updatePlayList(activity, itemList)
                            }
                        } else {
                            // 视频
                            Intent(
                                activity,
                                PlayerActivity::class.java
                            ).run {
                                putExtra(EXTRA_MUSIC_TYPE, createMusicType(item))
                                activity.startActivity(this)
                            }
                        }
                    }
                }
            }
            binding.ivDelete.setDebouncedClickListener {
                // Confirming deletes the download task and then calls removeTask with the same id.
                // Cancelling only dismisses the dialog.
                val alert = DownloadManager.getInstance(activity).showDeleteDialog(activity,
                    {
                        DownloadManager.getInstance(activity).deleteDownloadTask(item.id)
                        DownloadManager.getInstance(activity).removeTask(item.id)
                    }) { dialog, _ ->
                    dialog?.dismiss()
                }
                // Any dismissal, whether by confirm or cancel, resets the shared
                // DeleteAlertIsShowing flag to false.
                alert.setOnDismissListener {
                    DeleteAlertIsShowing.isShowing = false
                }
                alert.show()
            }
        }

        private fun updateProgress(
            binding: ItemDownloadBinding,
            position: Int,
            task: DownloadFile,
            total: String,
            downloaded: String,
            speed: String,
            percent: Int
        ) {
        }
    }

    /**
     * Builds the playback descriptor from name and cover. The download URL goes into file for video
     * rows and into file_mp3 otherwise, so isMp4 decides which player field is filled.
     */
    internal fun createMusicType(file: DownloadFile): MusicType = if (file.isMp4 == 1) {
        MusicType(
            music_name = file.musicName,
            cover = file.cover,
            file = file.downloadUrl
        )
    } else {
        MusicType(
            music_name = file.musicName,
            cover = file.cover,
            file_mp3 = file.downloadUrl
        )
    }

    // 状态管理方法
    private fun updateStatus(task: DownloadFile, binding: ItemDownloadBinding) {
        // COMPLETED has no branch here, so a completed row's status views keep whatever the layout
        // or an earlier state set.
        when (task.status) {
            DownloadManager.DownloadStatus.IDLE.STATU -> setIdleState(binding)
            DownloadManager.DownloadStatus.DOWNLOADING.STATU -> setDownloadingState(task, binding)
            DownloadManager.DownloadStatus.PAUSED.STATU -> setPausedState(binding)
            DownloadManager.DownloadStatus.FAILED.STATU -> setFailedState(binding)
        }
    }

    private fun setIdleState(binding: ItemDownloadBinding) {
        binding.progressBar.visibility = View.GONE
        binding.tvDownloadProgress.visibility = View.GONE
        binding.tvRealTimeSpeed.text = binding.root.context.getString(R.string.waiting)
        binding.tvRealTimeSpeed.setTextColor(binding.root.context.getColor(R.color.color_ebecea_80))
        binding.ivStatus.background =
            binding.root.context.getDrawable(R.drawable.ic_music_pause)
    }

    private fun setDownloadingState(task: DownloadFile, binding: ItemDownloadBinding) {
        // 请求中
        if (task.downloadSpeedKBps == 0f) {
            binding.progressBar.visibility = View.GONE
            binding.tvDownloadProgress.visibility = View.GONE
            binding.tvRealTimeSpeed.text = binding.root.context.getString(R.string.requesting)
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.tvDownloadProgress.visibility = View.VISIBLE
            binding.tvRealTimeSpeed.text = formatDownloadSpeed(task.downloadSpeedKBps)
            binding.tvDownloadProgress.text =
                "${formatSize(task.downloadedSizeMB)}/${formatSize(task.totalSizeMB)}"
            // The percent done is truncated, so 3.5 MB of 10 MB gives 35.
            binding.progressBar.progress = (task.downloadedSizeMB / task.totalSizeMB * 100).toInt()
        }
        binding.tvRealTimeSpeed.setTextColor(binding.root.context.getColor(R.color.color_ebecea_80))
        // Downloading is the only state that shows the play icon, while idle, paused and failed
        // all show the pause icon.
        binding.ivStatus.background =
            binding.root.context.getDrawable(R.drawable.ic_music_play)
    }

    private fun setPausedState(binding: ItemDownloadBinding) {
        binding.progressBar.visibility = View.GONE
        binding.tvDownloadProgress.visibility = View.GONE
        binding.tvRealTimeSpeed.text = binding.root.context.getString(R.string.pausing)
        binding.tvRealTimeSpeed.setTextColor(binding.root.context.getColor(R.color.color_ebecea_80))
        binding.ivStatus.background =
            binding.root.context.getDrawable(R.drawable.ic_music_pause)
    }

    /**
     * Uses the same layout as paused, but the failure text is shown in the red color.
     */
    private fun setFailedState(binding: ItemDownloadBinding) {
        binding.progressBar.visibility = View.GONE
        binding.tvDownloadProgress.visibility = View.GONE
        binding.tvRealTimeSpeed.text = binding.root.context.getString(R.string.download_fail)
        binding.tvRealTimeSpeed.setTextColor(binding.root.context.getColor(R.color.color_e9413c))
        binding.ivStatus.background =
            binding.root.context.getDrawable(R.drawable.ic_music_pause)
    }
}
