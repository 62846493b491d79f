/*
 * What the player screen hands its PlayerFragment: the song it was opened with and the song now
 * current.
 */
package com.zennefen.music.ui.player

import com.lanbetix.common.zennefen.net.bean.MusicType

interface PlayFragmentCallbackListener {
    val initMusicType: MusicType?
    val currentMusicType: MusicType?
}
