/*
 * Redraws the play list rows currently on screen after their data changed, using the layout
 * manager to find which rows are visible.
 */
package com.zennefen.music.ui.playlist

import androidx.recyclerview.widget.LinearLayoutManager
import com.zennefen.music.ext.notifyVisibleItemChanged
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshVisibleItemsContinuation(
    private val fragment: PlayListFragment
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        // The cast throws if the recycler's layout manager is not a LinearLayoutManager. A null
        // concatAdapter skips the refresh quietly.
        val manager = fragment.binding.recycle.layoutManager as LinearLayoutManager
        val adapter = fragment.concatAdapter
        adapter?.notifyVisibleItemChanged(manager, fragment.dataAdapter)
        return Unit
    }
}
