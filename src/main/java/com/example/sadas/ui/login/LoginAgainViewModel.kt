/*
 * Backs the re-login screen: tokenLogin exchanges the stored re-login token for a login result
 * through the API and publishes it on loginResult, or a failure flag on loginError, while
 * pageLoadingShow drives the loading indicator. getUserGuide separately loads new-user welfare
 * data into userGuide.
 */
package com.example.sadas.ui.login

import androidx.lifecycle.MutableLiveData
import com.bytedance.ads.convert.event.ConvertReportHelper
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.LoginResultApiData
import com.example.sadas.api.domain.NewUserWelfareApiData
import com.example.sadas.base.BaseViewModel
import com.example.sadas.room.SadaDatabase
import com.example.sadas.store.getUserTokenAgainLogin
import com.example.sadas.viewmodel.VerifyCodeViewModel
import com.lzx.starrysky.utils.orDef
import kotlinx.coroutines.Job

class LoginAgainViewModel : VerifyCodeViewModel() {

    /**
     * Holds the running token request so repeated calls can detect one still in flight.
     */
    private var tokenLoginJob: Job? = null

    val userGuide = MutableLiveData<NewUserWelfareApiData>()

    val loginResult = MutableLiveData<LoginResultApiData>()
    val loginError = MutableLiveData<Boolean>()

    // token 回登
    fun tokenLogin() {
        // Returns early while a previous request is active, so the request is never sent twice at
        // once.
        if (tokenLoginJob?.isActive.orDef()) return
        pageLoadingShow.value = true
        tokenLoginJob = launch({
            val map = mapOf("token" to getUserTokenAgainLogin())
            val requestBody = buildJsonRequestBody(map)
            val loginData = RetrofitClient.API_SERVICE.tokenLogin(requestBody).apiData()
            // On a first login, reports a registration event and reassigns stored play records to
            // the new user id, or "-1" when none is returned.
            if (loginData.isFirstLogin.orDef()) {
                ConvertReportHelper.onEventRegister("token 回登", true)
                //token 回登 绑定媒体库归属
                SadaDatabase.getInstance().mediaPlayRecordDao().updateRecordBelong(loginData.sadaUserId?:"-1")
            }
            loginResult.value = loginData
            pageLoadingShow.value = false
        }, {
            // Any failure emits false here and hides the loader.
            loginError.value = false
            pageLoadingShow.value = false
        })
    }

    fun getUserGuide() {
        launch({
            userGuide.value = RetrofitClient.API_SERVICE.newUserGuide().apiData()
        }, {
            // A failed request emits null, so observers are notified either way.
            userGuide.value = null
        })
    }

}
