/*
 * Runs a carrier one-tap login flow and sends the user to code login when it fails. The companion
 * entry point first tries to refresh a stored re-login token through tokenLogin and opens
 * LoginAgainActivity. If that token is missing or the refresh fails, it opens this screen with two
 * boolean extras. initView starts SDK pre-verification, and MyPreVerifyCallback then calls verify
 * with MyVerifyResult. That callback either hands the carrier tokens to the view model or opens
 * LoginActivity. Both callbacks hold the activity only weakly and act only while it is not
 * finishing or destroyed. initObserver saves a successful login, routes by the extras and
 * broadcasts close_all_login_page.
 */
package com.example.sadas.ui.login

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.LoginResultApiData
import com.example.sadas.api.domain.NewUserWelfareApiData
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseViewModel
import com.example.sadas.databinding.ActivityQuickLoginBinding
import com.example.sadas.dialog.NewUserWelfareDialog
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.showToast
import com.example.sadas.store.clearAgainLoginToken
import com.example.sadas.store.saveLoginStore
import com.example.sadas.store.userTokenAgainLogin
import com.example.sadas.ui.task.TaskWelfareActivity
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mob.secverify.PreVerifyCallback
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//一键登录页面
class QuickLoginActivity : BaseVmActivity<QuickLoginViewModel, ActivityQuickLoginBinding>() {
    /**
     * Set by the userGuide observer after initData requests it. It is read when a login result has
     * newUserRights, and the dialog falls back to "1" if the guide has not arrived yet.
     */
    private var mNewUserWelfareApiData: NewUserWelfareApiData? = null

    /**
     * These keys are written into the launching Intent and read back by the observers and SDK
     * callbacks, so every later route keeps the caller's flags.
     */
    companion object {
        //是否启动奖励页面 key
        private const val IS_START_AWARD_PAGE_KEY = "is_start_award_page_key"

        //是否从购买vip 查看广告权益tip弹窗 启动进来的 key
        private const val IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY = "is_buy_vip_look_adv_tip_dialog_key"
        /**
         * @param context 上下文
         * @param isStartAwardPage true -> 登录成功跳转任务奖励页面
         * @param isBuyVipLookAdvTipDialog 是否是从购买vip后，查看广告权益tip弹窗登录进来的
         */
        fun startActivity(
            context: Context?,
            isStartAwardPage: Boolean = false,
            isBuyVipLookAdvTipDialog: Boolean = false,
            isNeedIfAgainToken: Boolean = true
        ) {
            // When a re-login token is stored, this screen is skipped in favour of a token
            // refresh. Passing isNeedIfAgainToken = false forces the one-tap flow even when a
            // token exists.
            if (isNeedIfAgainToken && userTokenAgainLogin.isNotEmpty()) {
                // GlobalScope is not tied to the caller's lifecycle, so the context may already be
                // finishing when the request completes.
                GlobalScope.launch {
                    try {
                        // The stored token is sent as the JSON body {"token": ...}. Any exception
                        // from the call or from apiData lands in the catch below.
                        RetrofitClient.API_SERVICE.tokenLogin(
                            BaseViewModel.buildJsonRequestBody(
                                mapOf(
                                    "token" to userTokenAgainLogin
                                )
                            )
                        ).apiData().let {
                            // The returned token is stored before navigating, and both flags are
                            // forwarded unchanged to LoginAgainActivity.
                            putSpValue("user_token_key_again_login", it.token)
                            LoginAgainActivity.startActivity(
                                context,
                                isStartAwardPage,
                                isBuyVipLookAdvTipDialog
                            )
                        }
                    } catch (_: Throwable) {
                        // Any failure discards the re-login token, so the next call takes the else
                        // branch directly. The fallback then opens this screen with the same
                        // flags.
                        clearAgainLoginToken()
                        context?.apply {
                            Intent(this, QuickLoginActivity::class.java).apply {
                                putExtra(IS_START_AWARD_PAGE_KEY, isStartAwardPage)
                                putExtra(
                                    IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY,
                                    isBuyVipLookAdvTipDialog
                                )
                                // Inside the apply blocks, startActivity resolves to
                                // Context.startActivity(Intent), not to the companion function of
                                // the same name.
                                startActivity(this)
                            }
                        }
                    }
                }
            } else {
                // With no re-login token, or when the check is disabled, the screen opens
                // directly. A null context does nothing.
                context?.apply {
                    Intent(this, QuickLoginActivity::class.java).apply {
                        putExtra(IS_START_AWARD_PAGE_KEY, isStartAwardPage)
                        putExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, isBuyVipLookAdvTipDialog)
                        startActivity(this)
                    }
                }
            }
        }

    }

    override fun layoutRes(): Int {
        return R.layout.activity_quick_login
    }

    override fun getViewBinding(): ActivityQuickLoginBinding =
        ActivityQuickLoginBinding.inflate(layoutInflater)

    override fun initView() {
        // The loading view stays visible until MyPreVerifyCallback hides it, in either onComplete
        // or onFailure.
        mViewModel.changeLoadingShow(true)
        //登录页不需要动画
        overridePendingTransition(0, 0)
        changeStatusBarDarkMode(true)
        //关闭可能残留的授权页面
        SecVerify.finishOAuthPage()
        //设置超时时间
        SecVerify.setTimeOut(4000)
        //自动关闭授权页面
        SecVerify.autoFinishOAuthPage(true)
        //预登录
        SecVerify.preVerify(MyPreVerifyCallback(this@QuickLoginActivity))
    }

    override fun needInjectLoadingView(): Boolean {
        return true
    }

    override fun viewModelClass(): Class<QuickLoginViewModel> =
        QuickLoginViewModel::class.java

    override fun initData() {
        // Requested at startup so that mNewUserWelfareApiData is usually filled before a login
        // result arrives.
        mViewModel.getUserGuide()
    }

    override fun initObserver() {
        //关闭所有登录页面
        LiveEventBus.get("close_all_login_page", Boolean::class.java)
            .observe(this) {
                // This screen also posts this event after its own successful login, so it finishes
                // itself through this observer too.
                finish()
            }
        //登录成功
        mViewModel.loginResult.observe(this) {
            //清除重新登录 的token
            clearAgainLoginToken()
            //保存数据
            saveLoginStore(it)
            //标记用户同意隐私政策
            putSpValue("agree_privacy_policy_key", true)
            //关闭一键登录sdk弹出的页面
            SecVerify.finishOAuthPage()
            // The two flags are independent. If both are true, the task page opens and the VIP
            // event is also posted.
            if (intent.getBooleanExtra(IS_START_AWARD_PAGE_KEY, false)) {
                //跳转任务奖励页面
                TaskWelfareActivity.startActivity(
                    this@QuickLoginActivity,
                    false,
                    "mainPage",
                    null,
                    null,
                    null
                )
            }
            // The event carries the member status, and a null isMember is sent as false.
            if (intent.getBooleanExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, false)) {
                //是vip事件
                LiveEventBus.get("from_buy_vip_look_adv_tip_dialog_login_success", Boolean::class.java).post(
                    it.isMember ?: false
                )
            }
            //关闭所有登录页面
            LiveEventBus.get("close_all_login_page", Boolean::class.java)
                .post(true)
            // The dialog is shown on the main activity, because this screen closes through the
            // broadcast above. Without a main activity, no dialog appears.
            if (it.newUserRights == true) {
                SadaActivityManager.mainActivity?.also { activity ->
                    NewUserWelfareDialog(
                        activity,
                        mNewUserWelfareApiData?.text ?: "1"
                    ).show()
                }
            }
            // This is written on every result that reaches this observer, after the close
            // broadcast has been posted.
            putSpValue("last_login_type", 0)
            showToast(this@QuickLoginActivity, R.string.login_success_text)
        }
        mViewModel.userGuide.observe(this) {
            mNewUserWelfareApiData = it
        }
        //微信登录信息回调
        LiveEventBus.get("wx_login_access_token", String::class.java).observe(this) {
            // Empty tokens are ignored. The lambda opens LoginActivity with this screen's flags,
            // closes the SDK page and finishes whenever the view model invokes it.
            if (it.isNotEmpty()) {
                mViewModel.fetchWechatLogin(it) {
                    LoginActivity.startActivity(
                        this@QuickLoginActivity,
                        isStartAwardPage = intent.getBooleanExtra(IS_START_AWARD_PAGE_KEY, false),
                        isBuyVipLookAdvTipDialog = intent.getBooleanExtra(
                            IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY,
                            false
                        )
                    )
                    //关闭一键登录sdk弹出的页面
                    SecVerify.finishOAuthPage()
                    finish()
                }
            }
        }
    }

    /**
     * 登录一键登录sdk监听
     */
    class MyVerifyResult(private var weakActivity: WeakReference<QuickLoginActivity>) :
        VerifyCallback() {
        //授权登录成功
        override fun onComplete(verifyResult: VerifyResult) {
            // The weak reference lets the SDK callback outlive the activity. Once the activity is
            // collected, finishing or destroyed, the result is dropped.
            weakActivity.get()?.apply {
                if (!isFinishing && !isDestroyed) {
                    val opToken = verifyResult.opToken//运营商授权码
                    val token = verifyResult.token//本机校验标识
                    val operator = verifyResult.operator//运营商通道
                    LogHelper.i("SecVerify", "operator运营商$operator")
                    // The three SDK values go to the view model, and the trailing lambda is the
                    // same code-login fallback used elsewhere in this class.
                    mViewModel.fetchVerifyQuickLogin(token,
                        opToken,
                        operator) {
                        LoginActivity.startActivity(
                            this,
                            isStartAwardPage = this.intent.getBooleanExtra(
                                IS_START_AWARD_PAGE_KEY,
                                false
                            ),
                            isBuyVipLookAdvTipDialog = this.intent.getBooleanExtra(
                                IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY,
                                false
                            )
                        )
                        // LoginActivity is started before this screen finishes, so the task never
                        // shows an empty gap between them.
                        SecVerify.finishOAuthPage()
                        finish()
                    }
                }
            }
        }

        //授权登录失败
        override fun onFailure(verifyException: VerifyException?) {
            // Pre-verification can succeed while verify still fails. The user is then moved to
            // code login and told why.
            weakActivity.get()?.apply {
                if (!isFinishing && !isDestroyed) {
                    LogHelper.e("SecVerify", "一键登录失败")
                    SecVerify.finishOAuthPage()
                    LoginActivity.startActivity(
                        this,
                        isStartAwardPage = this.intent.getBooleanExtra(
                            IS_START_AWARD_PAGE_KEY,
                            false
                        ),
                        isBuyVipLookAdvTipDialog = this.intent.getBooleanExtra(
                            IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY,
                            false
                        )
                    )
                    finish()
                    //提示切换验证码登录
                    showToast(
                        SadaApplication.application,
                        getStringCompat(
                            this,
                            R.string.quick_login_fail_switch_code
                        )
                    )
                }
            }
        }

        //用户正在使用其他登录方式
        override fun onOtherLogin() {
            // The user chose another login option on the SDK page. The user goes to LoginActivity
            // with no message.
            weakActivity.get()?.apply {
                if (!isFinishing && !isDestroyed) {
                    LogHelper.i("SecVerify", "调用其他登录方式")
                    LoginActivity.startActivity(
                        this,
                        isStartAwardPage = this.intent.getBooleanExtra(
                            IS_START_AWARD_PAGE_KEY,
                            false
                        ),
                        isBuyVipLookAdvTipDialog = this.intent.getBooleanExtra(
                            IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY,
                            false
                        )
                    )
                    SecVerify.finishOAuthPage()
                    this.finish()
                }
            }
        }

        //用户取消登录
        override fun onUserCanceled() {
            // Cancelling only closes the SDK page and this screen, with no fallback to code login.
            weakActivity.get()?.apply {
                if (!isFinishing && !isDestroyed) {
                    LogHelper.i("SecVerify", "取消验证授权")
                    SecVerify.finishOAuthPage()
                    finish()
                }
            }
        }

    }

    /**
     * 登录一键登录sdk预登录监听
     */
    class MyPreVerifyCallback(loginActivity: QuickLoginActivity) : PreVerifyCallback() {
        /**
         * The activity is held weakly so that pending SDK calls do not keep it alive. The same
         * reference is passed on to MyVerifyResult.
         */
        private val weakActivity = WeakReference(loginActivity)
        override fun onComplete(data: Void?) {
            // If the activity is already gone, the safe call skips hiding the loader.
            weakActivity.get()?.mViewModel?.changeLoadingShow(false)
            LogHelper.d("SecVerify", "预登陆请求成功")
            // Both orientation settings are cleared and the adapter class is registered before
            // verify, so the authorization page is configured before it opens.
            SecVerify.setUiSettings(null)
            SecVerify.setLandUiSettings(null)
            SecVerify.setAdapterClass(SecVerifyLoginAdapter::class.java)
            // verify is called even if the activity is gone. MyVerifyResult then ignores every
            // result.
            SecVerify.verify(MyVerifyResult(weakActivity))
        }

        override fun onFailure(e: VerifyException?) {
            // Unlike a verify failure, a pre-verify failure opens code login without a toast.
            weakActivity.get()?.mViewModel?.changeLoadingShow(false)
            LogHelper.d("SecVerify", "预登陆请求失败,调用原始登录方案:${e?.message}")
            weakActivity.get()?.apply {
                if (!isFinishing && !isDestroyed) {
                    LogHelper.e("SecVerify", "一键登录失败")
                    SecVerify.finishOAuthPage()
                    LoginActivity.startActivity(
                        this,
                        isStartAwardPage = this.intent.getBooleanExtra(
                            IS_START_AWARD_PAGE_KEY,
                            false
                        ),
                        isBuyVipLookAdvTipDialog = this.intent.getBooleanExtra(
                            IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY,
                            false
                        )
                    )
                    finish()
                }
            }
        }

    }

    override fun onDestroy() {
        //登录页不需要动画
        overridePendingTransition(0, 0)
        super.onDestroy()
    }


}
