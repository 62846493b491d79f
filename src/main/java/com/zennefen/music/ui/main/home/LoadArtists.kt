/*
 * Loads recommended artists and adds them as a single artist plate to the shared multi-item list,
 * titled from the home config and carrying its weight.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.provider.ArtistPlateEntity
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 加载艺人
 */
internal class LoadArtists(
    private val model: HomeModel,
    private val multiItemData: ArrayList<MultiItemEntity>,
    private val isChineseLanguage: Boolean,
    private val homeConfig: HomeConfig,
) {
    suspend operator fun invoke(): Result<Unit?> = runCatching {
        val list = RetrofitClient.getApiGather.queryRecommendList()
            .apiData()

        if (list != null) {
            if (list.isNotEmpty()) {
                // zh_name is used when isChineseLanguage is true, otherwise uy_name; a null name
                // becomes an empty title through orEmpty, so the plate is still added.
                val name = if (isChineseLanguage) {
                    homeConfig.zh_name
                } else {
                    homeConfig.uy_name
                }
                multiItemData += ArtistPlateEntity(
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
