/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the package registry doesn't
 * serve. The app only sets the library up (player and cache manager classes, render and show
 * type, context) and plays no video through it, so these hold the settings and play nothing;
 * Exo2PlayerManager and ExoPlayerCacheManager stand for the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer

import android.content.Context

class GSYVideoManager private constructor() {

    var context: Context? = null
        private set

    fun initContext(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        private val instance = GSYVideoManager()

        @JvmStatic
        fun instance(): GSYVideoManager = instance
    }
}
