/*
 * WeChat helpers of the music module: the customer-service chat opened from the Me page.
 */
package com.zennefen.music.ext

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI

private const val CUSTOMER_SERVICE_CORP_ID = "YOUR_WECHAT_CORP_ID"
private const val CUSTOMER_SERVICE_URL = "YOUR_WECHAT_CUSTOMER_SERVICE_URL"

fun IWXAPI.requestWeChatCustomerService() {
    val req = WXOpenCustomerServiceChat.Req()
    req.corpId = CUSTOMER_SERVICE_CORP_ID
    req.url = CUSTOMER_SERVICE_URL
    sendReq(req)
}
