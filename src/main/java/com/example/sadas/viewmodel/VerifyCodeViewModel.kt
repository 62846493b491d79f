package com.example.sadas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RequestOperateResult
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel

/**
 * Base of the view models of pages that send an SMS verification code to a phone number.
 */
open class VerifyCodeViewModel : BaseViewModel() {
    val fetchVerifyCodeResult = MutableLiveData<RequestOperateResult>()

    /**
     * 获取验证码
     */
    fun fetchVerifyCode(phoneNumber: String) {
        pageLoadingShow.value = true
        launch({
            RetrofitClient.API_SERVICE.getVerifyCode(buildJsonRequestBody(mapOf("mobile" to phoneNumber))).apiData()
            // The number goes back with the success result: the page passes on the one the code went to
            fetchVerifyCodeResult.value = RequestOperateResult(true, phoneNumber)
            pageLoadingShow.value = false
        }, {
            pageLoadingShow.value = false
            fetchVerifyCodeResult.value = RequestOperateResult(false)
        })
    }
}
