/*
 * Holds a user's profile as parsed from network data; every field is nullable, so callers must
 * handle any missing value.
 */
package com.lanbetix.common.zennefen.net.bean

data class UserInfoData (
    val id:String?,
    val nickName:String?,
    val avatar:String?,
    val openId:String?,
    val wxNickName:String?,
    val phone:String?,
    val gender:Int?,
    val age:String?,
    val city:String?,
    val isMember:Boolean?,
    val memberExpireTime:String?,
    val birth:String?,
    val xjIsMember: Boolean?,
    val xjMemberExpireTime: String?,
)
