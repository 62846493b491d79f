/*
 * Refreshes song data through the network helper, then redraws the visible rows. A null list skips
 * both steps.
 */
package com.zennefen.music.ui.playlist

import com.zennefen.music.net.GlobNetUtil
import com.lanbetix.common.zennefen.net.bean.MusicType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshCurrentPlayListTask(
    private val songIds: List<MusicType>?,
    private val fragment: PlayListFragment
) {
    suspend operator fun invoke() {
        if (songIds == null) return
        GlobNetUtil.refreshMusicData(songIds)
        // Adapter updates must run on the main thread. The continuation passed here does nothing.
        withContext(Dispatchers.Main) {
            RefreshVisibleItemsContinuation(fragment).invoke(this, Continuation(coroutineContext) { })
        }
    }
}
