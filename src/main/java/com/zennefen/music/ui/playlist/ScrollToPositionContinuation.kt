/*
 * Scrolls the play list so the song at index lands 146 dp below the top, with the position shifted
 * by the fragment's extraSize.
 */
package com.zennefen.music.ui.playlist

import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbetix.common.zennefen.utils.DisplayUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ScrollToPositionContinuation(
    private val fragment: PlayListFragment,
    private val index: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Without a context the offset falls back to 0 px.
        val headValue =
            fragment.context?.let { DisplayUtils.dpToPx(it, 146f).toInt() }
                ?: 0
        val manger = fragment.binding.recycle.layoutManager as? LinearLayoutManager
        // Returns null when the layout manager is not linear, and Unit otherwise. For example,
        // index 4 with extraSize 3 scrolls to position 7.
        return manger?.scrollToPositionWithOffset(index + fragment.extraSize, headValue)
    }
}
