/*
 * Queries the genre list and, if it has entries, appends one genre plate to the caller's shared
 * multi-item list, with a title chosen by language and the config's weight.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.provider.SongGenrePlateEntity
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.HomeConfig

/**
 * 加载歌单分类（流派）
 */
internal class LoadSongGenres(
    private val model: HomeModel,
    private val multiItemData: ArrayList<MultiItemEntity>,
    private val isChineseLanguage: Boolean,
    private val homeConfig: HomeConfig,
) {
    /**
     * runCatching turns any thrown exception into a failed Result; success holds Unit when a list
     * arrived, even an empty one, and null when no list arrived.
     */
    suspend operator fun invoke(): Result<Unit?> = runCatching {
        val list = RetrofitClient.getApiGather.querySearchTypeList()
            .apiData()

        if (list != null) {
            if (list.isNotEmpty()) {
                val name = if (isChineseLanguage) {
                    homeConfig.zh_name
                } else {
                    homeConfig.uy_name
                }
                multiItemData += SongGenrePlateEntity(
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
