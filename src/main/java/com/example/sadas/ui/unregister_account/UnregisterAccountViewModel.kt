/*
 * Holds the account-cancellation request and publishes its outcome to observers through
 * unregisterAccountResult, while toggling the inherited pageLoadingShow flag around each call.
 * Both entry points call the same service method: the phone path sends the verification code with
 * an empty token, and the WeChat path sends the access token with an empty code.
 */
package com.example.sadas.ui.unregister_account

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RequestOperateResult
import com.example.sadas.api.RetrofitClient
import com.example.sadas.viewmodel.VerifyCodeViewModel
import com.lzx.starrysky.utils.orDef
import kotlinx.coroutines.Job

/**
 * 注销账号VM
 */
class UnregisterAccountViewModel : VerifyCodeViewModel() {
    /* 注销账号结果 */
    val unregisterAccountResult = MutableLiveData<RequestOperateResult>()

    /* 注销请求Job */
    private var unregisterAccountJob: Job? = null

    /* 通过手机账号注销 */
    fun fetchUnregisterAccount(verifyCode: String) {
        if (unregisterAccountJob?.isActive.orDef()) return
        pageLoadingShow.value = true
        unregisterAccountJob = launch({
            // The response body is discarded; reaching the next line means the call succeeded, and
            // any thrown error goes to the failure block instead.
            RetrofitClient.API_SERVICE.unregisterAccount(verifyCode, "").apiData()
            unregisterAccountResult.value = (RequestOperateResult(true))
            pageLoadingShow.value = (false)
        }, { e ->
            unregisterAccountResult.value = (RequestOperateResult(false).apply {
                // A null exception message becomes an empty string, so observers always get a
                // non-null operateParams.
                operateParams = e.message ?: ""
            })
            pageLoadingShow.value = (false)
        })
    }

    /* 通过微信账号注销 */
    fun unregisterAccountByWechat(wxAccessToken: String) {
        pageLoadingShow.value = true
        launch({
            // The same service call as the phone path, with the code and token arguments swapped
            // between empty and filled.
            RetrofitClient.API_SERVICE.unregisterAccount("", wxAccessToken).apiData()
            unregisterAccountResult.value = (RequestOperateResult(true))
            pageLoadingShow.value = (false)
        }, { e ->
            unregisterAccountResult.value = (RequestOperateResult(false).apply {
                operateParams = e.message ?: ""
            })
            pageLoadingShow.value = (false)
        })
    }
}
