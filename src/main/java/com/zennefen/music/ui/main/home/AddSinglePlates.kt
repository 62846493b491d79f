/*
 * Turns each list returned by singleData for the model's current page into a SinglePlateEntity and
 * appends it to the shared item list. Every plate carries the config's weight. Any exception is
 * caught by runCatching and returned as a failed Result.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.provider.SinglePlateEntity
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 添加单个合集
 */
suspend fun HomeModel.addSinglePlates(
    multiItemData: ArrayList<MultiItemEntity>, isChineseLanguage: Boolean,
    homeConfig: HomeConfig
) = runCatching {
    val singleData = singleData(page)
    singleData.forEachIndexed { index, list ->
        val name = if (index == 0) {
            if (isChineseLanguage) homeConfig.zh_name.orEmpty() else homeConfig.uy_name.orEmpty()
        } else ""
        multiItemData.add(
            SinglePlateEntity(
                list = list,
                name = name,
                weight = homeConfig.weight
            )
        )
    }
}
