/*
 * Carries the banner list for one home-feed row, with the banner provider's type by default and
 * the weight ProviderWeight requires.
 */
package com.zennefen.music.ui.main.home.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.domain.BannerData

data class BannerPlateEntity(
    val bannerDataList: List<BannerData>,
    override val weight: Int,
    override val itemType: Int = ProviderEnum.BANNER_PROVIDER.TYPE,
) : MultiItemEntity, ProviderWeight
