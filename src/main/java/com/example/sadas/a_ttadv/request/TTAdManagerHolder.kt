package com.example.sadas.a_ttadv.request

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.sadas.store.csjAppId

/**
 * Starts the CSJ (Pangle) ad SDK with the app's id; until it is ready, the app's ads do not load.
 */
object TTAdManagerHolder {
    fun init(context: Context) {
        if (TTAdSdk.isSdkReady()) return
        TTAdSdk.init(context.applicationContext, TTAdConfig.Builder().appId(csjAppId).build())
    }
}
