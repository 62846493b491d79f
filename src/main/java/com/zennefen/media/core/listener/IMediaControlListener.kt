/*
 * Player events that the player manager hands on to its owner (the music service).
 */
package com.zennefen.media.core.listener

import androidx.media3.common.MediaItem
import com.zennefen.media.core.player.inf.IMediaPlayer

interface IMediaControlListener {
    fun onPrepared()

    fun onPause()

    fun onLoading(buffer: Int)

    fun onPlaying()

    fun onChangedMedia()

    fun onCompletion(item: MediaItem?)

    fun onError(mp: IMediaPlayer?, code: Int?, extra: String?)
}
