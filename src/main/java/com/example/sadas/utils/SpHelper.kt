/*
 * Holds the preference keys and a pair of generic helpers that read and write them in one private
 * SharedPreferences file through the application context. The runtime type of the default or
 * written value picks the typed getter or setter, so a key must be read with the same type it was
 * written with. Writes go through apply, so later reads see them at once while they reach disk in
 * the background. resetDefByAppColdStart sets two switches back to true each time it runs.
 */
package com.example.sadas.utils

import android.content.Context
import com.example.sadas.SadaApplication

/**
 * Key values are stored on the device, so changing any of them leaves data saved under the old
 * text unread.
 */
const val DEVICE_ID_KEY = "device_id_key"
const val USER_TOKEN_KEY = "user_token_key"
const val USER_ID_KEY = "user_id_key"
const val USER_HEAD_IMG_URL_KEY = "user_head_img_url_key"
const val USER_NICK_NAME_KEY = "user_nick_name_key"
const val AGREE_PRIVACY_POLICY_KEY = "agree_privacy_policy_key"
const val J_PUSH_REGISTRATION_ID_KEY = "j_push_registration_id_key"
//存一个新的token信息，用来标识需要重新登录
const val USER_TOKEN_KEY_AGAIN_LOGIN = "user_token_key_again_login"
//上一次选择的页面语言
const val USER_LANGUAGE_KEY = "user_language_key"

//已读的最新消息id
const val READ_NEWEST_MESSAGE_ID_KEY = "read_newest_message_id_key"

const val FEEDBACK_REPLY_UNREAD_KEY = "feedback_reply_unread_key"

const val GUIDE_DISPLAY_PREFIX_KEY = "guide_display_prefix_key"

const val SHORT_VIDEO_SWITCH_KEY = "short_video_switch_key"

const val LISTEN_STORY_SWITCH_KEY = "listen_story_switch_key"

const val STOP_WHEN_PLAY_END_KEY = "stop_when_play_end_key"

const val TASK_COMPLETION_TIP_SWITCH = "task_completion_tip_switch"

const val CHOOSE_USER_INFO_DISPLAY_KEY = "choose_user_info_display_key"

/**
 * 首页页面的视频tab数组，这里是缓存一下
 */
const val HOME_TAB_ID_S = "home_tab_id_s"

///////////////////////未登录之前的状态/////////////////////////
const val READ_STYLE_SELECT = "read_style_select"
const val IS_FIRST_OPEN_APP = "is_first_open_app"
const val IS_MEMBER = "is_member"

const val LAST_LOGIN_TYPE = "last_login_type"
const val LAST_LOGIN_PHONE = "last_login_phone"
/**
 * Upper-case values are distinct from any lower-case spelling, since preference keys are
 * case-sensitive.
 */
const val LAST_SHOW_BIND_PHONE_DIALOG = "LAST_SHOW_BIND_PHONE_DIALOG"

const val MEMBER_SHARE_IS_SHOW_FOR_YI = "MEMBER_SHARE_IS_SHOW_FOR_YI"

//////////////////////阅读页面设置///////////////////////////////
const val READ_BOOK_STYLE = "read_style"
const val READ_BOOK_IS_NIGHT_MODEL = "read_book_is_night_model"
const val READ_TITLE_TEXT_SIZE = "read_title_text_size"
const val READ_TEXT_SIZE = "read_text_size"
const val READ_ANIM_SELECT = "read_anim_select"
// 阅读标题行高
const val NOVEL_TITLE_LINE_HEIGHT = "novel_title_line_height"
//阅读内容行高
const val NOVEL_TEXT_LINE_HEIGHT = "novel_text_line_height"
//续费会员弹窗展示的时间
const val RENEW_VIP_TIP_DIALOG_TIME = "renew_vip_tip_dialog_time"

//升级会员弹窗展示的时间（书架底部按钮展示配置）
const val PAY_VIP_TIP_DIALOG_TIME = "pay_vip_tip_dialog_time"

//登录弹窗展示的时间（书架底部按钮展示配置）
const val LOGIN_TIP_DIALOG_TIME = "login_tip_dialog_time"

//短视频想看弹窗右上角的广告弹窗如果广告失败，播放页那边展示 想看弹窗的tip，记录这个时间，知道再次显示规则
const val PLAY_ACTIVITY_SHOW_WATCH_VIDEO_GET_VIP_TIP_TIME = "play_activity_show_watch_video_get_vip_tip_time"

// 通知是否已经展示
const val MUSIC_FIRST_OPEN = "MUSIC_FIRST_OPEN"

// 通知限制是否展示的时间戳
const val MUSIC_NOT_NOTICE = "MUSIC_NOT_NOTICE"

//青少年模式是否开启
const val TEENAGERS_MODEL_IS_OPEN = "teenagers_model_is_open"

//会员每日功能（会员每日书单）
const val NOVEL_COLLECT_TODAY_REMIND_VALUE = "novel_collect_today_remind_value"
const val NOVEL_COLLECT_TODAY_REMIND_TIME = "novel_collect_today_remind_time"


//接口检查的时候，记录二次访问时间
const val API_LOCAL_TIMESTAMP_LIMIT = "api_local_timestamp_limit"

const val SADA_IMIE = "sada_imie"
const val SADA_OAID = "sada_oaid"
const val SADA_REPORT_APP_LIST_TIME = "sada_report_app_list_time"

const val SHOW_SADA_SELF_ADV_TIMES = "show_sada_self_adv_times"
const val SHOW_SADA_SELF_ADV_TIMES_DATE = "show_sada_self_adv_times_date"

private const val taskWidgetSwitchDef = true

//app 冷启动的时候执行下面这个逻辑
fun resetDefByAppColdStart() {
	//应用打开的时候默认开启，
	putSpValue(SHORT_VIDEO_SWITCH_KEY, true)
	// Both writes overwrite any stored false, so a switch turned off earlier is on again after
	// this runs.
	putSpValue(LISTEN_STORY_SWITCH_KEY, true)
}

/**
 *  读取 SharedPreferences 中的值
 */
fun <T> getSpValue(key: String, defaultVal: T): T {
	// This file name must equal the one in putSpValue.
	val spFile = SadaApplication.application.getSharedPreferences(SP_SADA, Context.MODE_PRIVATE)
	return with(spFile) {
		// The default's type picks the getter: getSpValue(IS_MEMBER, false) calls getBoolean,
		// while a null or Double default falls to else and throws IllegalArgumentException.
		val res: Any? = when (defaultVal) {
			is Boolean -> getBoolean(key, defaultVal)
			is String -> getString(key, defaultVal)
			is Int -> getInt(key, defaultVal)
			is Long -> getLong(key, defaultVal)
			is Float -> getFloat(key, defaultVal)
			is Set<*> -> getStringSet(key, defaultVal as Set<String>)
			else -> throw IllegalArgumentException("Unrecognized default value " + defaultVal.toString())
		}
		// The cast is unchecked, but the result has the default's type because the matching getter
		// was chosen above.
		res as T
	}
}

/**
 * 写入 SharedPreferences 值
 */
fun <T> putSpValue(key: String, value: T?) {
	with(SadaApplication.application.getSharedPreferences(SP_SADA, Context.MODE_PRIVATE).edit()) {
		// A null value matches no branch and throws, so this function cannot remove a key.
		when (value) {
			is Boolean -> putBoolean(key, value)
			is String -> putString(key, value)
			is Int -> putInt(key, value)
			is Long -> putLong(key, value)
			is Float -> putFloat(key, value)
			is Set<*> -> putStringSet(key, value as Set<String>)
			else -> throw UnsupportedOperationException("Unrecognized value $value")
		}
		// commit 是同步的，apply 异步
		apply()
	}
}

private const val SP_SADA = "sp_sada"
