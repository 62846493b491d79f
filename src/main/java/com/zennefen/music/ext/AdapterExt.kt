/*
 * Refreshes only the rows of a RecyclerView now on screen, and tracks one selected song so that
 * its row and the playing song's row can be redrawn with a "refreshState" payload. The selected
 * song is a single top-level value shared by every BindingAdapter: setSelectItem writes it, and
 * getSelectPosition and notifySelectItemChanged read it.
 */
package com.zennefen.music.ext

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.BindingAdapter
import com.zennefen.music.ui.playlist.PlayListAdapter
import com.lanbetix.common.zennefen.net.bean.MusicType
import timber.log.Timber

private var selectItem: MusicType? = null

fun BindingAdapter.notifyBindVisibleItemChanged(layoutManager: LinearLayoutManager) {
    try {
        /*查询屏幕第一个item的position*/
        val first = layoutManager.findFirstVisibleItemPosition()
        /*查询屏幕最后一个item的position*/
        val last = layoutManager.findLastVisibleItemPosition()

        if (first >= 0 && last >= 0) {
            // If the list is shorter than the last visible position, a range update would run past
            // the data, so the whole adapter is refreshed instead.
            if (mutable.size >= last + 1) {
                val count = (last + 1) - first
                Timber.d("first=$first  count=$count ")

                /*刷新的position，刷新个数*/
                notifyItemRangeChanged(first, count, "$first" + "to" + "$last")
            } else {
                notifyDataSetChanged()

            }
        }
    } catch (ex: Exception) {

    }
}

fun ConcatAdapter.notifyVisibleItemChanged(
    layoutManager: LinearLayoutManager,
    dataAdapter: PlayListAdapter
) {
    try {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        if (first >= 0 && last >= 0) {
            val globSize = itemCount
            val dataSize = dataAdapter.itemCount
            // Data rows follow any earlier adapters: with 12 items and 10 data rows, data starts
            // at 2, so first 0 and last 5 give range 2 to 5 with count 4.
            val dataStartIndex = globSize - dataSize
            val notifyFirst = maxOf(first, dataStartIndex)
            val count = (last + 1) - notifyFirst
            if (globSize >= last + 1){
                notifyItemRangeChanged(notifyFirst, count, "$notifyFirst" + "to" + "$last")
                Timber.d("globSize=$globSize dataSize=$dataSize dataStartIndex=$dataStartIndex  first=$first  last=$last count=$count notifyFirst=$notifyFirst")
            }else{
                Timber.d("全部刷新")
                notifyDataSetChanged()
            }
        }
    } catch (ex: Exception) {

    }
}


fun BindingAdapter.setSelectItem(item: MusicType?) {
    selectItem = item
}

fun BindingAdapter.getSelectPosition(): Int {
    var position = -1
    if (selectItem != null) {
        for ((index, item) in mutable.withIndex()) {
            // Matching is by music_id, so the first row with the same id wins; -1 means no
            // selection or no match.
            if ((item is MusicType) && (item.music_id == selectItem?.music_id)) {
                position = index
                break
            }
        }
    }
    return position
}

/**
 * Redraws the previously selected row first, then the row of playingItem; selectItem itself is
 * left unchanged.
 */
fun BindingAdapter.notifySelectItemChanged(playingItem: MusicType?) {
    var position = getSelectPosition()
    if (position > -1) {
        notifyItemChanged(position, "refreshState")
    }

    // 查找与 playingItem 相同的项
    position = -1
    for ((index, item) in mutable.withIndex()) {
        if ((item is MusicType) && (item.music_id == playingItem?.music_id)) {
            position = index
            break
        }
    }

    if (position > -1) {
        notifyItemChanged(position, "refreshState")
    }
}
