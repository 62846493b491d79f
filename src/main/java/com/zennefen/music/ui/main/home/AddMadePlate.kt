/*
 * Builds the exclusive-recommendation plate from exclusiveRecommendData for the given title map
 * and appends it as a MadeEntity with the localized name and the config's weight.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.ui.main.home.provider.MadeEntity
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 获取专属定制
 */
suspend fun HomeModel.addMadePlate(
    title: Map<String, String>,
    multiItemData: ArrayList<MultiItemEntity>,
    isChineseLanguage: Boolean,
    homeConfig: HomeConfig
) = runCatching {
    // Unlike the other plates, there is no empty check, so the entity is always added when the
    // call returns; exceptions go into the returned Result.
    exclusiveRecommendData(title).let {
        val name =
            if (isChineseLanguage) homeConfig.zh_name.orEmpty() else homeConfig.uy_name.orEmpty()
        multiItemData.add(
            MadeEntity(
                name = name,
                madeData = it,
                weight = homeConfig.weight
            )
        )
    }

}
