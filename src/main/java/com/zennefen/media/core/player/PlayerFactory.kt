/*
 * Names the player class that BasePlayerManager creates (by its Context constructor);
 * initPlayerSetting sets it.
 */
package com.zennefen.media.core.player

import com.zennefen.media.core.player.impl.BaseMediaPlayer

internal object PlayerFactory {
    lateinit var mediaPlayerClass: Class<out BaseMediaPlayer>
}
