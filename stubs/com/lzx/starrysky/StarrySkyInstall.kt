/*
 * Stand-in for StarrySky (com.lzx.starrysky), which the package registry doesn't serve.
 * init() starts the settings chain the app calls and apply() installs them: the interceptors, the
 * cache switch, size and folder (created when the cache is on), the notification settings and
 * the image loader are kept in StarrySkyInstall. It holds no player (the app calls none).
 */
package com.lzx.starrysky

import android.app.Application
import com.lzx.starrysky.intercept.StarrySkyInterceptor
import com.lzx.starrysky.notification.NotificationConfig
import com.lzx.starrysky.notification.imageloader.ImageLoaderStrategy
import java.io.File

object StarrySkyInstall {

    /** The settings of the last apply(), or null before it. */
    var config: StarrySkyConfig? = null
        private set

    @JvmStatic
    fun init(application: Application): StarrySkyConfig = StarrySkyConfig(application)

    class StarrySkyConfig internal constructor(val application: Application) {
        val interceptors = ArrayList<StarrySkyInterceptor>()
        var openCache = false
            private set
        var debug = false
            private set
        var cacheMaxBytes = 0L
            private set
        var cacheDestFileDir: String? = null
            private set
        var notificationSwitch = false
            private set
        var notificationConfig: NotificationConfig? = null
            private set
        var imageLoader: ImageLoaderStrategy? = null
            private set

        fun addInterceptor(interceptor: StarrySkyInterceptor) = apply { interceptors.add(interceptor) }

        fun setOpenCache(open: Boolean) = apply { openCache = open }

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun setCacheMaxBytes(bytes: Long) = apply { cacheMaxBytes = bytes }

        fun setCacheDestFileDir(dir: String) = apply { cacheDestFileDir = dir }

        fun setNotificationSwitch(on: Boolean) = apply { notificationSwitch = on }

        fun setNotificationConfig(config: NotificationConfig) = apply { notificationConfig = config }

        fun setImageLoader(loader: ImageLoaderStrategy) = apply { imageLoader = loader }

        fun apply() {
            if (openCache) cacheDestFileDir?.let { File(it).mkdirs() }
            config = this
        }
    }
}
