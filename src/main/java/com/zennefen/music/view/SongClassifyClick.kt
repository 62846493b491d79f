/*
 * Opens the song classify page from the holder's context when the wrapped view is clicked.
 */
package com.zennefen.music.view

import android.view.View
import com.drake.brv.BindingAdapter
import com.zennefen.music.ui.songclassify.SongClassifyActivity

internal class SongClassifyClick(private val holder: BindingAdapter.BindingViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        SongClassifyActivity.start(holder.context)
    }
}
