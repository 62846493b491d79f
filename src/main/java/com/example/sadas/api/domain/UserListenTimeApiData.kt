/*
 * One user's listen-time record from the API; every field may be null.
 */
package com.example.sadas.api.domain

data class UserListenTimeApiData(
    val sadaUserId: Int?,

    val nickName: String?,

    val avatar: String?,

    val playTime: Long?,
    val isVip:Boolean?
)
