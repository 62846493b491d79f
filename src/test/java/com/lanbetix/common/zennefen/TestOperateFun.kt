/*
 * Implements BaseApplicationManager.OperateFun so the library can be initialized in tests without
 * a host app. Navigation, dialogs, sharing and payment calls do nothing, and queries return fixed
 * values. Two members record what the library tells its host: tokenChanged increments a counter
 * and reportEvent appends the event. UserStoreTest reads the counter after a login is saved and
 * cleared. Each test in these files passes a new instance, so its counts start at zero.
 */
package com.lanbetix.common.zennefen

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanbetix.common.zennefen.domain.WxOrderData
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.EventData
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import retrofit2.Retrofit

/** The host side of BaseApplicationManager for tests: no host screens, counts what it is told. */
class TestOperateFun : BaseApplicationManager.OperateFun {
    /**
     * Counts tokenChanged calls. One save and one clear of a login give 2.
     */
    var tokenChangedCount = 0
    /**
     * Events in arrival order. The data string passed alongside is not kept.
     */
    val reported = mutableListOf<EventData>()

    override var defaultApiLanguage: String = "uy"
    // WXAPIFactory's classes fail bytecode verification under Robolectric; nothing here calls WeChat
    override var wxApi: IWXAPI =
        Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, _, _ -> null } as IWXAPI
    /**
     * Calls nextStep at once, so a flow waiting on an update check continues without a screen.
     */
    override fun checkUpdate(activity: FragmentActivity, nextStep: () -> Unit) = nextStep()
    override fun clearLoginUserInfo() {}
    override fun getDeviceId(): String = "test-device"
    override fun getLanguageType(): Int = 1
    /**
     * Hands back the library's own RetrofitClient.retrofit, so API calls go wherever that client
     * points.
     */
    override fun getRetrofit(): Retrofit = RetrofitClient.retrofit
    override fun intentToMainModule(context: Context?, sourceIntent: Intent?) {}
    override fun intentToLogin(context: Context?, loginType: Int?) {}
    override fun intentToWebActivity(context: Context?, url: String, title: String) {}
    override fun intentToSplashModule(context: Context?, sourceIntent: Intent?) {}
    override fun checkShowBindPhoneDialog(isBindPhone: Boolean, activity: FragmentActivity) {}
    override fun intentToMemberShare(context: Context?) {}
    override fun payFailedChannel(): String = "pay_failed"
    override fun payCancelChannel(): String = "pay_cancel"
    override fun paySuccessChannel(): String = "pay_success"
    override fun checkShowMemberShareDialog(manager: FragmentManager, next: (() -> Unit)?) {}
    override fun shareApp(context: Context?, fragmentManager: FragmentManager, shareUrl: String?, shareTitle: String?, shareContent: String?) {}
    override fun reportEvent(eventData: EventData, data: String) {
        reported.add(eventData)
    }
    override fun tokenChanged() {
        tokenChangedCount++
    }
    override fun vipServicePolicyUrl(): String = ""
    override fun saveUserHeadAndNickName(headPicUrl: String, nickname: String) {}
    override fun updateLanguageType(type: Int) {}
    override fun isActionFromMainModule(intent: Intent?): Boolean = false
    override fun isFromMainModule(): Boolean = false
    override fun requestPay(orderData: WxOrderData, extra: String) {}
}
