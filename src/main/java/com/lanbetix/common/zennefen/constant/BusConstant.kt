/*
 * Declares top-level compile-time string constants whose names mark app events such as user
 * changes, login, payment, download, collecting, playback and refresh. Each key is only a plain
 * string, so two places refer to the same event only when they use the exact same value. Because
 * these are const val, the strings are inlined wherever they are used, so changing one means
 * rebuilding every user.
 */
package com.lanbetix.common.zennefen.constant

const val USER_CHANGE = "user_change"

const val GO_LISTEN = "go_listen"
const val GO_RETURN = "go_return"

const val REFRESH_UI = "refresh_ui"

/**
 * The login and bind token keys differ only in their middle word, so code that uses one never
 * matches code that uses the other.
 */
const val WX_LOGIN_ACCESS_TOKEN = "wx_login_access_token"
const val WX_BIND_ACCESS_TOKEN = "wx_bind_access_token"
/**
 * Each payment outcome has its own distinct string, so success, failure and cancel are never
 * confused by value.
 */
const val PAY_SUCCESS = "pay_success"
const val PAY_FAILED = "pay_failed"
const val PAY_CANCEL = "pay_cancel"

const val LOGIN_SUCCESS = "login_success"

const val REFRESH_DOWNLOAD = "refresh_download"
const val REMOVE_PIC = "remove_pic"

const val JUMP_HOME_TOP = "jump_home_top"
const val REFRESH_HOME_PAGE = "refresh_home_page"

const val SHOW_PHOTO_DIALOG = "show_photo_dialog"

const val BIND_SUCCESS = "bind_success"

const val REFRESH_LOCAL_LIST = "refresh_local_list"

/**弹窗数据广播*/
const val FLOAT_DIALOG_DATA = "float_dialog_data"

const val PUSH_TOKEN = "push_token"

/**
 * 收藏状态变化
 */
const val COLLECT_STATE_CHANGED = "COLLECT_STATE_CHANGED"

/**
 * 批量收藏或取消收藏状态变化
 */
const val COLLECT_STATE_BATCH_CHANGED = "COLLECT_STATE_BATCH_CHANGED"

/**
 * 播放状态变化
 */
const val PLAY_STATE_CHANGED = "PLAY_STATE_CHANGED"

/**
 * 刷新歌单
 */
const val REFRESH_SONG_LIST = "REFRESH_SONG_LIST"
/**
 * 推送时请求歌曲数据
 */
const val REQUEST_MUSIC_DATA_FOR_PUSH = "REQUEST_MUSIC_DATA_FOR_PUSH"
/**
 * 会员变化
 */
const val LOGIN_MEMBER_STATE_CHANGE = "LOGIN_MEMBER_STATE_CHANGE"
/**
 * 关闭所有登录弹窗
 */
const val CLOSE_ALL_LOGIN_DIALOG = "CLOSE_ALL_LOGIN_DIALOG"
/**
 * 从编辑对话框中删除歌曲成功
 */
const val DELETE_MUSIC_SUCCESS_FROM_EDIT = "DELETE_MUSIC_SUCCESS_FROM_EDIT"

//播放页面是否销毁
const val PLAYER_ACTIVITY_IS_DESTROY = "PLAYER_ACTIVITY_IS_DESTROY"

/**
 * 下载完成
 */
const val DOWNLOAD_FINISH = "DOWNLOAD_FINISH"

/**
 * 显示登录弹窗
 */
const val SHOW_LOGIN_DIALOG = "SHOW_LOGIN_DIALOG"

/**
 * 搜索历史变化
 */
const val SEARCH_HISTORY_CHANGE = "SEARCH_HISTORY_CHANGE"


/**
 * 悬浮窗高度变化
 */
const val FLOAT_GLOBE_HEIGHT_CHANGED = "FLOAT_GLOBE_HEIGHT_CHANGED"


/**
 * This value is lowercase, unlike the upper-case values just above it, so users must match the
 * exact string and not the naming style.
 */
const val RECREATE = "recreate"
