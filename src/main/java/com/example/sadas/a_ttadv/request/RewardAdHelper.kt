/*
 * Requests one rewarded video for the stored code id and shows it as soon as it loads. A load
 * failure is logged with the content's type and ids and reported as onShow(false). Once the ad
 * shows, onShow(true) fires. The reward verdict is kept and passed to onReward when the ad closes.
 */
package com.example.sadas.a_ttadv.request

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.example.sadas.store.csjAdvVideoId
import com.example.sadas.utils.LogHelper

/**
 * Loads and shows a rewarded video for content of the given type (3: a novel chapter). onShow
 * tells whether it showed; onReward, when it closes, whether the reward was granted.
 */
fun loadRewardAd(
    activity: Activity,
    type: Int,
    novelId: String,
    chapterId: String,
    onShow: (Boolean) -> Unit,
    onReward: (Boolean) -> Unit
) {
    val adSlot = AdSlot.Builder()
        .setCodeId(csjAdvVideoId)
        .setAdCount(1)
        .build()
    TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
        override fun onError(code: Int, message: String?) {
            LogHelper.e("$code----------激励视频加载失败($type, $novelId, $chapterId)-----$message")
            // onReward is not called when loading fails.
            onShow(false)
        }

        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            // Stays false if no reward verification arrives before the ad closes.
            var rewarded = false
            ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    onShow(true)
                }

                override fun onRewardVerify(rewardVerify: Boolean) {
                    // A later callback overwrites an earlier verdict.
                    rewarded = rewardVerify
                }

                override fun onAdClose() {
                    onReward(rewarded)
                }
            })
            ad.showRewardVideoAd(activity)
        }
    })
}
