/*
 * Decides how to start one item on the service's player. Items flagged by checkIsMovie are
 * rejected with an ERROR_REMOVED result. Items that need replacing, or any forced replay, are
 * prepared afresh, and the outcome is routed through PrepareMusicResultCallback. Otherwise the
 * player is only moved to the item and may be resumed.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.net.bean.ErrorType
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener

import timber.log.Timber

class PrepareMusicPlayback(
    private val service: CommonMusicService,
    private val playItem: MusicType,
    private val resultListener: PlayResultListener,
    private val playResultListener: ((PlayResultListener) -> Unit)?,
    private val replay: Boolean,
    private val isNeedPlay: Boolean?
) {
    operator fun invoke() {
        if (service.checkIsMovie(playItem)) {
            resultListener.isFinish = false
            resultListener.errorType =
                ErrorType.ERROR_REMOVED
            playResultListener?.invoke(resultListener)
            // This early return keeps a rejected item away from the player.
            return
        }
        Timber.d("加载音乐来自commmusicService prepareMusic")
        // With a null player manager, none of the steps below reach a player or report a result.
        val mediaPlayerFactory = service.playerManager
        val previousMedia = mediaPlayerFactory?.getCurrentPlayStateItem()
        // A true replay forces a full prepare even when checkIsReplace would keep the current
        // item.
        if (service.checkIsReplace(previousMedia, playItem) || replay) {
            mediaPlayerFactory?.prepareMusic(
                playItem,
                isNeedPlay,
                PrepareMusicResultCallback(resultListener, playResultListener)
            )
        } else {
            // This path never reports to playResultListener.
            mediaPlayerFactory?.setNewPlayPosition(playItem)
            // Only an explicit true resumes playback; null acts like false.
            if (isNeedPlay == true) {
                service.play()
            }
        }
    }
}
