package com.example.sadas.a_novel.viewmodel

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.base.BaseViewModel
import com.example.sadas.loadsir.LoadContentStatus

/**
 * The chapter list of a novel in pages of pageSize, opened on the page of the chapter being read
 * and extended page by page both ways (loadPageData): upCurPageIndex is the first page shown,
 * downCurPageIndex the last.
 */
class NovelChapterListDialogViewModel : BaseViewModel() {
    var novelId = ""
    var sortRule = 0
    var pageSize = 50
    var currentPageIndex = 1
    var upCurPageIndex = 1
    var downCurPageIndex = 1
    var dataTotal = 0

    val refreshEnable = MutableLiveData<Boolean>()
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()

    /**
     * A loaded page keyed by where it goes: 0 the first, -1 before, 1 after.
     */
    val pageDataWithType = MutableLiveData<Map<Int, List<ChapterInfoEntity>>>()

    /**
     * durIndex is the reader's chapter index (-1 the details page, i the chapter of sortNum i + 1).
     */
    fun init(novelId: String, durIndex: Int) {
        this.novelId = novelId
        currentPageIndex = maxOf(0, durIndex) / pageSize + 1
        upCurPageIndex = currentPageIndex
        downCurPageIndex = currentPageIndex
    }

    fun loadData(next: Int) {
        launch({ loadPageData(next) }, error = {
            when (next) {
                0 -> loadContentStatus.value = LoadContentStatus.ERROR
                -1 -> refreshEnable.value = upCurPageIndex > 1
                1 -> loadMoreStatus.value = LoadMoreStatus.Fail
            }
        })
    }
}
