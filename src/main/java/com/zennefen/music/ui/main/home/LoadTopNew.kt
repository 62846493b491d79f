/*
 * Fetches the hot list through queryHotList(50) and, when entries come back, appends them as one
 * top-new plate to the shared multi-item list with a title chosen by language and the config
 * weight.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.provider.TopNewPlateEntity
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 加载最新榜单
 */
internal class LoadTopNew(
    private val model: HomeModel,
    private val multiItemData: ArrayList<MultiItemEntity>,
    private val isChineseLanguage: Boolean,
    private val homeConfig: HomeConfig,
) {
    suspend operator fun invoke(): Result<Unit?> = runCatching {
        val list = RetrofitClient.getApiGather.queryHotList(50)
            .apiData()

        if (list != null) {
            if (list.isNotEmpty()) {
                val name = if (isChineseLanguage) {
                    homeConfig.zh_name
                } else {
                    homeConfig.uy_name
                }
                // Appending changes the list the caller passed in, so every loader that shares it
                // adds its plate to the same collection.
                multiItemData += TopNewPlateEntity(
                    name.orEmpty(),
                    list,
                    homeConfig.weight,
                )
            }
            Unit
        } else {
            null
        }
    }
}
