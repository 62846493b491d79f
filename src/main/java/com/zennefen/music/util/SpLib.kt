/*
 * MMKV keys of the music player's settings.
 */
package com.zennefen.music.util

object SpLib {
    // PlayMode code of the repeat mode
    const val PLAY_STYLE = "play_style"
}
