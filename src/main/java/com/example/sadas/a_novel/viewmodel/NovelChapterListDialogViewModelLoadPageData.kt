/*
 * Loads one page of a novel's chapter list for the chapter dialog. A first load uses
 * currentPageIndex, an upward load uses upCurPageIndex and a downward load uses downCurPageIndex.
 * Each API record becomes a ChapterInfoEntity, with missing fields given defaults. The loading,
 * refresh and load-more states are then updated, and the list is published keyed by its direction.
 */
package com.example.sadas.a_novel.viewmodel

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.api.RetrofitClient
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.store.getReportId
import com.example.sadas.store.getUserId
import com.example.sadas.store.isLogin
import com.example.sadas.utils.LogHelper

// next: -1 loads the page above, 1 the page below, 0 the first load
suspend fun NovelChapterListDialogViewModel.loadPageData(next : Int){
    val userId = if (isLogin()) getUserId() else getReportId()
    if (next == 0) {
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
    }
    val page = when (next) {
        -1 -> upCurPageIndex
        1 -> downCurPageIndex
        else -> currentPageIndex
    }
    val pagingApiData = RetrofitClient.API_SERVICE.chapterList(
        userId = userId,
        novelId = novelId,
        sort = sortRule,
        offset = (page + next),
        limit = pageSize,
    ).apiData()
    val dataList = mutableListOf<ChapterInfoEntity>()
    // A null records list counts as empty.
    for (data in pagingApiData.records ?: emptyList()) {
        dataList.add(ChapterInfoEntity(
            userId = userId,
            novelId = novelId,
            novelSubSetId = data.novelSubSetId ?: "",
            isBuy = data.isBuy == true,
            novelSubsetName = data.novelSubsetName ?: "",
            novelSubsetNameCn = data.novelSubsetNameCn ?: "",
            playCount = data.playCount ?: "",
            index = data.sortNum ?: 0,
            viewModel = data.viewMode ?: 0,
            selected = false,
            lastUpdated = 0L,
        ))
    }
    // dataTotal is updated even when the page comes back empty.
    dataTotal = pagingApiData.total ?: 0
    // An empty result ends loading in that direction and leaves the indices unchanged.
    if (dataList.isEmpty()) {
        when (next) {
            0 -> {
                loadContentStatus.value = LoadContentStatus.EMPTY
                return
            }
            -1 -> {
                refreshEnable.value = false
            }
            1 -> {
                loadMoreStatus.value = LoadMoreStatus.End
            }
        }
        return
    }
    val total = pagingApiData.total ?: 0
    // This is ceiling division. For example, a total of 45 with pageSize 20 gives 2 + 1 = 3 pages.
    val totalPage = (total / pageSize) + if (total % pageSize == 0) 0 else 1
    when (next) {
        0 -> {
            loadContentStatus.value = LoadContentStatus.SUCCESS
            // Pulling for earlier pages is allowed only when the first load did not start at page
            // 1.
            refreshEnable.value = currentPageIndex > 1
            loadMoreStatus.value = if (currentPageIndex >= totalPage) LoadMoreStatus.End else LoadMoreStatus.Complete
        }
        -1 -> {
            // An index moves only after a non-empty page, so an empty or failed load keeps its
            // index.
            upCurPageIndex += next
            refreshEnable.value = upCurPageIndex > 1
        }
        1 -> {
            downCurPageIndex += next
            LogHelper.d(msg = "totalPage = $totalPage, curPage = $downCurPageIndex")
            // For example, downCurPageIndex 3 with totalPage 3 sets the status to End.
            loadMoreStatus.value = if (downCurPageIndex >= totalPage) LoadMoreStatus.End else LoadMoreStatus.Complete
        }
    }
    // The map is keyed by next, so observers know whether to prepend, append or replace the list.
    pageDataWithType.value = mapOf(next to dataList)
}
