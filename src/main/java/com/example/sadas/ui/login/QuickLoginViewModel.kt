/*
 * Runs the quick-login requests for the login page. Each login call raises pageLoadingShow and
 * sends the server's login data through onFirstLogin and then into loginResult. The loading flag
 * is lowered on success and on failure. On failure it is lowered first and then the caller's
 * onFail runs. getUserGuide fills userGuide with no error toast.
 */
package com.example.sadas.ui.login

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.LoginResultApiData
import com.example.sadas.api.domain.NewUserWelfareApiData
import com.example.sadas.base.BaseViewModel

/**
 * 一键登录 VM: logs in with the carrier's tokens or a WeChat code; onFail runs when the login
 * fails, so the page can fall back to the phone login.
 */
class QuickLoginViewModel : BaseViewModel() {
    val userGuide = MutableLiveData<NewUserWelfareApiData>()
    val loginResult = MutableLiveData<LoginResultApiData>()

    fun changeLoadingShow(isShow: Boolean) {
        pageLoadingShow.value = isShow
    }

    fun getUserGuide() {
        launch({
            userGuide.value = RetrofitClient.API_SERVICE.newUserGuide().apiData()
        }, showErrorToast = false)
    }

    /**
     * The three carrier values go to the server together as one JSON body. onFirstLogin runs
     * before loginResult is set, so its work comes before any observer reacts to the login.
     */
    fun fetchVerifyQuickLogin(token: String, opToken: String, operator: String, onFail: () -> Unit) {
        pageLoadingShow.value = true
        launch({
            val loginData = RetrofitClient.API_SERVICE.quickLogin(
                buildJsonRequestBody(mapOf("token" to token, "opToken" to opToken, "operator" to operator))
            ).apiData()
            onFirstLogin(loginData, "一键登录")
            loginResult.value = loginData
            pageLoadingShow.value = false
        }, {
            // Lowering the flag before onFail clears the loading state before the caller's
            // fallback starts.
            pageLoadingShow.value = false
            onFail()
        })
    }

    /**
     * Same path as fetchVerifyQuickLogin, but the body holds only the WeChat code and onFirstLogin
     * gets a different label.
     */
    fun fetchWechatLogin(code: String, onFail: () -> Unit) {
        pageLoadingShow.value = true
        launch({
            val loginData = RetrofitClient.API_SERVICE.wechatLogin(buildJsonRequestBody(mapOf("code" to code))).apiData()
            onFirstLogin(loginData, "微信登录")
            loginResult.value = loginData
            pageLoadingShow.value = false
        }, {
            pageLoadingShow.value = false
            onFail()
        })
    }
}
