/*
 * Told when a VIP song is to be played or seeked past its trial by a user who is not VIP: offers
 * the VIP page. The callback runs when the dialog closes.
 */
package com.zennefen.music.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zennefen.music.databinding.ViewVipDialogLayoutBinding
import com.zennefen.music.ui.vip.VipPayActivity
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class BottomVipDialog(private val mContext: Context, private val cb: () -> Unit) :
    BaseDialog<ViewVipDialogLayoutBinding>() {

    override fun isCancel(): Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewVipDialogLayoutBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun listener() {
        binding.ivClose.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.tvSure.setDebouncedClickListener {
            mContext.startActivity(Intent(mContext, VipPayActivity::class.java))
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cb()
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "BottomVipDialog")
    }
}
