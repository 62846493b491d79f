/*
 * Runs the phone-verification screen's requests. Each method calls the shared API service inside
 * launch, whose second lambda handles failures. Each one reports its outcome by setting a LiveData
 * result that observers read. Fetching a code and binding a phone also switch pageLoadingShow on
 * and off around the call. A successful bind also posts to a global event bus key.
 */
package com.example.sadas.ui.input_code

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.ApiException
import com.example.sadas.api.RequestOperateResult
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzx.starrysky.utils.orDef
import kotlinx.coroutines.Job

class InputCodeViewmodel : BaseViewModel() {
    /**
     * Keeps the running bind request so that repeated calls are dropped until it finishes.
     */
    private var bindPhoneNumberJob: Job? = null

    val fetchVerifyCodeResult = MutableLiveData<RequestOperateResult>()
    val bindPhoneNumberRequestResult = MutableLiveData<RequestOperateResult>()
    val unbindResult = MutableLiveData<RequestOperateResult>()

    fun fetchVerifyCode(phoneNumber: String) {
        pageLoadingShow.value = true
        launch({
            RetrofitClient.API_SERVICE.getVerifyCode(
                buildJsonRequestBody(
                    mapOf(
                        "mobile" to phoneNumber
                    )
                )
            ).apiData()
            // Reaching this line means apiData() returned without throwing. A thrown error goes to
            // the failure lambda instead.
            fetchVerifyCodeResult.value = RequestOperateResult(true)
            pageLoadingShow.value = false
        }, {
            pageLoadingShow.value = false
            fetchVerifyCodeResult.value = RequestOperateResult(false)
        })
    }

    fun fetchBindPhoneNumber(bindPhoneNumber: String, verifyCode: String) {
        // Ignore repeated requests while a bind request is still running
        if (bindPhoneNumberJob?.isActive.orDef()) {
            return
        }
        pageLoadingShow.value = true
        bindPhoneNumberJob = launch({
            RetrofitClient.API_SERVICE.bindPhone(bindPhoneNumber, verifyCode).apiData()
            pageLoadingShow.value = false
            // The verify code is sent back with the success result so the observer can reuse it.
            bindPhoneNumberRequestResult.value = RequestOperateResult(true, verifyCode)
            LiveEventBus.get("bind_phone_success", Boolean::class.java).post(true)
        }, {
            pageLoadingShow.value = false
            bindPhoneNumberRequestResult.value = RequestOperateResult(false).apply {
                if (it is ApiException) {
                    // Only an ApiException adds its code, as a string, to the failure result. Any
                    // other error sends a failure with no parameters.
                    operateParams = it.code.toString()
                }
            }
        })
    }

    /**
     * Unlike the other requests, this one leaves pageLoadingShow untouched.
     */
    fun unBindWeChat(code: String, phone: String) {
        launch({
            RetrofitClient.API_SERVICE.unBindWeChat(code, phone).apiData()
            unbindResult.value = RequestOperateResult(true)
        }, {
            unbindResult.value = RequestOperateResult(false)
        })
    }
}
