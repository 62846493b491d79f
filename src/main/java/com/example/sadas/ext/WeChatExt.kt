package com.example.sadas.ext

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Shares a web page to a WeChat chat (toFriend) or to the moments; callback runs once the request
 * is handed to WeChat. Without the WeChat app nothing is sent.
 */
fun IWXAPI.shareAppWeb(title: String, content: String, url: String, toFriend: Boolean, callback: () -> Unit) {
    if (!isWXAppInstalled) return
    val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url }).apply {
        this.title = title
        description = content
    }
    sendReq(SendMessageToWX.Req().apply {
        transaction = "webpage${System.currentTimeMillis()}"
        this.message = message
        scene = if (toFriend) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
    })
    callback()
}
