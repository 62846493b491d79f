/*
 * The signed-in user as the music module keeps it in MMKV (keys in MMKVConstant): the token and
 * membership that the host hands over, and the profile fetched from the server. Changing the
 * login tells the host (tokenChanged) and the screens ("LOGIN_MEMBER_STATE_CHANGE").
 */
package com.lanbetix.common.zennefen.manager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.constant.IS_MEMBER
import com.lanbetix.common.zennefen.constant.LOGIN_MEMBER_STATE_CHANGE
import com.lanbetix.common.zennefen.constant.MEMBER_EXPIRE_TIME
import com.lanbetix.common.zennefen.constant.MEMBER_SHARE_IS_OPEN
import com.lanbetix.common.zennefen.constant.USER_AVATAR
import com.lanbetix.common.zennefen.constant.USER_BIRTH
import com.lanbetix.common.zennefen.constant.USER_DISPLAY_NAME
import com.lanbetix.common.zennefen.constant.USER_ID
import com.lanbetix.common.zennefen.constant.USER_OPENID
import com.lanbetix.common.zennefen.constant.USER_PHONE
import com.lanbetix.common.zennefen.constant.USER_TOKEN
import com.lanbetix.common.zennefen.constant.USER_WCHATNAME
import com.lanbetix.common.zennefen.net.bean.UserInfoData
import com.lanbetix.common.zennefen.utils.MMKVUtil

/**
 * Signed in means the stored token is non-empty.
 */
fun isUserLogin(): Boolean = MMKVUtil.get(USER_TOKEN, "").isNotEmpty()

/**
 * The stored member flag counts only while a token is present.
 */
fun isVip(): Boolean = isUserLogin() && MMKVUtil.get(IS_MEMBER, false)

val isOpenMemberShare: Boolean get() = MMKVUtil.get(MEMBER_SHARE_IS_OPEN, false)

val userAvatar: String get() = MMKVUtil.get(USER_AVATAR, "")

val userName: String get() = MMKVUtil.get(USER_DISPLAY_NAME, "")

val userPhone: String get() = MMKVUtil.get(USER_PHONE, "")

val vipExpiredDate: String get() = MMKVUtil.get(MEMBER_EXPIRE_TIME, "")

/**
 * Notifies the host and screens every time, even when the token and membership did not change.
 */
fun saveUserToken(token: String, isMember: Boolean) {
    MMKVUtil.put(USER_TOKEN, token)
    MMKVUtil.put(IS_MEMBER, isMember)
    loginStateChanged()
}

/**
 * Keeps the profile; a non-empty token replaces the stored one.
 */
fun storeUserInfo(userInfo: UserInfoData, token: String) {
    // Compared before any write: e.g. an empty token with unchanged membership gives false, so an
    // updated profile alone sends no notification.
    val changed = (token.isNotEmpty() && token != MMKVUtil.get(USER_TOKEN, "")) ||
        (userInfo.isMember ?: false) != MMKVUtil.get(IS_MEMBER, false)
    // An empty token keeps the stored one, while the membership flag below is still overwritten.
    if (token.isNotEmpty()) MMKVUtil.put(USER_TOKEN, token)
    MMKVUtil.put(USER_ID, userInfo.id ?: "")
    MMKVUtil.put(USER_DISPLAY_NAME, userInfo.nickName ?: "")
    MMKVUtil.put(USER_AVATAR, userInfo.avatar ?: "")
    MMKVUtil.put(USER_PHONE, userInfo.phone ?: "")
    MMKVUtil.put(USER_OPENID, userInfo.openId ?: "")
    MMKVUtil.put(USER_WCHATNAME, userInfo.wxNickName ?: "")
    MMKVUtil.put(USER_BIRTH, userInfo.birth ?: "")
    // A missing membership value is stored as false.
    MMKVUtil.put(IS_MEMBER, userInfo.isMember ?: false)
    MMKVUtil.put(MEMBER_EXPIRE_TIME, userInfo.memberExpireTime ?: "")
    // The share flag comes from xjIsMember.
    MMKVUtil.put(MEMBER_SHARE_IS_OPEN, userInfo.xjIsMember ?: false)
    if (changed) loginStateChanged()
}

fun clearUserInfo() {
    // The same keys storeUserInfo writes, each put with null.
    listOf(
        USER_TOKEN, IS_MEMBER, USER_ID, USER_DISPLAY_NAME, USER_AVATAR, USER_PHONE, USER_OPENID,
        USER_WCHATNAME, USER_BIRTH, MEMBER_EXPIRE_TIME, MEMBER_SHARE_IS_OPEN
    ).forEach { MMKVUtil.put(it, null) }
    // Always notifies, even when nothing was stored.
    loginStateChanged()
}

private fun loginStateChanged() {
    // The host is told before the event is posted to the screens.
    BaseApplicationManager.operateFun.tokenChanged()
    LiveEventBus.get(LOGIN_MEMBER_STATE_CHANGE, Boolean::class.javaObjectType).post(true)
}
