/*
 * Click handler that opens the list editor for the fragment's entity.
 */
package com.zennefen.music.ui.playlist

import android.view.View
import com.zennefen.music.ui.edit.EditListActivity

class InitRecycleEditClick(private val fragment: PlayListFragment): (View) -> Unit {
    override fun invoke(p1: View) {
        // Does nothing when either the context or the entity is null, and passes an empty string
        // as the last argument.
        fragment.context?.let {
            fragment.entity?.let {entity ->
                EditListActivity.start(it, entity, "")
            }
        }
    }
}
