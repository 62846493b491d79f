/*
 * Holds the data for one recommendation block: the songs to show, its heading and its sort weight,
 * typed so the multi-type adapter routes it to the single-song provider.
 */
package com.zennefen.music.multi_load.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.net.bean.MusicType

/**
 * If itemType is left at its default, the entity matches the single-song provider; providerTitle
 * may be empty, which hides the heading.
 */
data class SinglePlateEntity(
    val musicTypeList: List<MusicType>,
    val providerTitle: String,
    override val itemType: Int = ProviderEnum.SINGLE_PROVIDER.TYPE,
    override val weight: Int
) : MultiItemEntity, ProviderWeight
