/*
 * Describes one entry of a multi-type list: a titled, mutable list of MusicType items with a
 * weight, and an item type defaulting to TOP_NEW_PROVIDER's type.
 */
package com.zennefen.music.multi_load.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.net.bean.MusicType

data class TopNewPlateEntity(
    val providerTitle: String? = "",
    var allList: MutableList<MusicType> = mutableListOf(),
    override val weight: Int,
    override val itemType: Int = ProviderEnum.TOP_NEW_PROVIDER.TYPE,
) : MultiItemEntity, ProviderWeight {
}
