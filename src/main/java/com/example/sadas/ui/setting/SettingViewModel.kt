/*
 * Backs a settings screen with LiveData results for user info, the app version check, logout,
 * cache clearing, WeChat binding and verify-code requests. Each method wraps its work in
 * BaseViewModel's launch and writes its result LiveData from the block. Cache clearing and the
 * verify-code request also drive the shared pageLoadingShow flag: they set it true before
 * launching and reset it in both the block and the error lambda.
 */
package com.example.sadas.ui.setting

import androidx.lifecycle.MutableLiveData

import com.example.sadas.SadaApplication
import com.example.sadas.api.RequestOperateResult
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.AppNewVersionInfoApiData
import com.example.sadas.api.domain.LoginOutApiData
import com.example.sadas.api.domain.UserInfoApiData
import com.example.sadas.base.BaseViewModel
import com.example.sadas.entity.AppVersionUpdateInfo
import com.example.sadas.entity.UserInfo
import com.example.sadas.utils.StarrySkyCacheManager
import com.example.sadas.utils.mapper
import com.jeremyliao.liveeventbus.LiveEventBus

class SettingViewModel : BaseViewModel() {
    // 用户信息
    val userInfo = MutableLiveData<UserInfo>()

    //清除缓存
    val clearCacheResult = MutableLiveData<Boolean>()

    //升级App
    val appVersionUpdateInfo = MutableLiveData<AppVersionUpdateInfo>()

    //登出
    val loginOutResult = MutableLiveData<String>()

    fun fetchUserInfo() {
        launch(block = {
            val res = RetrofitClient.API_SERVICE.getUserInfo()
            val data = res.apiData()
            // Kept for LoginAgainActivity, which shows them after a logout
            SadaApplication.mainMusicModule?.saveUserHeadAndNickName(data.avatar.orEmpty(), data.nickName.orEmpty())
            userInfo.value = data.mapper()
        })
    }

    /**
     * Passes showErrorToast = false; if apiData throws, appVersionUpdateInfo keeps its previous
     * value.
     */
    fun fetchCheckAppVersion() {
        launch(block = {
            // The installed build's version code, which the server compares with its newest
            val versionCode = SadaApplication.application.run { packageManager.getPackageInfo(packageName, 0).versionCode }
            val res = RetrofitClient.API_SERVICE.checkAppVersion(versionCode.toString())
            val data = res.apiData()
            appVersionUpdateInfo.value = data.mapper()
        }, showErrorToast = false)
    }

    /**
     * The block posts the returned token or an empty string, and the error lambda also posts an
     * empty string, so observers receive a value on both paths.
     */
    fun loginOut() {
        launch(block = {
            val res = RetrofitClient.API_SERVICE.loginOut()
            val data = res.apiData()
            loginOutResult.value = data.token.orEmpty()
        }, error = {
            loginOutResult.value = ""
        }, showErrorToast = false)
    }

    /**
     * The response is read with apiData() only for its checks; a success is posted on
     * bind_wechat_success.
     */
    fun fetchBindWeChat(wxAccessToken: String) {
        launch(block = {
            RetrofitClient.API_SERVICE.bindWeChat(wxAccessToken).apiData()
            LiveEventBus.get("bind_wechat_success", Boolean::class.javaObjectType).post(true)
        })
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Loading is switched on before launch, so the indicator appears before the clear starts;
        // both lambdas switch it off again.
        pageLoadingShow.value = true
        launch(block = {
            clearCacheResult.value = StarrySkyCacheManager.clearCache()
            pageLoadingShow.value = false
        }, error = {
            clearCacheResult.value = false
            pageLoadingShow.value = false
        })
    }

    /**
     * 获取验证码
     */
    fun fetchVerifyCode(
        phoneNumber: String,
        resultCallback: ((String, RequestOperateResult) -> Unit)? = null
    ) {
        // The optional callback gets the phone number with true only after apiData returns, or
        // false from the error lambda, after loading is turned off.
        pageLoadingShow.value = true
        launch(block = {
            val res = RetrofitClient.API_SERVICE.getVerifyCode(
                buildJsonRequestBody(
                    mapOf(
                        "mobile" to phoneNumber
                    )
                )
            )
            res.apiData()
            resultCallback?.invoke(phoneNumber, RequestOperateResult(true))
            pageLoadingShow.value = false
        }, error = {
            pageLoadingShow.value = false
            resultCallback?.invoke(phoneNumber, RequestOperateResult(false))
        })
    }
}
