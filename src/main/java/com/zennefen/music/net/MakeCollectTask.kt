/*
 * Toggles a song's liked state on the server, then mirrors it locally. A null song returns at
 * once; otherwise is_collect picks collect or deleteLike, and after that call returns the main
 * thread flips is_collect, runs the callback, posts music_id with the new state on
 * COLLECT_STATE_CHANGED and, if asked, shows a toast.
 */
package com.zennefen.music.net

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.util.ReportDataUtils
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun makeCollectTask(song: MusicType?, isShowToast: Boolean, success: (() -> Unit)?) {
    // Any is_collect other than 2, not just 1, takes the delete branch.
    val type = song ?: return
    // is_collect: 1 = liked, 2 = not liked
    if (type.is_collect == 2) {
        val deviceId = ReportDataUtils.deviceId
        RetrofitClient.getApiGather.collect(
            deviceId,
            type.type,
            type.music_id,
            type.file,
            type.file_mp3,
            type.cover,
            type.music_name,
            type.author
        ).apiData()
        withContext(Dispatchers.Main) {
            if(isShowToast){
                ToastManager.showCustomToast(R.string.aleady_add_to_like)
            }
            // Local state changes only after the request completes, so the callback and event
            // listeners see the updated value.
            type.is_collect = 1
            success?.invoke()
            LiveEventBus.get("COLLECT_STATE_CHANGED", Pair::class.java).post(Pair(type.music_id, true))
        }
    } else {
        RetrofitClient.getApiGather.deleteLike(ReportDataUtils.deviceId, type.music_id).apiData()
        withContext(Dispatchers.Main) {
            type.is_collect = 2
            success?.invoke()
            LiveEventBus.get("COLLECT_STATE_CHANGED", Pair::class.java).post(Pair(type.music_id, false))
            if(isShowToast){
                ToastManager.showCustomToast(R.string.aleady_delte_to_like)
            }
        }
    }
}
