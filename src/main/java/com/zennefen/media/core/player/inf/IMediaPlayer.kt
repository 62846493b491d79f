package com.zennefen.media.core.player.inf

import android.view.Surface
import androidx.media3.common.MediaItem
import com.zennefen.media.model.MediaEntity

/**
 * <pre>
 *     desc   : 多媒体播放器抽象接口(播放 / 暂停 / 完成回调 / 失败回调)
 * </pre>
 */

interface IMediaPlayer {

    // 试着再次播放
    fun tryAgainPlayer()

    // 添加音乐
    fun addMusic(musicType: MediaItem,position: Int, isNeedPlay: Boolean?)

    // 替换音乐
    fun replaceMusic(musicType: MediaItem, position: Int, isNeedPlay: Boolean?)

    // 播放音乐
    fun setMusic(musicType: MediaItem, isNeedPlay: Boolean?)

    // 通过index 获取item
    fun getMediaItemAt(index: Int): MediaItem?

    // 清空列表
    fun clearAllMediaItem()

    //获取当前播放的mediaItem
    fun getCurrentMediaItem(): MediaItem?

    // 获取上一个mediaItem
    fun getPreviousMediaItem(): MediaItem?

    // 获取下一个mediaItem
    fun getNextMediaItem(): MediaItem?

    // 开始准备异步播放器
    fun prepareAsync(mediaEntity:MediaEntity,successListener: () -> Unit)

    // 获取暂时的surface
    fun getPlaceholderSurface(): Surface?
}
