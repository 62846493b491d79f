/*
 * Requests the Monday new songs with argument 2. When the result is non-null and non-empty, it
 * appends a MondayPlateEntity with the localized name and the config's weight.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.ui.main.home.provider.MondayPlateEntity
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 添加周一新歌
 */
suspend fun addMondayPlate(
    multiItemData: ArrayList<MultiItemEntity>, isChineseLanguage: Boolean,
    homeConfig: HomeConfig
) = runCatching {
    // There is no inner try here, so a request error ends up in the Result from runCatching and
    // nothing is added.
    RetrofitClient.getApiGather.getOneDayMusic(2)
        .apiData()
        ?.let {
            if (it.isNotEmpty()) {
                // Chinese uses zh_name and any other language uses uy_name; a null name becomes an
                // empty string.
                val name =
                    if (isChineseLanguage) homeConfig.zh_name.orEmpty() else homeConfig.uy_name.orEmpty()
                multiItemData.add(
                    MondayPlateEntity(
                        name = name,
                        list = it,
                        weight = homeConfig.weight
                    )
                )
            }
        }
}
