/*
 * Loads the music home screen's data and publishes it through LiveData for the UI to observe.
 * getHomeModelData resets paging, waits for the three recommendation sections from
 * exclusiveRecommendData, then loads the first page of singles through singleData. singleData
 * groups records into rows of three and posts whether more pages remain. getMoreData asks for the
 * page after page and advances it only once the rows are published. Most network errors become
 * empty results, and the second block passed to executeTask reports failure through
 * refreshCondition or LoadMoreCondition.Fail.
 */
package com.zennefen.music.ui.main.home

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.LoadMoreCondition
import com.zennefen.music.multi_load.provider.SinglePlateEntity
import com.zennefen.music.ui.main.home.provider.MadeForYouEnum
import com.zennefen.music.util.ReportDataUtils
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.BuoyConfig
import com.lanbetix.common.zennefen.net.bean.DiyDoorConfig
import com.lanbetix.common.zennefen.net.bean.MadeData
import com.lanbetix.common.zennefen.net.bean.MusicListData
import com.lanbetix.common.zennefen.net.bean.MusicType
import kotlinx.coroutines.awaitAll
import com.zennefen.music.ui.main.home.provider.BannerPlateEntity
import com.zennefen.music.ui.main.home.provider.MadeEntity
import com.zennefen.music.ui.main.home.provider.MondayPlateEntity
import com.zennefen.music.ui.main.home.provider.MvPlateEntity
import kotlinx.coroutines.Deferred
import com.zennefen.music.multi_load.provider.TopNewPlateEntity
import com.zennefen.music.multi_load.provider.ThemePlateEntity
import com.zennefen.music.multi_load.provider.SongGenrePlateEntity
import com.zennefen.music.multi_load.provider.ArtistPlateEntity
import com.lanbetix.common.zennefen.net.bean.HomeConfig
import com.lanbetix.common.zennefen.load.LoadStatus
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.conl.HomeConfigEnumI

class HomeModel : BaseViewModel() {
    val homeListLiveData = MutableLiveData<List<MultiItemEntity>>()
    val moreLiveData = MutableLiveData<List<MultiItemEntity>>()
    val buoyLiveData = MutableLiveData<BuoyConfig>()
    val diyDoorLiveData = MutableLiveData<DiyDoorConfig>()

    val loadMoreCondition = MutableLiveData<LoadMoreCondition>()
    val refreshCondition = MutableLiveData<Boolean>()

    val recommendLiveData = MutableLiveData<List<MadeData>>()
    /**
     * Last page loaded successfully; getMoreData always requests page + 1.
     */
    var page = 1
    /**
     * Page size: a page with fewer than 6 records is taken as the last one.
     */
    private var limit = 6

    fun getHomeModelData(isRefresh: Boolean, title: Map<String, String>) {
        // Every plate the home config names, in weight order; singles page from here on.
        executeTask({
            loadHomeModelData(isRefresh, title.toMutableMap())
        }, {
            onLoadHomeModelDataError(isRefresh, it)
        })
    }

    fun queryExclusiveRecommendData(title: Map<String, String>) {
        executeTask({
            recommendLiveData.value = exclusiveRecommendData(title)
        })
    }

    private suspend fun exclusiveRecommendData(title: Map<String, String>): List<MadeData> {
        // Shared by the three coroutines, so entries arrive in completion order; the sort below
        // fixes the display order.
        val list = ArrayList<MadeData>()

        // The three sections are fetched concurrently; a failing one is simply left out
        listOf(
            startAsync {
                runCatching {
                    // An exception becomes an empty list, so daily music is still added as an
                    // empty section; only a null apiData result skips it.
                    val data = try {
                        RetrofitClient.getApiGather.getOneDayMusic(1)
                            .apiData<List<MusicType>>()
                    } catch (_: Exception) {
                        emptyList()
                    }
                    data?.let {
                        list.add(
                            MadeData(
                                title["onedaymusic"] ?: "",
                                it,
                                MadeForYouEnum.DAILY_BEATS.TYPE,
                                3
                            )
                        )
                    }
                }
            },

            startAsync {
                runCatching {
                    val musicBean = RetrofitClient.getApiGather.queryCurrentPlayList(
                        ReportDataUtils.deviceId,
                        record = 4
                    ).apiData<MusicListData>()
                    // Added whenever records is non-null, even if empty.
                    musicBean?.records?.let {
                        list.add(
                            MadeData(
                                title["recent_tracks"] ?: "",
                                it,
                                MadeForYouEnum.RECENT_TRACKS.TYPE,
                                2
                            )
                        )
                    }

                }
            },

            startAsync {
                runCatching {
                    val data = try {
                        RetrofitClient.getApiGather.getRecentAuthor()
                            .apiData()
                    } catch (_: Exception) {
                        arrayListOf()
                    }

                    data?.let {
                        // Unlike the other two sections, recent artists are skipped when empty.
                        if (it.isNotEmpty()) {
                            list.add(
                                MadeData(
                                    title["recent_artists"] ?: "",
                                    it,
                                    MadeForYouEnum.RECENT_ARTISTS.TYPE,
                                    1
                                )
                            )
                        }
                    }
                }
            }
        ).awaitAll()

        // Priorities are 3 for daily music, 2 for recent tracks and 1 for recent artists, so all
        // three always show in that order whichever finished first.
        if (list.size > 1) {
            list.sortByDescending {
                it.weight
            }
        }

        return list
    }

    private suspend fun singleData(currentPage: Int): List<List<MusicType>> {
        val musicBean = RetrofitClient.getApiGather.querySingleList(currentPage, limit)
            .apiData<MusicListData>()
        val records = musicBean?.records ?: emptyList()

        if (records.isNotEmpty()) {
            // Rows of three: 6 records give two full rows, and 5 records give rows of 3 and 2.
            val list = records.chunked(3)
            // postValue delivers later on the main thread, so observers may see this condition
            // after the list set with value.
            loadMoreCondition.postValue(
                if (records.size >= limit) {
                    LoadMoreCondition.Complete
                } else {
                    LoadMoreCondition.End
                }
            )

            return list
        }

        loadMoreCondition.postValue(LoadMoreCondition.End)

        return emptyList()
    }

    fun getMoreData() {
        executeTask({
            val response = singleData(page + 1)
            val share = ArrayList<SinglePlateEntity>()
            response.forEach {
                share.add(SinglePlateEntity(it, "", weight = 0))
            }
            // Holds only the newly loaded rows, not the full list.
            moreLiveData.value = share
            // Incremented only after success, so a failed load retries the same page.
            page++
        }, {
            loadMoreCondition.value = LoadMoreCondition.Fail
        })
    }

    /**
     * 获取专属定制
     */
    private suspend fun zhuanshuTuijian(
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
                    providerTitle = name,
                    madeEntityList = it,
                    weight = homeConfig.weight
                )
            )
        }

    }

    /**
     * 添加单个合集
     */
    private suspend fun danquTuijian(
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
                    musicTypeList = list,
                    providerTitle = name,
                    weight = homeConfig.weight
                )
            )
        }
    }.onFailure { page = 0 }

    /**
     * 获取Banner
     */
    private suspend fun banner(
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

    /**
     * 添加周一新歌
     */
    private suspend fun gedanTuijian(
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
                            providerTitle = name,
                            musicTypeList = it,
                            weight = homeConfig.weight
                        )
                    )
                }
            }
    }

    private suspend fun loadHomeModelData(
        isRefresh: Boolean,
        title: MutableMap<String, String>
    ) {
        // A refresh only raises the refresh flag, and a first load only sets LOADING. Every later
        // status update follows this same split.
        if (isRefresh) refreshCondition.value = true else loadingState.value = LoadStatus.LOADING
        val list = arrayListOf<MultiItemEntity>()
        val result = RetrofitClient.getApiGather.getHomeConfig().apiData()
        val currentLanguage = MultiLanguageUtil.isChineseLanguage()
        // The buoy value is published only when it is non-null. The diydoor value below is assigned
        // even when it is null.
        result?.buoy?.let { buoyLiveData.value = it }
        diyDoorLiveData.value = result?.diydoor
        // A null result or circle list ends the load here with a no-data status.
        val config = result?.circle ?: run {
            if (isRefresh) refreshCondition.value = false else loadingState.value =
                LoadStatus.LOADING_NO_DATA
            return
        }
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
        // Loaders append in whatever order they finish, so ProviderWeightComparator restores a fixed section
        // order.
        if (list.size > 1) list.sortWith(ProviderWeightComparator())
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

    private suspend fun onLoadHomeModelDataError(
        isRefresh: Boolean,
        throwable: Throwable
    ) {
        if (isRefresh) refreshCondition.value = false else loadingState.value =
            LoadStatus.LOADING_ERROR
        loadMoreCondition.value = LoadMoreCondition.Fail
    }

    /**
     * 加载艺人
     */
    private suspend fun jingxuanTuijian(
    multiItemData: ArrayList<MultiItemEntity>,
    isChineseLanguage: Boolean,
    homeConfig: HomeConfig,
    ): Result<Unit?> = runCatching {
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

    /**
     * 加载Mv
     */
    private suspend fun jingxuanMv(
    multiItemData: ArrayList<MultiItemEntity>,
    isChineseLanguage: Boolean,
    homeConfig: HomeConfig,
    ): Result<Unit?> = runCatching {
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

    /**
     * 加载歌单分类（流派）
     */
    private suspend fun gequFenlei(
    multiItemData: ArrayList<MultiItemEntity>,
    isChineseLanguage: Boolean,
    homeConfig: HomeConfig,
    ): Result<Unit?> = runCatching {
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

    /**
     * 加载主题专题
     */
    private suspend fun zhutiYinyue(
    multiItemData: ArrayList<MultiItemEntity>,
    isChineseLanguage: Boolean,
    homeConfig: HomeConfig,
    ): Result<Unit?> = runCatching {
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

    /**
     * 加载最新榜单
     */
    private suspend fun regeTopBangdan(
    multiItemData: ArrayList<MultiItemEntity>,
    isChineseLanguage: Boolean,
    homeConfig: HomeConfig,
    ): Result<Unit?> = runCatching {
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
