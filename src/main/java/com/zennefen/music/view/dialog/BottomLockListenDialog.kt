/*
 * Shows a full-screen bottom dialog that can open SetLockActivity for a result. Any result from
 * that activity dismisses the dialog, and the off icon also dismisses it. The host is cast to
 * StepListener when the dialog attaches, and its onNextStep is called whenever the view is torn
 * down, so every way of closing the dialog advances the host.
 */
package com.zennefen.music.view.dialog

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.zennefen.music.R
import com.zennefen.music.databinding.ViewLockDialogLayoutBinding
import com.zennefen.music.ui.setup.SetLockActivity
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.inf.StepListener
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class BottomLockListenDialog: BaseDialog<ViewLockDialogLayoutBinding>() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.6F);  //调节透明度
            setWindowAnimations(R.style.BottomDialogAnimation);
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun listener() {
        super.listener()

        // When there is no context, no launcher is registered and tvOpen gets no click handler,
        // but ivOff is still wired below.
        context?.let {
            val intent = Intent().apply {
                setClass(it, SetLockActivity::class.java)
            }
            // The callback ignores the result code, so coming back from SetLockActivity closes the
            // dialog whether the lock was set or not.
            val launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                // dismissAllowingStateLoss lets the dismiss go through even if the host has
                // already saved its state.
                dismissAllowingStateLoss()
            }
            binding.tvOpen.setDebouncedClickListener {
                launcher.launch(intent)
            }
        }
        binding.ivOff.setDebouncedClickListener { dismissAllowingStateLoss() }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewLockDialogLayoutBinding {
        return ViewLockDialogLayoutBinding.inflate(layoutInflater)
    }

    override fun isCancel() = true

    override fun setupViews() {

    }

    override fun setupData() {
        super.setupData()
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "BottomLockListenDialog")
    }

    private var listener : StepListener?=null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null when the host does not implement StepListener, so
        // onNextStep is skipped.
        listener =context as? StepListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every teardown of the view, whether it follows the activity result, the off icon
        // or a cancel.
        listener?.onNextStep()
    }
}
