/*
 * Checks the two Room DAOs under zennefenRoom: the current play queue keyed by music_id, and the
 * downloaded-music records matched by id, title and artist. setUp empties both tables because the
 * database outlives a single test. song() builds otherwise equal MusicType rows that differ in id
 * and local_insert_sort. The second test also shows MusicType.isHasLocalUrl reading a record back
 * into the song, and dropping a record whose file is gone.
 */
package com.lanbetix.common.zennefen

import android.app.Application
import com.lanbetix.common.zennefen.net.bean.LocalMusicFile
import com.lanbetix.common.zennefen.net.bean.MusicType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZennefenDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseApplicationManager.initialization(app, TestOperateFun())
        runBlocking {
            // The local-music DAO is emptied row by row, through getAllLocalMusic and
            // deleteLocalMusic.
            BaseApplicationManager.zennefenRoom.currentMusicDao().deleteAllMusic()
            BaseApplicationManager.zennefenRoom.localMusicDao().getAllLocalMusic().forEach {
                BaseApplicationManager.zennefenRoom.localMusicDao().deleteLocalMusic(it)
            }
        }
    }

    private fun song(id: String, sort: Int) = MusicType(
        music_id = id, music_name = "song $id", author = "singer", file_mp3 = "http://h/$id.mp3",
        price_type = 1, duration = 180_000L, local_insert_sort = sort
    )

    @Test
    fun storesAndReadsBackTheCurrentQueue() = runBlocking {
        val dao = BaseApplicationManager.zennefenRoom.currentMusicDao()
        // Rows go in out of sort order (b, a, c) so the read-back order below must come from
        // local_insert_sort.
        dao.addReplaceCurrentMusic(song("b", 2))
        dao.addReplaceCurrentMusic(song("a", 1))
        dao.addReplaceCurrentMusic(song("c", 3).apply { is_buy = true })
        // the same music_id replaces its row
        dao.addReplaceCurrentMusic(song("a", 1).apply { music_name = "renamed" })

        val queue = dao.getAllCurrentMusic()
        assertEquals(listOf("a", "b", "c"), queue.map { it.music_id })
        assertEquals("renamed", queue[0].music_name)
        // Whole-object equality shows every field, is_buy included, survives the round trip.
        assertEquals(song("c", 3).apply { is_buy = true }, queue[2])
        // With sorts a=1, b=2, c=3, sort 2 returns the rows from 2 upward: b and c.
        assertEquals(listOf("b", "c"), dao.getMusicListBySort(2).map { it.music_id })
        // The limit takes the first two in sort order: a and b.
        assertEquals(listOf("a", "b"), dao.getCurrentMusicByLimit(2).map { it.music_id })

        dao.deleteCurrentMusicByMusicId("b")
        assertNull(dao.getCurrentMusic("b"))
        assertEquals(2, dao.getAllCurrentMusic().size)
    }

    @Test
    fun storesLocalMusicAndSongsFindTheirDownloads() = runBlocking {
        val dao = BaseApplicationManager.zennefenRoom.localMusicDao()
        val mp3 = File(app.filesDir, "a.mp3").apply { writeText("audio") }
        dao.insertLocalMusic(LocalMusicFile(id = "a", title = "song a", artist = "singer", localMp3Path = mp3.path))
        // This path names no existing file, which the isHasLocalUrl check below relies on.
        dao.insertLocalMusic(LocalMusicFile(id = "b", title = "song b", artist = "singer", localMp3Path = "/gone.mp3"))
        assertEquals(2, dao.getLocalMusicCount())
        // With the two rows a and b, getLocalMusic(1) returns only b.
        assertEquals(listOf("b"), dao.getLocalMusic(1).map { it.id })
        // A lookup needs id, title and artist all to match, so a different title finds nothing.
        assertNull(dao.getLocalMusic("a", "other name", "singer"))

        // a song picks up its downloaded file from the record
        val a = song("a", 1)
        // The record matches song a's id, name and author, so its path is copied into both
        // download_file_mp3 and url.
        a.isHasLocalUrl()
        assertEquals(mp3.path, a.download_file_mp3)
        assertEquals(mp3.path, a.url)

        // a record whose files are all gone is dropped
        song("b", 2).isHasLocalUrl()
        assertNull(dao.getLocalMusic("b", "song b", "singer"))

        // Deleting by the same id, title and artist triple empties the table.
        dao.deleteLocalMusicMatch("a", "song a", "singer")
        assertEquals(0, dao.getLocalMusicCount())
    }
}
