/*
 * A bottom share sheet with two share rows and a cancel button. newInstance puts the two
 * visibility flags in the arguments. initListener hides the rows flagged false and wires each row
 * to its public callback, followed by dismiss. The window animation is managed across the
 * lifecycle: it is set before the view is created, cleared in onStop, and put back 500 ms after
 * onResume.
 */
package com.example.sadas.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogShareBinding
import com.example.sadas.ext.singleClick

class ShareDialogFragment : BaseVmDialogFragment<BaseViewModel, DialogShareBinding>() {

    override fun layoutRes() = R.layout.dialog_share

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the dialog's window attributes to anchor the sheet to the bottom and give it its
        // animation style; with no dialog or window the block is skipped.
        val dialogWindow = dialog?.window
        dialogWindow?.apply {
            val layoutParams = dialog?.window?.attributes
            layoutParams?.windowAnimations = R.style.UpInOutDownAnimation;
            layoutParams?.gravity = Gravity.BOTTOM
            attributes = layoutParams
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogShareBinding = DialogShareBinding.inflate(inflater, container, false)

    override fun initListener() {
        // The comparison with false shows a row when arguments are null. Only a false value hides
        // it, and a bundle missing the key also yields false. Example:
        // newInstance(isShareToFriendCircle = false) leaves the friend row visible and hides the
        // circle row.
        binding.llShareToWechatFriend.visibility = if (arguments?.getBoolean("isShareToFriend") != false) View.VISIBLE else View.GONE
        binding.llShareToWechatFriendCircle.visibility = if (arguments?.getBoolean("isShareToFriendCircle") != false) View.VISIBLE else View.GONE
        binding.llShareToWechatFriend.singleClick {
            onClickShareToFriend?.invoke()
            dismiss()
        }
        binding.llShareToWechatFriendCircle.singleClick {
            onClickShareToFriendCircle?.invoke()
            dismiss()
        }
        binding.tvCancel.singleClick {
            dismiss()
        }
    }

    /**
     * Assigned by the caller; when null, a tap on the row just dismisses.
     */
    var onClickShareToFriend: (() -> Unit)? = null
    var onClickShareToFriendCircle: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width and wraps its height each time the fragment starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStop() {
        super.onStop()
        // Removes the window animation while stopped; onResume restores it after a delay, for the
        // reason given there.
        dialog?.window?.setWindowAnimations(0)
    }

    override fun onResume() {
        super.onResume()//界面恢复后延迟设置动画，防止恢复时执行关闭动画
        // The delay is posted on the view, so with no view nothing is scheduled and animations
        // stay off.
        view?.postDelayed({
            dialog?.window?.setWindowAnimations(
                R.style.UpInOutDownAnimation
            )
        }, 500L)
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "ShareDialogFragment")
    }

    companion object {
        fun newInstance(
            isShareToFriend: Boolean = true,
            isShareToFriendCircle: Boolean = true
        ): ShareDialogFragment {
            return ShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isShareToFriend", isShareToFriend)
                    putBoolean("isShareToFriendCircle", isShareToFriendCircle)
                }
            }
        }
    }
}
