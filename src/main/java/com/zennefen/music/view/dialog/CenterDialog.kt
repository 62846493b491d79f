/*
 * Shows a centred confirm dialog whose title and button labels come from the public fields, which
 * must be set before the views are set up. Both buttons dismiss the dialog and then report through
 * shareChannel: 0 for cancel and 1 for confirm. A back press or outside tap also reports 0.
 */
package com.zennefen.music.view.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.zennefen.music.databinding.ViewCenterDialogLayoutBinding
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class CenterDialog : BaseDialog<ViewCenterDialogLayoutBinding>() {
    var title = ""
    var cancelDesc = ""
    var sureDesc = ""
    var shareChannel: ((Int) -> Unit)? = null

    override fun setupViews() {
        _binding?.btTitle?.text=title
        // An empty label leaves the layout's own button text in place.
        if (cancelDesc.isNotEmpty()){
            _binding?.btCancel?.text=cancelDesc
        }
        if (sureDesc.isNotEmpty()){
            _binding?.btSure?.text=sureDesc
        }
        // Keeps the current typeface and switches only the style: bold when MultiLanguageUtil
        // reports a Chinese language, normal otherwise.
        _binding?.btCancel?.setTypeface(_binding?.btCancel?.typeface,if(MultiLanguageUtil.isChineseLanguage()) Typeface.BOLD else Typeface.NORMAL)
        _binding?.btSure?.setTypeface(_binding?.btSure?.typeface,if(MultiLanguageUtil.isChineseLanguage()) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val width = (ScreenUtils.getScreenWidth() * 0.73f).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setDimAmount(0.71f)
            // Clears the default window background, so only the layout's content is drawn over the
            // 0.71 dim.
            window.setBackgroundDrawableResource(android.R.color.transparent)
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
        _binding?.btCancel?.setDebouncedClickListener {
            dismissAllowingStateLoss()
            shareChannel?.invoke(0)
        }
        _binding?.btSure?.setDebouncedClickListener {
            dismissAllowingStateLoss()
            shareChannel?.invoke(1)
        }
    }

    /**
     * Runs for a back press or outside tap but not for the button dismissals, so the callback
     * fires once per close.
     */
    override fun onCancel(dialog: DialogInterface) {
        shareChannel?.invoke(0)
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewCenterDialogLayoutBinding {
        return ViewCenterDialogLayoutBinding.inflate(layoutInflater)
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "CenterDialog")
    }

    override fun isCancelable(): Boolean {
        return true
    }
}
