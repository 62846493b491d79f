/*
 * Handles a tap on a hot song row. It marks the row selected, asks SearchGuideView to play the
 * song with a PlayRemovedListener for that row, then reports the click. The selected flag also
 * guards against repeat taps and is cleared by PlayRemovedListener or by HotItemBind.
 */
package com.zennefen.music.view

import android.view.View
import com.drake.brv.BindingAdapter
import com.zennefen.music.databinding.SearchHotItemLayoutBinding
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil

internal class HotItemClick(
    private val itemHotBinding: SearchHotItemLayoutBinding,
    private val guideView: SearchGuideView,
    private val model: MusicType,
    private val holder: BindingAdapter.BindingViewHolder

): (View) -> Unit {
    override fun invoke(it: View) {
        // A row that is already selected, as the current song or one just tapped, ignores taps, so
        // the same play request is not sent twice.
        if (itemHotBinding.root.isSelected) {
            return
        }
        // This is set before playItem so that a second tap during the request is already blocked.
        itemHotBinding.root.isSelected = true
        guideView.playItem(
            1, model, guideView.bigDataSourceHot, PlayRemovedListener(itemHotBinding)
        )
        BigDataUtil.uploadClickEvent(
            "\u6a21\u677f", "hotSong",
            "\u641c\u7d22\u9875", holder.layoutPosition.toString(), model.music_name
        )
    }
}
