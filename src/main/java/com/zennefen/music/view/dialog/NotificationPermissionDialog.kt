/*
 * Shows a centred dialog that sends the user to this app's system settings page. Confirm opens
 * that screen, and the dialog dismisses when the user comes back from it, while cancel dismisses
 * at once. Whenever the view is destroyed, the host is told to go to its next step if it
 * implements StepListener, which lets the host chain this dialog after others.
 */
package com.zennefen.music.view.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.zennefen.music.databinding.ViewPermissionDialogLayoutBinding
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.inf.StepListener
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class NotificationPermissionDialog : BaseDialog<ViewPermissionDialogLayoutBinding>() {

    interface PermissionDialogListener {
        fun dialogIsDismiss()
    }

    private var stepListener: StepListener? = null

    override fun isCancel(): Boolean {
        return true
    }

    override fun setupViews() {
        // Labels are bold only for a Chinese language, and the base typeface is kept.
        binding.btSure.setTypeface(binding.btSure.typeface,if(MultiLanguageUtil.isChineseLanguage()) Typeface.BOLD else Typeface.NORMAL)
        binding.btCancel.setTypeface(binding.btCancel.typeface,if(MultiLanguageUtil.isChineseLanguage()) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val width = ScreenUtils.getScreenWidth() * 274 / 375
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setDimAmount(0.6f)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept only when the host implements StepListener; otherwise it stays null.
        if (context is StepListener) {
            stepListener = context
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setupData() {
        super.setupData()
    }

    override fun listener() {
        super.listener()

        // 跳转到应用设置界面的 Intent
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A package: URI naming this app, which the settings action needs in order to open its
            // details page.
            data = Uri.parse("package:${context?.packageName}")
        }

        // Any result, including the user simply pressing back, closes the dialog.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            dismiss()
        }

        binding.btSure.setDebouncedClickListener{
            launcher.launch(intent)
        }

        binding.btCancel.setDebouncedClickListener {
            // Allows state loss so the dismissal does not fail if state was already saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.stepListener?.onNextStep()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewPermissionDialogLayoutBinding {
        return ViewPermissionDialogLayoutBinding.inflate(layoutInflater)
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "PermissionDialog")
    }
}
