/*
 * Binds the member-share row: the image shows only when the entity's isVisibility is set, and
 * tapping it opens member sharing through a debounced click listener.
 */
package com.zennefen.music.ui.main.me

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.databinding.ItemMeMemberShareBinding
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class MemberShareProvider(entity: MeMemberShareEntity) :
    ZennefenBindingProvider<ItemMeMemberShareBinding, MultiItemEntity>(entity.itemType) {

    override fun bindViewHolder(binding: ItemMeMemberShareBinding, item: MultiItemEntity) {
        // The cast requires this provider to receive only MeMemberShareEntity rows; any other item
        // throws ClassCastException.
        val data = item as MeMemberShareEntity

        binding.imgMemberShare.isVisible = data.isVisibility

        binding.imgMemberShare.setDebouncedClickListener {
            BaseApplicationManager.operateFun.intentToMemberShare(context)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMeMemberShareBinding {
        // Passing false for attachToParent lets the RecyclerView add the row itself.
        return ItemMeMemberShareBinding.inflate(inflater, parent, false)
    }
}
