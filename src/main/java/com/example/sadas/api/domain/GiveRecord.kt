package com.example.sadas.api.domain

/**
 * 赠送好友
 * @Description : GiveRecord
 */
data class GiveRecord(
    val id: String?,
    var nickName: String?
)
