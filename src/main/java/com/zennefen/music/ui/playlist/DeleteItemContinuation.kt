/*
 * Removes one song from the fragment's list and then brings the adapter, total count, UI state,
 * listener, loading state and VIP header rows in line, in that order.
 */
package com.zennefen.music.ui.playlist

import com.lanbetix.common.zennefen.load.LoadStatus
import com.lanbetix.common.zennefen.net.bean.MusicType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeleteItemContinuation(
    private val fragment: PlayListFragment,
    private val musicType: MusicType,
    private val childPosition: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        fragment.musicListData.remove(musicType)
        // childPosition must be the adapter position of musicType, so the removal animates the
        // right row.
        fragment.dataAdapter.notifyItemRemoved(childPosition)
        fragment.totalCount--
        fragment.notifyPlayListUIState()
        fragment.fragmentListener?.dataChanged(fragment.musicListData)
        // An emptied list switches the view model to the no-data loading state.
        if (fragment.musicListData.isEmpty()) {
            fragment.viewModel.loadingState.value = LoadStatus.LOADING_NO_DATA
        }
        // Runs last so the VIP header reflects the list after removal.
        fragment.checkIsExitVipMusic()
        return Unit
    }
}
