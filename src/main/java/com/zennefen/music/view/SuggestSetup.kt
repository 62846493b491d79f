/*
 * Sets up a BindingAdapter for suggestion rows. It registers item_suggest for SuggestListItemData,
 * binds rows with BindSuggestItem and sends taps on constraint_playlist to ClickSuggestItem.
 */
package com.zennefen.music.view

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.zennefen.music.R
import com.lanbetix.common.zennefen.domain.SuggestListItemData

object SuggestSetup: Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        setup.addType<SuggestListItemData>(R.layout.item_suggest)
        setup.onBind(BindSuggestItem)
        // Inside the lambda, this is the tapped holder and it is the lambda's own Int argument,
        // which hides the RecyclerView parameter.
        setup.onClick(R.id.constraint_playlist) { ClickSuggestItem(this, it) }
    }
}
