package com.example.sadas.base

import com.example.sadas.api.RetrofitClient

/**
 * Base of the view models of pages that show ads.
 */
open class AdBaseViewModel : BaseViewModel() {
    /**
     * Asks the server whether the ad of this place (bookStrategy, offset) is switched on; next
     * gets the answer, or false when the request fails.
     */
    fun adSwitch(bookStrategy: Int, offset: Int, next: (Boolean) -> Unit) {
        launch({
            next(RetrofitClient.API_SERVICE.adSwitch(bookStrategy, offset).apiData())
        }, error = {
            next(false)
        }, showErrorToast = false)
    }
}
