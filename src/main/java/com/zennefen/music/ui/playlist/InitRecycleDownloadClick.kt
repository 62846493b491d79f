/*
 * Click handler that opens DownloadActivity. requireActivity throws if the fragment is detached
 * when clicked.
 */
package com.zennefen.music.ui.playlist

import android.content.Intent
import android.view.View
import com.zennefen.music.ui.download.DownloadActivity

class InitRecycleDownloadClick(
    private val fragment: PlayListFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.startActivity(Intent(fragment.requireActivity(), DownloadActivity::class.java))
    }
}
