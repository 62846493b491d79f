/*
 * A teenager-mode prompt that takes one slot in the display-order chain. checkDisplay shows it
 * only when the stored teenager flag and enableShortVideoModule are both false, and otherwise
 * calls the operator's next(). The open button goes to password setup and dismisses when the user
 * is logged in. Otherwise it opens the login screen and leaves the dialog up. Every dismissal ends
 * in onDestroyView, which advances the chain.
 */
package com.example.sadas.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogTeenagersModelBinding
import com.example.sadas.display_order.IDisplayOrder
import com.example.sadas.display_order.IDisplayOrderOperator
import com.example.sadas.ext.singleClick
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.store.isLogin
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.teenagers.TeenagersSetPwdActivity
import com.example.sadas.utils.getSpValue

class TeenagersModelDialogFragment :
    BaseVmDialogFragment<BaseViewModel, DialogTeenagersModelBinding>(), IDisplayOrder {

    companion object {
        fun newInstance(): TeenagersModelDialogFragment {
            return TeenagersModelDialogFragment()
        }
    }

    override fun layoutRes() = R.layout.dialog_teenagers_model

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTeenagersModelBinding =
        DialogTeenagersModelBinding.inflate(inflater, container, false)

    override fun initView() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Unlike the privacy dialog, an outside tap closes this one, and that still reaches
        // onDestroyView and next().
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun initListener() {
        binding.llOpen.singleClick {
            // Leaves the click handler when the fragment is detached, which also makes the later
            // context!! non-null.
            context ?: return@singleClick
            if (isLogin()) {
                TeenagersSetPwdActivity.startActivity(context)
                dismiss()
            } else {
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from login.
                QuickLoginActivity.startActivity(context!!)
            }
        }
        binding.tvIKnow.singleClick {
            dismiss()
        }
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "TeenagersModelDialogFragment")
    }

    private var operator: IDisplayOrderOperator? = null

    override fun checkDisplay() {
        // Example: flag false and module false shows the dialog; if either is true, the dialog is
        // skipped and the chain moves on.
        if (!getSpValue("teenagers_model_is_open", false) && !enableShortVideoModule) {
            // With no main activity or fragment manager, it returns without showing the dialog or
            // calling next().
            SadaActivityManager.mainActivity?.supportFragmentManager?.let { show(it) } ?: return
        } else {
            //通知弹窗顺序管理器显示下一个
            operator?.next()
        }
    }

    override fun setDisplayOrderOperator(operator: IDisplayOrderOperator) {
        this.operator = operator
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //通知弹窗顺序管理器显示下一个
        operator?.next()
    }
}
