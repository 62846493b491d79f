/*
 * Reports a failed home load by ending the refresh or setting LOADING_ERROR, and always marks
 * load-more failed; the throwable is not read.
 */
package com.zennefen.music.ui.main.home

import com.zennefen.music.multi_load.LoadMoreCondition
import com.lanbetix.common.zennefen.load.LoadStatus

internal suspend fun HomeModel.onLoadHomeModelDataError(
    isRefresh: Boolean,
    throwable: Throwable
) {
    if (isRefresh) refreshCondition.value = false else loadingState.value =
        LoadStatus.LOADING_ERROR
    loadMoreCondition.value = LoadMoreCondition.Fail
}
