/*
 * Control operations a player implementation must provide, such as playback, seeking, volume,
 * surface, repeat mode, mute and playlist queries. Implementations are combined with IMediaPlayer
 * in BaseMediaPlayer.
 */
package com.zennefen.media.core.player.inf

import android.view.Surface
import com.zennefen.media.model.PlayMode

/**
 * <pre>
 *     desc   : MediaPlayer控制器
 * </pre>
 */

internal interface IMediaPlayerControl {
    fun play()

    fun pause()

    fun stop()

    fun reset()

    fun release()

    fun getTotalDuration(): Long

    fun getCurrentProgress(): Long

    fun isPlaying(): Boolean

    fun isLoading(): Boolean

    fun playingState(): Boolean

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    fun previous()

    fun next()

    fun switchIndex(index:Int)

    fun seekTo(positionMs: Long)

    /**
     * Left and right channel volumes are passed separately.
     */
    fun setVolume(leftVolume: Float, rightVolume: Float)

    fun removeMusic(position: Int)

    fun setSurface(surface: Surface?)

    fun setRepeatPlayMode(mode: PlayMode)

    fun getRepeatPlayMode():PlayMode

    /**
     * Nullable, so callers must handle a null state.
     */
    fun getPlaybackState(): Int?

    /**
     * 设置当前播放器是否需要静音
     */
    fun setNeedMute(needMute:Boolean)

    fun getNeedMute():Boolean

    fun getSurface():Surface?

    // 获取是否开启随机播放
    fun getShuffleModeEnabled():Boolean

    // 获取播放列表长度
    fun getMediaItemCount(): Int
}
