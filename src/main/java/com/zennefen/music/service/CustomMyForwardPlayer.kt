/*
 * The player that the media session (notification, lock screen, headset) controls. The player
 * holds one song at a time and the queue is the service's, so next and previous go through
 * MediaManager and are always offered.
 */
package com.zennefen.music.service

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import com.zennefen.music.manager.MediaManager

class CustomMyForwardPlayer(player: Player) : ForwardingPlayer(player) {
    override fun getAvailableCommands(): Player.Commands =
        super.getAvailableCommands().buildUpon()
            .addAll(Player.COMMAND_SEEK_TO_NEXT, Player.COMMAND_SEEK_TO_PREVIOUS)
            .build()

    override fun isCommandAvailable(command: Int): Boolean = availableCommands.contains(command)

    override fun seekToNext() = MediaManager.next()

    override fun seekToPrevious() = MediaManager.previous()
}
