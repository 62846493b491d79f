/*
 * Asks the user to turn on notifications in a dialog with a rounded top image, as one step in an
 * ordered display sequence. checkDisplay shows the dialog only when the main activity reports
 * notifications disabled and the stored close time passes canShowDialogAfter7Days. Otherwise it
 * hands over to operator?.next(). Both buttons dismiss, and every dismissal records the current
 * time, so the wait is counted from the last close. Destroying the view calls next() to continue
 * the sequence.
 */
package com.example.sadas.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.databinding.DialogOpenNotificationNoticeBinding
import com.example.sadas.display_order.IDisplayOrder
import com.example.sadas.display_order.IDisplayOrderOperator
import com.example.sadas.ext.areNotificationsEnabled
import com.example.sadas.ext.canShowDialogAfter7Days
import com.example.sadas.ext.getDrawableCompat
import com.example.sadas.ext.openNotificationSettingPage
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.putSpValue

class OpenNotificationNoticeDialogFragment :
    BaseVmDialogFragment<BaseViewModel, DialogOpenNotificationNoticeBinding>(), IDisplayOrder {

    override fun layoutRes(): Int {
        return R.layout.dialog_open_notification_notice
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogOpenNotificationNoticeBinding =
        DialogOpenNotificationNoticeBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.ivTopBg.loadImage(
            context.getDrawableCompat(R.drawable.bg_open_notification),
            ImageOptions().apply {
                // One 15 dp value, converted to pixels once, is used for both top corners, so only
                // the top two corners are rounded.
                dpToPx(15f).let {
                    topLeftRadius = it
                    topRightRadius = it
                }
            })
    }

    override fun initListener() {
        binding.tvRefuse.singleClick {
            dismiss()
        }
        // Opens the notification settings page only while a context is attached, then dismisses
        // either way.
        binding.tvGotoOpen.singleClick {
            context?.let {
                it.openNotificationSettingPage()
            }
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This is written on every dismissal, whichever button or cancel caused it. checkDisplay
        // reads it back, using 0L when nothing has been stored yet.
        putSpValue("close_notification_dialog_time", System.currentTimeMillis())
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "OpenNotificationNoticeDialogFragment")
    }

    override fun checkDisplay() {
        val mainActivity = SadaActivityManager.mainActivity
        // Without a main activity, the method returns without showing the dialog or calling
        // operator?.next().
        if (mainActivity == null) {
            return
        }
        if (!mainActivity.areNotificationsEnabled() && getSpValue(
                "close_notification_dialog_time",
                0L
            ).canShowDialogAfter7Days()
        ) {
            show(mainActivity.supportFragmentManager)
        } else {
            operator?.next()
        }
    }

    private var operator: IDisplayOrderOperator? = null
    override fun setDisplayOrderOperator(operator: IDisplayOrderOperator) {
        this.operator = operator
    }

    /**
     * This follows any dismissal of a shown dialog, so the next step runs only after this one has
     * closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        operator?.next()
    }

    companion object {
        fun newInstance(): OpenNotificationNoticeDialogFragment {
            val fragment = OpenNotificationNoticeDialogFragment()

            return fragment
        }
    }
}
