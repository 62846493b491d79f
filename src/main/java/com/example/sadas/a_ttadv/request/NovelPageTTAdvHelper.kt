/*
 * Loads one feed ad for the novel page and turns it into a View for the caller. loadNativeAd
 * builds the request with buildNativeAdSlot, asks the SDK for a feed ad, puts the first result
 * into the shared advQueue and passes it to handleAdRendering. That step attaches the render, show
 * and dislike listeners, then starts rendering. Every failure path reports a null view through
 * onAdView, while onShow runs only when the ad is actually displayed.
 */
package com.example.sadas.a_ttadv.request

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.example.sadas.store.csjAdvNovelPageId
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.LogHelper

/**
 * Shared by all calls: loadNativeAd creates it on first use and then reuses it, so every loaded ad
 * is enqueued into the same queue.
 */
var advQueue: AdvQueue? = null

private var loadSplashAdTime: Long = 0


/**
 * Builds a request for one muted ad, with an express width of 300 and height 0, and an image width
 * of 300 dp converted to pixels with height 0.
 */
fun buildNativeAdSlot(advHeight: Int): AdSlot {
    val buildNativeAdSlot = AdSlot.Builder()
        .setCodeId(csjAdvNovelPageId)
        .setExpressViewAcceptedSize(300f,0f)
        .setImageAcceptedSize(dpToPx(300f).toInt(), 0)
        .setAdCount(1)
        .setMediationAdSlot(
            MediationAdSlot.Builder()
                .setMuted(true)
                .build()
        )
        .build()

    return buildNativeAdSlot
}

/**
 * onAdView receives a View when rendering succeeds. It receives null on a load error, a missing
 * mediation manager, a non-express ad or a render failure. onShow runs later, when the ad is
 * shown.
 */
fun Activity.loadNativeAd(onAdView:(view: View?)->Unit,onShow:(()->Unit)?=null,advHeight: Int){
    if(advQueue == null){
        advQueue = AdvQueue()
    }

    loadSplashAdTime = System.currentTimeMillis()
    val manager = TTAdSdk.getAdManager()
    // The ad loader is created from this Activity.
    val createAdNative = manager.createAdNative(this)
    val advSlot = buildNativeAdSlot(advHeight)
    createAdNative.loadFeedAd(advSlot, object : TTAdNative.FeedAdListener {
        override fun onError(code: Int, message: String?) {
            LogHelper.e("$code----------信息流广告加载失败-----$message")
            // A load error still calls onAdView, so the caller can react even though no ad
            // arrived.
            onAdView.invoke(null)
        }

        override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
            LogHelper.e("信息流广告加载成功")
            // Only the first ad is used. If the list is null or empty, onAdView receives null.
            ads?.firstOrNull()?.let {
                advQueue?.enqueue(it)
                handleAdRendering(it, onAdView, onShow)
            } ?: onAdView.invoke(null)
        }
    })
}

private fun Activity.handleAdRendering(
    ad: TTFeedAd,
    onAdView:(view: View?)->Unit,
    onShow:(()->Unit)?=null,
) {
    // Without a mediation manager the ad cannot be checked for express rendering, so the caller
    // gets null.
    when (val manager = ad.mediationManager) {
        null -> {
            onAdView.invoke(null)
        }

        else -> {
            when {
                manager.isExpress -> {
                    ad.setExpressRenderListener(object : MediationExpressRenderListener {
                        override fun onRenderSuccess(
                            view: View?,
                            width: Float,
                            height: Float,
                            isExpress: Boolean,
                        ) {
                            // Hands over ad.adView, not the view argument of this callback.
                            onAdView.invoke(ad.adView)
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {
                            LogHelper.e("feed express onRenderFail")
                            onAdView.invoke(null)
                        }

                        override fun onAdClick() {
                            LogHelper.e("feed express onAdClick")
                        }

                        override fun onAdShow() {
                            LogHelper.e("feed express show")
                            LogHelper.e(
                                "slotId: " + ad.mediationManager.showEcpm.slotId
                            )
                            // Display can happen after onAdView has already delivered the view, so
                            // onShow is a separate signal.
                            onShow?.invoke()
                        }
                    })
                    ad.setDislikeCallback(this, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String, enforce: Boolean) {
                            // Choosing a dislike reason destroys the ad. The cancel and show
                            // callbacks below do nothing.
                            ad.destroy()
                        }

                        override fun onCancel() {

                        }

                        override fun onShow() {

                        }
                    })
                    // Rendering starts only after both listeners are attached, so the render
                    // result can reach onAdView.
                    ad.render()

                    // 在获取到广告后获得相应广告信息
                    ad.mediationManager?.let {
                        val slotId = it.showEcpm?.slotId /*广告位id*/
                        val ritType = it.showEcpm?.ritType /*广告平台定义的广告类型*/
                        val customSdkName = it.showEcpm?.customSdkName /*广告平台定义的sdk名*/
                        val requestId =
                            it.showEcpm?.scenarioId /*场景值，scenarioId会在获取广告时候服务器返回，或者是aso在平台上自己配置的*/
                        val ecpm = it.showEcpm?.ecpm  /*用此广告的ecpm*/
                        val networkName = it.showEcpm?.sdkName    /*用此广告的平台名*/
                        val time = System.currentTimeMillis()     /*展示广告时的时间戳*/
                    }
                }

                else -> {
                    // Non-express ads have no rendering path here, so they report null.
                    onAdView.invoke(null)
                }
            }
        }
    }



}
