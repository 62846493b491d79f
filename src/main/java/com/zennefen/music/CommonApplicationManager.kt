/*
 * Sets up the music module once per process and connects the shared base layer to either a host
 * module or this module's own screens. `initialize` stores the application, gives
 * `BaseApplicationManager` an `OperateFun`, starts the media layer and registers one app-wide
 * receiver. Each `OperateFun` method forwards to the optional `MainModuleCallBack` when a host
 * supplied one. When no callback exists, it falls back to local behaviour, a default value, or
 * nothing. `musicConfig` and `payEntity` are mutable fields on this singleton, so every caller
 * reads and writes the same instance.
 */
package com.zennefen.music

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zennefen.music.broadcast.AppBroadcastReceiver
import com.zennefen.music.manager.MediaManager
import com.example.sadas.ui.login.QuickLoginActivity
import com.zennefen.music.ui.playlist.PlayListActivity
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.domain.PayEntity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.WxOrderData
import com.lanbetix.common.zennefen.manager.ActivityManager
import com.lanbetix.common.zennefen.manager.clearUserInfo
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.EventData
import com.lanbetix.common.zennefen.net.bean.MusicConfig
import com.lanbetix.common.zennefen.utils.shareTextToWeChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import retrofit2.Retrofit

object CommonApplicationManager {
    private const val WX_API_KEY = "YOUR_WECHAT_APP_ID"

    private lateinit var mApp: Application
    private var mAppBroadcastReceiver: AppBroadcastReceiver? = null

    var musicConfig = MusicConfig()

    var payEntity: PayEntity? = null

    /**
     * The `isInitialized` guard makes every later call a no-op, even one passing a different
     * callback, so the first caller's callback stays for the process. `mApp` must be assigned
     * before `initOperate` runs. The `wxApi` initializer may call `registerWXAPI`, which reads
     * `mApp`.
     */
    fun initialize(application: Application,callBack: MainModuleCallBack? = null) {
        if (!::mApp.isInitialized) {
            mApp = application
            BaseApplicationManager.initialization(mApp,initOperate(callBack))
            MediaManager.initMusic(mApp)
            registerKeybordReceiver()
        }
    }

    /**
     * Unregistering first stops repeated calls from registering a second receiver, because a
     * successful unregister resets the field to null. If unregistering throws, the field keeps its
     * old receiver and the null check skips registration. Any exception is printed and swallowed.
     * The receiver is registered on `BaseApplicationManager.mBaseApp`, so this runs after
     * `BaseApplicationManager.initialization`.
     */
    private fun registerKeybordReceiver() {
        try {
            unRegisterKeybordReceiver()
            if (mAppBroadcastReceiver == null) {
                mAppBroadcastReceiver = AppBroadcastReceiver()
                val filter = IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                filter.addAction(Intent.ACTION_SCREEN_ON)

                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

                // API 33 and later take an explicit exported flag in `registerReceiver`. Older
                // versions use the two-argument overload.
                if (Build.VERSION.SDK_INT>=33){
                    BaseApplicationManager.mBaseApp.registerReceiver(mAppBroadcastReceiver, filter,Context.RECEIVER_EXPORTED)
                }else{
                    BaseApplicationManager.mBaseApp.registerReceiver(mAppBroadcastReceiver, filter)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The field is cleared even when nothing was registered, leaving it null for the next
     * registration.
     */
    private fun unRegisterKeybordReceiver() {
        try {
            if (mAppBroadcastReceiver != null) {
                BaseApplicationManager.mBaseApp.unregisterReceiver(mAppBroadcastReceiver)
            }
            mAppBroadcastReceiver = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the bridge handed to the base layer. `callBack` is captured in every method, so
     * whether a host module exists is fixed at creation.
     */
    private fun initOperate(callBack: MainModuleCallBack?): BaseApplicationManager.OperateFun {
        return object :BaseApplicationManager.OperateFun {

            override var defaultApiLanguage: String = "uy"

            /**
             * The host's API instance is preferred. Otherwise a new one is created and registered
             * with this module's app id when the object is built.
             */
            override var wxApi: IWXAPI = callBack?.wxApi ?: registerWXAPI()

            override fun retryLoad() {
                super.retryLoad()
            }

            /**
             * Does nothing when no activity is current. Otherwise it opens the playlist screen for
             * a fixed entry with no cover, a localized name and a zero total.
             */
            override fun localIntent() {
                ActivityManager.getCurrentActivity()?.also {
                    PlayEntityData().apply {
                        this.songType = 3
                        this.cover = null
                        this.name = it.getString(R.string.local_music)
                        this.total = 0
                    }.also {data ->
                        PlayListActivity.start(it,data,"")
                    }
                }
            }

            /**
             * A null `loginType` becomes 1 on both paths.
             */
            override fun intentToLogin(context: Context?, loginType: Int?) {
                if (callBack != null) {
                    callBack.intentToLogin(context, loginType ?: 1)
                } else {
                    QuickLoginActivity.startActivity(context)
                }
            }

            // 1 = Uyghur, 0 = Chinese
            override fun updateLanguageType(type: Int) {
                // Values other than 1 and 0 are ignored, and nothing is stored without a callback.
                when(type){
                    1 -> {
                        callBack?.putUserLanguageKey("uy")
                    }
                    0 -> {
                        callBack?.putUserLanguageKey("zh")
                    }
                }
            }

            override fun isFromMainModule() = callBack != null

            /**
             * The host navigation runs only with a callback, but the music service is always
             * unbound and `closeTime` always called. Leaving the module stops playback either way.
             */
            override fun intentToMainModule(context: Context?, sourceIntent: Intent?) {
                callBack?.intentToMain(context, sourceIntent)
                MediaManager.unBindMusicService()
                MediaManager.closeTime()
            }

            override fun intentToSplashModule(context: Context?, sourceIntent: Intent?) {
                callBack?.intentToSplash(context, sourceIntent)
                MediaManager.unBindMusicService()
                MediaManager.closeTime()
            }

            override fun isActionFromMainModule(intent: Intent?): Boolean {
                return callBack?.isActionFromMainModule(intent) ?: false
            }

            override fun shareApp(context: Context?,
                                  fragmentManager: FragmentManager,
                                  shareUrl: String?,
                                  shareTitle: String?,
                                  shareContent: String?) {
                // Without a host, only a fixed text link is shared, and the URL, title and content
                // arguments are ignored.
                if (callBack != null) {
                    callBack.shareApp(context,fragmentManager,shareUrl,shareTitle,shareContent)
                } else {
                    shareTextToWeChat("http://203.0.113.10:8183/ ")
                }
            }

            override fun requestPay(
                orderData: WxOrderData,
                extra: String
            ) {
                // Unpacks the order into the host's flat parameter list in the interface's order,
                // together with the caller's extra string. Without a callback, nothing happens.
                callBack?.requestPay(orderData.orderId,orderData.total,orderData.appid,orderData.partnerId,orderData.prepayId,orderData.nonceStr,orderData.timestamp,orderData.packageVal,orderData.sign,extra)
            }

            /**
             * Each pay channel uses the host's name when it returns non-null. Otherwise a fixed
             * default is used, e.g. a null callback yields "pay_success".
             */
            override fun paySuccessChannel() = callBack?.paySuccessChannel()?: "pay_success"

            override fun payCancelChannel() = callBack?.payCancelChannel()?: "pay_cancel"

            override fun payFailedChannel() = callBack?.payFailedChannel()?: "pay_failed"

            /**
             * Lets the media layer react whenever the base layer reports a token change.
             */
            override fun tokenChanged() {
                MediaManager.notifyLoginOrVipChanged()
            }

            /**
             * The host clears its own user data when present. Otherwise the base module's
             * `clearUserInfo` runs.
             */
            override fun clearLoginUserInfo() {
                if (callBack != null) {
                    callBack.clearSadaUserInfo()
                } else {
                    clearUserInfo()
                }
            }

            override fun saveUserHeadAndNickName(headPicUrl: String, nickname: String) {
                callBack?.saveUserHeadAndNickName(headPicUrl,nickname)
            }

            /**
             * An empty string stands in for a missing host or a null device id.
             */
            override fun getDeviceId(): String = callBack?.getDeviceId()?: ""

            override fun getRetrofit(): Retrofit {
                // The host's client is used when it returns non-null. Otherwise
                // `RetrofitClient.retrofit` from the base module is used.
                return callBack?.getRetrofit()?: RetrofitClient.retrofit
            }

            /**
             * Events are dropped without a host. The host receives the `EventData` through an
             * `Any?` parameter.
             */
            override fun reportEvent(eventData: EventData, data: String) {
                callBack?.reportEvent(eventData,data)
            }

            /**
             * Returns an empty string when there is no host or it returns null.
             */
            override fun vipServicePolicyUrl(): String {
                return callBack?.vipServicePolicyUrl()?: ""
            }

            /**
             * Without a callback, `next` is never invoked, so a caller relying on it to continue
             * its flow stops here.
             */
            override fun checkShowMemberShareDialog(manager: FragmentManager, next: (() -> Unit)?) {
                callBack?.checkShowMemberShareDialog(manager, next)
            }

            override fun intentToMemberShare(context: Context?) {
                callBack?.intentToMemberShare(context)
            }

            override fun intentToWebActivity(context: Context?, url: String, title: String) {
                callBack?.intentToWebActivity(context,url,title)
            }

            override fun checkShowBindPhoneDialog(isBindPhone: Boolean, activity: FragmentActivity) {
                callBack?.checkShowBindPhoneDialog(isBindPhone,activity)
            }

            /**
             * Same as the dialog check above: without a host, `nextStep` is never called.
             */
            override fun checkUpdate(activity: FragmentActivity, nextStep: () -> Unit) {
                callBack?.checkUpdate(activity, nextStep)
            }

            // "zh" maps to 0, anything else falls back to 1 (Uyghur)
            override fun getLanguageType(): Int {
                // A null callback also reaches the `else` branch, giving 1.
                return when(callBack?.getUserLanguageKey()) {
                    "uy" -> 1
                    "zh" -> 0
                    else -> 1
                }
            }
        }
    }

    /**
     * Reads `mApp`, so it must only run after `initialize` has assigned it.
     */
    internal fun registerWXAPI(): IWXAPI {
        val wxApi = WXAPIFactory.createWXAPI(mApp, WX_API_KEY,false);
        wxApi.registerApp(WX_API_KEY)
        return wxApi
    }

    /**
     * Implemented by a host module that embeds the music screens. Passing one to `initialize`
     * switches every bridge method above from local fallbacks to host delegation.
     */
    interface MainModuleCallBack {
        fun saveUserHeadAndNickName(headPicUrl: String, nickname: String)
        fun clearSadaUserInfo()
        fun finishAllMusicActivity()
        fun intentToMain(context: Context?,sourceIntent: Intent?)
        fun intentToSplash(context: Context?,sourceIntent: Intent?)
        fun isActionFromMainModule(intent: Intent?): Boolean
        fun shareApp(context: Context?,
                     fragmentManager: FragmentManager,
                     shareUrl: String? = null,
                     shareTitle: String? = null,
                     shareContent: String? = null)
        fun intentToLogin(context: Context?,loginType: Int)
        fun checkShowMemberShareDialog(manager: FragmentManager, next: (() -> Unit)?)
        fun intentToMemberShare(context: Context?)
        fun requestPay(
            orderId: String?,
            payPrice: Int,
            appId: String?,
            partnerId: String?,
            prepayId: String?,
            nonceStr: String?,
            timeStamp: String?,
            packageValue: String?,
            sign: String?,
            extra: String,
        )
        /**
         * A null from any of these three makes the bridge use its own default channel name.
         */
        fun paySuccessChannel(): String?
        fun payCancelChannel(): String?
        fun payFailedChannel(): String?
        fun getDeviceId(): String?

        fun putUserLanguageKey(key: String)
        /**
         * Read by `getLanguageType`, where "zh" maps to 0 and every other value, including null,
         * maps to 1.
         */
        fun getUserLanguageKey(): String?
        var wxApi: IWXAPI?
        fun reportEvent(eventData: Any?, data: String?)
        /**
         * A null result makes the bridge use `RetrofitClient.retrofit`.
         */
        fun getRetrofit(): Retrofit?
        fun intentToWebActivity(context: Context?, url: String, title: String)
        /**
         * The bridge converts a null here to an empty string.
         */
        fun vipServicePolicyUrl(): String?
        fun checkShowBindPhoneDialog(isBindPhone: Boolean,activity: FragmentActivity)
        /**
         * `next` defaults to null here, but the bridge always passes its non-null `nextStep`.
         */
        fun checkUpdate(activity: FragmentActivity, next: (() -> Unit)? = null)
    }
}
