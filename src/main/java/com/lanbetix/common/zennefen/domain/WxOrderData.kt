/*
 * A WeChat Pay order as the server prepares it; requestPay hands its fields to the host's payment.
 */
package com.lanbetix.common.zennefen.domain

import com.google.gson.annotations.SerializedName

data class WxOrderData(
    var orderId: String? = null,
    @SerializedName("payPrice") var total: Int = 0,
    @SerializedName("appId") var appid: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var nonceStr: String? = null,
    @SerializedName("timeStamp") var timestamp: String? = null,
    @SerializedName("packageValue") var packageVal: String? = null,
    var sign: String? = null
)
