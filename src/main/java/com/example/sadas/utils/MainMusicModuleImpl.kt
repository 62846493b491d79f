/*
 * Bridges the shared music module back to this app by implementing its MainModuleCallBack, so the
 * module can ask the host for navigation, login state, sharing, payment, update checks and
 * reporting. Most methods hand off to app-side helpers such as MainHelper, PlayManager,
 * RetrofitClient, the store extensions and SadaApplication.wxApi. Some state lives in key-value
 * storage and is shared with SadaUtil, such as the token, member flag and default-module switch.
 * Dialog entry points take a `next` callback that runs once the dialog step is done, so callers
 * can chain several dialogs in turn.
 */
package com.example.sadas.utils

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.LoginOutApiData
import com.example.sadas.dialog.ConfirmDialogConfig
import com.example.sadas.dialog.ConfirmDialogFragment
import com.example.sadas.dialog.MemberShareDialog
import com.example.sadas.dialog.ShareDialogFragment
import com.example.sadas.dialog.UpdateDialogFragment
import com.example.sadas.display_order.IDisplayOrderOperator
import com.example.sadas.entity.WechatPayInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.requestPay
import com.example.sadas.ext.shareAppWeb
import com.example.sadas.main.MainHelper
import com.example.sadas.store.clearLoginStore
import com.example.sadas.store.isLogin
import com.example.sadas.store.reportId
import com.example.sadas.store.userLanguage
import com.example.sadas.store.userToken
import com.example.sadas.ui.bind_phone.BindPhoneActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.menbershare.MemberShareActivity
import com.example.sadas.ui.web.WebActivity
import com.zennefen.music.CommonApplicationManager
import com.zennefen.music.util.SadaUtil
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.tencent.mm.opensdk.openapi.IWXAPI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Retrofit

/**
 * The wxApi passed to the constructor only satisfies the interface property; payment and sharing
 * below call SadaApplication.wxApi instead.
 */
class MainMusicModuleImpl(
    override var wxApi: IWXAPI?
) : CommonApplicationManager.MainModuleCallBack {

    /**
     * Kept in memory only and starts as false; setShowMusicModel writes it and isShowMusicModel
     * reads it.
     */
    private var isShowMusicModule = false
    override fun intentToLogin(context: Context?, loginType: Int) {
        QuickLoginActivity.startActivity(context)
    }

    /**
     * Opens the main module, then turns the playback notification back on; any exception from
     * either step is caught and dropped, so the caller carries on.
     */
    override fun intentToMain(context: Context?, sourceIntent: Intent?) {
        try {
            MainHelper.intentToMainModule(context, sourceIntent)
            PlayManager.openNotification()
        } catch (e: Exception) {
        }
    }

    override fun intentToSplash(context: Context?, sourceIntent: Intent?) {
        try {
            MainHelper.intentToSplashModule(context, sourceIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * Syncs the stored token and member flag into SadaUtil before opening the music module, so
     * that module starts with the current login state (on a shared song when musicId is given); it
     * then stops the timed-off timer, pauses playback and removes the notification.
     */
    fun gotoMusicModule(context: Context, musicId: String? = null) {
        try {
            // false is used when nothing is stored.
            SadaUtil.syncToken(userToken, getSpValue("is_member", false))
            if (musicId == null) MainHelper.intentToMusicMainModule(context) else MainHelper.intentToMusicMainModule(context, musicId)
            PlayManager.stopByTimedOff(-2, false)
            PlayManager.pause()
            PlayManager.closeNotification()
        } catch (e: Exception) {
        }
    }

    override fun getUserLanguageKey(): String {
        return userLanguage
    }

    override fun putUserLanguageKey(key: String) {
        putSpValue("user_language_key", key)
    }

    override fun saveUserHeadAndNickName(headPicUrl: String, nickname: String) {
        putSpValue("user_nick_name_key", nickname)
        putSpValue("user_head_img_url_key", headPicUrl)
    }

    /**
     * Runs the update dialog at most once per process through
     * SadaApplication.isAlreadyAutoCheckUpdate; every later call skips straight to `next`.
     */
    override fun checkUpdate(activity: FragmentActivity, next: (() -> Unit)?) {
        if (!SadaApplication.isAlreadyAutoCheckUpdate) {
            val dialog = UpdateDialogFragment.newInstance()
            // `next` is passed to the dialog's display-order operator, so it runs when the dialog
            // hands control on, not here.
            dialog.setDisplayOrderOperator(object : IDisplayOrderOperator {
                override fun next() {
                    next?.invoke()
                }
            }) //设置展示顺序
            dialog.checkUpdate(activity.supportFragmentManager)
            // The flag is set right after the check starts, not when it finishes, so a second call
            // made while the dialog is still open also goes straight to `next`.
            SadaApplication.isAlreadyAutoCheckUpdate = true
        } else next?.invoke()
    }

    /**
     * Returns true only when the ACTION_FROM extra matches the push or share value; a null intent
     * or a missing extra gives null, which matches neither, so the result is false.
     */
    override fun isActionFromMainModule(intent: Intent?): Boolean {
        val actionFrom = intent?.getStringExtra(SadaUtil.ACTION_FROM)
        val flag = SadaUtil.F_PUSH_SADA == actionFrom || SadaUtil.F_SHARE_SADA == actionFrom

        Log.d("MainMusicActivity", "actionFrom=$actionFrom  flag=$flag")
        return flag
    }

    override fun shareApp(
        context: Context?,
        fragmentManager: FragmentManager,
        shareUrl: String?,
        shareTitle: String?,
        shareContent: String?
    ) {
        // With a null context no dialog is built or shown.
        context?.run {
            ShareDialogFragment.newInstance().apply {
                onClickShareToFriend = {
                    startShare(this@run, true, shareUrl, shareTitle, shareContent)
                }
                onClickShareToFriendCircle = {
                    startShare(this@run, false, shareUrl, shareTitle, shareContent)
                }
                show(fragmentManager)
            }
        }
    }

    override fun requestPay(
        orderId: String?,
        payPrice: Int,
        appId: String?,
        partnerId: String?,
        prepayId: String?,
        nonceStr: String?,
        timeStamp: String?,
        packageValue: String?,
        sign: String?,
        extra: String
    ) {
        // The nine payment fields are packed into WechatPayInfo, while `extra` goes to requestPay
        // as a separate argument.
        SadaApplication.wxApi.requestPay(
            WechatPayInfo(
                orderId.orEmpty(),
                payPrice,
                appId.orEmpty(),
                partnerId.orEmpty(),
                prepayId.orEmpty(),
                nonceStr.orEmpty(),
                timeStamp.orEmpty(),
                packageValue.orEmpty(),
                sign.orEmpty()
            ),
            extra
        )
    }

    override fun clearSadaUserInfo() {
        // The logout request runs on a background coroutine. If it throws, `data` stays null, so
        // an empty string is saved as the re-login token.
        GlobalScope.launch {
            var data: LoginOutApiData? = null
            try {
                data = RetrofitClient.API_SERVICE.loginOut().apiData()
            } catch (t: Throwable) {
            }
            // The local login store is cleared on the main thread whether the server call worked
            // or not, so the user is always signed out on the device.
            withContext(Dispatchers.Main) {
                putSpValue("user_token_key_again_login", data?.token ?: "")
                clearLoginStore()
            }
        }
    }

    override fun getDeviceId(): String = reportId

    override fun getRetrofit(): Retrofit {
        return RetrofitClient.RETROFIT
    }

    override fun reportEvent(eventData: Any?, data: String?) {
        // Starts a new coroutine on the Default dispatcher and returns at once; the caller never
        // sees whether reportEventData succeeded.
        CoroutineScope(Dispatchers.Default).launch {
            reportEventData(eventData, data)
        }
    }

    override fun finishAllMusicActivity() {
        SadaUtil.finishAllMusicActivity()
    }

    /**
     * Each of the title, content and URL falls back to a fixed value when it is null or empty;
     * shareToFriend picks the friend target (true) or the friend-circle target (false).
     */
    private fun startShare(
        context: Context,
        shareToFriend: Boolean,
        shareUrl: String?,
        shareTitle: String?,
        shareContent: String?
    ) {
        SadaApplication.wxApi.shareAppWeb(
            if (shareTitle.isNullOrEmpty()) context.getStringCompat(R.string.share_app_title)
            else shareTitle,
            if (shareContent.isNullOrEmpty()) context.getStringCompat(R.string.share_app_desc)
            else shareContent,
            if (shareUrl.isNullOrEmpty()) "https://h5.audio-app.example:8483/share/land"
            else shareUrl,
            shareToFriend,
            {}
        )
    }

    /**
     * Reads the same key that switchDefaultOpenModule writes through SadaUtil.put, and gives false
     * when it has never been set.
     */
    fun isOpenMainModule(): Boolean = MMKVUtil.mmkv.decodeBool("MUSIC_DEFAULT_OPEN_SADA", false)

    fun switchDefaultOpenModule(isOpenSadaModule: Boolean) {
        try {
            SadaUtil.put("MUSIC_DEFAULT_OPEN_SADA", isOpenSadaModule)
        } catch (e: Exception) {
        }
    }

    fun saveTokenStore(token: String?, isMember: Boolean) {
        SadaUtil.saveTokenStore(token, isMember)
    }

    fun clearMusicLoginStore() {
        SadaUtil.clearMusicUserInfo()
    }

    fun addFailedReportData(eventData: Any) {
        SadaUtil.addFailedReportData(eventData)
    }

    fun deleteFailedReportData(eventData: Any) {
        SadaUtil.deleteFailedReportData(eventData)
    }

    /**
     * Hiding the music module also switches the default module to open, so the app does not start
     * on a hidden module.
     */
    fun setShowMusicModel(isMusicOpen: Boolean) {
        isShowMusicModule = isMusicOpen
        if (!isMusicOpen) switchDefaultOpenModule(true)
    }

    fun isShowMusicModel(): Boolean = isShowMusicModule

    /**
     * The dialog decides for itself whether to appear; either way `next` runs through the
     * display-order operator.
     */
    override fun checkShowMemberShareDialog(manager: FragmentManager, next: (() -> Unit)?) {
        MemberShareDialog().run {
            setDisplayOrderOperator(object : IDisplayOrderOperator {
                override fun next() {
                    next?.invoke()
                }
            })
            checkShowDialog(manager)
        }
    }

    override fun intentToMemberShare(context: Context?) {
        context?.let { MemberShareActivity.start(it) }
    }

    override fun intentToWebActivity(context: Context?, url: String, title: String) {
        context?.let { WebActivity.startActivity(it, url, title) }
    }

    override fun checkShowBindPhoneDialog(isBindPhone: Boolean, activity: FragmentActivity) {
        // Shows only when logged in and no phone is bound, and isSevenDayBefore accepts the last
        // shown time. The default of 0L means the first check goes to isSevenDayBefore with the
        // epoch as the last shown time.
        if (isLogin() && !isBindPhone &&
            isSevenDayBefore(getSpValue("LAST_SHOW_BIND_PHONE_DIALOG", 0L))
        ) {
            // The timestamp is saved before the dialog is shown, even when showing is delayed
            // until the activity resumes, so a repeat call in the meantime does not queue a second
            // dialog.
            putSpValue("LAST_SHOW_BIND_PHONE_DIALOG", System.currentTimeMillis())
            activity.safeShowDialog {
                ConfirmDialogFragment.newInstance(
                    ConfirmDialogConfig(
                        title = activity.getString(R.string.phone_bind_title),
                        content = activity.getString(R.string.phone_bind_body),
                        negativeText = activity.getString(R.string.phone_bind_cancel),
                        positiveText = activity.getString(R.string.phone_bind_commit),
                        onPositiveClickListener = { BindPhoneActivity.startActivity(activity) },
                        onNegativeClickListener = {}
                    )
                ).show(activity.supportFragmentManager)
            }
        }
    }

    // Runs the action now if the activity is resumed, otherwise once it is.
    private fun FragmentActivity?.safeShowDialog(action: () -> Unit) {
        // A null activity makes this a no-op, and the action is then never run.
        this?.run {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                action()
            } else {
                lifecycleScope.launchWhenResumed { action() }
            }
        }
    }

    /**
     * Channel names the module uses to tell apart cancelled, failed and successful payment
     * results.
     */
    override fun payCancelChannel(): String = "sada_pay_cancel"

    override fun payFailedChannel(): String = "sada_pay_failed"

    override fun paySuccessChannel(): String = "sada_pay_success"

    override fun vipServicePolicyUrl(): String {
        return "https://h5.audio-app.example:8483/agreement/payment"
    }
}
