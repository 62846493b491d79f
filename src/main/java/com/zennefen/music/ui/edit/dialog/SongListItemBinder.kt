/*
 * Binds each row of the add-to-playlist dialog list, picking the work by the row's layout type.
 * Playlist rows get their icon, cover, backdrop, count, name and check mark, and the "add new" row
 * opens the create-playlist dialog through the owning dialog. It runs as a function object passed
 * to BindingAdapter and is called on every bind, including rebinding of recycled views. It reads
 * the adapter's shared selection state (singleMode, checkedPosition), so that state must be
 * updated before rows are rebound.
 */
package com.zennefen.music.ui.edit.dialog

import android.view.View

import com.drake.brv.BindingAdapter
import com.zennefen.music.R
import com.zennefen.music.databinding.DialogMultiItemSongListLayoutBinding
import com.zennefen.music.databinding.MeItemAddNewSongLayoutBinding
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

/**
 * 歌单列表bind
 */
internal class SongListItemBinder(private val adapter: BindingAdapter, private val dialog: AddMusicToMenuDialog) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder) {
        if (viewHolder.itemViewType == R.layout.dialog__multi_item_song_list_layout) {
            val bindingInner = viewHolder.getBinding<DialogMultiItemSongListLayoutBinding>()
            val item = viewHolder.getModel<SongMenuEntity>()
            // An id of "-1" gets the like icon and a like-style fallback cover. Every other id
            // gets the custom-playlist icon and fallback.
            if (item.id == "-1") {
                bindingInner.imgCenter.loadImage(R.drawable.ic_like)
                bindingInner.imgHeader.loadImage(
                    item.cover,
                    placeHolder = R.drawable.shape_bg_like_default_r4
                )
                // The backdrop is shown only when a cover URL exists, so both null and "" hide it.
                bindingInner.viewBg.visibility = if (item.cover.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                bindingInner.imgCenter.loadImage(R.drawable.ic_custom_song)
                bindingInner.imgHeader.loadImage(
                    item.cover,
                    placeHolder = R.drawable.ic_custom_song_default
                )
                bindingInner.viewBg.visibility = if (item.cover.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // The listener is set again on each bind so it captures the current holder and
            // binding, not those of a row the view showed before recycling.
            bindingInner.relItem.setDebouncedClickListener(
                listener = SongItemClickListener(adapter, viewHolder, bindingInner)
            )
            bindingInner.mtNum.text = item.count.toString()
            bindingInner.mtName.text = item.name
            // Single mode hides the check mark entirely.
            bindingInner.imgCheck.visibility = if (adapter.singleMode) View.GONE else View.VISIBLE
            // Selection is looked up by model position, so a recycled view shows the state of the
            // row it now holds.
            bindingInner.imgCheck.isSelected = adapter.checkedPosition.contains(viewHolder.modelPosition)
        } else if (viewHolder.itemViewType == R.layout.me_item_add_new_song_layout) {
            val bindingInner = viewHolder.getBinding<MeItemAddNewSongLayoutBinding>()
            bindingInner.relAdd.setDebouncedClickListener {
                dialog.showCreateSongDialog()
            }
        }
    }
}
