/*
 * Stand-in for StarrySky's NotificationConfig (com.lzx.starrysky), which the package registry
 * doesn't serve: the playback notification's settings, made by create { }.
 */
package com.lzx.starrysky.notification

class NotificationConfig private constructor() {
    companion object {
        @JvmStatic
        fun create(block: NotificationConfig.() -> Unit): NotificationConfig = NotificationConfig().apply(block)
    }
}
