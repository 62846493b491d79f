package com.zennefen.music.multi_load.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.domain.SuggestListItemData

/**
 * 歌单实体
 */
data class SongGenrePlateEntity(
    val providerTitle:String,
    val suggestListItemData:List<SuggestListItemData>,
    override val weight: Int,
    override val itemType: Int = ProviderEnum.SONG_GENRE_PROVIDER.TYPE
) : MultiItemEntity, ProviderWeight
