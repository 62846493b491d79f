/*
 * Points PlayerFactory at ExoMediaPlayer; must run first, since reading the unset class throws.
 */
package com.zennefen.media.core.ext

import com.zennefen.media.core.player.PlayerFactory
import com.zennefen.media.core.player.impl.ExoMediaPlayer

/**
 * Plays through media3 ExoPlayer.
 */
fun initPlayerSetting() {
    PlayerFactory.mediaPlayerClass = ExoMediaPlayer::class.java
}
