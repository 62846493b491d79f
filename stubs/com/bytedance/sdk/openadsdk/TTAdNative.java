/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the package registry
 * doesn't serve: the ad loader; its feed and rewarded-video requests always end in onError (no ad).
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public interface TTAdNative {
    void loadFeedAd(AdSlot adSlot, FeedAdListener listener);

    /** Rewarded videos never fill either. */
    default void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper())
                .post(() -> listener.onError(TTAdSdk.NO_AD, "no ad: the ad SDK is a stand-in"));
    }

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
