package com.example.sadas.a_ttadv.request

import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Holds the feed ads the reader has loaded; past MAX_SIZE the oldest is destroyed.
 */
class AdvQueue {
    private val ads = ArrayDeque<TTFeedAd>()

    fun enqueue(ad: TTFeedAd) {
        ads.addLast(ad)
        while (ads.size > MAX_SIZE) ads.removeFirst().destroy()
    }

    companion object {
        const val MAX_SIZE = 3
    }
}
