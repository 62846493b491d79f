/*
 * Loads the gift list inside launch and posts the unwrapped apiData result to giveListLiveData,
 * which MemberShareActivity observes to refresh its screen.
 */
package com.example.sadas.ui.menbershare

import androidx.lifecycle.MutableLiveData

import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.GiveEntity
import com.example.sadas.base.BaseViewModel

class MemberShareViewModel : BaseViewModel() {

    val giveListLiveData = MutableLiveData<GiveEntity>()

    fun getGiveList() {
        launch({
            giveListLiveData.value = RetrofitClient.API_SERVICE.getGiveList().apiData()
        })
    }
}
