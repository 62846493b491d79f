/*
 * Passes a play result to the optional wrapped callback. It then marks the new-song list
 * replacement as finished and clears the hot-list flag.
 */
package com.zennefen.music.view

import com.lanbetix.common.zennefen.net.bean.PlayResultListener

/**
 * 透传回调，并标记 新歌榜 替换完成
 */
internal class PlayItemNewTopListener(private val playResultListener:((PlayResultListener)->Unit)?,private val guideView:SearchGuideView) : (PlayResultListener) -> Unit {
    override fun invoke(it: PlayResultListener) {
        playResultListener?.invoke(it)
        guideView.isHotTopReplaceFinish = false
        guideView.isNewTopReplaceFinish = true
    }

}
