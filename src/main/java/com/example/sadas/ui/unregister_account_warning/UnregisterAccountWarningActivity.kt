/*
 * Shows the warning screen before account cancellation and lets the user choose phone or WeChat
 * cancellation through a dialog. The phone choice simply opens UnregisterAccountActivity with the
 * number and closes this screen. The WeChat choice starts a WeChat request; when a token string
 * arrives on the "wx_unregister_access_token" event, it is passed to the view model, and the
 * observed result decides the next screen. Callers must use the companion startActivity so the
 * phone and binding extras are present.
 */
package com.example.sadas.ui.unregister_account_warning

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.databinding.ActivityUnregisterAccountWarningBinding
import com.example.sadas.dialog.UnRegisterDialogFragment
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.ext.requestWeChatUnRegister
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.ui.unregister_account.UnregisterAccountActivity
import com.example.sadas.ui.unregister_account.UnregisterAccountViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class UnregisterAccountWarningActivity :
    BaseVmActivity<UnregisterAccountViewModel, ActivityUnregisterAccountWarningBinding>() {

    override fun getViewBinding(): ActivityUnregisterAccountWarningBinding =
        ActivityUnregisterAccountWarningBinding.inflate(layoutInflater)

    override fun initView() {
        changeStatusBarDarkMode(true)
    }

    override fun initListener() {
        binding.ivBack.singleClick {
            finish()
        }
        binding.tvNextStep.singleClick {
            // A missing extra becomes an empty string before being handed to the dialog.
            val currentPhoneNumber = intent.getStringExtra(CURRENT_PHONE_NUMBER_KEY)
            val bindWechat = intent.getBooleanExtra("bindWechat", false)
            unRegister(currentPhoneNumber ?: "", bindWechat)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Observers are tied to this activity's lifecycle, so a token posted after the screen is
        // destroyed is not handled here.
        LiveEventBus.get("wx_unregister_access_token", String::class.java).observe(this) { wxAccessToken ->
            mViewModel.unregisterAccountByWechat(wxAccessToken)
        }
        // Only the WeChat path reaches the view model from this screen, so success opens
        // UnregisterAccountActivity in WeChat mode with no phone number.
        mViewModel.unregisterAccountResult.observe(this) { result ->
            if (result.operateSuccess) {
                UnregisterAccountActivity.startActivity(
                    this,
                    "",
                    UnregisterAccountActivity.UNREGISTER_BY_WECHAT
                )
                finish()
            } else {
                showToast(result.operateParams)
                // The 1500 ms delay keeps the toast visible before the screen closes; the failure
                // message is also posted on "DELETE_ACOUNT_FAILED" for other listeners.
                binding.ivBack.postDelayed(
                    {
                        LiveEventBus.get("DELETE_ACOUNT_FAILED", String::class.java).post(result.operateParams)
                        finish()
                    },
                    1500L
                )
            }
        }
    }

    /* 注销 */
    private fun unRegister(phone: String, bindWechat: Boolean) {
        // The dialog only returns the user's choice through these callbacks; the work for each
        // choice happens in this activity.
        UnRegisterDialogFragment.newInstance(phone, bindWechat).apply {
            onClickUnregisterByPhone = {
                UnregisterAccountActivity.startActivity(
                    this@UnregisterAccountWarningActivity,
                    phone,
                    UnregisterAccountActivity.UNREGISTER_BY_PHONE
                )
                finish()
            }
            onClickUnregisterByWechat = {
                SadaApplication.wxApi.requestWeChatUnRegister()
            }
            show(supportFragmentManager, "UnRegisterDialogFragment")
        }
    }

    override fun layoutRes(): Int = R.layout.activity_unregister_account_warning

    override fun viewModelClass(): Class<UnregisterAccountViewModel> = UnregisterAccountViewModel::class.java

    companion object {
        /* 当前的手机号码Key */
        private const val CURRENT_PHONE_NUMBER_KEY = "current_phone_number_key"

        /* 打开注销账号提示页 */
        fun startActivity(context: Context?, currentPhoneNumber: String, bindWechat: Boolean) {
            // A null context does nothing, so no screen opens.
            context?.run {
                startActivity(Intent(this, UnregisterAccountWarningActivity::class.java).apply {
                    putExtra(CURRENT_PHONE_NUMBER_KEY, currentPhoneNumber)
                    putExtra("bindWechat", bindWechat)
                })
            }
        }
    }
}
