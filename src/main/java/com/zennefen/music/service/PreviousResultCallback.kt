/*
 * Mirror of the next-item callback: an unfinished play result makes the service force playback of
 * the previous item.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener

class PreviousResultCallback(
    private val service: CommonMusicService,
    private val item: MusicType
) : (PlayResultListener) -> Unit {
    override fun invoke(result: PlayResultListener) {
        if (result.isFinish.not()) {
            service.forcedPlayPrevious(item)
        }
    }
}
