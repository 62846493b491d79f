/*
 * Deletes one item through the current-music DAO held by BaseApplicationManager.zennefenRoom when
 * invoked.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.bean.MusicType

class RemoveMusicTask(
    private val musicType: MusicType
) {
    suspend operator fun invoke() {
        BaseApplicationManager.zennefenRoom.currentMusicDao().deleteCurrentMusic(musicType)
    }
}
