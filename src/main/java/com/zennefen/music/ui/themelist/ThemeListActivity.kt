/*
 * A theme's page: the play list screen for theme songs (songType 11), keyed by the theme id, with
 * the theme's name (or the plate title when it has none) and picture in its header.
 */
package com.zennefen.music.ui.themelist

import android.content.Context
import com.zennefen.music.ui.playlist.PlayListActivity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SongType
import com.lanbetix.common.zennefen.net.bean.MusicThemeListData

object ThemeListActivity {
    @JvmStatic
    fun start(context: Context, data: MusicThemeListData, title: String, from: String) {
        val entity = PlayEntityData(
            songType = SongType.SONG_TYPE_THEME,
            cover = data.cover?.ifEmpty { data.bg_img } ?: data.bg_img,
            background = data.bg_img,
            name = data.name?.ifEmpty { title } ?: title,
            extra = data.id,
            linkContent = data.name
        )
        PlayListActivity.start(context, entity, from)
    }
}
