/*
 * The bound number comes in as an intent extra from startActivity and is masked through safePhone;
 * a missing extra becomes an empty string before masking. The change button opens
 * BindPhoneActivity on top of this page, and any post on bind_phone_success closes this page.
 */
package com.example.sadas.ui.change_bind_phone

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityChangeBindPhoneBinding
import com.example.sadas.ext.safePhone
import com.example.sadas.ext.singleClick
import com.example.sadas.ui.bind_phone.BindPhoneActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 更换绑定手机号: shows the bound number; changing it binds a new one (BindPhoneActivity), after
 * which this page closes.
 */
class ChangeBindPhoneActivity : BaseVmActivity<BaseViewModel, ActivityChangeBindPhoneBinding>() {

    override fun getViewBinding() = ActivityChangeBindPhoneBinding.inflate(layoutInflater)

    override fun layoutRes(): Int = R.layout.activity_change_bind_phone

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        changeStatusBarDarkMode(true)
        binding.tvCurrentPhoneNumber.text = intent.getStringExtra(CURRENT_PHONE_NUMBER_KEY).orEmpty().safePhone()
    }

    override fun initObserver() {
        // The posted Boolean is never read, so any post on this key finishes the page, even a
        // false one.
        LiveEventBus.get("bind_phone_success", Boolean::class.java).observe(this) {
            finish()
        }
    }

    override fun initListener() {
        binding.ivBack.singleClick {
            finish()
        }
        binding.tvChangeBindPhone.singleClick {
            BindPhoneActivity.startActivity(this)
        }
    }

    companion object {
        private const val CURRENT_PHONE_NUMBER_KEY = "current_phone_number_key"

        /**
         * A null context starts nothing. The number goes under CURRENT_PHONE_NUMBER_KEY, which
         * initView reads back.
         */
        fun startActivity(context: Context?, phone: String) {
            context?.startActivity(Intent(context, ChangeBindPhoneActivity::class.java).putExtra(CURRENT_PHONE_NUMBER_KEY, phone))
        }
    }
}
