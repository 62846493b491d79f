/*
 * Data row for the theme section of the multi-type list. It carries the section title, its theme
 * lists and a weight, and its item type defaults to the theme provider's type.
 */
package com.zennefen.music.multi_load.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.ProviderWeight
import com.lanbetix.common.zennefen.net.bean.MusicThemeListData

data class ThemePlateEntity(
    val providerTitle:String,
    val musicThemeListDataList:List<MusicThemeListData>,
    override val weight: Int,
    override val itemType: Int = ProviderEnum.THEME_PROVIDER.TYPE
) : MultiItemEntity, ProviderWeight
