package com.example.sadas.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.sadas.SadaApplication
import com.example.sadas.utils.WX_BIND_ACCESS_TOKEN
import com.example.sadas.utils.WX_LOGIN_ACCESS_TOKEN
import com.example.sadas.utils.WX_UNREGISTER_ACCESS_TOKEN
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat's callback screen (the SDK opens it by this name): the code of an authorization goes out
 * on the bus key the request named as its state (login, bind or unregister).
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SadaApplication.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        SadaApplication.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
            && resp.state in listOf(WX_LOGIN_ACCESS_TOKEN, WX_BIND_ACCESS_TOKEN, WX_UNREGISTER_ACCESS_TOKEN)
        ) {
            LiveEventBus.get(resp.state, String::class.java).post(resp.code)
        }
        finish()
    }
}
