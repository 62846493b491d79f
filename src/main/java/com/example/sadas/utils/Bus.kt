/*
 * Declares the string keys that name app-wide events, such as shelf refreshes, tab switches, login
 * and payment outcomes, and playback changes. Each constant is a plain compile-time string, so two
 * places refer to the same event exactly when they use equal text. Every value here appears only
 * once. Values are case-sensitive, so the few upper-case ones must be matched in upper case.
 */
package com.example.sadas.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

const val INSERT_NOVEL_ADV = "insert_novel_adv"
/**
 * The LEFT and RIGHT keys below start with this value, so matching by startsWith instead of
 * equality would make this key catch all three.
 */
const val READ_CLICK_VIEW_PAGER = "read_click_view_pager"
const val READ_CLICK_VIEW_PAGER_LEFT = "read_click_view_pager_left"
const val READ_CLICK_VIEW_PAGER_RIGHT = "read_click_view_pager_right"
const val READ_CLICK_BOOK_SHELF = "read_click_book_shelf"
const val USER_INFO_UPDATE = "user_info_update"

//书架页面刷新事件
const val NOVEL_SHELF_REFRESH = "novel_shelf_refresh"
/**
 * The play-count and play-shelf keys have different values from NOVEL_SHELF_REFRESH and
 * HISTORY_SHELF_REFRESH, so each shelf refresh is raised and heard on its own.
 */
const val MEDIA_PLAY_COUNT_ADDED = "media_play_count_added"
const val PLAY_SHELF_REFRESH = "play_shelf_refresh"
//阅读页面刷新事件
const val READ_NOVEL_DATA_PAGING = "read_novel_data_paging"

//显示小说目录
const val SHOW_NOVEL_CHAPTER_LIST_DIALOG = "show_novel_chapter_list_dialog"

const val MULTIPLE_SPEED_SELECT = "multiple_speed_select"

const val READ_ACT_BACK = "read_act_back"

const val UN_BIND_WECHAT_STATE = "un_bind_wechat_state"

const val BANNER_COLOR_CHANGE = "banner_color_change"

const val BIND_WECHAT_SUCCESS = "bind_wechat_success"
const val BIND_PHONE_SUCCESS = "bind_phone_success"

/**
 * The three token keys have distinct values, so a listener keyed to one of them ignores the other
 * two.
 */
const val WX_LOGIN_ACCESS_TOKEN = "wx_login_access_token"
const val WX_BIND_ACCESS_TOKEN = "wx_bind_access_token"
const val WX_UNREGISTER_ACCESS_TOKEN = "wx_unregister_access_token"

const val CHANGE_WINDOW_STATUS = "change_window_status"
const val CHANGE_LAND_SCAPE_PLAY_CONTAINER = "change_land_scape_play_container"
const val HISTORY_SHELF_REFRESH = "history_shelf_refresh"

// 切换底部Tab到主页
const val SWITCH_HOME_TAB ="switch_home_tab"

const val USER_LOGIN_STATE_CHANGED ="user_login_state_changed"

const val CLOSE_ALL_LOGIN_PAGE ="close_all_login_page"

/**
 * Like the other keys this is a plain string naming an event, not a stored boolean, despite its
 * prefix.
 */
const val IS_CREATE_ORDER ="is_create_order"

//用户购买vip成功，会员和有声书那边刷新数据用的
const val OPEN_BUY_VIP_OR_SUB_EPISODE_REFRESH_BOOK = "open_buy_vip_or_sub_episode_refresh_book"

//购买成功对话框
const val DISMISS_BUY_VIP_SUCCESS_DIALOG ="dismiss_buy_vip_success_dialog"

/**
 * The value is upper case like the name, unlike most keys in this file, so comparisons must use
 * that exact case.
 */
const val TASK_LISTEN_STORY_GET_GOLD = "TASK_LISTEN_STORY_GET_GOLD"

/**
 * 点击了底部的我 tab
 */
const val CLICK_MINE_TAB = "click_mine_tab"

/**
 * 首页切换tab事件
 */
const val HOME_ICON_TAB_CHANGE_STATE = "home_icon_tab_change_state"

/**
 * 热启动app，一些需要判断是否登录的逻辑可通过监听这个事件
 */
const val HOT_START_APP = "hot_start_app"

/**
 * 切换到首页推荐tab
 */
const val SWITCH_TO_HOME_SHORT_VIDEO_TAB = "switch_to_home_short_video_tab"

/**
 * 推荐页面切换到发现页tab
 */
const val SWITCH_TO_HOME_FOUND_TAB = "switch_to_home_found_tab"

/**
 * 切换到会员tab
 */
const val SWITCH_TO_MEMBER_TAB = "switch_to_member_tab"

/**
 * 通过登录弹窗，弹出购买会员弹窗
 */
const val SWITCH_TO_VIP_TAB = "switch_to_vip_tab"

/**
 * 切换到播放界面，可在activity中监听以及finish，针对首页*切换到主播放页面的操作进行处理
 */
const val START_PLAY_ACTIVITY = "start_play_activity"

const val PLAY_MORE_OPERATE_DIALOG_SHARE_BTN_EVENT = "play_more_operate_dialog_share_btn_event"

const val GET_FIRST_RECOMMEND_MEDIA_ID = "get_first_recommend_media_id"

const val NOVEL_UP_CONFIG = "novel_up_config"

/**
 * 搜索结果页面进来的一键替换事件
 */
const val REPLACE_SEARCH_RESULT_PAGE = "REPLACE_SEARCH_RESULT_PAGE"

const val SEARCH_HISTORY_CLICK = "search_history_click"

/**
 * 切换有声书播放对象
 */
const val SWITCH_MEDIA_TO_PLAY = "switch_media_to_play"

/**
 * This is another upper-case value, and the same case rule applies.
 */
const val RECOMMEND_SCROLL_TO_TOP = "RECOMMEND_SCROLL_TO_TOP"

/**
 * 有声书切换播放项
 */
const val SELECT_AUDIO_BOOK_SERIES = "select_audio_book_series"

//=============点赞部分========================================================
/**
 * 短剧点赞成功
 */
const val MEDIA_SUB_EPISODE_LIKE_SUCCESS = "media_sub_episode_like_success"

/**
 * 取消短剧点赞成功
 */
const val MEDIA_SUB_EPISODE_DISLIKE_SUCCESS = "media_sub_episode_dislike_success"
//=================END点赞============================================================

/**
 * 短剧顶部提示 banner 发生变化的时候，通知相关变量
 */
const val SHORT_VIDEO_UNLOCK_STATE_RESET = "short_video_unlock_state_reset"

//=================爱听书首页日更点赞============================================================
// 点赞成功
const val DAILY_SHARE_LIKE_SUCCESS = "daily_share_like_success"
// 点踩成功事件
const val DAILY_SHARE_DISLIKE_SUCCESS = "daily_share_dislike_success"
/**
 * Both account-deletion values are upper case and equal to their constant names, so listeners
 * should use the constants rather than retyping the text.
 */
const val DELETE_ACOUNT_FAILED = "DELETE_ACOUNT_FAILED"
const val DELETE_ACOUNT_SUCCESS = "DELETE_ACOUNT_SUCCESS"
const val PUBLISH_COMMENT_SUCCESS = "publish_comment_success"
/**
 * This pairs with SADA_PAY_FAILED and SADA_PAY_CANCEL further down. The three outcomes are
 * distinct keys, so a listener must register for each outcome it handles.
 */
const val SADA_PAY_SUCCESS = "sada_pay_success"

// 音乐
const val MEDIA_COLLECT_SUCCESS = "media_collect_success"
/**
 * The un-collect key is a separate value from the collect key, not a flag carried with it.
 */
const val MEDIA_UN_COLLECT_SUCCESS = "media_un_collect_success"
/**
 * 关闭通知付费弹窗的次数处理
 */
const val CLOSE_NOTIFICATION_DIALOG_TIME = "close_notification_dialog_time"

/**
 * 显示音乐付费弹窗
 */
const val SHOW_GO_MUSIC_DIALOG = "show_go_music_dialog"
/**
 * REPLACE_NOVEL_SHELF_FROM_INSIDE starts with this value, so only exact matching keeps the two
 * apart.
 */
const val REPLACE_NOVEL_SHELF = "replace_novel_shelf"
const val REPLACE_NOVEL_SHELF_FROM_INSIDE = "replace_novel_shelf_from_inside"
const val REPLACE_MEDIA_SHELF_FROM_INSIDE = "replace_media_shelf_from_inside"
const val SADA_PAY_FAILED = "sada_pay_failed"
const val SADA_PAY_CANCEL = "sada_pay_cancel"

const val SUB_BOOK_VIP = "sub_book_vip"
const val OPEN_FREE_READ_MODEL = "open_free_read_model"
/**
 * 小说阅读页面点击返回按钮返回
 */
const val NOVEL_READ_PAGE_CLICK_BACK = "novel_read_page_click_back"
const val FROM_BUY_VIP_LOOK_ADV_TIP_DIALOG_LOGIN_SUCCESS = "from_buy_vip_look_adv_tip_dialog_login_success"
const val OPEN_BUY_VIP_OR_SUB_EPISODE_MEDIA_DIALOG = "open_buy_vip_or_sub_episode_media_dialog"

const val HIDE_WINDOW_TIP = "hide_window_tip"

/**
 * The app's event bus over LiveEventBus: with/get give the observable channel of a key, post
 * sends a value on it.
 */
object Bus {
    fun <T> with(key: String): Observable<T> = LiveEventBus.get(key)

    fun <T> get(key: String): Observable<T> = LiveEventBus.get(key)

    fun post(key: String, value: Any?) = LiveEventBus.get<Any?>(key).post(value)

    fun <T> post(key: String, value: T, clazz: Class<T>) = LiveEventBus.get(key, clazz).post(value)
}
