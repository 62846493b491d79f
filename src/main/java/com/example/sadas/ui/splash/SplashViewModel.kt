package com.example.sadas.ui.splash

import androidx.lifecycle.MutableLiveData
import com.example.sadas.SadaApplication
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.AdBaseViewModel
import com.example.sadas.store.bookRewardTimes
import com.example.sadas.store.csjAdvNovelPageId
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.store.isMusicOpen
import com.example.sadas.store.warmStartDisplaySecond
import com.example.sadas.store.warmStartSwitch

class SplashViewModel : AdBaseViewModel() {
    companion object {
        private const val MAX_REQUEST_NUM = 3
    }

    /**
     * Config requests made in this start; a failed one is tried again until MAX_REQUEST_NUM.
     */
    var requestNum = 0

    /**
     * Set once the config is in, or, after the last failed try, with the defaults kept: the start
     * goes on either way.
     */
    val configInitSuccess = MutableLiveData<Boolean>()

    /**
     * Fetches the remote settings into the store's flags.
     */
    fun fetchConfigInfo() {
        requestNum++
        launch({
            val config = RetrofitClient.API_SERVICE.getConfigInfo().apiData()
            config.enableShortVideoModule?.let { enableShortVideoModule = it }
            config.warmStartSwitch?.let { warmStartSwitch = it }
            config.warmStartDisplaySecond?.let { warmStartDisplaySecond = it }
            config.csjAdvNovelPageId?.let { csjAdvNovelPageId = it }
            config.bookRewardTimes?.let { bookRewardTimes = it }
            config.isMusicOpen?.let {
                isMusicOpen = it
                SadaApplication.mainMusicModule?.setShowMusicModel(it)
            }
            configInitSuccess.value = true
        }, error = {
            if (requestNum < MAX_REQUEST_NUM) fetchConfigInfo() else configInitSuccess.value = false
        }, showErrorToast = false)
    }
}
