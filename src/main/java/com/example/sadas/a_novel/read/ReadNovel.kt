/*
 * Keeps the reading session in one process-wide object. resetData takes a Novel's saved place, and
 * loadContent fills the prev, cur and next slots on a main-thread scope. The move methods shift
 * those slots like a window and load only the slot left empty. Each finished load picks its slot
 * by its offset from durChapterIndex and tells mCallBack which slot changed.
 */
package com.example.sadas.a_novel.read

import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.a_novel.dao.Novel
import com.example.sadas.a_novel.entity.NovelTextByIdEntity
import com.example.sadas.a_novel.read.help.ChapterProvider
import com.example.sadas.a_novel.read.text.TextChapter
import com.example.sadas.a_novel.read.text.TextPage
import com.example.sadas.a_novel.viewmodel.NewBaseNovelViewModel
import com.example.sadas.api.RetrofitClient
import com.example.sadas.ext.novelIsLock
import com.example.sadas.room.SadaDatabase
import com.example.sadas.utils.INSERT_NOVEL_ADV
import com.example.sadas.utils.LogHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The novel being read and the place in it. durChapterIndex -1 is the details page (row index 0
 * of the chapters table) and index i the chapter of sortNum i + 1 (row index i + 1), so the book
 * has chapterTotal - 1 chapters. Chapters come from the chapters table, else from the server,
 * which they are then cached from; the current chapter and its neighbours are kept laid out.
 */
object ReadNovel {
    var readStartTime = 0L
    var mCallBack: ReadNovelCallBack? = null

    var novel: Novel? = null
    var novelId = ""
    private var userId = ""
    var durChapterIndex = -1
    /**
     * May point past the end until the current chapter is laid out; it is clamped at that point.
     */
    var durPageIndex = 0
    var chapterTotal = 0
    var isInBookshelf = false

    var prevTextChapter: TextChapter? = null
    var curTextChapter: TextChapter? = null
    var nextTextChapter: TextChapter? = null

    private val insertingAd = AtomicBoolean(false)
    private val scope = MainScope()
    private val viewModel by lazy { NewBaseNovelViewModel() }

    fun resetData(novel: Novel) {
        // Cancelled first so that a load still running for the previous novel cannot fill a slot
        // of this one. Only the children are cancelled, so the scope stays usable.
        scope.coroutineContext.cancelChildren()
        this.novel = novel
        novelId = novel.novelId
        userId = novel.userId
        chapterTotal = novel.totalChapterNum
        // With 10 rows, the index runs from -1 to 8, so a saved 12 becomes 8. totalChapterNum must
        // be at least 1; otherwise the range is empty and coerceIn throws.
        durChapterIndex = novel.durChapterIndex.coerceIn(-1, chapterTotal - 2)
        durPageIndex = novel.durPageIndexPlayInt
        isInBookshelf = novel.isInBookshelf
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        insertingAd.set(false)
    }

    /**
     * Lays out the current chapter and its neighbours again.
     */
    fun loadContent() {
        loadContent(durChapterIndex)
        loadContent(durChapterIndex + 1)
        loadContent(durChapterIndex - 1)
    }

    private fun loadContent(index: Int) {
        if (index < -1 || index > chapterTotal - 2) return
        scope.launch {
            val textChapter = try {
                val chapter = withContext(Dispatchers.IO) { getChapter(index) }
                ChapterProvider.getTextChapter(chapter, chapterTotal)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled load ends quietly instead of
                // becoming an error page.
                if (e is CancellationException) throw e
                LogHelper.e("load chapter $index: ${e.message}")
                TextChapter("", "", "", mutableListOf(TextPage(isLoading = false, isError = true)), chapterTotal, false, 0, false)
            }
            // The offset is taken when the load ends, not when it started. A next chapter launched
            // at index 4 that finishes after the reader moved to 5 becomes the current one. A load
            // that is now two or more chapters away is dropped.
            when (index - durChapterIndex) {
                0 -> {
                    curTextChapter = textChapter
                    // maxOf keeps the upper bound at 0 or more, because coerceIn rejects a range
                    // whose top is below its bottom.
                    durPageIndex = durPageIndex.coerceIn(0, maxOf(0, textChapter.getLastIndex()))
                    curPageChanged()
                }
                1 -> {
                    nextTextChapter = textChapter
                    mCallBack?.upContent(1)
                }
                -1 -> {
                    prevTextChapter = textChapter
                    mCallBack?.upContent(-1)
                }
            }
        }
    }

    private suspend fun getChapter(index: Int): ChapterInfoEntity {
        val chapterDao = SadaDatabase.getInstance().chapterDao()
        // The row index is the chapter index + 1. A stored row is used without asking the server.
        chapterDao.getChapterByIndex(novelId, userId, index + 1)?.let { return it }
        // An offset of index + 1 with limit 1 asks for just that row. If no record comes back,
        // this throws, and loadContent turns it into an error page.
        val record = RetrofitClient.API_SERVICE
            .chapterList(userId = userId, novelId = novelId, sort = 0, offset = index + 1, limit = 1)
            .apiData().records?.firstOrNull() ?: throw IllegalStateException("no chapter ${index + 1}")
        val isBuy = record.isBuy == true
        val viewMode = record.viewMode ?: 0
        val novelSubSetId = record.novelSubSetId ?: ""
        // Locked chapters are stored without text. The row is saved either way, so the next open
        // reads it from the table.
        val text = if (novelIsLock(viewMode, isBuy)) null else
            RetrofitClient.API_SERVICE.novelTextById(novelId, novelSubSetId).apiData()
        val chapter = ChapterInfoEntity(
            userId = userId,
            novelId = novelId,
            novelSubSetId = novelSubSetId,
            isBuy = isBuy,
            novelSubsetName = record.novelSubsetName ?: "",
            novelSubsetNameCn = record.novelSubsetNameCn ?: "",
            playCount = record.playCount ?: "",
            index = index + 1,
            viewModel = viewMode,
            contentData = text ?: NovelTextByIdEntity(null),
            lastUpdated = System.currentTimeMillis()
        )
        chapterDao.insertChapter(chapter)
        return chapter
    }

    /**
     * No bounds check is made here; TextPageFactory checks before calling. Passing upContent false
     * skips the ad check and the redraw.
     */
    fun setPageIndex(index: Int, upContent: Boolean = true) {
        durPageIndex = index
        if (upContent) curPageChanged()
    }

    /**
     * Reaching the last page of a chapter asks for an ad page after it.
     */
    private fun curPageChanged() {
        val chapter = curTextChapter
        // Posted each time the last page of a chapter other than the details page becomes current.
        if (chapter != null && !chapter.isDetails && chapter.isLastIndex(durPageIndex)) {
            LiveEventBus.get(INSERT_NOVEL_ADV, Boolean::class.javaObjectType).post(true)
        }
        mCallBack?.upContent()
    }

    fun moveToNextChapter(): Boolean {
        if (durChapterIndex >= chapterTotal - 2) return false
        durChapterIndex++
        durPageIndex = 0
        // The old current chapter becomes the previous one, so only the new next chapter needs
        // loading. The current chapter is loaded too if it was not ready.
        prevTextChapter = curTextChapter
        curTextChapter = nextTextChapter
        nextTextChapter = null
        if (curTextChapter == null) loadContent(durChapterIndex) else curPageChanged()
        loadContent(durChapterIndex + 1)
        return true
    }

    /**
     * toLast opens the previous chapter on its last page, else on its first.
     */
    fun moveToPrevChapter(toLast: Boolean): Boolean {
        if (durChapterIndex <= -1) return false
        durChapterIndex--
        nextTextChapter = curTextChapter
        curTextChapter = prevTextChapter
        prevTextChapter = null
        // If the previous chapter is still loading, it opens on page 0 even with toLast, since the
        // clamp after loading only caps the index.
        durPageIndex = if (toLast) curTextChapter?.getLastIndex()?.coerceAtLeast(0) ?: 0 else 0
        if (curTextChapter == null) loadContent(durChapterIndex) else curPageChanged()
        loadContent(durChapterIndex - 1)
        return true
    }

    fun skipToChapter(index: Int) {
        if (index < -1 || index > chapterTotal - 2) return
        durChapterIndex = index
        durPageIndex = 0
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        mCallBack?.upContent()
        loadContent()
    }

    /**
     * Keeps the place in the novel table; the reading screen also reports it to the server.
     */
    fun saveRead() {
        val novel = novel ?: return
        novel.durChapterIndex = durChapterIndex
        novel.durPageIndex = durPageIndex
        novel.durPageIndexPlayInt = durPageIndex
        novel.durChapterTitle = curTextChapter?.title
        novel.durChapterTitleCn = curTextChapter?.titleCn
        novel.durChapterTime = System.currentTimeMillis()
        novel.isInBookshelf = isInBookshelf
        // The copy is taken on the main thread and is what the IO write stores, so later changes
        // to novel do not reach it.
        val row = novel.copy()
        scope.launch(Dispatchers.IO) {
            SadaDatabase.getInstance().novelDao().insertOrUpdateNovel(row)
        }
    }

    fun isInsertingAd(): AtomicBoolean = insertingAd

    /**
     * An ad page was added at the end of the current chapter.
     */
    fun insertAdv() {
        insertingAd.set(false)
        // After the ad page is added, every page gets the new page count.
        curTextChapter?.pages?.let { pages -> pages.forEach { it.pageSize = pages.size } }
        mCallBack?.upContent()
    }

    fun collectNovel() {
        viewModel.collectNovel()
    }
}
