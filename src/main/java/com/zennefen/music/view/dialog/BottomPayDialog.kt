/*
 * Told when a paid, unbought song is to be played or seeked past its trial: offers to buy it
 * (SongPayActivity). The callback runs when the dialog closes.
 */
package com.zennefen.music.view.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zennefen.music.databinding.ViewPayDialogLayoutBinding
import com.zennefen.music.ui.pay.SongPayActivity
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class BottomPayDialog(private val musicType: MusicType, private val cb: () -> Unit) :
    BaseDialog<ViewPayDialogLayoutBinding>() {

    override fun isCancel(): Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewPayDialogLayoutBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun setupViews() {
        binding.tvName.text = "${musicType.author} - ${musicType.music_name}"
    }

    override fun listener() {
        binding.ivClose.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.tvSure.setDebouncedClickListener {
            SongPayActivity.startActivity(requireContext(), musicType)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cb()
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "BottomPayDialog")
    }
}
