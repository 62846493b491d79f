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
        executeTask({
            // Reset so the next getMoreData call requests page 2 again.
            page = 1
            // Recommendations are awaited first, so singles are only requested after all three
            // sections finish.
            recommendLiveData.value = exclusiveRecommendData(title)
            val list = ArrayList<MultiItemEntity>()
            singleData(page).forEach {
                list.add(SinglePlateEntity(it, "", 0))
            }
            homeListLiveData.value = list
            // Only a pull-to-refresh caller gets a refreshCondition update; plain loads leave it
            // unchanged.
            if (isRefresh) {
                refreshCondition.value = true
            }
        }, {
            if (isRefresh) {
                refreshCondition.value = false
            }
        })
    }

    fun queryExclusiveRecommendData(title: Map<String, String>) {
        executeTask({
            val list = exclusiveRecommendData(title)
            recommendLiveData.value = list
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
                            .apiData<List<MusicType>>()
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
                it.priority
            }
        }

        return list
    }

    private suspend fun singleData(currentPage: Int): List<List<MusicType>> {
        val records = try {
            val musicBean = RetrofitClient.getApiGather.querySingleList(currentPage, limit)
                .apiData<MusicListData>()
            musicBean?.records ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }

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
                share.add(SinglePlateEntity(it, "", 0))
            }
            // Holds only the newly loaded rows, not the full list.
            moreLiveData.value = share
            // Incremented only after success, so a failed load retries the same page.
            page++
        }, {
            loadMoreCondition.value = LoadMoreCondition.Fail
        })
    }
}
