/*
 * Holds one made-for-you row: a title, a replaceable MadeData list that may be null, and a weight,
 * with the made-for-you provider type by default.
 */
package com.zennefen.music.ui.main.home.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.net.bean.MadeData

data class MadeEntity(
    val providerTitle: String,
    var madeEntityList: List<MadeData>?,
    override val weight: Int,
    override val itemType: Int = ProviderEnum.MADE_FOR_YOU_PROVIDER.TYPE,
) : MultiItemEntity, ProviderWeight
