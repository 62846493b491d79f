/*
 * Suspending loader that refreshes one item's network data and big-data record. It then moves to
 * the main dispatcher and hands the item to PrepareMusicPlayback with a fresh result listener.
 */
package com.zennefen.music.service

import com.zennefen.music.net.GlobNetUtil
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrepareMusicLoader(
    private val playItem: MusicType,
    private val service: CommonMusicService,
    private val bigDataSource: BigDataSource?,
    private val playResultListener: ((PlayResultListener) -> Unit)?,
    private val replay: Boolean,
    private val isNeedPlay: Boolean?
) {
    suspend operator fun invoke() {
        // Both refreshes run in the caller's context, in this order, and finish before the
        // main-thread step.
        GlobNetUtil.refreshMusicData(
            arrayListOf(playItem)
        )
        service.refreshBigData(arrayListOf(playItem), bigDataSource)
        var replayListener = PlayResultListener()
        // The playback step drives the player on Dispatchers.Main, and invoke returns only after
        // that step ends.
        withContext(Dispatchers.Main) {
            PrepareMusicPlayback(
                service,
                playItem,
                replayListener,
                playResultListener,
                replay,
                isNeedPlay
            ).invoke()
        }
    }
}
