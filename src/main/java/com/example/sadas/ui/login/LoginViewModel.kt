/*
 * Both login paths end the same way. On success they run onFirstLogin, store the login type (1 for
 * code, 2 for WeChat, plus the phone number for a code login) and then post loginResult. On
 * failure they post loginError. pageLoadingShow is set at the start of each request and cleared on
 * either outcome.
 */
package com.example.sadas.ui.login

import androidx.lifecycle.MutableLiveData
import com.bytedance.ads.convert.event.ConvertReportHelper
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.LoginResultApiData
import com.example.sadas.api.domain.NewUserWelfareApiData
import com.example.sadas.room.SadaDatabase
import com.example.sadas.utils.putSpValue
import com.example.sadas.viewmodel.VerifyCodeViewModel
import kotlinx.coroutines.Job

/**
 * 验证码登录 / 微信登录 VM
 */
class LoginViewModel : VerifyCodeViewModel() {
    val userGuide = MutableLiveData<NewUserWelfareApiData>()
    val loginResult = MutableLiveData<LoginResultApiData>()
    val loginError = MutableLiveData<Boolean>()

    /**
     * Holds the job of the latest WeChat login; a new call replaces it without cancelling the old
     * one.
     */
    var wechatLoginJob: Job? = null

    fun getUserGuide() {
        launch({
            // A failure here shows no toast, and userGuide simply keeps its earlier value.
            userGuide.value = RetrofitClient.API_SERVICE.newUserGuide().apiData()
        }, showErrorToast = false)
    }

    fun fetchVerifyCodeLogin(phone: String, code: String) {
        pageLoadingShow.value = true
        launch({
            val loginData = RetrofitClient.API_SERVICE.codeLogin(
                buildJsonRequestBody(mapOf("mobile" to phone, "code" to code))
            ).apiData()
            // This is awaited before loginResult is posted, so the records already belong to the
            // user when observers react.
            onFirstLogin(loginData, "验证码登录")
            putSpValue("last_login_phone", phone)
            putSpValue("last_login_type", 1)
            loginResult.value = loginData
            pageLoadingShow.value = false
        }, {
            loginError.value = true
            pageLoadingShow.value = false
        })
    }

    fun fetchWechatLogin(code: String) {
        pageLoadingShow.value = true
        wechatLoginJob = launch({
            val loginData = RetrofitClient.API_SERVICE.wechatLogin(buildJsonRequestBody(mapOf("code" to code))).apiData()
            onFirstLogin(loginData, "微信登录")
            putSpValue("last_login_type", 2)
            loginResult.value = loginData
            pageLoadingShow.value = false
        }, {
            loginError.value = true
            pageLoadingShow.value = false
        })
    }
}

/**
 * On a first login, as LoginAgainViewModel does: reports the registration and gives the play
 * records kept on this device to the new user.
 */
internal suspend fun onFirstLogin(loginData: LoginResultApiData, way: String) {
    if (loginData.isFirstLogin == true) {
        ConvertReportHelper.onEventRegister(way, true)
        // A missing sadaUserId falls back to "-1". Traced through the query, rows at '-1' stay
        // '-1' and rows at '' become '-1'.
        SadaDatabase.getInstance().mediaPlayRecordDao().updateRecordBelong(loginData.sadaUserId ?: "-1")
    }
}
