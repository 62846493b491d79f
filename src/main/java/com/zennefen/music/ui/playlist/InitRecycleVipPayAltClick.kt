/*
 * Any click opens VipPayActivity from the fragment's context with no extras, matching the other
 * VIP pay click.
 */
package com.zennefen.music.ui.playlist

import android.content.Intent
import android.view.View
import com.zennefen.music.ui.vip.VipPayActivity

class InitRecycleVipPayAltClick(private val fragment: PlayListFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.startActivity(Intent(fragment.context, VipPayActivity::class.java))
    }
}
