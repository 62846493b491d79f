/*
 * Updates the play list header's VIP rows from a given index and then signals completion. The body
 * runs straight through without suspending and returns Unit.
 */
package com.zennefen.music.ui.playlist

import com.lanbetix.common.zennefen.manager.isVip
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CheckIsExitVipMusicContinuation(
    private val fragment: PlayListFragment,
    private val index: Int,
    private val finishListener: (() -> Unit)?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        // For songType 3 the fragment must still have an activity. A non-negative index adds the
        // local VIP row, and a negative one removes it.
        if (fragment.entity?.songType == 3 && fragment.activity != null) {
            if (index >= 0) {
                fragment.headerAdapter.addLocalVipModel()
            } else {
                fragment.headerAdapter.removeModel(PlayListHeaderAdapter.ItemType.PLAY_LOCAL_LIST_VIP)
            }
        }
        if (fragment.entity?.songType == 0) {
            // For songType 0, a VIP user or a negative index removes the current-list VIP row. For
            // example, index 2 without VIP adds it.
            if (isVip() || index < 0) {
                fragment.headerAdapter.removeModel(PlayListHeaderAdapter.ItemType.PLAY_CURRENT_LIST_VIP)
            } else {
                fragment.headerAdapter.addCurrentVipModel()
            }
        }
        // Runs after both checks, even when neither songType matched.
        finishListener?.invoke()
        return Unit
    }
}
