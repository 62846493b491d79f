/*
 * Extension functions turn server API data into the app's entity classes. Where a field may be
 * missing, they fill in a default: an empty string, or false for flags.
 */
package com.example.sadas.utils

import com.example.sadas.api.domain.AppNewVersionInfoApiData
import com.example.sadas.api.domain.UserInfoApiData
import com.example.sadas.entity.AppVersionUpdateInfo
import com.example.sadas.entity.UserInfo

/**
 * WeChat counts as bound when the account has an openId.
 */
fun UserInfoApiData.mapper(): UserInfo = UserInfo(
    nickname = nickName,
    headPicUrl = avatar,
    bindPhone = phone.orEmpty(),
    bindWechat = !openId.isNullOrEmpty(),
    bindWechatName = wxNickName.orEmpty(),
    isMember = isMember ?: false,
    memberExpireTime = memberExpireTime,
    xjIsMember = xjIsMember
)

/**
 * A missing download URL, version name or content becomes an empty string, and a missing isForce
 * means the update is not forced.
 */
fun AppNewVersionInfoApiData.mapper(): AppVersionUpdateInfo = AppVersionUpdateInfo(
    downloadUrl = downloadUrl.orEmpty(),
    versionName = versionName.orEmpty(),
    content = content.orEmpty(),
    isForce = isForce ?: false
)
