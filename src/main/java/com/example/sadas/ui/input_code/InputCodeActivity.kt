/*
 * Drives a screen where the user types an SMS verification code for a phone number. Depending on
 * verifyType, the code is used to unbind WeChat, to bind the phone, or to bind the phone and then
 * unbind WeChat. initData starts a resend countdown as soon as the screen opens. A completed code
 * goes through nextStepForGetCode to a view-model request, and the LiveData results handled in
 * initObserver decide the toasts, the un_bind_wechat_state event and when the screen finishes.
 */
package com.example.sadas.ui.input_code

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.example.sadas.R
import com.example.sadas.api.RequestOperateResult
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityInputCodeBinding
import com.zennefen.music.ext.phoneNumber
import com.example.sadas.ext.safePhone
import com.example.sadas.ext.safePhoneReversed
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.store.isUy
import com.example.sadas.view.VerificationAction
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputCodeActivity : BaseVmActivity<InputCodeViewmodel, ActivityInputCodeBinding>() {

    companion object {
        /**
         * Values for verifyType; any other value leaves the title unset and makes a completed code
         * do nothing.
         */
        const val VERIFY_UN_BIND_WECHAT = 0
        const val VERIFY_BIND_PHONE = 1
        const val VERIFY_BIND_PHONE_AND_UN_BIND_WECHAT = 2
        @JvmStatic
        fun start(context: Context, phone: String, verifyType: Int) {
            context.startActivity(Intent(context, InputCodeActivity::class.java).apply {
                putExtra("phone", phone)
                putExtra("verifyType", verifyType)
            })
        }
    }

    override fun getViewBinding(): ActivityInputCodeBinding =
        ActivityInputCodeBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_input_code

    override fun viewModelClass() = InputCodeViewmodel::class.java

    private var phone: String = ""
    private var verifyType: Int = -1
    private var timerJob: Job? = null
    /**
     * Seconds left before a code can be resent; only the countdown loop changes it, and it goes
     * back to 60 when the loop ends.
     */
    val count = AtomicInteger(60)

    override fun initView() {
        changeStatusBarDarkMode(true)
        super.initView()
        // Missing extras fall back to an empty phone and -1, which matches no verify type.
        phone = intent.getStringExtra("phone") ?: ""
        verifyType = intent.getIntExtra("verifyType", -1)
        binding.run {
            edVerification.requestFocus()
            // isUy() chooses the reversed mask over the plain one for the displayed number.
            val phoneMask = if (isUy()) {
                safePhoneReversed(phone)
            } else {
                safePhone(phone)
            }
            edVerification.requestFocus()
            edVerification.postDelayed({
                showInputMethod(edVerification)
            }, 500)
            saCodeSend.text = String.format(getString(R.string.send_code_to_phone), phoneMask)
            if (verifyType == VERIFY_UN_BIND_WECHAT) {
                stTitle.text = getString(R.string.unbind_wechat)
            } else if (verifyType == VERIFY_BIND_PHONE) {
                stTitle.text = getString(R.string.bind_phone_number_text)
            } else if (verifyType == VERIFY_BIND_PHONE_AND_UN_BIND_WECHAT) {
                stTitle.text = getString(R.string.unbind_wechat)
            }
        }
    }

    override fun initData() {
        super.initData()
        startCountDownTimer()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.fetchVerifyCodeResult.observe(this) { result ->
            if (!result.operateSuccess) {
                binding.stCodeDown.isEnabled = phone.phoneNumber()
                return@observe
            }
            showToast(this, R.string.verify_code_send_text)
            startCountDownTimer()
        }
        mViewModel.bindPhoneNumberRequestResult.observe(this) { result ->
            if (result.operateSuccess) {
                //绑定手机号成功后的下一步操作
                nextStepForBindPhoneSuccess(result.operateParams)
            } else {
                //绑定手机号失败后的下一步操作
                nextStepForBindPhoneFailed(result)
            }
        }
        mViewModel.unbindResult.observe(this) {
            //解绑微信成功
            if (it.operateSuccess) {
                showToast(this, R.string.unbind_success_wechat)
                LiveEventBus.get("un_bind_wechat_state", Boolean::class.java).post(true)
                finish()
            } else {
                //解绑微信失败
                LiveEventBus.get("un_bind_wechat_state", Boolean::class.java).post(false)
                showToast(this, R.string.unbind_failed_wechat)
                finish()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            ivBack.singleClick {
                finish()
            }
            stCodeDown.singleClick {
                //不具有可发送验证码的条件
                if (!phone.phoneNumber()) {
                    showToast(this@InputCodeActivity, R.string.please_input_correct_phone_number_text)
                    return@singleClick
                }
                mViewModel.fetchVerifyCode(phone)
            }
            edVerification.setOnVerificationCodeChangedListener(object :
                VerificationAction.OnVerificationCodeChangedListener {
                override fun onVerCodeChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun onInputCompleted(s: CharSequence) {
                    nextStepForGetCode(s.toString())
                }
            })
        }
    }

    private fun startCountDownTimer() {
        // The button stays disabled until the loop ends, which blocks resends during the
        // countdown.
        binding.stCodeDown.isEnabled = false
        //启动倒计时
        timerJob?.cancel()
        timerJob = lifecycleScope.launch(Dispatchers.Default) {
            // The count is decremented and shown on Main before each one-second delay. Starting
            // from 60, the label shows 59 down to 1; when count reaches 1 the check fails and the
            // loop exits after about 59 seconds.
            while (count.get() > 1) {
                withContext(Dispatchers.Main) {
                    count.decrementAndGet()
                    binding.stCodeDown.text = String.format(getString(R.string.re_get_code_after_any), count.get())
                }
                delay(1000)
            }
            // The reset and re-enable happen on Main because they touch views.
            withContext(Dispatchers.Main) {
                count.set(60)
                binding.stCodeDown.isEnabled = true
                binding.stCodeDown.text = getString(R.string.re_send_code_to_phone)
            }
        }
    }

    private fun nextStepForGetCode(code: String) {
        when (verifyType) {
            VERIFY_UN_BIND_WECHAT -> {
                // The argument order differs between calls: unBindWeChat takes (code, phone),
                // while fetchBindPhoneNumber takes (phone, code).
                mViewModel.unBindWeChat(code, phone)
            }
            VERIFY_BIND_PHONE -> {
                //绑定手机
                mViewModel.fetchBindPhoneNumber(phone, code)
            }
            VERIFY_BIND_PHONE_AND_UN_BIND_WECHAT -> {
                mViewModel.fetchBindPhoneNumber(phone, code)
            }
        }
    }

    private fun nextStepForBindPhoneSuccess(code: String) {
        // For the combined flow, the unbind is chained only after the bind succeeds.
        // VERIFY_UN_BIND_WECHAT never gets here, because it does not bind.
        when (verifyType) {
            VERIFY_BIND_PHONE -> {
                //直接提示绑定成功
                showToast(this@InputCodeActivity, R.string.bind_success)
                finish()
            }
            VERIFY_BIND_PHONE_AND_UN_BIND_WECHAT -> {
                //先绑定手机，后解绑微信
                mViewModel.unBindWeChat(code, phone)
            }
        }
    }

    private fun nextStepForBindPhoneFailed(result: RequestOperateResult) {
        // The entered code is cleared so it can be typed again; in the bind-only flow the screen
        // stays open for a retry.
        binding.edVerification.setText("")
        // In the combined flow, a failed bind means the unbind never runs, so failure is reported
        // and the screen closes.
        if (verifyType == VERIFY_BIND_PHONE_AND_UN_BIND_WECHAT) {
            LiveEventBus.get("un_bind_wechat_state", Boolean::class.java).post(false)
            showToast(this@InputCodeActivity, R.string.unbind_failed_wechat)
            finish()
        }
    }
}
