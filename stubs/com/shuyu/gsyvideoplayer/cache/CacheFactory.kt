/*
 * Stand-in for GSYVideoPlayer's CacheFactory (com.shuyu.gsyvideoplayer), which the package
 * registry doesn't serve: keeps the cache manager class chosen by the app.
 */
package com.shuyu.gsyvideoplayer.cache

/** A video cache implementation the library can be set to. */
interface ICacheManager

object CacheFactory {
    var cacheManager: Class<out ICacheManager>? = null
        private set

    @JvmStatic
    fun setCacheManager(cacheManager: Class<out ICacheManager>) {
        this.cacheManager = cacheManager
    }
}
