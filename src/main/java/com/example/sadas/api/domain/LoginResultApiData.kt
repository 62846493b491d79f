package com.example.sadas.api.domain

/**
 * 登录返回实体
 * @Description : LoginResultApiData
 */
data class LoginResultApiData(
    val token: String?,
    val sadaUserId: String?,
    val isFirstLogin: Boolean?,
    val newUserRights: Boolean?,
    val isOn: Boolean?,
    val isMember: Boolean?
)
