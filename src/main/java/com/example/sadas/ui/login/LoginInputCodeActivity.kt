/*
 * Runs the step of phone login where the user types the SMS code they were sent. startActivity
 * packs the phone number and two flags into the Intent. initData reads the number back, and
 * initView starts a 60-second resend countdown on a main-thread Handler. When the code field
 * reports that every digit is filled, doLogin sends the number and code to LoginViewModel. The
 * loginResult observer then stores the session, shows feedback, and broadcasts
 * "close_all_login_page", which finishes this page through its own Bus observer. The countdown
 * shares remainSecond and countDownHandler, so a restart must reset remainSecond before posting
 * countDownRun.
 */
package com.example.sadas.ui.login

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.api.domain.NewUserWelfareApiData
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityLoginInputCodeBinding
import com.example.sadas.dialog.NewUserWelfareDialog
import com.example.sadas.ext.safePhone
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.touchEventInView
import com.lanbetix.common.zennefen.ext.hideSoftInput
import com.example.sadas.store.clearAgainLoginToken
import com.example.sadas.store.isUy
import com.example.sadas.store.saveLoginStore
import com.example.sadas.ui.task.TaskWelfareActivity
import com.example.sadas.utils.Bus
import com.example.sadas.utils.putSpValue
import com.example.sadas.view.VerificationAction

class LoginInputCodeActivity :
    BaseVmActivity<LoginViewModel, ActivityLoginInputCodeBinding>() {

    override fun layoutRes(): Int = R.layout.activity_login_input_code

    override fun needInjectLoadingView() = true

    override fun viewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    /**
     * Posts every tick on the main thread, so countDownRun can touch views directly.
     */
    private val countDownHandler = Handler(Looper.getMainLooper())
    private var mNewUserWelfareApiData: NewUserWelfareApiData? = null

    override fun getViewBinding(): ActivityLoginInputCodeBinding {
        return ActivityLoginInputCodeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        changeStatusBarDarkMode(isDarkMode = true)
        // Posting runs one tick at once, which decrements first: 60 shows as 59, then the count
        // drops by one each second.
        remainSecond = 60
        countDownHandler.post(countDownRun)
        binding.edVerification.requestFocus()
        // Showing the keyboard waits 300 ms after the focus request instead of happening in the
        // same pass.
        Handler(Looper.getMainLooper()).postDelayed({ showInputMethod(binding.edVerification) }, 300)
    }

    private var phoneNumber: String = ""

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, so phoneNumber is never null.
        phoneNumber = intent.getStringExtra(PHONE_NUMBER_KEY).orEmpty()
        mViewModel.getUserGuide()
    }

    companion object{
        private const val PHONE_NUMBER_KEY = "phone_number_key"
        private const val IS_START_AWARD_PAGE_KEY = "is_start_award_page_key"
        private const val IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY = "is_buy_vip_look_adv_tip_dialog_key"

        fun startActivity(
            context: Context?,
            phoneNumber: String = "",
            isStartAwardPage: Boolean = false,
            isBuyVipLookAdvTipDialog: Boolean = false
        ) {
            // A null context starts nothing.
            context?.let {
                Intent(it, LoginInputCodeActivity::class.java).apply {
                    putExtra(PHONE_NUMBER_KEY, phoneNumber)
                    putExtra(IS_START_AWARD_PAGE_KEY, isStartAwardPage)
                    putExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, isBuyVipLookAdvTipDialog)
                    it.startActivity(this)
                }
            }
        }
    }

    /**
     * Starts at -1 and is set to 60 before every post of countDownRun.
     */
    private var remainSecond = -1

    // Ticks once a second until the verify code may be requested again
    private val countDownRun = object : Runnable {
        override fun run() {
            // At 1 this becomes 0, which takes the first branch: the resend text shows, the button
            // is enabled and no further tick is posted.
            remainSecond--
            if (remainSecond <= 0) {
                binding.tvGetVerifyCode.text = getString(R.string.re_send_code_to_phone)
                binding.tvGetVerifyCode.isEnabled = true
                countDownHandler.removeCallbacks(this)
            } else {
                binding.tvGetVerifyCode.text =
                    String.format(getString(R.string.re_get_code_after_any), remainSecond)
                binding.tvGetVerifyCode.isEnabled = false
                countDownHandler.postDelayed(this, 1000)
            }
        }
    }


    override fun initListener() {
        binding.ivBack.singleClick {
            onBackPressed()
        }
        // The button stays disabled after a tap until fetchVerifyCodeResult arrives; only a
        // successful one starts a new countdown.
        binding.tvGetVerifyCode.singleClick {
            mViewModel.fetchVerifyCode(phoneNumber)
            binding.tvGetVerifyCode.isEnabled = false
        }

        // Both phone tips are filled in, and isUy() decides which one is visible.
        binding.tvPhoneTipCn.text =
            getString(R.string.send_code_to_phone, phoneNumber.safePhone())
        binding.tvPhoneTipUy.text = phoneNumber.safePhone()
        binding.llCnPhoneTip.visibility = if (isUy()) View.GONE else View.VISIBLE
        binding.llUyPhoneTip.visibility = if (isUy()) View.VISIBLE else View.GONE

        binding.edVerification.setOnVerificationCodeChangedListener(object :
            VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun onInputCompleted(s: CharSequence) {
                // Fires once the field holds a full code, so no separate submit button is
                // involved.
                doLogin()
            }

        })
    }

    override fun initObserver() {
        mViewModel.userGuide.observe(this) {
            mNewUserWelfareApiData = it
        }
        mViewModel.loginError.observe(this) {
            // Empties the field after a failed login so a fresh code can be typed.
            binding.edVerification.setText("")
        }
        // Also receives this page's own broadcast from the login success path, which closes it.
        Bus.get<Boolean>("close_all_login_page").observe(this) {
            finish()
        }

        mViewModel.fetchVerifyCodeResult.observe(this) {
            if (it.operateSuccess) {
                binding.edVerification.requestFocus()
                showInputMethod(binding.edVerification)
                showToast(R.string.verify_code_send_text)
                remainSecond = 60
                countDownHandler.post(countDownRun)
            } else {
                binding.tvGetVerifyCode.isEnabled = true
            }
        }

        mViewModel.loginResult.observe(this) {
            clearAgainLoginToken()
            saveLoginStore(it)
            putSpValue("agree_privacy_policy_key", true)
            // Posting to the view's queue makes this block run after the dialog and toast below,
            // so navigation and closing happen last.
            binding.tvGetVerifyCode.post {
                if (intent.getBooleanExtra(IS_START_AWARD_PAGE_KEY, false)) {
                    TaskWelfareActivity.startActivity(this, false,"mainPage")
                }
                if (intent.getBooleanExtra(IS_BUY_VIP_LOOK_ADV_TIP_DIALOG_KEY, false)) {
                    // Sends false when isMember is null.
                    Bus.get<Boolean>("from_buy_vip_look_adv_tip_dialog_login_success").post(it.isMember?:false)
                }
                Bus.post("close_all_login_page", true)
            }
            if (it.newUserRights == true) {
                SadaActivityManager.mainActivity?.let { mainActivity ->
                    NewUserWelfareDialog(
                        mainActivity, mNewUserWelfareApiData?.text ?: "1"
                    ).show()
                }
            }
            showToast(R.string.login_success_text)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A touch outside the code field clears its focus and hides the keyboard, and the event is
        // still passed on.
        if (!binding.edVerification.touchEventInView(ev)) {
            binding.edVerification.clearFocus()
            binding.edVerification.hideSoftInput()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so countDownRun no longer updates views after destroy.
        countDownHandler.removeCallbacks(countDownRun)
    }

    private fun doLogin() {
        // Runs before every login request, including each retry.
        SadaApplication.application.initThirdPartySdkWhenAgreePolicy()
        mViewModel.fetchVerifyCodeLogin(phoneNumber, binding.edVerification.text.toString())
    }

}
