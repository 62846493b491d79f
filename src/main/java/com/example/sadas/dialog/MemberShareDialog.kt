/*
 * Shows a centered, cancelable dialog promoting member sharing, as one step in an ordered display
 * sequence run by an IDisplayOrderOperator. checkDisplay takes the main activity's fragment
 * manager and passes it to checkShowDialog. checkShowDialog skips the step unless the preference
 * flag is unset, teenager mode is off and the short-video module is enabled, and then fetches user
 * info on a background coroutine. Only a member with a non-null manager sees the dialog; every
 * other path, including a thrown error, calls operator?.next(). Once the dialog is shown, the step
 * ends when its view is destroyed.
 */
package com.example.sadas.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogMemberShareBinding
import com.example.sadas.display_order.IDisplayOrder
import com.example.sadas.display_order.IDisplayOrderOperator
import com.example.sadas.ext.singleClick
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.ui.menbershare.MemberShareActivity
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.mapper
import com.example.sadas.utils.putSpValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemberShareDialog : BaseVmDialogFragment<BaseViewModel, DialogMemberShareBinding>(),
    IDisplayOrder {

    override fun layoutRes(): Int {
        return R.layout.dialog_member_share
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogMemberShareBinding = DialogMemberShareBinding.inflate(inflater)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The window's gravity is set before super builds the view, so the dialog appears in the
        // middle of the screen.
        dialog?.window?.apply {
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initListener() {
        super.initListener()
        // Opens MemberShareActivity only while a context is attached, then dismisses either way.
        binding.viewGo.singleClick {
            context?.let {
                MemberShareActivity.start(it)
            }
            dismissAllowingStateLoss()
        }
        binding.imgClose.singleClick {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Set through setDisplayOrderOperator; while it is null, every next() call is skipped and the
     * sequence does not move on.
     */
    private var operator: IDisplayOrderOperator? = null

    override fun checkDisplay() {
        val manager = SadaActivityManager.mainActivity?.supportFragmentManager
        checkShowDialog(manager)
    }

    fun checkShowDialog(manager: FragmentManager?) {
        // showDialog writes this flag just before showing, so after one showing this check always
        // skips the step.
        if (getSpValue("MEMBER_SHARE_IS_SHOW_FOR_YI", false)) {
            operator?.next()
            return
        }
        if (getSpValue("teenagers_model_is_open", false) || !enableShortVideoModule) {
            operator?.next()
            return
        }
        // The network call runs on Dispatchers.Default and the result is handled on Main, because
        // a fragment can only be shown from the main thread. xjIsMember is nullable, so a null
        // value counts as not a member.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val info = RetrofitClient.API_SERVICE.getUserInfo().apiData().mapper()
                withContext(Dispatchers.Main) {
                    if (info.xjIsMember == true) {
                        if (manager != null) {
                            showDialog(manager)
                        } else {
                            operator?.next()
                        }

                    } else {
                        operator?.next()
                    }
                }
            } catch (e: Throwable) {
                operator?.next()
            }
        }
    }

    private fun showDialog(manager: FragmentManager) {
        // When the manager's state is already saved, the dialog is neither shown nor flagged, so a
        // later check can show it.
        if (!manager.isStateSaved) {
            putSpValue("MEMBER_SHARE_IS_SHOW_FOR_YI", true)
            show(manager, "MemberShareDialog")
        } else {
            operator?.next()
        }
    }

    override fun setDisplayOrderOperator(operator: IDisplayOrderOperator) {
        this.operator = operator
    }

    /**
     * This runs after every dismissal, whether by close, go or an outside touch, so the sequence
     * continues only once the dialog is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        operator?.next()
    }
}
