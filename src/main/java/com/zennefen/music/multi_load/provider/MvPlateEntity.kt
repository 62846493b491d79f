package com.zennefen.music.multi_load.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.net.bean.MusicType

/**
 * @Description: mv容器数据
 */
data class MvPlateEntity(
    val providerTitle: String,
    val musicTypeList: MutableList<MusicType>,
    override val weight: Int,
    override val itemType: Int = ProviderEnum.MV_PROVIDER.TYPE,
) :
    MultiItemEntity, ProviderWeight
