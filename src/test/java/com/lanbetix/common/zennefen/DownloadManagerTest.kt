/*
 * Runs the download manager end to end against a JDK HttpServer on a loopback port that serves a
 * fixed 300,000-byte body. Each test queues a MusicType with toggleDownload, picks its task out of
 * downloadTask by music_id, and polls the task's status until it settles. It then checks the bytes
 * on disk, whether the task is still listed, and the local-music record. initialization must run
 * before downloadManager is touched. The server is created per test and stopped in tearDown, while
 * the manager and its task list carry over between tests.
 */
package com.lanbetix.common.zennefen

import android.app.Application
import com.lanbetix.common.zennefen.manager.DownloadManager.DownloadStatus
import com.lanbetix.common.zennefen.net.bean.DownloadFile
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The bytes cycle through 0..250 rather than staying constant, so a chunk written at the wrong
     * offset or dropped changes the content and fails assertArrayEquals.
     */
    private val audio = ByteArray(300_000) { (it % 251).toByte() }
    private lateinit var server: HttpServer
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        BaseApplicationManager.initialization(app, TestOperateFun())
        // Port 0 lets the system choose a free port, and the line that sets baseUrl reads back the
        // one actually bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/song.mp3") { exchange ->
            exchange.sendResponseHeaders(200, audio.size.toLong())
            exchange.responseBody.use { it.write(audio) }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Polls every 20 ms for up to 10 s until file.status equals the STATU of any given status. On
     * timeout it returns quietly, and the caller's assertEquals reports the outcome.
     */
    private fun awaitStatus(file: DownloadFile, vararg statuses: DownloadStatus) {
        val deadline = System.currentTimeMillis() + 10_000
        while (statuses.none { it.STATU == file.status } && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun downloadCompletesIntoTheFilesDir() = runBlocking {
        val manager = BaseApplicationManager.downloadManager
        val song = MusicType(music_id = "m1", music_name = "song", author = "singer", file_mp3 = "$baseUrl/song.mp3")
        // The first toggleDownload for a song adds exactly one task for it, which the next line
        // finds with single.
        manager.toggleDownload(song, false)
        val task = manager.downloadTask.single { it.musicType.music_id == "m1" }

        awaitStatus(task.downloadFile, DownloadStatus.COMPLETED, DownloadStatus.FAILED)
        assertEquals(DownloadStatus.COMPLETED.STATU, task.downloadFile.status)
        // The manager lives as long as the process (here the whole run): the files dir is that of the first application it served
        assertTrue(task.localFile.path.contains("/${app.filesDir.name}/download/"))
        assertArrayEquals(audio, task.localFile.readBytes())
        // A finished task leaves downloadTask, unlike the failed one in the next test.
        assertFalse(manager.downloadTask.contains(task))
        // the song now finds its download
        val record = BaseApplicationManager.zennefenRoom.localMusicDao().getLocalMusic("m1", "song", "singer")
        assertEquals(task.localFile.absolutePath, record?.localMp3Path)
    }

    @Test
    fun aMissingFileFailsAndStaysListed() {
        val manager = BaseApplicationManager.downloadManager
        // No context matches /missing.mp3, so HttpServer answers 404.
        val song = MusicType(music_id = "m2", music_name = "gone", file_mp3 = "$baseUrl/missing.mp3")
        manager.toggleDownload(song, false)
        val task = manager.downloadTask.single { it.musicType.music_id == "m2" }

        awaitStatus(task.downloadFile, DownloadStatus.COMPLETED, DownloadStatus.FAILED)
        assertEquals(DownloadStatus.FAILED.STATU, task.downloadFile.status)
        assertFalse(task.localFile.exists())
        assertTrue(manager.downloadTask.contains(task))
        // The manager is shared across tests, so the failed task is removed here rather than left
        // to the next test.
        manager.removeTask(task.downloadFile.id)
    }

    @Test
    fun aQuickPauseAndResumeKeepsTheFinishedFile() {
        val gate = CountDownLatch(1)
        server.createContext("/slow.mp3") { exchange ->
            val ranged = exchange.requestHeaders.getFirst("Range") != null
            // Length 0 makes HttpServer send a chunked body. A request carrying a Range header
            // gets 206 with an empty body.
            exchange.sendResponseHeaders(if (ranged) 206 else 200, 0) // chunked: the read ends only at close
            // The first request gets every byte flushed, then the handler blocks on the gate. The
            // client has the whole song while its read stays open.
            exchange.responseBody.use { if (!ranged) { it.write(audio); it.flush(); gate.await() } }
        }
        val manager = BaseApplicationManager.downloadManager
        val song = MusicType(music_id = "m3", music_name = "slow", author = "singer", file_mp3 = "$baseUrl/slow.mp3")
        manager.toggleDownload(song, false)
        val task = manager.downloadTask.single { it.musicType.music_id == "m3" }
        // The download writes to a .part file beside localFile. This loop has no deadline and
        // waits until that file holds all the bytes.
        while (File(task.localFile.path + ".part").length() < audio.size) Thread.sleep(20)
        manager.toggleDownload(song, false); manager.toggleDownload(song, false) // pause while the read waits, resume
        // Counting the gate down ends the first, paused response after the resumed job has had 500
        // ms to run.
        Thread.sleep(500); gate.countDown()
        awaitStatus(task.downloadFile, DownloadStatus.COMPLETED)
        // The extra 300 ms gives the first job time to act after completion before the file is
        // read.
        Thread.sleep(300)
        // without the mend the paused job wakes and finishes the file too: the song is left empty or deleted
        assertArrayEquals(audio, task.localFile.readBytes())
    }
}
