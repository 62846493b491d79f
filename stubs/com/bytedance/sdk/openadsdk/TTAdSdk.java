/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the package registry
 * doesn't serve. Ads are not rebuilt: the SDK is never ready and no ad ever fills, so the app's
 * code takes its no-ad paths.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    /** Takes the settings and stays not ready. */
    public static void init(Context context, TTAdConfig config) {
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static final class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return (slot, listener) -> new Handler(Looper.getMainLooper())
                    .post(() -> listener.onError(NO_AD, "no ad: the ad SDK is a stand-in"));
        }
    }

    /** Error code of a request that no ad filled. */
    public static final int NO_AD = 20001;
}
