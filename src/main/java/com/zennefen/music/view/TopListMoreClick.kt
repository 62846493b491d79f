/*
 * Opens the top list page with the fixed arguments 8 and "searchPage" when the hot songs more
 * button is tapped, then reports the button click without a position.
 */
package com.zennefen.music.view

import android.view.View
import com.drake.brv.BindingAdapter
import com.zennefen.music.ui.top.TopListActivity
import com.lanbetix.common.zennefen.utils.BigDataUtil

internal class TopListMoreClick (private val holder: BindingAdapter.BindingViewHolder): (View) -> Unit {
    override fun invoke(it: View) {
        TopListActivity.start(holder.context,8,"searchPage")
        BigDataUtil.uploadClickEvent(
            "\u6309\u94ae",
            "hotSongMore",
            "\u641c\u7d22\u9875")

    }
}
