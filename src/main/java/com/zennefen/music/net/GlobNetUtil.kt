/*
 * Song requests shared by the music screens: like/unlike (its body is makeCollectTask), the liked
 * state and the other server-side fields of songs (read back through musicDetail), and the report
 * of a played song to the recent list.
 */
package com.zennefen.music.net

import com.zennefen.music.util.ReportDataUtils
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.launchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object GlobNetUtil {

    /**
     * Likes the song when is_collect is 2, otherwise unlikes it; success runs on the main thread
     * after the server answered, fail when the request failed.
     */
    fun makeCollect(song: MusicType, success: () -> Unit, fail: () -> Unit = {}, isShowToast: Boolean = true) {
        CoroutineScope(Dispatchers.IO).launchTask(false, {
            withContext(Dispatchers.Main) { fail() }
        }, {}, {}) {
            makeCollectTask(song, isShowToast, success)
        }
    }

    /**
     * Reads the liked state of each song from the server into the songs and hands the list back
     * on the main thread; null when the request failed.
     */
    fun isCollected(list: MutableList<MusicType>, cb: (List<MusicType>?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launchTask(false, {
            withContext(Dispatchers.Main) { cb(null) }
        }, {}, {}) {
            refreshMusicData(list, true)
            withContext(Dispatchers.Main) { cb(list) }
        }
    }

    /**
     * Copies the server's current state (liked, bought, price and file addresses) into each song;
     * a song the server no longer has is left as it is.
     */
    suspend fun refreshMusicData(list: List<MusicType>) = refreshMusicData(list, false)

    suspend fun refreshMusicData(list: List<MusicType>, rethrow: Boolean) {
        list.forEach { song ->
            try {
                RetrofitClient.getApiGather.musicDetail(song.music_id).apiData()?.let {
                    song.is_collect = it.is_collect
                    song.is_buy = it.is_buy
                    song.price_type = it.price_type
                    song.file = it.file
                    song.file_mp3 = it.file_mp3
                }
            } catch (e: Exception) {
                Timber.d("refreshMusicData ${song.music_id}: ${e.message}")
                if (rethrow) throw e
            }
        }
    }

    /**
     * Reports a played song to the recent list of this device; a failure is only logged.
     */
    fun uploadCurrentRecently(
        musicId: String, type: String, file: String?, fileMp3: String?,
        cover: String?, name: String?, author: String?, searchName: String?
    ) {
        CoroutineScope(Dispatchers.IO).launchTask(false, { Timber.d(it) }, {}, {}) {
            RetrofitClient.getApiGather.addRecent(
                ReportDataUtils.deviceId, type, musicId, file, fileMp3, cover, name, author, searchName
            ).apiData<Any?>()
        }
    }
}
