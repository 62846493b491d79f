package com.example.sadas.api.domain

/**
 * 收听榜
 * @Description : TopRankApiData
 */
data class TopRankApiData(
    val sadaUserId: Int?,
    val nickName: String?,
    val avatar: String?,
    val playTime: Long?,
    val isVip: Boolean?,
    val rankingDate: String?,
    val list: List<UserListenTimeApiData>?
)
