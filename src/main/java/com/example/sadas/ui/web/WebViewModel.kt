/*
 * Sends the VIP claim request for the web page, shows a loading state while it runs, and reports
 * success with the phone number, or failure, through a callback.
 */
package com.example.sadas.ui.web

import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel

class WebViewModel : BaseViewModel() {
    /**
     * 领取VIP
     */
    fun xJReceive(shardId:String, invoke: (Boolean, String) -> Unit) {
        pageLoadingShow.value = true
        // A null phone number is passed on as an empty string. On error the callback gets false
        // and "", and an error toast is requested.
        launch(
            block = {
                val data = RetrofitClient.API_SERVICE.xJReceive(shardId)
                    .apiData()
                val phoneNumber = data.phoneNumber
                invoke(true, phoneNumber ?:"")
                pageLoadingShow.value = false
            },
            error = {
                invoke(false,"")
                pageLoadingShow.value = false
            },
            showErrorToast = true
        )
    }

}
