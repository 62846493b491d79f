/*
 * Handles a loaded music list by filling the activity's local list only when MediaManager holds no
 * current copy, then acting on the launch intent.
 */
package com.zennefen.music.ui.main

import com.zennefen.music.manager.MediaManager
import com.lanbetix.common.zennefen.net.bean.MusicListData

internal class BindResultHandler(private val activity: MainMusicActivity) : (MusicListData) -> Unit {
    override fun invoke(result: MusicListData) {
        val currentCopyMusicList = MediaManager.getCurrentCopyMusicList()
        if (currentCopyMusicList.isNullOrEmpty()) activity.setLocalMusicList(result)
        // The post runs goByAction later on the UI thread rather than inside this callback.
        activity.binding.viewpager2.post {
            activity.goByAction(activity.intent)
        }
    }
}
