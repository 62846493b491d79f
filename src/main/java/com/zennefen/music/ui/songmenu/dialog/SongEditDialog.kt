/*
 * Dialog of one song menu: edit its name or delete it, through the listeners the caller sets.
 * 删除 calls the delete listener at once; it asks for no confirmation.
 */
package com.zennefen.music.ui.songmenu.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zennefen.music.databinding.SongEditDialogLayoutBinding
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

/**
 * entity may be null. The name then shows blank and both buttons only dismiss, because each
 * listener call sits inside entity?.let.
 */
class SongEditDialog(private val entity: SongMenuEntity?) : BaseDialog<SongEditDialogLayoutBinding>() {
    /**
     * Either listener may stay unset. Its button then just closes the dialog.
     */
    private var deleteSongInfoListener: ((SongMenuEntity) -> Unit)? = null
    private var editSongInfoListener: ((SongMenuEntity) -> Unit)? = null

    fun setDeleteSongInfoListener(listener: (SongMenuEntity) -> Unit) {
        deleteSongInfoListener = listener
    }

    fun setEditSongInfoListener(listener: (SongMenuEntity) -> Unit) {
        editSongInfoListener = listener
    }

    override fun isCancel(): Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SongEditDialogLayoutBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.tvName.text = entity?.name
    }

    override fun listener() {
        binding.tvCancel.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.tvEdit.setDebouncedClickListener {
            // The listener is called before dismissAllowingStateLoss, so the caller gets the menu
            // while the dialog is still attached. The dialog closes whether or not entity is null.
            entity?.let { editSongInfoListener?.invoke(it) }
            dismissAllowingStateLoss()
        }
        binding.tvDelete.setDebouncedClickListener {
            // The deletion itself is left to the listener. The dialog closes right after handing
            // over the menu and does not wait for any result.
            entity?.let { deleteSongInfoListener?.invoke(it) }
            dismissAllowingStateLoss()
        }
    }
}
