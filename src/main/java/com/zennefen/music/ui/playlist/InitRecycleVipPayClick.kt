/*
 * Click handler that opens VipPayActivity from the fragment's context, ignoring which view was
 * clicked.
 */
package com.zennefen.music.ui.playlist

import android.content.Intent
import android.view.View
import com.zennefen.music.ui.vip.VipPayActivity

class InitRecycleVipPayClick(
    private val fragment: PlayListFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.startActivity(Intent(fragment.context, VipPayActivity::class.java))
    }
}
