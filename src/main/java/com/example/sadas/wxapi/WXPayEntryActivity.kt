package com.example.sadas.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.sadas.SadaApplication
import com.example.sadas.utils.SADA_PAY_CANCEL
import com.example.sadas.utils.SADA_PAY_FAILED
import com.example.sadas.utils.SADA_PAY_SUCCESS
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat pay's callback screen (the SDK opens it by this name): the extra of the order (see
 * requestPay) goes out on the key of the outcome.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first intent and each later one are handed to the WeChat API, which calls back onReq
        // or onResp; either path then closes the screen.
        SadaApplication.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent)
        SadaApplication.wxApi.handleIntent(intent, this)
    }

    /**
     * Requests coming from WeChat are not handled; the screen simply closes.
     */
    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is PayResp) {
            // Success and user cancel each get their own key; any other error code counts as
            // failed.
            val key = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> SADA_PAY_SUCCESS
                BaseResp.ErrCode.ERR_USER_CANCEL -> SADA_PAY_CANCEL
                else -> SADA_PAY_FAILED
            }
            // A missing extData is posted as an empty string, so listeners always receive a
            // non-null String.
            LiveEventBus.get(key, String::class.java).post(resp.extData.orEmpty())
        }
        // Responses that are not payments post nothing but still close the screen.
        finish()
    }
}
