/*
 * Wraps a caller's play-result callback. When an attempt did not finish and auto-next is on, it
 * first forces a skip to the next item.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener

class PrepareMusicListCallback(
    private val isAutoNext: Boolean,
    private val service: CommonMusicService,
    private val isNeedPlay: Boolean,
    private val playItem: MusicType,
    private val playResultListener: ((PlayResultListener) -> Unit)?
) : (PlayResultListener) -> Unit {
    override fun invoke(result: PlayResultListener) {
        if (result.isFinish.not()) {
            if (isAutoNext) {
                service.forcedPlayNext(isNeedPlay,playItem)
            }
        }
        // The wrapped callback gets every result, finished or not, after any forced skip.
        playResultListener?.invoke(result)
    }
}
