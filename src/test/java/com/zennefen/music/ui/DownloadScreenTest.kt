/*
 * Starts a download of one song from BottomFormatDialog and waits until the download manager no
 * longer holds a task for it and its Room row has a local mp3 path. It then opens BottomMoreDialog
 * on the same song, which must label it as downloaded. The song's Room row is deleted first, so
 * the download runs from the start every time.
 */
package com.zennefen.music.ui

import androidx.fragment.app.FragmentActivity
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.R
import com.zennefen.music.view.dialog.BottomFormatDialog
import com.zennefen.music.view.dialog.BottomMoreDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadScreenTest : MusicScreenTest() {

    @Test
    fun aDownloadChosenInTheFormatDialogFinishesAndShowsDownloaded() {
        // A song without a video: its mp3 is the whole download
        val song = runBlocking { RetrofitClient.getApiGather.querySingleList(1, 30).apiData()!!.records!! }
            .first { it.file.isNullOrEmpty() }
        val local = BaseApplicationManager.zennefenRoom.localMusicDao()
        runBlocking { local.deleteLocalMusicMatch(song.music_id, song.music_name ?: "", song.author ?: "") } // the database outlives a test
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The four callbacks are empty, since the test reads the outcome from the download manager
        // and Room.
        val format = BottomFormatDialog(listOf(song), false, {}, {}, {}, {})
        format.show(host.supportFragmentManager)
        // Lets the dialog attach so that its binding exists before the tap.
        idle()
        format.binding.tvMp3.performClick()

        val manager = BaseApplicationManager.downloadManager
        waitUntil("the download") {
            // Both conditions are needed: the task list alone does not show the file was recorded,
            // and a Room row alone does not show the task finished.
            manager.downloadTask.none { it.musicType.music_id == song.music_id } && runBlocking {
                local.getLocalMusic(song.music_id, song.music_name ?: "", song.author ?: "")?.localMp3Path?.isNotEmpty() == true
            }
        }

        val more = BottomMoreDialog(host.supportFragmentManager, song, false)
        more.show(host.supportFragmentManager)
        val downloaded = app.getString(R.string.downloaded)
        // isResumed ensures the dialog's binding is set up before its text is read.
        waitUntil("the downloaded label") { more.isResumed && more.binding.tvDownload.text.toString() == downloaded }
        assertEquals(downloaded, more.binding.tvDownload.text.toString())
    }
}
