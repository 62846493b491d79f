/*
 * Shows the account-safety screen, which has a back button and an entry to account unregistration.
 * Callers open it through startActivity, which puts the phone number and WeChat-binding flag into
 * the intent. The unregister click reads both back and passes them to the warning screen, then
 * closes this one.
 */
package com.example.sadas.ui.account_safe

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityAccountSafeBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.ui.unregister_account_warning.UnregisterAccountWarningActivity

/**
 * @Description：  账号安全页
 */
class AccountSafeActivity : BaseVmActivity<BaseViewModel, ActivityAccountSafeBinding>() {

    override fun getViewBinding() = ActivityAccountSafeBinding.inflate(layoutInflater)

    override fun initView() {
        changeStatusBarDarkMode(true)
    }

    override fun initListener() {

        binding.ivBack.singleClick {
            finish()
        }

        binding.llUnregisterAccountContainer.singleClick {
            // A missing phone extra becomes an empty string and a missing bindWechat becomes
            // false.
            UnregisterAccountWarningActivity.startActivity(
                this,
                intent.getStringExtra(CURRENT_PHONE_NUMBER_KEY) ?: "",
                intent.getBooleanExtra("bindWechat", false)
            )
            // Finishing here means pressing back on the warning screen skips this page.
            finish()
        }

    }
    override fun layoutRes(): Int = R.layout.activity_account_safe

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java


    companion object {
        private const val CURRENT_PHONE_NUMBER_KEY = "current_phone_number_key"

        /**
         * A null context does nothing, so no screen opens.
         */
        fun startActivity(context: Context?, currentPhoneNumber: String,bindWechat:Boolean) {
            context?.let {
                val intent = Intent(context, AccountSafeActivity::class.java)
                intent.putExtra(CURRENT_PHONE_NUMBER_KEY, currentPhoneNumber)
                intent.putExtra("bindWechat", bindWechat)
                context.startActivity(intent)
            }
        }
    }
}
