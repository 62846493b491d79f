/*
 * Passes a play result to the optional wrapped callback. It then marks the hot-song list
 * replacement as finished and clears the new-song flag.
 */
package com.zennefen.music.view

import com.lanbetix.common.zennefen.net.bean.PlayResultListener

/**
 * 透传回调，并标记 热歌榜 替换完成
 */
internal class PlayItemHotTopListener(private val playResultListener:((PlayResultListener)->Unit)?,private val guideView:SearchGuideView) : (PlayResultListener) -> Unit {
    override fun invoke(it: PlayResultListener) {
        playResultListener?.invoke(it)
        guideView.isHotTopReplaceFinish = true
        guideView.isNewTopReplaceFinish = false
    }

}
