/*
 * Shared play-result callback object whose invoke leaves every result it gets untouched.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.net.bean.PlayResultListener

internal object LoginOrVipChangedCallback : (PlayResultListener) -> Unit {
    override fun invoke(result: PlayResultListener) {
        // The play result is ignored here.
    }
}
