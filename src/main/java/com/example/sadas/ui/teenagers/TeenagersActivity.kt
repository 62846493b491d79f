/*
 * Shows whether teenager mode is on, read from the preference teenagers_model_is_open with a
 * default of false. The button is labelled to open or to close the mode. Either way it goes to
 * TeenagersSetPwdActivity; this page changes no state itself.
 */
package com.example.sadas.ui.teenagers

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityTeenagersBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.getSpValue

/**
 * 青少年模式: tells whether the mode is on; opening or closing it goes through the password page
 * (TeenagersSetPwdActivity).
 */
class TeenagersActivity : BaseVmActivity<BaseViewModel, ActivityTeenagersBinding>() {

    override fun getViewBinding() = ActivityTeenagersBinding.inflate(layoutInflater)

    override fun layoutRes(): Int = R.layout.activity_teenagers

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * The state is read in onResume rather than at creation, so the labels reflect a change made
     * on the password page once the user returns.
     */
    override fun onResume() {
        super.onResume()
        val isOpen = getSpValue("teenagers_model_is_open", false)
        binding.tvTeenagersModelState.setText(
            if (isOpen) R.string.teenagers_model_already_open_text else R.string.teenagers_model_not_open_text
        )
        binding.tvOpenOrClose.setText(if (isOpen) R.string.teenagers_model_close_text else R.string.teenagers_model_open_text)
    }

    override fun initListener() {
        binding.ivBack.singleClick {
            finish()
        }
        // The same page opens whether the mode is being turned on or off.
        binding.tvOpenOrClose.singleClick {
            TeenagersSetPwdActivity.startActivity(this)
        }
    }

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, TeenagersActivity::class.java))
        }
    }
}
