/*
 * View model of the Me page: the song menus (liked, recent, local and the user's own) and their
 * deletion; user info comes from BaseViewModel.getUserInfo.
 */
package com.zennefen.music.ui.main.me

import androidx.lifecycle.MutableLiveData
import com.zennefen.music.util.ReportDataUtils
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity

class MeModel : BaseViewModel() {
    val songMenuListData = MutableLiveData<MutableList<SongMenuEntity>?>()
    val deleteSongMenuData = MutableLiveData<String>()

    fun querySongMenuList(like: Int, recent: Int, local: Int, custom: Int) {
        executeTask({
            songMenuListData.value = RetrofitClient.getApiGather
                .querySongMenuList(ReportDataUtils.deviceId, like, recent, local, custom).apiData()
        }, displayError = false)
    }

    fun deleteSongMenu(id: String) {
        executeTask({
            RetrofitClient.getApiGather.deleteSongMenu(id).apiData<Any?>()
            deleteSongMenuData.value = id
        })
    }
}
