/*
 * Shows the login policy confirmation dialog. The agree button runs a callback supplied by the
 * caller and then closes the dialog, while disagree only closes it. Callers create the dialog with
 * newInstance, set onAgreeClickListener, then call show(manager), which always uses the same tag.
 */
package com.example.sadas.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogLoginConfirmPolicyBinding
import com.example.sadas.ext.buildPolicySpannableString
import com.example.sadas.ext.singleClick
import com.example.sadas.store.isUy

/**
 * 登录协议文弹窗
 */
class LoginConfirmPolicyDialogFragment :
    BaseVmDialogFragment<BaseViewModel, DialogLoginConfirmPolicyBinding>() {

    companion object {

        fun newInstance(): LoginConfirmPolicyDialogFragment {
            return LoginConfirmPolicyDialogFragment()
        }
    }

    //点击同意协议
    var onAgreeClickListener: (() -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLoginConfirmPolicyBinding {
        return DialogLoginConfirmPolicyBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the dialog do not close it, so the user has to answer through the buttons.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun layoutRes(): Int = R.layout.dialog_login_confirm_policy

    override fun initView() {
        // The text is 10sp when isUy() is true and 14sp otherwise.
        binding.tvAgree.setTextSize(if (isUy()) 10f else 14f)
        // LinkMovementMethod lets the clickable spans in the policy text receive taps. The
        // transparent highlight set below stops a tapped link from showing a coloured background.
        binding.tvPrivacyPolicyText.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyPolicyText.text =
            context?.buildPolicySpannableString(R.string.user_service_and_policy_text,color = R.color.text_color_eleven)

        binding.tvPrivacyPolicyText.highlightColor = Color.TRANSPARENT
    }

    override fun initListener() {
        binding.tvDisagree.singleClick {
            dismiss()
        }

        binding.tvAgree.singleClick {
            //勾选同意协议
            onAgreeClickListener?.invoke()
            dismiss()
        }
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java


    fun show(manager: FragmentManager) {
        super.show(manager, "LoginConfirmPolicyDialogFragment")
    }

}
