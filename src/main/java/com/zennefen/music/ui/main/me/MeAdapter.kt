/*
 * Multi-type list adapter whose row type comes from each entity's itemType, with helpers that
 * refresh a row found by its HeaderItemType.
 */
package com.zennefen.music.ui.main.me

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class MeAdapter: BaseProviderMultiAdapter<MultiItemEntity>() {
    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int {
        return data[position].itemType
    }

    fun cusNotifyItemChanged(headerItem: HeaderItemType) {
        // Only the first row with that type refreshes; if none exists, nothing is notified.
        val itemPosition = data.indexOfFirst { it.itemType == headerItem.itemType }
        if (itemPosition > -1) {
            notifyItemChanged(itemPosition)
        }
    }
    fun cusNotifyItemChanged(headerItem: HeaderItemType,payload: Any?) {
        val itemPosition = data.indexOfFirst { it.itemType == headerItem.itemType }
        if (itemPosition > -1) {
            notifyItemChanged(itemPosition,payload)
        }
    }
}
