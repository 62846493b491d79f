/*
 * Hears the player's repeat mode each time it is set.
 */
package com.zennefen.media.core.listener

import com.zennefen.media.model.PlayMode

interface IMediaRepeatModeChangedListener {
    fun onRepeatModeChanged(mode: PlayMode)
}
