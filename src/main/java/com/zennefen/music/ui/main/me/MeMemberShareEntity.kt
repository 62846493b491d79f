/*
 * Row data for the member-share item; isVisibility toggles its image.
 */
package com.zennefen.music.ui.main.me

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MeMemberShareEntity(
    override val itemType: Int,
    var isVisibility: Boolean = false
) : MultiItemEntity
