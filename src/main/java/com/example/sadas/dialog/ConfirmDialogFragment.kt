/*
 * Shows a confirm dialog driven entirely by a ConfirmDialogConfig handed in through newInstance.
 * onCreateDialog applies the outside-touch setting. initView chooses between the title/content
 * pair and the single body text, then applies text direction, margins, button labels and an
 * optional extra view. initListener wires both buttons to run their callback and then dismiss.
 * Every one of these steps reads dialogConfig. A dialog the system recreates (rotation, process
 * restore) gets no config back, as its callbacks and view can't be saved: it closes itself.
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
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogConfirmBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.dpToPx

class ConfirmDialogFragment(
) : BaseVmDialogFragment<BaseViewModel, DialogConfirmBinding>() {

    /**
     * Assigned in newInstance; a recreated dialog gets the defaults in onCreate.
     */
    private lateinit var dialogConfig: ConfirmDialogConfig

    companion object {
        fun newInstance(
            dialogConfig: ConfirmDialogConfig
        ): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                this.dialogConfig = dialogConfig
            }
        }
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogConfirmBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.dialog_confirm

    override fun viewModelClass() = BaseViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::dialogConfig.isInitialized) {
            dialogConfig = ConfirmDialogConfig()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(dialogConfig.canceledOnTouchOutside)
        }

    override fun initView() {
        binding.run {
            // isNullOrEmpty treats an empty bodyText like null, so "" selects the title/content
            // layout; a null title or content then shows as empty text.
            if (dialogConfig.bodyText.isNullOrEmpty()) {
                tvBody.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
                tvContent.visibility = View.VISIBLE
                tvTitle.text = dialogConfig.title
                tvContent.text = dialogConfig.content
            } else {
                tvBody.visibility = View.VISIBLE
                tvTitle.visibility = View.GONE
                tvContent.visibility = View.GONE
                tvBody.text = dialogConfig.bodyText
            }
            /**
             * 设置了文字方向时，取消居中样式
             */
            if (dialogConfig.contentDirection != -10086) {
                tvContent.textDirection = dialogConfig.contentDirection
                tvBody.textDirection = dialogConfig.contentDirection
                tvContent.gravity = Gravity.NO_GRAVITY
                tvBody.gravity = Gravity.NO_GRAVITY
            }
            /**
             * 设置文案左右边距
             */
            if (dialogConfig.contentMarginHorizontal != 0) {
                (tvContent.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    // Only tvContent gets this margin, while tvBody keeps its own. Top and bottom
                    // are carried over from the existing params, and the whole step is skipped
                    // when the params are not MarginLayoutParams.
                    val margin = dpToPx(dialogConfig.contentMarginHorizontal).toInt()
                    setMargins(margin, topMargin, margin, bottomMargin)
                    // Reassigning the params makes the view lay out again with the new margins.
                    tvContent.layoutParams = this
                }
            }
            tvNegative.text = dialogConfig.negativeText
            tvPositive.text = dialogConfig.positiveText
            if (dialogConfig.countDownTime > 0) countDown(dialogConfig.countDownTime)
            // The view is added as a child here, so it must not already have a parent when the
            // dialog opens.
            dialogConfig.view?.let { fmContainer.addView(it) }
        }
    }

    override fun initListener() {
        binding.run {
            // The callback runs before dismiss, and the dialog closes even when no callback was
            // given.
            tvNegative.singleClick {
                dialogConfig.onNegativeClickListener?.invoke()
                dismiss()
            }
            tvPositive.singleClick {
                dialogConfig.onPositiveClickListener?.invoke()
                dismiss()
            }
        }
    }

    /**
     * The positive button stays disabled, showing the seconds left, until the count reaches 0.
     */
    private fun countDown(seconds: Int) {
        binding.tvPositive.isEnabled = seconds <= 0
        binding.tvPositive.text =
            if (seconds <= 0) dialogConfig.positiveText else "${dialogConfig.positiveText}(${seconds}s)"
        if (seconds > 0) binding.tvPositive.postDelayed({ countDown(seconds - 1) }, 1000L)
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "ConfirmDialogFragment")
    }
}
