/*
 * Passes two music items to the current-music DAO's update call from a suspending invoke.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.bean.MusicType

class MoveToUpdateTask(
    private val toItem: MusicType?,
    private val fromItem: MusicType?
) {
    suspend operator fun invoke() {
        // Both casts need non-null items, so a null here ends in a cast exception.
        BaseApplicationManager.zennefenRoom.currentMusicDao()
            .updateMusic(toItem as MusicType, fromItem as MusicType)
    }
}
