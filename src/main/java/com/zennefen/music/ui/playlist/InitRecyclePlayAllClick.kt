/*
 * Click handler that forwards any click to the fragment's tryPlayAll.
 */
package com.zennefen.music.ui.playlist

import android.view.View

class InitRecyclePlayAllClick(private val fragment: PlayListFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.tryPlayAll()
    }
}
