/*
 * Handles a click on an item in the full media type list. It runs as a (View) -> Unit function:
 * tab targets must pass the stored-id check, and every other item opens through jumpToTarget with
 * source listAllPage.
 */
package com.example.sadas.ui.media_type

import android.view.View

import com.example.sadas.R
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.entity.MediaTypeAllInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ui.message_center.jumpToTarget
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.getSpValue

class MediaTypeAllItemClick(
    val item: MediaTypeAllInfo,
    val adapter: BaseBindingAdapter<*, MediaTypeAllInfo>
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // A "tab" target is only reachable when its id is among the stored home tab ids
        if (item.jumpType == "tab" &&
            !getSpValue("home_tab_id_s", "").split(",").contains(item.jumpValue)) {
            // Ids come from a comma-separated preference string, so with "3,7" a jumpValue of "7"
            // passes, while "5" shows this toast and stops.
            ToastUtils.showToast(adapter.context, adapter.context.getStringCompat(R.string.go_online_text))
            return
        }
        jumpToTarget(adapter.context, item.jumpType, item.jumpValue,
            fromPageId = "listAllPage", mData = null, eventId = null)
    }
}
