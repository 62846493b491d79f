/*
 * Drives the settings screen: it fills each row from login state and stored preferences, asks the
 * view model for user info, version info and cache clearing, and updates the rows from its
 * LiveData and from app-wide LiveEventBus events. Actions that need the user's phone or WeChat
 * state first check isLogin and then read the cached mViewModel.userInfo value, doing nothing
 * while that value is still null. Events such as a login change or a new binding rerun initView
 * and initData, so the screen is rebuilt by the same code used at startup. Account and policy rows
 * open other activities or dialogs rather than changing data here.
 */
package com.example.sadas.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivitySettingBinding
import com.example.sadas.dialog.ConfirmDialogConfig
import com.example.sadas.dialog.ConfirmDialogFragment
import com.example.sadas.dialog.UpdateDialogFragment
import com.example.sadas.entity.UserInfo
import com.example.sadas.ext.areNotificationsEnabled
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.openNotificationSettingPage
import com.example.sadas.ext.requestWeChatBind
import com.example.sadas.ext.safePhone
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.store.clearLoginStore
import com.example.sadas.store.getUserId
import com.example.sadas.store.isLogin
import com.example.sadas.ui.account_safe.AccountSafeActivity
import com.example.sadas.ui.bind_phone.BindPhoneActivity
import com.example.sadas.ui.change_bind_phone.ChangeBindPhoneActivity
import com.example.sadas.ui.input_code.InputCodeActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.ui.teenagers.TeenagersActivity
import com.example.sadas.ui.user_privacy_collect.UserPrivacyCollectActivity
import com.example.sadas.ui.web.WebActivity
import com.example.sadas.utils.StarrySkyCacheManager
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.copyToClipboard
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The lifecycle hooks of BaseVmActivity fill the screen: initView sets static texts, initData
 * starts fetches, initObserver binds results and events, and initListener wires clicks.
 */
class SettingActivity : BaseVmActivity<SettingViewModel, ActivitySettingBinding>() {

    companion object {
        /**
         * A null context is ignored, so nothing is started and no error is raised.
         */
        fun startActivity(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, SettingActivity::class.java))
            }
        }
    }

    override fun layoutRes(): Int = R.layout.activity_setting

    override fun viewModelClass(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    override fun getViewBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun needInjectLoadingView(): Boolean {
        return true
    }

    /**
     * Rows that depend on the user's data show "--" while logged in until the userInfo observer
     * replaces them, and show the bind prompts at once while logged out. This method reruns on
     * every login change, so each branch sets every row it touches, as the else branch does for
     * llSadaid and the teenager row.
     */
    override fun initView() {
        changeStatusBarDarkMode(true)
        binding.tvBindPhone.text = if (isLogin()) "--" else getString(R.string.goto_bind_text)
        binding.tvBindOrChangeBindPhone.text =
            if (isLogin()) "--" else getString(R.string.bind_phone_number_text)
        binding.tvBindWechat.text = if (isLogin()) "--" else getString(R.string.goto_bind_text)
        binding.llAccountSafe.isVisible = isLogin()
        binding.tvLoginOrLoginOut.setText(if (isLogin()) R.string.login_out_text else R.string.login_text)
        binding.tvCurrentAppVersion.text = "v2.5.1"
        binding.lloaidImei.isVisible = false
        if (isLogin()) {
            // The stored teenager flag is read only when logged in; when logged out the row always
            // shows not open, whatever the stored value is.
            binding.tvTeenagersModel.text = if (getSpValue("teenagers_model_is_open", false)) {
                this.getStringCompat(R.string.already_open_text)
            } else {
                this.getStringCompat(R.string.not_open_text)
            }
            binding.llSadaid.isVisible = true
            binding.tvSadaid.text = "SADA ID: ${com.example.sadas.store.getUserId()}"
            // The click handler is set again on each run, and it calls getUserId() at click time
            // rather than reusing the value put into the text.
            binding.llSadaid.singleClick {
                //复制到粘贴板
                copyToClipboard(com.example.sadas.store.getUserId())
            }
        } else {
            binding.llSadaid.isVisible = false
            binding.tvTeenagersModel.text = this.getStringCompat(R.string.not_open_text)
        }
        // The switch defaults to true when the preference was never written; the listener set in
        // initListener writes it back on every change.
        binding.sbAllowTaskTip.isChecked = getSpValue("task_completion_tip_switch", true)
    }

    /**
     * User info is fetched only when logged in, so userInfo stays null in a logged-out session and
     * the account rows return early. The version check runs either way.
     */
    override fun initData() {
        if (isLogin()) mViewModel.fetchUserInfo()
        mViewModel.fetchCheckAppVersion()
        //计算一下缓存大小
        binding.tvCacheSize.text = StarrySkyCacheManager.getCacheSizeInMB(this)
    }

    override fun initObserver() {
        mViewModel.run {
            userInfo.observe(this@SettingActivity) {
                // An empty bindPhone means no phone is bound; otherwise the number is shown
                // through safePhone. Each emission overwrites the placeholders set by initView.
                binding.tvBindPhone.text =
                    if (it.bindPhone.isEmpty()) getString(R.string.goto_bind_text) else it.bindPhone.safePhone()
                binding.tvBindOrChangeBindPhone.text =
                    if (it.bindPhone.isNotEmpty()) getString(R.string.change_bind_phone_number_text) else getString(R.string.bind_phone_number_text)
                binding.tvBindWechat.text =
                    if (it.bindWechat) it.bindWechatName else getString(R.string.goto_bind_text)
            }

            appVersionUpdateInfo.observe(this@SettingActivity) {
                // An empty downloadUrl means there is no newer version. The llVersionContainer
                // click reads this visibility to decide whether to open the update dialog.
                binding.tvHaveNewVersion.isVisible = it.downloadUrl.isNotEmpty()
            }

            clearCacheResult.observe(this@SettingActivity) {
                ToastUtils.showToast(
                    this@SettingActivity, this@SettingActivity.getStringCompat(
                        if (it) R.string.clear_cache_success_tip_text else R.string.clear_cache_error_tip_text
                    )
                )
                // The size is recomputed only after a successful clear; after a failure the old
                // figure stays on screen.
                if (it) {
                    binding.tvCacheSize.text = StarrySkyCacheManager.getCacheSizeInMB(this@SettingActivity)
                }
            }
        }
        // The Boolean payload is ignored. Rerunning initView and initData reuses the startup path,
        // which also refetches user info when the new state is logged in.
        LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).observe(this) {
            initView()
            initData()
        }
        // The String payload is passed unchanged to fetchBindWeChat.
        LiveEventBus.get("wx_bind_access_token", String::class.java).observe(this) {
            mViewModel.fetchBindWeChat(it)
        }
        LiveEventBus.get("bind_wechat_success", Boolean::class.javaObjectType).observe(this) {
            this.showToast(R.string.bind_success)
            initData()
        }
        // Only a true payload triggers a refresh; false is ignored.
        LiveEventBus.get("un_bind_wechat_state", Boolean::class.javaObjectType).observe(this) {
            // 处理解绑事件
            if (it) {
                initData()
            }
        }
        LiveEventBus.get("bind_phone_success", Boolean::class.javaObjectType).observe(this) {
            initData()
        }

        // Bus keys match as exact strings, so each key here must be spelled exactly as the poster
        // spells it. A successful deletion closes this screen; a failure only shows a toast.
        LiveEventBus.get("DELETE_ACOUNT_SUCCESS", Boolean::class.javaObjectType).observe(this) {
            this.finish()
        }

        LiveEventBus.get("DELETE_ACOUNT_FAILED", String::class.java).observe(this) {
            this.showToast(getString(R.string.delete_count_failed))
        }

        // A non-empty result is saved under user_token_key_again_login before clearLoginStore
        // runs; an empty result leaves that preference as it was. Either way the login store is
        // cleared and a toast is shown.
        mViewModel.loginOutResult.observe(this) {
            if (it.isNotEmpty()) {
                putSpValue("user_token_key_again_login", it)
            }
            //如果是退出登录 就清除用户的登录数据
            clearLoginStore()
            this.showToast(R.string.login_out_success_text)
        }
    }

    override fun initListener() {
        binding.llClearCache.singleClick {
            //调用清理缓存
            mViewModel.clearCache()
        }
        binding.ivBack.singleClick {
            finish()
        }
        // Every toggle writes the preference at once and shows a toast for the chosen state.
        binding.sbAllowTaskTip.setOnCheckedChangeListener { _, isChecked ->
            putSpValue("task_completion_tip_switch", isChecked)
            ToastUtils.showToast(
                this,
                getString(if (isChecked) R.string.tv_voicetip3 else R.string.tv_voicetip1)
            )
        }

        // A logged-out user is sent to quick login instead of the teenager page.
        binding.llTeenagersContainer.singleClick {
            //未登录的时候跳转到登录页面进行登录
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else TeenagersActivity.startActivity(this)
        }

        binding.llBindOrChangeBindPhone.singleClick {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
                return@singleClick
            }
            // When the user is logged in but userInfo has not loaded yet, the click is ignored
            // rather than guessing the binding state. A non-empty bindPhone opens the change flow
            // with that number; an empty one opens binding.
            val userInfo = mViewModel.userInfo.value ?: return@singleClick
            if (userInfo.bindPhone.isNotEmpty()) {
                ChangeBindPhoneActivity.startActivity(this@SettingActivity, userInfo.bindPhone)
            } else {
                BindPhoneActivity.startActivity(this@SettingActivity)
            }
        }

        binding.llBindWechat.singleClick {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
                return@singleClick
            }
            val userInfo = mViewModel.userInfo.value ?: return@singleClick
            // When WeChat is not bound, binding starts through the app-wide WeChat API; when it is
            // bound, showUnbindWechatDialog asks for confirmation first.
            if (!userInfo.bindWechat) {
                SadaApplication.wxApi.requestWeChatBind()
            } else {
                showUnbindWechatDialog(userInfo)
            }
        }

        binding.llAccountSafe.singleClick {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
                return@singleClick
            }
            val userInfo = mViewModel.userInfo.value ?: return@singleClick
            AccountSafeActivity.startActivity(this@SettingActivity, userInfo.bindPhone, userInfo.bindWechat)
        }

        // Both views share one handler, so a click on either one opens the notification settings
        // page.
        listOf(
            binding.llNotificationSettingContainer,
            binding.viewForceClickEvent
        ).forEach {
            it.singleClick {
                openNotificationSettingPage()
            }
        }

        binding.llVersionContainer.singleClick {
            //表示没有更新
            if (binding.tvHaveNewVersion.isVisible.not()) return@singleClick

            // The fragment is created first, but show is skipped when appVersionUpdateInfo holds
            // no value.
            UpdateDialogFragment.newInstance()
                .show(supportFragmentManager, mViewModel.appVersionUpdateInfo.value ?: return@singleClick)
        }

        // Each policy row opens WebActivity with a fixed page address and a title from the string
        // resources.
        binding.llUserServicePolicyContainer.singleClick {
            WebActivity.startActivity(
                this,
                "https://h5.app.example:8483/agreement/user",
                getStringCompat(R.string.user_service_policy_text)
            )
        }

        binding.llUserPrivacyPolicyContainer.singleClick {
            WebActivity.startActivity(
                this,
                "https://h5.app.example:8483/agreement/privacyPolicy",
                getStringCompat(R.string.user_privacy_policy_text)
            )
        }

        binding.llUserShareDataPolicyContainer.singleClick {
            WebActivity.startActivity(
                this,
                "https://h5.app.example:8483/agreement/sdk",
                getStringCompat(R.string.share_data_policy_text)
            )
        }

        binding.llContactUs.singleClick {

        }

        binding.llUserPrivacyCollectContainer.singleClick {
            //如果是登录状态就传userInfo
            val userInfo = if (isLogin()) mViewModel.userInfo.value ?: return@singleClick else null
            UserPrivacyCollectActivity.startActivity(this, userInfo)
        }
        // Logging out happens only through the confirm callback, and its result comes back through
        // loginOutResult.
        binding.tvLoginOrLoginOut.singleClick {
            if (isLogin()) {
                // 定义确认按钮的回调
                val confirmFun: () -> Unit = {
                    mViewModel.loginOut()
                }
                // 定义确认对话框的配置
                val confirmDialogConfig = ConfirmDialogConfig(
                    title = getString(R.string.login_out_text),
                    content = getString(R.string.confirm_login_out_text),
                    negativeText = getString(R.string.cancel_text),
                    positiveText = getString(R.string.confirm_text),
                    onPositiveClickListener = confirmFun
                )
                // 显示确认对话框
                ConfirmDialogFragment.newInstance(confirmDialogConfig)
                    .show(supportFragmentManager)
            } else {
                QuickLoginActivity.startActivity(this)
            }
        }

    }

    /**
     * 需要重新刷新通知的权限
     */
    override fun onResume() {
        super.onResume()
        // The switch is refreshed on every resume, so it follows changes made while the user was
        // away from this screen, such as through openNotificationSettingPage.
        binding.sbAllowNotification.isChecked = areNotificationsEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system is recreating the activity. Instead of restoring its
        // state, the app restarts from SplashActivity in a cleared new task and this screen
        // finishes, with no transition animation.
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    /**
     * With no bound phone, unbinding first sends the user to bind one, passing 2. Otherwise a code
     * is requested for the bound phone, and InputCodeActivity opens with 0 only when
     * body.operateSuccess is true.
     */
    private fun showUnbindWechatDialog(userInfo: UserInfo) {
        // 使用函数类型定义回调函数
        val onConfirmClicked: () -> Unit = {
            if (userInfo.bindPhone.isNullOrEmpty()) {
                // 如果未绑定手机号，跳转到绑定手机号页面
                BindPhoneActivity.startActivity(this, InputCodeActivity.VERIFY_BIND_PHONE_AND_UN_BIND_WECHAT)
            } else {
                // 如果已绑定手机号，发送验证码
                mViewModel.fetchVerifyCode(userInfo.bindPhone) { phoneNumber, body ->
                    // 验证码发送成功的回调
                    if (body.operateSuccess) {
                        // 跳转到验证码输入页面
                        InputCodeActivity.start(this, phoneNumber, InputCodeActivity.VERIFY_UN_BIND_WECHAT)
                    }
                }
            }
        }

        val onCancelClicked: () -> Unit = {
            // 点击取消按钮后的操作
        }

        // 创建确认对话框并展示
        val confirmDialogConfig = ConfirmDialogConfig(
            title = getString(R.string.unbind_wechat_title),
            content = getString(R.string.unbind_wechat_body),
            negativeText = getString(R.string.cancel_text),
            positiveText = getString(R.string.confirm_text),
            onNegativeClickListener = onCancelClicked,
            onPositiveClickListener = onConfirmClicked,
            countDownTime = 10
        )

        // 显示对话框
        ConfirmDialogFragment.newInstance(confirmDialogConfig)
            .show(supportFragmentManager)
    }


}
