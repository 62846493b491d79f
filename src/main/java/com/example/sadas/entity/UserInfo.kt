/*
 * Serializable, so the whole profile can travel in a Bundle or an Intent extra.
 */
package com.example.sadas.entity

import java.io.Serializable

data class UserInfo(
    val nickname: String?,
    val headPicUrl: String?,
    val bindPhone: String,
    val bindWechat: Boolean,
    val bindWechatName: String,
    val isMember: Boolean,
    val memberExpireTime: String?,
    val xjIsMember: Boolean?
) : Serializable
