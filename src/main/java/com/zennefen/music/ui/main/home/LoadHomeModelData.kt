/*
 * Builds the home feed. It fetches a config, publishes the buoy and diydoor values, then starts
 * one async loader per recognised section in the config's circle list. Each loader appends its
 * items to the shared list. After awaiting all loaders, it sorts the list, publishes it and
 * reports status. The isRefresh flag chooses between refreshCondition and loadingState throughout.
 */
package com.zennefen.music.ui.main.home

import com.lanbetix.common.zennefen.conl.HomeConfigEnumI
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.load.LoadStatus
import com.lanbetix.common.zennefen.net.RetrofitClient
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

internal suspend fun HomeModel.loadHomeModelData(
    isRefresh: Boolean,
    title: MutableMap<String, String>
) {
    // A refresh only raises the refresh flag, and a first load only sets LOADING. Every later
    // status update follows this same split.
    if (isRefresh) refreshCondition.value = true else loadingState.value = LoadStatus.LOADING
    val list = mutableListOf<Any>()
    val result = RetrofitClient.getApiGather.getConfigB().apiData()
    val currentLanguage = MultiLanguageUtil.isChineseLanguage
    // The buoy value is published only when it is non-null. The diydoor value below is assigned
    // even when it is null.
    result?.buoy?.let { buoyLiveData.value = it }
    diyDoorLiveData.value = result?.diydoor
    // Returning here, or when circle is null, skips every later status update.
    result ?: return
    val config = result.circle ?: return
    // Each home section is loaded concurrently and appends its items to list
    val list2 = mutableListOf<Deferred<Any?>>()
    config.forEach {
        when (it.type) {
            HomeConfigEnumI.DANQUTUIJIAN.value -> {
                try {
                    // The page counter is reset to 1 before the single-song loader starts.
                    page = 1
                    val danqu =
                        startAsync { danquTuijian(list, currentLanguage, it) }
                    list2.add(danqu)
                } catch (e: Exception) {
                }
            }
            HomeConfigEnumI.BANNER.value -> {
                val ban = startAsync { banner(list, it) }
                list2.add(ban)
            }
            HomeConfigEnumI.GEDANTUIJIAN.value -> {
                val gedan = startAsync { gedanTuijian(list, currentLanguage, it) }
                list2.add(gedan)
            }
            HomeConfigEnumI.ZHUANSHUTUIJIAN.value -> {
                val album = startAsync {
                    zhuanshuTuijian(
                        title,
                        list,
                        currentLanguage,
                        it
                    )
                }
                list2.add(album)
            }
            HomeConfigEnumI.GEQUFENLEI.value -> {
                val gequ = startAsync { gequFenlei(list, currentLanguage, it) }
                list2.add(gequ)
            }
            HomeConfigEnumI.ZHUTIYINYUE.value -> {
                val theme = startAsync { zhutiYinyue(list, currentLanguage, it) }
                list2.add(theme)
            }
            HomeConfigEnumI.JINGXUANTUIJIAN.value -> {
                val jingxuan =
                    startAsync { jingxuanTuijian(list, currentLanguage, it) }
                list2.add(jingxuan)
            }
            HomeConfigEnumI.REGETOPBANGDAN.value -> {
                val bangdan = startAsync { regeTopBangdan(list, currentLanguage, it) }
                list2.add(bangdan)
            }
            HomeConfigEnumI.JINGXUANMV.value -> {
                val mv = startAsync { jingxuanMv(list, currentLanguage, it) }
                list2.add(mv)
            }
            else -> {
            }

        }
    }
    // Any loader failure is rethrown here, and the sort and status updates below never run.
    list2.awaitAll()
    // Loaders append in whatever order they finish, so HomeListComparator restores a fixed section
    // order.
    if (list.size > 1) list.sortWith(HomeListComparator())
    if (list.isEmpty()) {
        // When the list is empty, homeListLiveData is not assigned, so the previously shown feed
        // stays.
        if (isRefresh) refreshCondition.value = false else loadingState.value =
            LoadStatus.LOADING_NO_DATA
    } else {
        homeListLiveData.value = list
        if (isRefresh) refreshCondition.value = false else loadingState.value =
            LoadStatus.LOADING_SUCCESS
    }
}
