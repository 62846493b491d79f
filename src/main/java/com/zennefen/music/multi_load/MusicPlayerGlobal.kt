/*
 * Playback of finished downloads from the download list, through the app's player: the songs of
 * the given rows become the play queue.
 */
package com.zennefen.music.multi_load

import androidx.fragment.app.FragmentActivity
import com.zennefen.music.manager.MediaManager
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.DownloadFile

/** The intent extra that carries the MusicType a player screen opens with. */
const val EXTRA_MUSIC_TYPE = "musicType"

object MusicPlayerGlobal {
    val isMusicPlaying: Boolean
        get() = MediaManager.isPlaying()

    fun pauseMusic() {
        MediaManager.pause()
    }

    /** Plays the songs whose download rows are in list, from the first one. */
    fun updatePlayList(activity: FragmentActivity, list: List<DownloadFile>) {
        val ids = list.map { it.id }
        val songs = BaseApplicationManager.downloadManager.downloadTask
            .filter { it.downloadFile.id in ids }
            .map { it.musicType }
            .toMutableList()
        if (songs.isEmpty()) return
        MediaManager.prepareMusicList(songs, true, songs[0], false, BigDataSource(songType = 3))
    }
}
