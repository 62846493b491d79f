/*
 * Routes a push target to a screen: handleData matches type against ConfigTypeEnum values and
 * opens typeValue as a URL, requests music for it, or starts a theme or playlist screen built from
 * it. Unmatched types do nothing, and any exception thrown while routing is swallowed.
 */
package com.zennefen.music.util

import android.app.Activity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.ui.dispatch.PushDispatchActivity
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.themelist.ThemeListActivity
import com.lanbetix.common.zennefen.conl.ConfigTypeEnum
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.MusicThemeListData
import com.lanbetix.common.zennefen.utils.openBrowser

object PushUtils {

    fun handleData(
        activity: Activity,
        type: String?,
        typeValue: String?
    ) {
        try {
            if (type == ConfigTypeEnum.URL.value) {
                openBrowser(activity, typeValue.toString()) //打开url
            } else if (type == ConfigTypeEnum.PLAY_PAGE.value) {
                // Inside PushDispatchActivity the request is a direct call; from any other
                // activity the id is posted on the REQUEST_MUSIC_DATA_FOR_PUSH bus key for
                // whatever subscribes to it.
                if (activity is PushDispatchActivity) {
                    activity.requestMusicData(typeValue.toString())
                } else {
                    LiveEventBus.get("REQUEST_MUSIC_DATA_FOR_PUSH", String::class.java)
                        .post(typeValue.toString())
                }
            } else if (type == ConfigTypeEnum.THEME_PAGE.value) {
                val data = MusicThemeListData(id = typeValue.toString(), "", "", "")
                ThemeListActivity.start(activity, data, "", "")
            } else if (type == ConfigTypeEnum.SINGER_PAGE.value) {
                val data = PlayEntityData()
                // Singer and category pages both open PlayListActivity and differ only in
                // songType, 5 here and 4 below, with typeValue passed raw as extra.
                data.songType = 5
                data.extra = typeValue
                PlayListActivity.start(activity, data, "")
            } else if (type == ConfigTypeEnum.CATEGORY_PAGE.value) {
                val data = PlayEntityData()
                data.songType = 4
                data.extra = typeValue
                PlayListActivity.start(activity, data, "")
            }
        } catch (e: Exception) {
        }
    }
}
