/*
 * Collects a phone number, enables the confirm button only while the text passes the phoneNumber
 * check, and asks BindPhoneViewModel to send a verification code for it. When
 * fetchVerifyCodeResult reports success, it opens InputCodeActivity with the sent number and the
 * verifyType it was launched with, then shows a toast. It closes itself when either
 * "un_bind_wechat_state" or "bind_phone_success" is posted on LiveEventBus. verifyType comes in as
 * an intent extra set by startActivity and here only chooses the title.
 */
package com.example.sadas.ui.bind_phone

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.example.sadas.R
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityBindPhoneBinding
import com.zennefen.music.ext.phoneNumber
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.lanbetix.common.zennefen.ext.hideSoftInput
import com.example.sadas.ext.touchEventInView
import com.example.sadas.ui.input_code.InputCodeActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class BindPhoneActivity : BaseVmActivity<BindPhoneViewModel, ActivityBindPhoneBinding>() {

    /**
     * Defaults to 1, the bind-phone case. initView replaces it with the intent extra, and it is
     * passed unchanged to InputCodeActivity.
     */
    private var verifyType = InputCodeActivity.VERIFY_BIND_PHONE

    override fun getViewBinding(): ActivityBindPhoneBinding {
        return ActivityBindPhoneBinding.inflate(layoutInflater)
    }

    override fun initView() {
        verifyType = intent.getIntExtra("verifyType", InputCodeActivity.VERIFY_BIND_PHONE)
        // Types 0 and 2 share the unbind title. Any other value besides 1 leaves the title as the
        // layout defines it.
        when (verifyType) {
            InputCodeActivity.VERIFY_UN_BIND_WECHAT -> {
                binding.stTitle.text = getString(R.string.unbind_wechat)
            }
            InputCodeActivity.VERIFY_BIND_PHONE -> {
                binding.stTitle.text = getString(R.string.bind_phone_number_text)
            }
            InputCodeActivity.VERIFY_BIND_PHONE_AND_UN_BIND_WECHAT -> {
                binding.stTitle.text = getString(R.string.unbind_wechat)
            }
        }
        changeStatusBarDarkMode(true)
    }

    override fun initObserver() {
        mViewModel.fetchVerifyCodeResult.observe(this) { result ->
            if (!result.operateSuccess) {
                return@observe
            }
            // The number passed on is the one the request was sent for, so an edit made while the
            // request is pending does not change it.
            InputCodeActivity.start(this, result.operateParams, verifyType)
            showToast(R.string.verify_code_send_text)
        }

        // Either event closes this screen whatever its Boolean payload, because the value is
        // ignored.
        LiveEventBus.get("un_bind_wechat_state", Boolean::class.java).observe(this) {
            finish()
        }

        LiveEventBus.get("bind_phone_success", Boolean::class.java).observe(this) {
            finish()
        }
    }

    override fun initListener() {
        binding.ivBack.singleClick {
            finish()
        }

        binding.etInputPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown only while there is text. Clearing through the icon also
                // runs this, which hides the icon and disables confirm.
                binding.ivClearInputPhoneNumber.visibility =
                    if (binding.etInputPhoneNumber.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.tvConfirm.isEnabled =
                    binding.etInputPhoneNumber.text.toString().phoneNumber()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.ivClearInputPhoneNumber.singleClick {
            binding.etInputPhoneNumber.setText("")
        }

        binding.tvConfirm.singleClick {
            // Repeats the check that drives the button's enabled state, so an invalid number gets
            // a toast instead of a request.
            if (!binding.etInputPhoneNumber.text.toString().phoneNumber()) {
                showToast(R.string.please_input_correct_phone_number_text)
                return@singleClick
            }

            mViewModel.fetchVerifyCode(
                binding.etInputPhoneNumber.text.toString()
            )
        }
    }

    override fun layoutRes() = R.layout.activity_bind_phone

    override fun needInjectLoadingView(): Boolean {
        return true
    }

    override fun viewModelClass() = BindPhoneViewModel::class.java

    /**
     * A touch outside the phone field removes its focus and hides the keyboard. The event is still
     * dispatched normally, so the touched view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!binding.etInputPhoneNumber.touchEventInView(ev)) {
            binding.etInputPhoneNumber.clearFocus()
            binding.etInputPhoneNumber.hideSoftInput()
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * With a null context nothing is started. verifyType defaults to 1, the bind title.
         */
        fun startActivity(context: Context?,verifyType:Int = InputCodeActivity.VERIFY_BIND_PHONE) {
            context?.let {
                val intent = Intent(context, BindPhoneActivity::class.java)
                intent.putExtra("verifyType",verifyType)
                context.startActivity(intent)
            }
        }
    }

}
