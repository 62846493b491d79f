/*
 * Click handler that opens TopListActivity from the holder's context with the fixed arguments 9
 * and "searchPage", then uploads a click event through BigDataUtil.
 */
package com.zennefen.music.view

import android.view.View
import com.drake.brv.BindingAdapter
import com.zennefen.music.ui.top.TopListActivity
import com.lanbetix.common.zennefen.utils.BigDataUtil

/**
 * 独立的 Top List 点击类
 */
internal class SearchTopListClick(private val holder: BindingAdapter.BindingViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        TopListActivity.start(holder.context, 9, "searchPage")
        BigDataUtil.uploadClickEvent("按钮", "newSongMore", "搜索页")
    }
}
