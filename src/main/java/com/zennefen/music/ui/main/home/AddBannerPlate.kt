/*
 * Fetches banners and, if any come back, appends a single BannerPlateEntity with the config's
 * weight to the shared item list.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.ui.main.home.provider.BannerPlateEntity
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 获取Banner
 */
suspend fun addBannerPlate(
    multiItemData: ArrayList<MultiItemEntity>,
    homeConfig: HomeConfig
) = runCatching {
    // 请求失败时按空列表处理
    val bannerList = try {
        RetrofitClient.getApiGather.getBanner().apiData()
    } catch (e: Exception) {
        // A request Exception is treated as an empty list, so nothing is added.
        ArrayList()
    }
    // A null result from apiData is skipped as well.
    bannerList?.let {
        if (it.isNotEmpty()) {
            multiItemData.add(BannerPlateEntity(it, homeConfig.weight))
        }
    }
}
