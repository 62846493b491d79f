/*
 * A privacy-policy consent dialog that takes one slot in a display-order chain. checkDisplay shows
 * it only while the stored agreement flag is false, and otherwise passes straight to the
 * operator's next(). Agreeing stores the flag and starts third-party SDK setup. Both buttons then
 * run the optional callback and dismiss. onDestroyView calls next() as well, so the chain moves on
 * after the dialog is torn down; setDisplayOrderOperator must run before checkDisplay for either
 * path to advance.
 */
package com.example.sadas.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogPrivacyPolicyAgreeBinding
import com.example.sadas.display_order.IDisplayOrder
import com.example.sadas.display_order.IDisplayOrderOperator
import com.example.sadas.ext.buildPolicySpannableString
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import java.util.Locale

class PrivacyPolicyAgreeDialogFragment :
    BaseVmDialogFragment<BaseViewModel, DialogPrivacyPolicyAgreeBinding>(), IDisplayOrder {

    companion object {
        fun newInstance(): PrivacyPolicyAgreeDialogFragment {
            return PrivacyPolicyAgreeDialogFragment()
        }
    }

    override fun layoutRes() = R.layout.dialog_privacy_policy_agree

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPrivacyPolicyAgreeBinding =
        DialogPrivacyPolicyAgreeBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside cannot close the dialog, so the choice comes through the two buttons;
        // this call leaves the back key untouched.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun initView() {
        // Measures the content after its first layout pass, when its real height is known, then
        // caps it.
        binding.llContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the clamp runs once and the layout change
                // it causes does not call it again.
                binding.llContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val recyclerViewHeight = binding.llContent.height
                // Content is limited to half the screen height
                val maxHeight = SadaApplication.application.getScreenHeight() / 2
                // Example: on a 2000 px screen maxHeight is 1000, so content measured at 1400 is
                // set to 1000, while content at 800 keeps its wrapped height.
                if (recyclerViewHeight > maxHeight) {
                    binding.llContent.layoutParams =
                        binding.llContent.layoutParams.apply {
                            height = maxHeight
                        }
                }
            }
        })
        // Without LinkMovementMethod the clickable spans in the text would not react to taps.
        binding.tvPrivacyPolicyTextCn.movementMethod = LinkMovementMethod.getInstance()
        // When the fragment has no context, the text is set to null.
        binding.tvPrivacyPolicyTextCn.text = context?.buildPolicySpannableString(
            R.string.confirm_login_policy_text,
            R.color.text_color_eleven,
            false,
            Locale("zh")
        )
        // A transparent highlight keeps a tapped link from flashing a coloured background.
        binding.tvPrivacyPolicyTextCn.highlightColor = Color.TRANSPARENT
        binding.tvPrivacyPolicyTextUy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyPolicyTextUy.text = context?.buildPolicySpannableString(
            R.string.confirm_login_policy_text2,
            R.color.text_color_eleven,
            false,
            Locale("uy")
        )
        binding.tvPrivacyPolicyTextUy.highlightColor = Color.TRANSPARENT
    }

    override fun initListener() {
        // Disagreeing stores nothing, so the next checkDisplay shows the dialog again.
        binding.llDisagree.singleClick {
            onButtonChoose?.invoke()
            dismiss()
        }
        binding.llAgree.singleClick {
            // Written before SDK setup; checkDisplay reads this same key to decide whether to skip
            // the dialog.
            putSpValue("agree_privacy_policy_key", true)
            SadaApplication.application.initThirdPartySdkWhenAgreePolicy()
            onButtonChoose?.invoke()
            dismiss()
        }
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "PrivacyPolicyAgreeDialogFragment")
    }

    private var operator: IDisplayOrderOperator? = null

    override fun checkDisplay() {
        if (getSpValue("agree_privacy_policy_key", false)) {
            operator?.next()
        } else {
            // With no main activity or fragment manager, it returns without showing the dialog or
            // calling next().
            SadaActivityManager.mainActivity?.supportFragmentManager?.let { show(it) } ?: return
        }
    }

    override fun setDisplayOrderOperator(operator: IDisplayOrderOperator) {
        this.operator = operator
    }

    /**
     * Run by both buttons just before dismiss; null means the buttons only dismiss.
     */
    private var onButtonChoose: (() -> Unit)? = null

    fun setButtonChooseClick(onButtonChoose: (() -> Unit)?) {
        this.onButtonChoose = onButtonChoose
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs however the dialog goes away, so the chain advances once per dismissal.
        operator?.next()
    }
}
