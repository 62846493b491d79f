package com.example.sadas.ui.daily_share

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.entity.DailyShareItemInfo

/**
 * The daily share on show, and liking or unliking it.
 */
class DailyShareItemViewModel : BaseViewModel() {
    val dailyShareInfo = MutableLiveData<DailyShareItemInfo>()

    fun fetchLikeOrDislikeDailyShare(info: DailyShareItemInfo) {
        launch({
            dailyShareInfo.value = RetrofitClient.API_SERVICE.likeDailyShare(info.id, !info.isLike).apiData()
        })
    }
}
