/*
 * Holds process-wide feature flags and counters as top-level mutable variables, and reads and
 * writes the signed-in user's session through the preference helpers. Login and logout both store
 * or wipe the token, id, teenager-mode and membership flags. Each then posts the new state on the
 * "user_login_state_changed" bus channel, updates the analytics profile and passes the change to
 * the optional music module. Several getters read enableShortVideoModule, so that flag must be set
 * before they are used.
 */
package com.example.sadas.store

import com.example.sadas.SadaApplication
import com.example.sadas.api.domain.LoginResultApiData
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent

var warmStartSwitch:Boolean = false
var warmStartDisplaySecond:Int = 300
var ATT_LOG_SWITCH:Boolean = false
var ifFetchShortVideoEnableState:Boolean = false
var isHotStartApp:Boolean = false
var enableShortVideoModule:Boolean = false
var enableCommentModule:Boolean = false
var sadaSelfAdvTimes:Int = 0
var recommendScrollY:Int = 0
var homeIconType:Int = -1
var csjAppId:String = "YOUR_CSJ_APP_ID"
var csjDdAdvCodeId:String = "YOUR_CSJ_DD_ADV_CODE_ID"
var csjAdvSplashId:String = "YOUR_CSJ_ADV_SPLASH_ID"
var csjAdvVideoId:String = "YOUR_CSJ_ADV_VIDEO_ID"
var csjAdvNovelPageId:String = "YOUR_CSJ_ADV_NOVEL_PAGE_ID"
var isMusicOpen:Boolean? = false
var recommendIconIsShow:Boolean = false
var audioBookRewardTimes:Int = 1
var dramaRewardTimes:Int = 1
var bookRewardTimes:Int = 1
var apiTimestampAndLocalLimit:Long = 0L


/**
 * An empty string means there is no token, and isLogin treats any non-empty value as logged in.
 */
fun getUserToken(): String = getSpValue("user_token_key", "")

fun getUserTokenAgainLogin(): String = getSpValue("user_token_key_again_login", "")
fun getUserId():String= getSpValue("user_id_key", "-1")

fun getOAID():String= getSpValue("sada_oaid", "-1")//oaid

fun getIMEI():String= getSpValue("sada_imie", "-1")//imie

/**
 * With the short-video module off, only the stored device id is used. With it on, the OAID is used
 * unless it still holds the "-1" default, in which case the device id is used instead.
 */
fun getReportId():String= if (!enableShortVideoModule){
    getSpValue("device_id_key", "")
}else{
    if (getOAID()!="-1") getOAID() else getSpValue("device_id_key", "")
}

fun isLogin(): Boolean = getUserToken().length > 0

fun isUy(): Boolean = getUserLanguage() == "uy"

/**
 * The default language follows enableShortVideoModule at call time, so a user who never chose a
 * language gets "zh" if this runs before that flag is set.
 */
fun getUserLanguage(): String = getSpValue("user_language_key", if (enableShortVideoModule) "uy" else "zh")

// Property forms of the getters above, as most callers read them.
val userToken: String @JvmName("userTokenValue") get() = getUserToken()
val userTokenAgainLogin: String @JvmName("userTokenAgainLoginValue") get() = getUserTokenAgainLogin()
val userId: String @JvmName("userIdValue") get() = getUserId()
val OAID: String @JvmName("oaidValue") get() = getOAID()
val reportId: String @JvmName("reportIdValue") get() = getReportId()
val userLanguage: String @JvmName("userLanguageValue") get() = getUserLanguage()
val isUy: Boolean @JvmName("isUyValue") get() = isUy()

/**
 * A null isOn or isMember is stored as false. The bus event is posted before any teenager-mode
 * restart, so listeners see the login first.
 */
fun saveLoginStore(loginResultApiData: LoginResultApiData) {
    putSpValue("user_token_key", loginResultApiData.token)
    putSpValue("user_id_key", loginResultApiData.sadaUserId)
    putSpValue("teenagers_model_is_open", loginResultApiData.isOn ?: false)
    putSpValue("is_member", loginResultApiData.isMember ?: false)
    LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType)
        .post(true)
    MobclickAgent.onProfileSignIn(loginResultApiData.sadaUserId)
    if (loginResultApiData.isOn==true){
        SadaApplication.application.changeTeenagersModelRestartApp()
    }
    SadaApplication.mainMusicModule?.saveTokenStore(
        loginResultApiData.token,
        loginResultApiData.isMember ?: false
    )
}

/**
 * Clears only the re-login token and the cached nickname and avatar; the active session keys are
 * left unchanged.
 */
fun clearAgainLoginToken() {
    putSpValue("user_token_key_again_login", "")
    putSpValue("user_nick_name_key", "")
    putSpValue("user_head_img_url_key", "")
}

fun clearLoginStore() {
    putSpValue("user_token_key","")
    putSpValue("user_id_key","")
    LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType)
        .post(false)
    // The old teenager-mode flag is read before it is reset, so the app restarts only when that
    // mode was actually on.
    val teenagersModelIsOpen = getSpValue("teenagers_model_is_open", false)
    putSpValue("teenagers_model_is_open", false)
    putSpValue("is_member", false)
    MobclickAgent.onProfileSignOff()
    if (teenagersModelIsOpen){
        SadaApplication.application.changeTeenagersModelRestartApp()
    }
    SadaApplication.mainMusicModule?.clearMusicLoginStore()
}
