/*
 * Dialog that creates a song menu from the name typed in; tells the listener when it was created.
 */
package com.zennefen.music.ui.songmenu.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zennefen.music.R
import com.zennefen.music.databinding.CreateSongMenuDialogLayoutBinding
import com.zennefen.music.util.ReportDataUtils
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.utils.launchTask
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

/**
 * The caller sets the listener after construction, as AddMusicToMenuDialog does to reload its
 * menus. The field is plain, so a dialog built again by the system starts with it null.
 */
class CreateSongMenuDialog : BaseDialog<CreateSongMenuDialogLayoutBinding>() {
    private var createMenuStateListener: (() -> Unit)? = null

    /**
     * Call this before show. Until it is called, a successful create still shows the toast and
     * dismisses, but nobody is told.
     */
    fun setCreateMenuStateListener(listener: () -> Unit) {
        createMenuStateListener = listener
    }

    override fun isCancel(): Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CreateSongMenuDialogLayoutBinding.inflate(inflater, container, false)

    override fun listener() {
        binding.tvCancel.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.tvSure.setDebouncedClickListener {
            val name = binding.etContent.text.toString().trim()
            // A blank or whitespace-only name is ignored, and the dialog stays open for another
            // try.
            if (name.isEmpty()) return@setDebouncedClickListener
            // Inside the task the order is: create, toast, notify the listener, dismiss. If
            // createSongMenu throws, the later lines do not run, so the listener is told only
            // about a menu that the server accepted.
            lifecycleScope.launchTask(task = {
                RetrofitClient.getApiGather.createSongMenu(ReportDataUtils.deviceId, name).apiData<Any?>()
                ToastManager.showCustomToast(R.string.add_menu_success_notice)
                createMenuStateListener?.invoke()
                dismissAllowingStateLoss()
            })
        }
    }
}
