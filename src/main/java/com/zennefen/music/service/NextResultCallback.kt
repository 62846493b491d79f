/*
 * Play-result callback that forces the service on to the next item after an attempt that did not
 * finish.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener

class NextResultCallback(
    private val service: CommonMusicService,
    private val isNeedPlay: Boolean,
    private val item: MusicType
) : (PlayResultListener) -> Unit {
    override fun invoke(result: PlayResultListener) {
        // A finished result does nothing; only an unfinished one triggers the forced skip.
        if (result.isFinish.not()) {
            service.forcedPlayNext(isNeedPlay,item)
        }
    }
}
