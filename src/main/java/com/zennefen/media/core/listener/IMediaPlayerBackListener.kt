/*
 * Everything a player reports back to the player manager that created it.
 */
package com.zennefen.media.core.listener

import android.view.Surface
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.zennefen.media.core.player.inf.IMediaPlayer
import com.zennefen.media.model.PlayMode

interface IMediaPlayerBackListener {
    /**
     * ExoMediaPlayer calls it once per item, at the item's first ready state.
     */
    fun onPrepared()

    /**
     * Sent whenever the player stops meaning to play, not only on pause().
     */
    fun onPause()

    fun onLoading(buffer: Int)

    fun onPlaying()

    fun onChangedMedia()

    /**
     * The item is never null here, because ExoMediaPlayer skips the call when there is no current
     * item.
     */
    fun onCompletion(item: MediaItem)

    fun onError(mp: IMediaPlayer?, code: Int?, extra: String?)

    /**
     * Comes once the ExoPlayer is built, before prepareAsync's success callback.
     */
    fun onPlayerInitSuccess(player: Player)

    fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int)

    fun onProgress(currentProgressMs: Long, totalDurationMs: Long)

    fun onBindSurfaceChanged(surface: Surface?)

    fun onRepeatModeChanged(mode: PlayMode)
}
