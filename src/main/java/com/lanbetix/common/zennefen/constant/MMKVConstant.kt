package com.lanbetix.common.zennefen.constant

/**
 * 是否首次开启
 */
const val IS_FIRST_OPEN = "is_first_open"
/**
 * 是否为会员
 */
const val IS_MEMBER= "is_member"
/**
 * 生成的 key
 */
const val GENERATE_KEY = "generate_key"
/**用户头像*/
const val USER_AVATAR = "user_avatar"
/**用户生日*/
const val USER_BIRTH = "user_birth"
/**用户ID*/
const val USER_ID = "user_id"
/**用户token*/
const val USER_TOKEN = "user_token"
/**用户手机号*/
const val USER_PHONE = "user_phone"
/**用户姓名*/
const val USER_DISPLAY_NAME = "user_display_name"
/**用户UUID*/
const val USER_UUID = "user_uuid"

/**判断最后一次登录的方式*/
const val USER_LOGIN_LAST = "user_login_last"

/**微信昵称*/
const val USER_WCHATNAME = "user_wchatname"

/**会员分享开关是否打开*/
const val MEMBER_SHARE_IS_OPEN = "MEMBER_SHARE_IS_OPEN"
/**存储会员过期时间*/
const val MEMBER_EXPIRE_TIME = "member_expire_time"
/**拖拽引导**/
const val GUIDE_DRAG = "guide_drag"
/**隐藏拖拽引导的时间**/
const val HIDE_DRAG_TIME = "hide_drag_time"
/**
 * 音乐定时
 */
const val MUSIC_TIMER = "music_timer"
/**
 * 音乐定时开关
 */
const val MUSIC_TIMER_SWITCH = "music_timer_switch"

/**
 * 锁屏播放开关
 */
const val LOCK_PLAY_SWITCH = "LOCK_PLAY_SWITCH"

/**
 * 锁屏播放样式
 */
const val LOCK_PLAY_STYLE = "lock_play_style"

/**
 * 本地缓存最后一次播放的歌曲 id
 */
const val LAST_PLAY_MUSIC_ID = "LAST_PLAY_MUSIC_ID"

/**用户完整手机号*/
const val USER_FULL_PHONE = "user_full_phone"

/**用户 openid*/
const val USER_OPENID = "user_openid"
