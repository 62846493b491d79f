/*
 * Loads the MV list and, when it is non-empty, appends one MV plate, titled from the home config
 * by language and carrying its weight, to the caller's shared multi-item list.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.ui.main.home.provider.MvPlateEntity
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 加载Mv
 */
internal class LoadMvs(
    private val model: HomeModel,
    private val multiItemData: ArrayList<MultiItemEntity>,
    private val isChineseLanguage: Boolean,
    private val homeConfig: HomeConfig,
) {
    suspend operator fun invoke(): Result<Unit?> = runCatching {
        val list = RetrofitClient.getApiGather.queryMusicMv()
            .apiData()

        if (list != null) {
            if (list.isNotEmpty()) {
                val name = if (isChineseLanguage) {
                    homeConfig.zh_name
                } else {
                    homeConfig.uy_name
                }
                multiItemData += MvPlateEntity(
                    name.orEmpty(),
                    list,
                    homeConfig.weight,
                )
            }
            // Unit marks that a list was received; an empty one leaves multiItemData unchanged but
            // still counts as success.
            Unit
        } else {
            null
        }
    }
}
