/*
 * Starts MV playback of a MusicType through MediaManager, setting the MP4 priority code on the
 * item before it is handed over. When exitEntity is given and not yet on MP4, it is switched to
 * MP4 and its URL is replaced in place. Otherwise the item is added as new music, passing the
 * current mute state and bigDataSource. Opening PlayerActivity is optional.
 */
package com.zennefen.music.multi_load.provider

import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.player.PlayerActivity
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriorityPlayType
import com.lanbetix.common.zennefen.utils.BigDataUtil

import timber.log.Timber

/**
 * @Description: MV 播放
 */
internal suspend fun MvMultiProvider.playItem(
    exitEntity: MusicType?,
    item: MusicType,
    intentToPlayerActivity: Boolean,
) {
    if (exitEntity != null) {
        if (PriorityPlayType.PRIORITY_PLAY_MP4.code != exitEntity.priorityType) {
            exitEntity.priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code
            item.priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code
            Timber.d("替换地址")
            MediaManager.replaceUrl(exitEntity, true)
        } else {
            Timber.d("添加音乐")
            item.priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code
            MediaManager.addMusic(
                item,
                true,
                MediaManager.isMute(),
                bigDataSource
            )
        }
    } else {
        item.priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code
        MediaManager.addMusic(
            item,
            true,
            MediaManager.isMute(),
            bigDataSource
        )
    }
    if (intentToPlayerActivity) {
        PlayerActivity.start(context, item, from)
        // Page tracking for from stops only when the player is opened.
        BigDataUtil.onPageStop(from)
    }
}
