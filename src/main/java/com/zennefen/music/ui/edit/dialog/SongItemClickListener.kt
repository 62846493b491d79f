/*
 * A tap on a menu row of the add-to-menu dialog: it checks the row (single mode unchecks the
 * others and lets the dialog add the songs at once) or, in multi mode, toggles it.
 */
package com.zennefen.music.ui.edit.dialog

import android.view.View
import com.drake.brv.BindingAdapter
import com.zennefen.music.databinding.DialogMultiItemSongListLayoutBinding

internal class SongItemClickListener(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val binding: DialogMultiItemSongListLayoutBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        val position = holder.modelPosition
        adapter.setChecked(position, adapter.singleMode || !adapter.checkedPosition.contains(position))
        binding.imgCheck.isSelected = adapter.checkedPosition.contains(position)
    }
}
