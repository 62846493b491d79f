/*
 * Runs the phone-number login screen. The user enters a number and must tick whichever policy
 * checkbox is visible, or accept the confirm dialog. Then LoginViewModel requests a verification
 * code, and a successful result opens LoginInputCodeActivity. WeChat login passes through the same
 * consent gate and then sends an SDK request. The code that comes back over the
 * "wx_login_access_token" bus event goes to fetchWechatLogin. The loginResult observer saves the
 * session, handles the optional follow-ups chosen by the intent extras, and then posts
 * "close_all_login_page", which finishes this page and any other login page listening for it.
 */
package com.example.sadas.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.api.domain.NewUserWelfareApiData
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityLoginBinding
import com.example.sadas.dialog.LoginConfirmPolicyDialogFragment
import com.example.sadas.dialog.NewUserWelfareDialog
import com.example.sadas.ext.buildPolicySpannableString
import com.example.sadas.ext.containsUighur
import com.lanbetix.common.zennefen.ext.hideSoftInput
import com.zennefen.music.ext.phoneNumber
import com.example.sadas.ext.requestWeChatLogin
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.touchEventInView
import com.example.sadas.store.clearAgainLoginToken
import com.example.sadas.store.saveLoginStore
import com.example.sadas.ui.task.TaskWelfareActivity
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzx.starrysky.utils.orDef

class LoginActivity : BaseVmActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * Read only when the welfare dialog is built after a login that grants new-user rights; if it
     * is null, the dialog text falls back to "1".
     */
    private var mNewUserWelfareApiData: NewUserWelfareApiData? = null

    companion object {
        /**
         * Extra keys written by startActivity below; initObserver reads the two boolean flags back
         * with the same keys, so the names must stay in step.
         */
        private const val PHONE_NUMBER_KEY = "phone_number_key"
        private const val VERIFY_CODE_KEY = "verify_code_key"
        private const val IS_START_AWARD_PAGE_KEY = "is_start_award_page_key"
        private const val IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY =
            "is_buy_vip_look_adv_tip_dialog_key"

        /**
         * A null context does nothing because of the safe call. With the defaults, a successful
         * login neither opens the task page nor posts the buy-VIP event.
         */
        fun startActivity(
            context: Context?,
            phoneNumber: String = "",
            verifyCode: String = "",
            isStartAwardPage: Boolean = false,
            isBuyVipLookAdvTipDialog: Boolean = false
        ) {
            context?.run {
                // Inside run, this is the caller's Context, so the startActivity call below is
                // Context.startActivity and not a recursive call to this companion function.
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra(PHONE_NUMBER_KEY, phoneNumber)
                intent.putExtra(VERIFY_CODE_KEY, verifyCode)
                intent.putExtra(IS_START_AWARD_PAGE_KEY, isStartAwardPage)
                intent.putExtra(
                    IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY,
                    isBuyVipLookAdvTipDialog
                )
                startActivity(intent)
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_login
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun needInjectLoadingView(): Boolean {
        return true
    }

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun initView() {
        changeStatusBarDarkMode(true)
        // Exactly one of the two policy checkboxes is visible, chosen by containsUighur on the
        // title text. Both consent checks accept whichever one is visible and selected.
        binding.ivSelectPolicyStateLeft.visibility =
            if (binding.tvLoginTitle.text.toString().containsUighur()) GONE else VISIBLE
        binding.ivSelectPolicyStateRight.visibility =
            if (binding.tvLoginTitle.text.toString()
                    .containsUighur()
            ) VISIBLE else GONE
        binding.tvLoginPolicyText.run {
            // Without LinkMovementMethod the spans in the policy text would not react to taps. The
            // transparent highlight removes the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            text = buildPolicySpannableString(
                this@LoginActivity,
                R.string.login_tip_text,
                color = R.color.text_color_eight,
                isExchangePs = true
            )
            highlightColor = Color.TRANSPARENT
        }
        // The "last login" badge shows only when stored login type 2 was recorded; the default of
        // -1 hides it on a first run.
        binding.tvLastLogin4.visibility =
            if (getSpValue("last_login_type", -1) == 2) VISIBLE else GONE
    }

    override fun initData() {
        super.initData()
        mViewModel.getUserGuide()
    }

    override fun initListener() {
        binding.ivBack.singleClick {
            onBackPressed()
        }
        binding.etInputPhoneNumber.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every edit. The get-code button is enabled only when phoneNumber()
                // accepts the text and the button still shows its default label, so any other
                // label keeps it disabled while typing.
                binding.ivClearInputPhoneNumber.visibility =
                    if (!binding.etInputPhoneNumber.text.isNullOrEmpty()) VISIBLE else GONE
                val isPhoneNumber =
                    binding.etInputPhoneNumber.text.toString().phoneNumber()
                binding.tvGetVerifyCode.isEnabled =
                    isPhoneNumber && binding.tvGetVerifyCode.text.toString() == getString(
                        R.string.get_verify_code_text
                    )
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.ivClearInputPhoneNumber.singleClick {
            binding.etInputPhoneNumber.setText("")
        }
        listOf(
            binding.ivSelectPolicyStateLeft, binding.ivSelectPolicyStateRight
        ).forEach {
            // Each checkbox toggles only its own selected state.
            it.singleClick {
                it.isSelected = !it.isSelected
            }
        }
        binding.tvGetVerifyCode.singleClick {
            // Checks run in this order: number format first, then consent. Accepting the dialog
            // selects both boxes and calls performClick, which re-enters this handler and now
            // passes the consent check.
            if (!binding.etInputPhoneNumber.text.toString().phoneNumber()) {
                showToast(R.string.please_input_correct_phone_number_text)
                return@singleClick
            }
            val isAgreePrivacyPolicyLeft =
                binding.ivSelectPolicyStateLeft.visibility == VISIBLE && binding.ivSelectPolicyStateLeft.isSelected
            val isAgreePrivacyPolicyRight =
                binding.ivSelectPolicyStateRight.visibility == VISIBLE && binding.ivSelectPolicyStateRight.isSelected
            if (!isAgreePrivacyPolicyLeft && !(isAgreePrivacyPolicyRight)) {
                LoginConfirmPolicyDialogFragment.newInstance().also {
                    it.onAgreeClickListener = {
                        binding.ivSelectPolicyStateLeft.isSelected = true
                        binding.ivSelectPolicyStateRight.isSelected = true
                        binding.tvGetVerifyCode.performClick()
                    }
                }.show(supportFragmentManager)
                return@singleClick
            }
            mViewModel.fetchVerifyCode(binding.etInputPhoneNumber.text.toString())
            // Stays disabled until fetchVerifyCodeResult arrives, which blocks repeated requests
            // for the same number.
            binding.tvGetVerifyCode.isEnabled = false
        }
        binding.ivWechat.singleClick {
            weChatLogin()
        }
        // The watcher is registered above, so this prefill immediately updates the clear icon and
        // the button state. setSelection then puts the cursor after the last digit.
        binding.etInputPhoneNumber.setText(
            getSpValue(
                "last_login_phone",
                ""
            )
        )
        binding.etInputPhoneNumber.setSelection(binding.etInputPhoneNumber.text.toString().length)
        binding.etInputPhoneNumber.requestFocus()
        // The keyboard is requested 300 ms later on the main looper, after the focus from
        // requestFocus has been applied.
        Handler(Looper.getMainLooper()).postDelayed({
            showInputMethod(binding.etInputPhoneNumber)
        }, 300)
    }

    override fun initObserver() {
        // Any post on this event finishes the page, including the one this activity sends itself
        // after a successful login.
        LiveEventBus.get("close_all_login_page", Boolean::class.java).observe(this) {
            finish()
        }
        mViewModel.userGuide.observe(this) {
            mNewUserWelfareApiData = it
        }
        mViewModel.fetchVerifyCodeResult.observe(this) {
            // On failure the button comes back only if the current text still passes
            // phoneNumber().
            if (!it.operateSuccess) {
                binding.tvGetVerifyCode.isEnabled =
                    binding.etInputPhoneNumber.text.toString().phoneNumber()
                return@observe
            }
            showToast(R.string.verify_code_send_text)
            LoginInputCodeActivity.startActivity(
                this@LoginActivity,
                it.operateParams.trim(),
                intent.getBooleanExtra(IS_START_AWARD_PAGE_KEY, false),
                intent.getBooleanExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, false)
            )
            // Re-enabled after navigating away, so a user who comes back can request a new code.
            binding.tvGetVerifyCode.isEnabled = true
        }
        mViewModel.loginResult.observe(this) {
            // The old re-login data is cleared before the new login is stored, and consent is
            // recorded because every login path passes the policy gate.
            clearAgainLoginToken() // 清除再次登录信息
            saveLoginStore(it) // 保存登录信息
            putSpValue("agree_privacy_policy_key", true) // 记录同意隐私协议
            // Posting to the view queue defers the follow-ups and the close broadcast. The welfare
            // dialog and the toast below are triggered first, in the same callback.
            binding.ivWechat.post {
                if (intent.getBooleanExtra(IS_START_AWARD_PAGE_KEY, false)) {
                    TaskWelfareActivity.startActivity(this, from = "mainPage")
                }
                if (intent.getBooleanExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, false)) {
                    LiveEventBus.get(
                        "from_buy_vip_look_adv_tip_dialog_login_success",
                        Boolean::class.java
                    ).post(it.isMember ?: false)
                }
                LiveEventBus.get("close_all_login_page", Boolean::class.java).post(true)
            }
            if (it.newUserRights == true) {
                // The dialog attaches to the main activity rather than this one, so closing the
                // login pages does not dismiss it. Nothing is shown if no main activity is
                // registered.
                SadaActivityManager.mainActivity?.let { activity ->
                    NewUserWelfareDialog(
                        activity,
                        text = mNewUserWelfareApiData?.text ?: "1"
                    ).show()
                }
            }
            showToast(R.string.login_success_text)
        }
        LiveEventBus.get("wx_login_access_token", String::class.java).observe(this) {
            // An empty code is ignored, so no WeChat login request is made without one.
            if (it.isNotEmpty()) {
                mViewModel.fetchWechatLogin(code = it)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A touch anywhere outside the phone field clears its focus and hides the keyboard. The
        // event is still dispatched as usual.
        if (!binding.etInputPhoneNumber.touchEventInView(ev)) {
            binding.etInputPhoneNumber.clearFocus()
            binding.etInputPhoneNumber.hideSoftInput()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun weChatLogin() {
        // Same consent gate as the get-code button. On agree, performClick on ivWechat runs this
        // method again with both boxes selected.
        val isAgreePrivacyPolicyLeft =
            binding.ivSelectPolicyStateLeft.visibility == VISIBLE && binding.ivSelectPolicyStateLeft.isSelected
        val isAgreePrivacyPolicyRight =
            binding.ivSelectPolicyStateRight.visibility == VISIBLE && binding.ivSelectPolicyStateRight.isSelected
        if (!isAgreePrivacyPolicyLeft && !(isAgreePrivacyPolicyRight)) {
            LoginConfirmPolicyDialogFragment.newInstance().also {
                it.onAgreeClickListener = {
                    binding.ivSelectPolicyStateLeft.isSelected = true
                    binding.ivSelectPolicyStateRight.isSelected = true
                    binding.ivWechat.performClick()
                }
            }.show(supportFragmentManager)
            return
        }
        // The third-party SDKs are set up only after consent has been confirmed, and before the
        // WeChat API is used below.
        SadaApplication.application.initThirdPartySdkWhenAgreePolicy()
        // While the previous wechatLoginJob is still active, a further tap returns without sending
        // another WeChat request.
        if (mViewModel.wechatLoginJob?.isActive.orDef()) {
            return
        }
        SadaApplication.wxApi.requestWeChatLogin()
    }

}
