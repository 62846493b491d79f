/*
 * Click handler that removes guideSadaNava, ignoring the clicked view; it does nothing when the
 * guide is null.
 */
package com.zennefen.music.ui.main

import android.view.View

internal class OffsetMarginClick(private val activity: MainMusicActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.guideSadaNava?.remove()
    }
}
