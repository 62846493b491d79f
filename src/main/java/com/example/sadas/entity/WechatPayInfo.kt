package com.example.sadas.entity

/**
 * The fields of a WeChat pay request, as the server hands them out for one order.
 */
data class WechatPayInfo(
    val orderId: String,
    val payPrice: Int,
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val packageValue: String,
    val sign: String
)
