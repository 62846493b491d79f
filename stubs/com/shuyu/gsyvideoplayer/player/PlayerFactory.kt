/*
 * Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer), which the package
 * registry doesn't serve: keeps the player manager class chosen by the app.
 */
package com.shuyu.gsyvideoplayer.player

/** A player implementation the library can be set to. */
interface IPlayerManager

object PlayerFactory {
    var playManager: Class<out IPlayerManager>? = null
        private set

    @JvmStatic
    fun setPlayManager(playManager: Class<out IPlayerManager>) {
        this.playManager = playManager
    }
}
