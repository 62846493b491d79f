/*
 * Tap on a genre tile of the home feed: opens the genre's song list (songType 4, the genre id in
 * extra) and reports the click with the tile's position.
 */
package com.zennefen.music.multi_load.provider

import android.view.View
import com.zennefen.music.ui.playlist.PlayListActivity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.utils.BigDataUtil

internal class SongGenreClickListener(
    private val adapter: SongGenreBindingAdapter,
    private val item: SuggestListItemData
) : (View) -> Unit {
    override fun invoke(v: View) {
        val playEntityData = PlayEntityData(
            songType = 4,
            cover = item.cover,
            background = item.cover,
            name = item.name,
            extra = item.id,
            linkContent = item.zh_name
        )
        PlayListActivity.start(v.context, playEntityData, "homePage")
        BigDataUtil.uploadClickEvent("模版", "classify", "首页", adapter.getItemPosition(item).toString(), item.zh_name)
    }
}
