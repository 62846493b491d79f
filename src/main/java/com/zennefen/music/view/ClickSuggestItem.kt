/*
 * Handles a tap on a suggestion row. It builds a PlayEntityData from the row's model, opens the
 * playlist page with it and then reports the click.
 */
package com.zennefen.music.view

import com.drake.brv.BindingAdapter
import com.zennefen.music.ui.playlist.PlayListActivity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.utils.BigDataUtil

object ClickSuggestItem: Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val model = holder.getModel<SuggestListItemData>()
        val context = holder.context
        val playEntityData = PlayEntityData()
        playEntityData.songType = 4
        playEntityData.cover = model.cover
        // The cover image also serves as the page background.
        playEntityData.background = model.cover
        playEntityData.name = model.name
        // The suggestion id travels in extra and zh_name in linkContent, so the playlist page must
        // read them from these fields.
        playEntityData.extra = model.id
        playEntityData.linkContent = model.zh_name
        PlayListActivity.start(context, playEntityData, "searchPage")
        // The report carries the holder's layoutPosition as a string and zh_name, not the display
        // name.
        BigDataUtil.uploadClickEvent(
            "\u6a21\u677f",
            "RecommendClassify",
            "\u641c\u7d22\u9875",
            holder.layoutPosition.toString(),
            model.zh_name
        )

    }
}
