/*
 * View model of the player and lock screens: reads the liked state of songs from the server.
 */
package com.zennefen.music.ui.player

import androidx.lifecycle.MutableLiveData
import com.zennefen.music.net.GlobNetUtil
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.net.bean.MusicType

class PlayerViewModel : BaseViewModel() {
    /** The songs asked about, their is_collect read from the server. */
    val isCollectedLiveData = MutableLiveData<List<MusicType>?>()

    fun isCollected(list: MutableList<MusicType>) {
        executeTask({
            GlobNetUtil.refreshMusicData(list, true)
            isCollectedLiveData.value = list
        }, displayError = false)
    }
}
