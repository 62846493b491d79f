/*
 * Base of the view models that sell something: asks the server for a WeChat order of the
 * product and hands it to the host's payment (OperateFun.requestPay) with the extra
 * "paymentType=orderId=productId", which the pay-success channel carries back.
 */
package com.zennefen.music.ui.pay

import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.net.RetrofitClient

open class BasePayViewModel : BaseViewModel() {
    open var paymentType: String = PAY_FOR_SINGLE_MUSIC

    fun requestPay(productId: String) {
        executeTask({
            showLoading.value = true
            val order = RetrofitClient.getApiGather.createOrder(paymentType, productId).apiData()
            showLoading.value = false
            order?.let {
                BaseApplicationManager.operateFun.requestPay(it, "$paymentType=${it.orderId}=$productId")
            }
        }, { showLoading.value = false })
    }

    companion object {
        const val PAY_FOR_SINGLE_MUSIC = "1"
        const val PAY_FOR_VIP = "2"
    }
}
