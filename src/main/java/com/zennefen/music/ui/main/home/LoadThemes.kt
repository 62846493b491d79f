/*
 * Loads the theme topics and, only when the response list is non-empty, appends them as one theme
 * plate to the shared multi-item list that the home page builds.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.provider.ThemePlateEntity
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 加载主题专题
 */
internal class LoadThemes(
    private val model: HomeModel,
    private val multiItemData: ArrayList<MultiItemEntity>,
    private val isChineseLanguage: Boolean,
    private val homeConfig: HomeConfig,
) {
    suspend operator fun invoke(): Result<Unit?> = runCatching {
        val list = RetrofitClient.getApiGather.topicIndex()
            .apiData()

        // A null list yields success(null), so callers can tell it apart from an empty list, which
        // yields success(Unit) with nothing appended.
        if (list != null) {
            if (list.isNotEmpty()) {
                val name = if (isChineseLanguage) {
                    homeConfig.zh_name
                } else {
                    homeConfig.uy_name
                }
                multiItemData += ThemePlateEntity(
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
