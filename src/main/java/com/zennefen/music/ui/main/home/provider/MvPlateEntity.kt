/*
 * Holds the data for one MV row in the multi-type home list. Its itemType defaults to the MV
 * provider type, and its weight comes from ProviderWeight.
 */
package com.zennefen.music.ui.main.home.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.net.bean.MusicType

data class MvPlateEntity constructor(
    val providerTitle: String,
    val musicTypeList: List<MusicType>,
    override val weight: Int,
    override val itemType: Int = ProviderEnum.MV_PROVIDER.TYPE
) : MultiItemEntity, ProviderWeight
