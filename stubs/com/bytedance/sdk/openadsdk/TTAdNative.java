/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the package registry
 * doesn't serve: the ad loader; its feed requests always end in onError (no ad).
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadFeedAd(AdSlot adSlot, FeedAdListener listener);

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
