/*
 * newInstance puts the phone and the WeChat flag into the arguments. initView hides each row whose
 * binding is absent, initListener wires the clicks, and onStart makes the window a full-width
 * sheet at the bottom. The two callbacks are public vars that the caller sets after newInstance.
 * An unset callback is skipped, and the dialog still closes.
 */
package com.example.sadas.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogUnregisterBinding
import com.example.sadas.ext.singleClick

/**
 * 选择注销方式: by the bound phone or by the bound WeChat, each offered only when bound. The
 * choice goes to the caller's callback, then the dialog closes.
 */
class UnRegisterDialogFragment : BaseVmDialogFragment<BaseViewModel, DialogUnregisterBinding>() {

    /**
     * Not kept across re-creation, so a re-created dialog only closes on click.
     */
    var onClickUnregisterByPhone: (() -> Unit)? = null
    var onClickUnregisterByWechat: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogUnregisterBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.dialog_unregister

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        // An empty phone string, or no arguments at all, hides the phone row.
        binding.stPhone.isVisible = !arguments?.getString("phone").isNullOrEmpty()
        // A missing flag reads as false, which hides the WeChat row.
        binding.stWechat.isVisible = arguments?.getBoolean("bindWechat") == true
    }

    override fun initListener() {
        binding.stPhone.singleClick {
            onClickUnregisterByPhone?.invoke()
            dismiss()
        }
        binding.stWechat.singleClick {
            onClickUnregisterByWechat?.invoke()
            dismiss()
        }
        binding.tvCancel.singleClick {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Done in onStart because the dialog's window exists by then; this replaces the
            // window's default size.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    companion object {
        fun newInstance(phone: String, bindWechat: Boolean) = UnRegisterDialogFragment().apply {
            arguments = Bundle().apply {
                putString("phone", phone)
                putBoolean("bindWechat", bindWechat)
            }
        }
    }
}
