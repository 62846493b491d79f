/*
 * Manager-level playback API that works with MusicType and MediaModel values. It turns them into
 * media3 MediaItem objects through the suspending createMediaItem. prepareMusic is the entry point
 * for starting a track, with an optional Boolean callback once preparation ends. Most control
 * methods share names with IMediaPlayerControl, and list operations such as moveTo, range removal,
 * replacement and a maximum count are added on top.
 */
package com.zennefen.media.core.player.inf

import android.view.Surface
import androidx.media3.common.MediaItem
import com.zennefen.media.model.PlayMode
import com.lanbetix.common.zennefen.net.bean.MediaPlayState
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.model.MediaModel

/**
 * <pre>
 *     desc   : 播放器管理
 * </pre>
 */
internal interface IPlayerManager {

    /**
     * 播放音乐的入口
     * @param newMusicType 需要更换的音乐对象
     * @param isNeedPlay 是否需要播放
     * @param finishListener 准备完成后的回调
     */
    fun prepareMusic(newMusicType: MusicType, isNeedPlay: Boolean?,finishListener:((Boolean)->Unit)?=null)

    /**
     * 解绑Surface
     */
    fun unBindSurface(surface: Surface?):Boolean

    /**
     * 绑定Surface
     */
    fun bindSurface(surface: Surface?):Boolean

    /**
     * 检查列表是否存在当前的音乐
     */
    fun checkExitMusic(mediaModel: MediaModel?):Int

    /**
     * 清空列表
     */
    fun clearAllMusic()

    /**
     * 创建出MediaItem
     */
    suspend fun createMediaItem(musicType: MusicType):MediaItem


    // MARK: 播放器的控制器
    fun getPreviousMusicItem():MusicType?

    fun getCurrentItem():MediaModel?

    fun getNextMusicItem():MusicType?

    fun getCurrentCopyMusicList():MutableList<MusicType>

    fun getCurrentProgress(): Long

    fun getTotalDuration(): Long

    fun isPlaying(): Boolean

    /**
     * Returns null when no play-state item is available, so callers must null-check.
     */
    fun getCurrentPlayStateItem(): MediaPlayState?

    /**
     * 是否处于播放状态
     */
    fun playingState(): Boolean

    fun isLoading(): Boolean

    fun play()

    /**
     * Moves an entry between two list indices; both must be valid positions.
     */
    fun moveTo(from:Int,to:Int)

    fun pause()

    fun stop()

    fun release()

    fun reset()

    /**
     * Index within the current music list, matching the positions used by moveTo and removeMusic.
     */
    fun getCurrentIndex():Int

    fun seekTo(positionMs: Long)

    fun setVolume(leftVolume: Float, rightVolume: Float)

    /**
     * Removes a range of entries given as from and to indices, unlike the MusicType overload
     * below.
     */
    fun removeMusic(from:Int,to:Int)

    /**
     * Upper bound for the list size; what happens beyond it depends on the implementation.
     */
    fun setMaxCount(max:Int)

    fun setRepeatPlayMode(mode: PlayMode)

    fun getRepeatPlayMode():PlayMode

    fun replaceMusicList(newList: List<MediaModel>)

    /**
     * Takes an Int, while seekTo and the progress getters use Long.
     */
    fun setEndPositionSeconds(endPositionSeconds:Int)

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    /**
     * Nullable like IMediaPlayerControl.getPlaybackState.
     */
    fun getPlaybackState(): Int?

    /**
     * 获取当前播放器是否需要静音
     */
    fun getNeedMute():Boolean

    /**
     * 设置当前播放器是否需要静音
     */
    fun setNeedMute(needMute:Boolean)

    fun getSurface(): Surface?

    fun setSurface(surface: Surface?)

    fun getMediaItemCount(): Int

    /**
     * Removes by item rather than by index.
     */
    fun removeMusic(musicType: MusicType)
}
