package com.zennefen.music.multi_load.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.net.bean.AuthorData

/**
 * @Description: 艺人容器数据
 */
data class ArtistPlateEntity(
    val providerTitle: String,
    val recommendEntityList: List<AuthorData>,
    override val weight: Int,
    override val itemType: Int = ProviderEnum.ARTIST_PROVIDER.TYPE,
) :
    MultiItemEntity, ProviderWeight
