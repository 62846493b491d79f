/*
 * DiffUtil callback for the download list: rows are the same task when their ids match, and
 * unchanged when every field (status, speed, sizes) is equal.
 */
package com.zennefen.music.multi_load

import androidx.recyclerview.widget.DiffUtil
import com.lanbetix.common.zennefen.net.bean.DownloadFile

class DownloadTaskDiffCallback(
    private val oldList: List<DownloadFile>,
    private val newList: List<DownloadFile>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    // A non-null payload makes the adapter refresh only the status views of a changed row.
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = "status"
}
