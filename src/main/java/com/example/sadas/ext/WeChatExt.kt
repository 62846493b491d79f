package com.example.sadas.ext

import com.blankj.utilcode.util.Utils
import com.example.sadas.R
import com.example.sadas.entity.WechatPayInfo
import com.example.sadas.utils.WX_BIND_ACCESS_TOKEN
import com.example.sadas.utils.WX_LOGIN_ACCESS_TOKEN
import com.example.sadas.utils.WX_UNREGISTER_ACCESS_TOKEN
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Shares a web page to a WeChat chat (toFriend) or to the moments; callback runs once the request
 * is handed to WeChat. Without the WeChat app the user is told so and nothing is sent.
 */
fun IWXAPI.shareAppWeb(title: String, content: String, url: String, toFriend: Boolean, callback: () -> Unit) {
    if (!isWXAppInstalled) {
        showToast(Utils.getApp(), R.string.please_install_wechat_text)
        return
    }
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

private const val WECHAT_CORP_ID = "YOUR_WECHAT_CORP_ID"
private const val WECHAT_CUSTOMER_SERVICE_URL = "YOUR_WECHAT_CUSTOMER_SERVICE_URL"

/**
 * Sends req to WeChat; without the WeChat app (or with one too old for the request) the user is
 * told so and nothing is sent.
 */
private fun IWXAPI.sendToWeChat(req: BaseReq, minSupportApi: Int = 0) {
    if (!isWXAppInstalled) {
        showToast(Utils.getApp(), R.string.please_install_wechat_text)
        return
    }
    if (wxAppSupportAPI < minSupportApi) {
        showToast(Utils.getApp(), R.string.please_update_wechat_text)
        return
    }
    sendReq(req)
}

/**
 * Asks WeChat to authorize this app; WXEntryActivity posts the code it answers with on the bus
 * key that the request names as its state.
 */
private fun IWXAPI.requestWeChatAuth(busKey: String) = sendToWeChat(SendAuth.Req().apply {
    scope = "snsapi_userinfo"
    state = busKey
})

/**
 * The code comes back on WX_LOGIN_ACCESS_TOKEN.
 */
fun IWXAPI.requestWeChatLogin() = requestWeChatAuth(WX_LOGIN_ACCESS_TOKEN)

@JvmName("requestWeChatLoginOf")
fun requestWeChatLogin(api: IWXAPI) = api.requestWeChatLogin()

/**
 * The code comes back on WX_BIND_ACCESS_TOKEN.
 */
fun IWXAPI.requestWeChatBind() = requestWeChatAuth(WX_BIND_ACCESS_TOKEN)

/**
 * The code comes back on WX_UNREGISTER_ACCESS_TOKEN.
 */
fun IWXAPI.requestWeChatUnRegister() = requestWeChatAuth(WX_UNREGISTER_ACCESS_TOKEN)

/**
 * Opens the app's customer service chat in WeChat.
 */
fun requestWeChatCustomerService(api: IWXAPI) = api.sendToWeChat(WXOpenCustomerServiceChat.Req().apply {
    corpId = WECHAT_CORP_ID
    url = WECHAT_CUSTOMER_SERVICE_URL
}, Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT)

/**
 * Hands the order to WeChat pay; WXPayEntryActivity posts extra on the sada_pay_* key of the
 * outcome.
 */
fun IWXAPI.requestPay(payInfo: WechatPayInfo, extra: String) = sendToWeChat(PayReq().apply {
    appId = payInfo.appId
    partnerId = payInfo.partnerId
    prepayId = payInfo.prepayId
    nonceStr = payInfo.nonceStr
    timeStamp = payInfo.timeStamp
    packageValue = payInfo.packageValue
    sign = payInfo.sign
    extData = extra
}, Build.PAY_SUPPORTED_SDK_INT)
