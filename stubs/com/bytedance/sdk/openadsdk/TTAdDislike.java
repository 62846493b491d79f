/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the package registry
 * doesn't serve: the "not interested" callback of an ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
