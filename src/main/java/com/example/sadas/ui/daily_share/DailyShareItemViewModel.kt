package com.example.sadas.ui.daily_share

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.entity.DailyShareItemInfo

/**
 * The daily share on show, fetched by its id, and liking or unliking it.
 */
class DailyShareItemViewModel : BaseViewModel() {
    val dailyShareInfo = MutableLiveData<DailyShareItemInfo>()

    fun fetchDailyShare(id: String) {
        launch({ dailyShareInfo.value = RetrofitClient.API_SERVICE.dailyShareDetail(id).apiData() })
    }

    fun fetchLikeOrDislikeDailyShare(info: DailyShareItemInfo) {
        launch({
            dailyShareInfo.value = RetrofitClient.API_SERVICE.likeDailyShare(info.id, !info.isLike).apiData()
        })
    }
}
