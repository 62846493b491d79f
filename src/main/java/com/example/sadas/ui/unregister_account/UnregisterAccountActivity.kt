/*
 * Runs an account-deletion screen. For the phone way, it shows the masked number, requests a
 * verification code and submits the code the user enters; for any other way, it goes straight to
 * the finished panel. The view model's two LiveData results drive the UI: a sent code starts a
 * one-second countdown on the main looper, and a successful deletion posts a bus event, clears
 * stored login data and swaps panels. Callers should launch it through the companion's
 * startActivity, which sets both extras that initView reads.
 */
package com.example.sadas.ui.unregister_account

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.example.sadas.R
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityUnregisterAccountBinding
import com.example.sadas.ext.needHideSoftInput
import com.example.sadas.ext.safePhone
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.store.clearLoginStore
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus

class UnregisterAccountActivity : BaseVmActivity<UnregisterAccountViewModel, ActivityUnregisterAccountBinding>() {
    /**
     * Stays -1 until a code is sent, then counts down from 60.
     */
    private var remainSecond: Int = -1
    private val countDownHandler = Handler(Looper.getMainLooper())
    /**
     * Decrements before checking, so starting at 60 the first tick shows 59, and the tick that
     * reaches 0 restores the label and re-enables the button instead of reposting.
     */
    private val countDownRun = object : Runnable {
        override fun run() {
            remainSecond -= 1
            if (remainSecond <= 0) {
                binding.tvGetVerifyCode.text = getString(R.string.get_verify_code_text)
                binding.tvGetVerifyCode.isEnabled = true
                countDownHandler.removeCallbacks(this)
            } else {
                binding.tvGetVerifyCode.text = String.format(getString(R.string.remain_time_get_verify_code_again_text), remainSecond.toString())
                binding.tvGetVerifyCode.isEnabled = false
                countDownHandler.postDelayed(this, 1000L)
            }
        }
    }

    override fun viewModelClass(): Class<UnregisterAccountViewModel> = UnregisterAccountViewModel::class.java

    override fun getViewBinding(): ActivityUnregisterAccountBinding = ActivityUnregisterAccountBinding.inflate(layoutInflater)

    override fun layoutRes(): Int = R.layout.activity_unregister_account

    override fun needInjectLoadingView(): Boolean = true

    override fun initView() {
        changeStatusBarDarkMode(true)
        // A missing extra falls back to the phone way.
        if (intent.getIntExtra("unregisterWay", UNREGISTER_BY_PHONE) == UNREGISTER_BY_PHONE) {
            val currentPhoneNumber = intent.getStringExtra(CURRENT_PHONE_NUMBER_KEY)?.safePhone()
            binding.lineUnregisterPhoneRoot.visibility = View.VISIBLE
            binding.lineFinishRoot.visibility = View.GONE
            binding.tvCurrentPhoneNumber.text = currentPhoneNumber
            // Without a number no code can be requested, so the screen closes.
            if (currentPhoneNumber.isNullOrBlank()) {
                finish()
            }
        } else {
            unregisterSuccess()
        }
    }

    override fun initObserver() {
        mViewModel.fetchVerifyCodeResult.observe(this) {
            // Re-enables the button that the click disabled, so the user can retry.
            if (!it.operateSuccess) {
                binding.tvGetVerifyCode.isEnabled = true
            } else {
                showToast(this, R.string.verify_code_send_text)
                remainSecond = 60
                countDownHandler.post(countDownRun)
            }
        }
        mViewModel.unregisterAccountResult.observe(this) {
            if (it.operateSuccess) {
                unregisterSuccess()
            } else {
                showToast(this, it.operateParams)
                // The 1.5 s delay leaves the toast visible before the failure event is posted and
                // the screen closes.
                binding.ivBack.postDelayed({
                    LiveEventBus.get("DELETE_ACOUNT_FAILED", String::class.java).post(it.operateParams)
                    finish()
                }, 1500L)
            }
        }
    }

    override fun initListener() {
        binding.ivBack.singleClick {
            finish()
        }
        binding.etInputVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Confirm stays disabled while the code field is empty.
                binding.tvConfirm.isEnabled = binding.etInputVerifyCode.text.toString().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.tvGetVerifyCode.singleClick {
            // Sends an empty string if the extra is absent, and disables the button until the
            // result observer runs.
            mViewModel.fetchVerifyCode(intent.getStringExtra(CURRENT_PHONE_NUMBER_KEY) ?: "")
            binding.tvGetVerifyCode.isEnabled = false
        }
        binding.tvConfirm.singleClick {
            mViewModel.fetchUnregisterAccount(binding.etInputVerifyCode.text.toString())
        }
        binding.tvKnow.singleClick {
            finish()
        }
    }

    /**
     * Lets needHideSoftInput see every touch before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        binding.etInputVerifyCode.needHideSoftInput(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Also called directly from initView for the non-phone way, so it must not depend on a server
     * result.
     */
    private fun unregisterSuccess() {
        LiveEventBus.get("DELETE_ACOUNT_SUCCESS", Boolean::class.javaObjectType).post(true)
        clearLoginStore()
        // Stores -1 under last_login_type after the login store is cleared.
        putSpValue("last_login_type", -1)
        binding.lineUnregisterPhoneRoot.visibility = View.GONE
        binding.lineFinishRoot.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        countDownHandler.removeCallbacks(countDownRun)
        super.onDestroy()
    }


    companion object {
        private const val CURRENT_PHONE_NUMBER_KEY = "current_phone_number_key"
        val UNREGISTER_BY_PHONE = 0
        val UNREGISTER_BY_WECHAT = 1

        /**
         * Does nothing when context is null.
         */
        fun startActivity(context: Context?, currentPhoneNumber: String, unregisterWay: Int) {
            if (context != null) {
                val intent = Intent(context, UnregisterAccountActivity::class.java)
                intent.putExtra(CURRENT_PHONE_NUMBER_KEY, currentPhoneNumber)
                intent.putExtra("unregisterWay", unregisterWay)
                context.startActivity(intent)
            }
        }

    }
}
