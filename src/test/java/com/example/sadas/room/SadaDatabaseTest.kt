/*
 * Writes a Novel and three chapters through the DAOs of SadaDatabase.getInstance() and reads them
 * back. It checks equality after the round trip, ordering by index, lookup by index, the latest
 * update time and deletion.
 */
package com.example.sadas.room

import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.a_novel.dao.Novel
import com.example.sadas.a_novel.entity.NovelDetailsEntity
import com.example.sadas.a_novel.entity.NovelTextByIdEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's database through the given SadaDatabase_Impl and NovelDao_Impl and ChapterDao_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until SadaApplication compiles
class SadaDatabaseTest {
    /**
     * Builds chapter index for user u1 and novel n1. Index 0 carries novel details and no text,
     * the others carry text, and the last value is 100 + index, so chapters 0, 1 and 2 get 100,
     * 101 and 102.
     */
    private fun chapter(index: Int, subSetId: String) = ChapterInfoEntity(
        "u1", "n1", subSetId, true, "name$index", "名$index", "3", index, 1, false, index == 0,
        if (index == 0) NovelDetailsEntity("c.png", "Book", listOf("a", "b"), "desc", true) else null,
        if (index == 0) null else NovelTextByIdEntity("text $index"), 100L + index
    )

    @Test
    fun novelAndChaptersRoundTrip() {
        // The app asks for it on the main thread (blankj's Utils.getApp() needs that the first time).
        val db = SadaDatabase.getInstance()
        // The instance is obtained on the test thread, while the suspend DAO calls run on
        // Dispatchers.IO.
        runBlocking(Dispatchers.IO) { roundTrip(db) }
    }

    private suspend fun roundTrip(db: SadaDatabase) {
        val novel = Novel("n1", "u1", null, "Book", "书", "a1", "专辑", "1", "desc", listOf("x", "y"), "c.png", true,
            durChapterIndex = 2, isInBookshelf = true)
        db.novelDao().insertOrUpdateNovel(novel)
        assertEquals(novel, db.novelDao().getNovelById("n1", "u1"))

        val chapterDao = db.chapterDao()
        // Inserted as 2, 0, 1 so the read below shows that the DAO returns them sorted by index.
        chapterDao.insertChapters(listOf(chapter(2, "s2"), chapter(0, "0"), chapter(1, "s1")))
        val chapters = chapterDao.getChaptersByUserIdAndNovelId("u1", "n1")
        assertEquals(listOf(chapter(0, "0"), chapter(1, "s1"), chapter(2, "s2")), chapters)
        assertEquals(chapter(1, "s1"), chapterDao.getChapterByIndex("n1", "u1", 1))
        // 102 is the largest of 100, 101 and 102, the value belonging to chapter 2.
        assertEquals(102L, chapterDao.getLastUpdated("u1", "n1"))

        // The delete returns the number of rows it removed: all three chapters.
        assertEquals(3, chapterDao.deleteChaptersByUserIdAndNovelId("u1", "n1"))
        // With no rows left, the latest time is null rather than zero.
        assertNull(chapterDao.getLastUpdated("u1", "n1"))
    }
}
