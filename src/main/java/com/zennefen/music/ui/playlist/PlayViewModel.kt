/*
 * Loads and edits song lists for the playlist screens and publishes each result through its own
 * LiveData. Every request runs inside executeTask from BasePayViewModel, whose first block does
 * the work and whose optional second block receives the thrown error. queryDataList picks a source
 * by songType (a network query, the player's current queue or the local Room table) and routes the
 * list to one of three LiveData chosen by operateType. Paged loads pair showLoadingState with
 * showLoadingFinish or showLoadingFailed, keyed by page number, while the sort and delete calls
 * only post the server response.
 */
package com.zennefen.music.ui.playlist

import androidx.lifecycle.MutableLiveData
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.net.GlobNetUtil
import com.zennefen.music.ui.pay.BasePayViewModel
import com.zennefen.music.util.ReportDataUtils
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.domain.VipItemData
import com.lanbetix.common.zennefen.net.NetRequestException
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.AuthorData
import com.lanbetix.common.zennefen.net.bean.MusicListData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.MusicTypeData
import com.lanbetix.common.zennefen.net.bean.SortResult
import com.lanbetix.common.zennefen.net.bean.TopicListData
import kotlinx.coroutines.Job
import timber.log.Timber

class PlayViewModel:BasePayViewModel() {

    val topicListData = MutableLiveData<TopicListData>()
    val dragSortLiveData = MutableLiveData<SortResult>()
    /**
     * Shared by deleteRecent, deleteLike and deleteMusicForSongMenu, so an observer cannot tell
     * from the value alone which delete produced it.
     */
    val deleteMusicData = MutableLiveData<Any>()

    /**
     * These three holders are fed only by queryDataList: operateType 0 writes pageListData, 1
     * writes limitMusicData and 2 writes allMusicData.
     */
    val allMusicData = MutableLiveData<MusicListData?>()
    val limitMusicData = MutableLiveData<MusicListData?>()
    val pageListData = MutableLiveData<MusicListData?>()

    val vipItemLiveList = MutableLiveData<List<VipItemData>>()
    val recentAuthorData = MutableLiveData<List<AuthorData>?>()

    override var paymentType = "1"

    /**
     * Posts the VIP package list only when the response carries data; a null result leaves the
     * previous list in place, and the loading flag is cleared either way.
     */
    fun getVipPack() {
        executeTask({
            showLoading.value = true
            val retVipItemList = RetrofitClient.getApiGather.getVipPack()?.apiData()
            if (retVipItemList != null) {
                vipItemLiveList.value = retVipItemList
            }
            showLoading.value = false
        }, {
            showLoading.value = false
        })
    }


    /**
     * @songType 歌单，需要创建一个type ：0=本次播放 1，我喜欢，2，最近播放 3，本地音乐
     * 4，搜索列表 5，每日推荐 7，推荐歌单
     */
    fun queryDataList(
        songType: Int,
        mPage: Int,
        offset: Int = 20,
        extraId: String = "",
        isOnlyLoading: Boolean? = false,
        operateType: Int,
        /*操作的类型
        0-更新普通的分页数据  1-限制性类型的数据 2-更新全部数据*/
    ): Job =executeTask({
        // Loading starts before a source is chosen, so every branch, including the unknown-type
        // null, ends in a finish or failure call below.
        showLoadingState(mPage, isOnlyLoading)
        val musicListData = when (songType) {
            // Type 0 makes no request; it wraps the copy of the player's queue from MediaManager,
            // and total falls back to 0 when that copy is null.
            0 -> {
                MusicListData(null, null, null, null, null, extraId).apply {
                    records = MediaManager.getCurrentCopyMusicList()
                    total = records?.size ?: 0
                }
            }
            1 -> {
                RetrofitClient.getApiGather.queryMyLikeList(
                    ReportDataUtils.deviceId,mPage, offset).apiData()
            }
            2 -> {
                RetrofitClient.getApiGather.queryCurrentPlayList(
                    ReportDataUtils.deviceId, mPage, offset).apiData()
            }
            3 -> {
                // Type 3 maps every local music row to MusicType and returns them all, but only
                // rows not typed LOCAL_PHONE go to GlobNetUtil.refreshMusicData. With five rows,
                // two of them LOCAL_PHONE, musicList holds five, requestList three, and total is
                // 5.
                val book = MusicListData(null, null, null, null, null, extraId).apply {
                    //查询本地音乐
                    val dao = BaseApplicationManager.zennefenRoom.localMusicDao()
                    val localList = dao.getAllLocalMusic()
                    val musicList = mutableListOf<MusicType>()
                    val requestList = mutableListOf<MusicType>()
                    localList.forEach {
                        val music = MusicType().apply {
                            music_id = it.id
                            music_name = it.title
                            author = it.artist
                            cover =  it.coverPath?:""
                            file_mp3 = it.mp3Path
                            file = it.path
                            download_file_mp3 = it.localMp3Path
                            download_file_mp4 = it.localPath
                            type = it.type
                            price_type = it.price_type
                            is_buy = it.is_buy
                        }
                        musicList.add(music)
                        if (music.type!=MusicTypeData.LOCAL_PHONE.code){
                            requestList.add(music)
                        }
                    }
                    // When every local song is a phone file, no refresh call is made.
                    if (requestList.isNotEmpty()){
                        GlobNetUtil.refreshMusicData(requestList)
                    }
                    records = musicList
                    total = musicList.size
                }
                book
            }
            4 -> {
                RetrofitClient.getApiGather.querySearchDetailList(mPage, extraId,offset).apiData()
            }
            // Types 5 and 16 share one recommend query, and type 18 below repeats type 2's
            // current-play query.
            5,16 -> {
                RetrofitClient.getApiGather.queryRecommendDetailList(mPage, extraId,offset).apiData()
            }
            7 -> {
                RetrofitClient.getApiGather.queryMusicListByMenu(mPage, offset, extraId).apiData()
            }
            // Types 8 and 9 ignore mPage and offset and always ask for 50 entries; total stays
            // null when the response is null, unlike the other wrapped branches, which fall back
            // to 0.
            8 -> {
                MusicListData(null, null, null, null, null, extraId).apply {
                    val rankList =  RetrofitClient.getApiGather.queryHotList(50).apiData()
                    records = rankList
                    total = rankList?.size
                }
            }
            9 -> {
                MusicListData(null, null, null, null, null, extraId).apply {
                    val rankList =  RetrofitClient.getApiGather.queryNewList(50).apiData()
                    records = rankList
                    total = rankList?.size
                }
            }
            (11) -> {
                RetrofitClient.getApiGather.queryTopicMusic(mPage, extraId,offset).apiData()
            }

            (12) -> {
                RetrofitClient.getApiGather.querySingleList(mPage, offset).apiData()
            }

            (13) -> {
                // Types 13 and 15 call the same endpoint with argument 1 and 2 respectively,
                // copying the response into a mutable list.
                MusicListData().apply {
                    val dayMusic = RetrofitClient.getApiGather.getOneDayMusic(1).apiData()
                    records = dayMusic?.toMutableList()
                    total = dayMusic?.size ?: 0
                }
            }
            (15) -> {
                MusicListData().apply {
                    val articleMusic = RetrofitClient.getApiGather.getOneDayMusic(2).apiData()
                    records = articleMusic?.toMutableList()
                    total = articleMusic?.size ?: 0
                }
            }
            ((18)) -> {
                RetrofitClient.getApiGather.queryCurrentPlayList(
                    ReportDataUtils.deviceId, mPage, offset).apiData()
            }
            else -> {
                null
            }
        }
        // Only records typed LOCAL_PHONE go through isHasLocalUrl, after the list is built and
        // before it is published.
        musicListData?.records?.forEach { music ->
            if (music.type == MusicTypeData.LOCAL_PHONE.code) {
                music.isHasLocalUrl()
            }
        }
        showLoadingFinish(mPage, musicListData?.records.isNullOrEmpty(), isOnlyLoading)
        Timber.d("耗时测试3 time=${System.currentTimeMillis()}")
        // An operateType outside 0 to 2 publishes nothing, although the loading state has already
        // been finished.
        if (operateType == 0) {
            pageListData.value = musicListData
        } else if (operateType == 1) {
            limitMusicData.value = musicListData
        } else if (operateType == 2) {
            allMusicData.value = musicListData
        }
    }, {
        // A NetRequestException with code 1001 is shown as an empty page rather than a failure;
        // every other error, network or not, goes to showLoadingFailed.
        if (it is NetRequestException) {
            if (it.code == "1001") {//说明没有数据，直接抛出列表为空
                showLoadingFinish(mPage, true, isOnlyLoading)
            } else {
                showLoadingFailed(mPage, isOnlyLoading)
            }
        } else {
            showLoadingFailed(mPage, isOnlyLoading)
        }
    })

   /**
    * Topics page with a default size of 10, half of queryDataList's default, and always pass false
    * as the only-loading flag.
    */
   fun queryTopic(
       mPage: Int,
       offset: Int = 10,
   ) = executeTask({
        showLoadingState(mPage, false)
        val topicList = RetrofitClient.getApiGather.queryTopic(mPage,offset).apiData()
        topicListData.value = topicList
        showLoadingFinish(mPage, topicList?.records.isNullOrEmpty(), false)
    }, {
        showLoadingFailed(mPage, false)
    })

    /**
     * Sends the dragged song's id and preSort to the like-order endpoint, with a missing id sent
     * as an empty string. The LiveData is set before resultListener runs, and no error block is
     * passed, so a failure reaches neither.
     */
    fun dragToOrder(musicType: MusicType,preSort:String,resultListener:((SortResult) -> Unit)? = null) = executeTask({
        Timber.d("拖动的id=${musicType.id}  preSort=$preSort")
        val result = RetrofitClient.getApiGather.likeOrder(musicType.id?:"",preSort).apiData()
        dragSortLiveData.value = result
        resultListener?.invoke(result)
    })

    fun deleteRecent(list: List<MusicType>) {
        executeTask({
            // Ids are comma joined and null ids are kept as empty entries, so ids a, null and c
            // become "a,,c".
            val ids = list.joinToString(",") { it.id ?: "" }
            deleteMusicData.value = RetrofitClient.getApiGather.deleteRecent(ReportDataUtils.deviceId, ids).apiData()
        })
    }

    fun deleteLike(list: List<MusicType>) {
        executeTask({
            val ids = list.joinToString(",") { it.id ?: "" }
            deleteMusicData.value = RetrofitClient.getApiGather.deleteLike(ReportDataUtils.deviceId, ids).apiData()
        })
    }

    fun deleteMusicForSongMenu(sheet_id: String, list: List<MusicType>) {
        executeTask({
            val ids = list.joinToString(",") { it.id ?: "" }
            deleteMusicData.value = RetrofitClient.getApiGather.deleteMusicForSongMenu(sheet_id, ids).apiData()
        })
    }

    /**
     * isExitData selects page 2 instead of 1 for the loading state, and on error it skips
     * showLoadingFailed entirely.
     */
    fun queryRecentAuthor(isExitData: Boolean) {
        executeTask({
            val pageLoad = if (isExitData) 2 else 1
            showLoadingState(pageLoad, false)
            val retAuthor =  RetrofitClient.getApiGather.getRecentAuthor().apiData()
            // The list is cast to MutableList before posting, and showLoadingFinish is given page
            // 1 whatever pageLoad was.
            recentAuthorData.value = retAuthor as MutableList<AuthorData>?
            showLoadingFinish(1, retAuthor.isNullOrEmpty(), false)
        }, {
            if (!isExitData) {
                showLoadingFailed(1, false)
            }
        })
    }

}
