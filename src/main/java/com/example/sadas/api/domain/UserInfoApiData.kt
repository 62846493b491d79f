package com.example.sadas.api.domain

/**
 * 用户信息实体
 * @Description : UserInfoApiData
 */
data class UserInfoApiData(
    val id: String?,
    val nickName: String?,
    val avatar: String?,
    val openId: String?,
    val wxNickName: String? ,
    val phone: String?,
    val gender: Int?,
    val age: String?,
    val city: String?,
    val isMember: Boolean?,
    val memberExpireTime: String?,
    val xjIsMember: Boolean?,
    val xjMemberExpireTime: String?

)
