/*
 * The outcome of a page load for a list with a load-more footer, and how it is shown.
 */
package com.zennefen.music.multi_load

sealed class LoadMoreCondition {
    /** The page arrived and more may follow. */
    object Complete : LoadMoreCondition()

    /** The last page arrived. */
    object End : LoadMoreCondition()

    /** The page failed; the footer offers a retry. */
    object Fail : LoadMoreCondition()
}

fun setLoadCondition(adapter: MultiItemAdapter, condition: LoadMoreCondition) {
    when (condition) {
        LoadMoreCondition.Complete -> adapter.loadMoreModule.loadMoreComplete()
        LoadMoreCondition.End -> adapter.loadMoreModule.loadMoreEnd()
        LoadMoreCondition.Fail -> adapter.loadMoreModule.loadMoreFail()
    }
}
