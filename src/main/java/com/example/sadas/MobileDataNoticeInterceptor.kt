package com.example.sadas

import com.example.sadas.utils.ToastUtils
import com.lanbetix.common.zennefen.utils.NetUtils
import com.lzx.starrysky.intercept.StarrySkyInterceptor

/**
 * Asked before each audio plays: on mobile data the user is told once per process (the flag
 * SadaApplication.isShowMobileDataNotice), then playback goes on.
 */
class MobileDataNoticeInterceptor : StarrySkyInterceptor() {
    override fun process(songUrl: String?, callback: InterceptorCallback) {
        val app = SadaApplication.application
        if (!SadaApplication.isShowMobileDataNotice && NetUtils.isMobileDataActive(app)) {
            SadaApplication.isShowMobileDataNotice = true
            ToastUtils.showToast(app, app.getString(R.string.use_mobile_data_tip_text))
        }
        callback.onNext(songUrl)
    }
}
