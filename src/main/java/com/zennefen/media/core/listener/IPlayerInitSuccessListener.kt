/*
 * Hears the media3 Player once it has been built.
 */
package com.zennefen.media.core.listener

import androidx.media3.common.Player

interface IPlayerInitSuccessListener {
    fun onPlayerInitSuccess(player: Player?)
}
