/*
 * Reads ReadNovel's position and asks it to move; the chapter slots are never changed here. The
 * page getters fall back from the current chapter to the neighbouring slot, and then to a loading
 * page.
 */
package com.example.sadas.a_novel.read.page

import com.example.sadas.a_novel.read.ReadNovel
import com.example.sadas.a_novel.read.text.TextPage

/**
 * The pages around the reading position of ReadNovel, and the moves between them. A chapter that
 * is still loading stands as a loading page.
 */
class TextPageFactory(private val dataSource: ReadNovel) {

    /**
     * Only position (-1, 0), the first page of the details page, has nothing before it.
     */
    fun hasPrev(): Boolean = dataSource.durPageIndex > 0 || dataSource.durChapterIndex > -1

    /**
     * The == false check makes an unloaded current chapter count as having no more pages, so only
     * the chapter index decides.
     */
    fun hasNext(): Boolean = dataSource.curTextChapter?.isLastIndex(dataSource.durPageIndex) == false ||
            dataSource.durChapterIndex < dataSource.chapterTotal - 2

    fun moveToNext(upContent: Boolean): Boolean {
        if (!hasNext()) return false
        val chapter = dataSource.curTextChapter
        // A chapter that is still loading is skipped over to the next chapter.
        if (chapter == null || chapter.isLastIndex(dataSource.durPageIndex)) {
            dataSource.moveToNextChapter()
        } else {
            dataSource.setPageIndex(dataSource.durPageIndex + 1, upContent)
        }
        return true
    }

    fun moveToPrev(upContent: Boolean): Boolean {
        if (!hasPrev()) return false
        if (dataSource.durPageIndex <= 0) {
            // From page 0, the previous chapter opens on its last page.
            dataSource.moveToPrevChapter(true)
        } else {
            dataSource.setPageIndex(dataSource.durPageIndex - 1, upContent)
        }
        return true
    }

    val curPage: TextPage
        get() = dataSource.curTextChapter?.page(dataSource.durPageIndex) ?: loadingPage()

    val nextPage: TextPage
        get() {
            val chapter = dataSource.curTextChapter ?: return loadingPage()
            return chapter.page(dataSource.durPageIndex + 1)
                ?: dataSource.nextTextChapter?.page(0)
                ?: loadingPage()
        }

    val prevPage: TextPage
        get() {
            val chapter = dataSource.curTextChapter ?: return loadingPage()
            return chapter.page(dataSource.durPageIndex - 1)
                ?: dataSource.prevTextChapter?.getLastPage()
                ?: loadingPage()
        }

    private fun loadingPage() = TextPage(isLoading = true, isError = false)
}
