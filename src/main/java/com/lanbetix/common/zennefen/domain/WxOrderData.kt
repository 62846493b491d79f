/*
 * A WeChat Pay order as the server prepares it; requestPay hands its fields to the host's payment.
 */
package com.lanbetix.common.zennefen.domain

data class WxOrderData(
    var orderId: String? = null,
    var total: Int = 0,
    var appid: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var nonceStr: String? = null,
    var timestamp: String? = null,
    var packageVal: String? = null,
    var sign: String? = null
)
