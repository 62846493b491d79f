/*
 * Main-screen view model that loads app config into LiveData, pages through locally stored songs
 * from Room, and fetches a single song's details from the network. Each operation runs through the
 * inherited executeTask with a work block and an error block. Results go back either through
 * LiveData or through caller-supplied callbacks. queryLocalPlatList returns its Job so the caller
 * can cancel a page load.
 */
package com.zennefen.music.ui.main

import androidx.lifecycle.MutableLiveData

import com.zennefen.music.ui.setup.VersionUpdateViewModel
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicConfig
import com.lanbetix.common.zennefen.net.bean.MusicListData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.net.bean.PriorityPlayType

import kotlinx.coroutines.Job

import timber.log.Timber

class MainModel : VersionUpdateViewModel() {

    /**
     * 配置信息
     */
    val configData: MutableLiveData<MusicConfig> = MutableLiveData()

    /**
     * 获取配置信息
     */
    fun getConfig() {
        executeTask({
            val musicConfig = RetrofitClient.getApiGather.queryConfig().apiData<MusicConfig>()
            if (musicConfig != null) {
                // A null result leaves any previous config in place rather than clearing
                // observers' data.
                configData.value = musicConfig
            }
            Timber.d("${musicConfig}")
        }, { _ ->
        })
    }

    /**
     * 查询本地平台歌曲
     */
    fun queryLocalPlatList(offset: Int, finishListener: (MusicListData) -> Unit): Job {
        return executeTask({
            val result = MusicListData(countId = "")

            // The offset is passed straight to the DAO, and the page size is set by that query.
            val songBeans = BaseApplicationManager.zennefenRoom.currentMusicDao().getCurrentMusicByLimit(offset)
            songBeans.forEach {
                // Every local song is forced to MP3 playback priority. VIP or paid songs are
                // marked unbought whatever their stored flag says.
                it.priorityType = PriorityPlayType.PRIORITY_PLAY_MP3.code
                if (it.price_type == PriceType.VIP_TYPE.code || it.price_type == PriceType.PAY_TYPE.code) {
                    it.is_buy = false
                }
            }
            result.records = songBeans.toMutableList()
            // The total is this page's size, not the number of songs stored locally.
            result.total = songBeans.size
            finishListener(result)
        }, { _ ->
            val result = MusicListData(countId = "")
            // On failure the caller still gets one callback, with an empty list.
            finishListener(result)
        })
    }



    /**
     * 获取歌曲详情
     */
    fun getMusicDataInDispatch(musicId: String, success: (MusicType?) -> Unit, fail: () -> Unit) {
        executeTask({
            showLoading.value = true
            val musicType = RetrofitClient.getApiGather.musicDetail(musicId).apiData<MusicType>()
            // The loading flag is cleared on both the success and error paths, so the indicator
            // does not stay on.
            showLoading.value = false
            success(musicType)
        }, { _ ->
            showLoading.value = false
            fail()
        })
    }

}
