/*
 * Runs MediaManager end to end under Robolectric, bound to a CommonMusicService that Robolectric
 * creates, with songs that are either WAV files written to the app's files directory or records
 * fetched from StubServer. setUp has to run in a set order: initialise BaseApplicationManager,
 * empty the stored queue table, store repeat-all as the play style, register the status listener,
 * drop any earlier binding, then init MediaManager and bind the service. Each test queues songs
 * with prepareMusicList and then uses runUntil, which idles the main looper in step with
 * wall-clock time so ExoPlayer's own threads and the audio position advance together. Assertions
 * read the listener's log of status/song pairs, MediaManager's queries, MMKV values and Room rows.
 * tearDown unbinds before it destroys the service.
 */
package com.zennefen.music.manager

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.media3.session.MediaSessionService
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.TestOperateFun
import com.lanbetix.common.zennefen.manager.EXO_CACHE_DIR_NAME
import com.lanbetix.common.zennefen.manager.getDirectorySize
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.zennefen.media.helper.MusicListenerHelper
import com.zennefen.media.model.PlayMode
import com.zennefen.music.service.CommonMusicService
import com.zennefen.music.ui.setup.SetUpActivity
import com.zennefen.music.util.SpLib
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import server.StubServer

/**
 * Playback as the screens drive it: MediaManager bound to CommonMusicService, which plays WAV
 * files (no codec needed) through ExoPlayer on an audio output that plays in time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ClockedShadowAudioTrack::class])
class MediaManagerPlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Null until startService runs; kept so tearDown and the restore test can destroy the service
     * they started.
     */
    private var service: ServiceController<CommonMusicService>? = null

    // status codes broadcast through MusicListenerHelper, with the song current at the time
    private val states = mutableListOf<Pair<Int, String?>>()
    /**
     * Reads getCurrentMusic when the broadcast arrives, so a pair such as 6 to "b" records
     * whichever song MediaManager reports at that moment. Tests match these pairs by value and by
     * count.
     */
    private val listener = object : MusicListenerHelper.MusicStatusListener {
        override fun onMusicStatusChange(status: Int, extraParam: Any?) {
            states += status to MediaManager.getCurrentMusic()?.music_id
        }

        // Progress ticks are ignored; tests poll getCurrentProgress instead.
        override fun onProgressChange(currentProgressMs: Long, totalDurationMs: Long) {}
    }

    @Before
    fun setUp() {
        BaseApplicationManager.initialization(app, TestOperateFun())
        // Removes every row of the current-music table, so a queue stored by another test is not
        // picked up when the service binds.
        runBlocking { BaseApplicationManager.zennefenRoom.currentMusicDao().deleteAllMusic() }
        // aFinishedSongIsFollowedByTheNextOneByRepeatMode depends on starting in repeat-all, so
        // that two changePlayMode calls lead to repeat-one and then shuffle.
        MMKVUtil.put(SpLib.PLAY_STYLE, PlayMode.REPEAT_MODE_ALL.code)
        MusicListenerHelper.registerMusicListener("test", listener)
        MediaManager.unBindMusicService() // a player that an earlier test left bound
        MediaManager.initMusic(app)
        startService()
    }

    @After
    fun tearDown() {
        // Unbinding comes first, so MediaManager lets go of the service before Robolectric
        // destroys it.
        MediaManager.unBindMusicService()
        service?.destroy()
        // Clearing the listeners keeps the next test's log from being fed by this test's player.
        MusicListenerHelper.clearRegisterMusicListeners()
    }

    /**
     * Robolectric does not run a service for bindService on its own. This creates the service,
     * takes the binder that onBind returns for the class intent, and registers it with the shadow
     * application so that MediaManager.bindMusicService receives that binder. The restore test
     * calls it a second time after destroying the first service.
     */
    private fun startService() {
        val controller = Robolectric.buildService(CommonMusicService::class.java).create()
        val binder = controller.get().onBind(Intent(app, CommonMusicService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CommonMusicService::class.java), binder)
        service = controller
        MediaManager.bindMusicService(app)
        // The bound callback is posted, so the looper has to run before isBindMusicService turns
        // true.
        runUntil("service bound") { MediaManager.isBindMusicService() }
    }

    /** A mono 16-bit PCM WAV of [seconds], stored as a downloaded song. */
    private fun song(id: String, seconds: Int) = MusicType(
        music_id = id, music_name = "song $id", author = "singer", file_mp3 = wav(id, seconds).path,
        is_buy = true, price_type = PriceType.FREE_TYPE.code,
        duration = seconds * 1000L
    )

    /** A song as the stand-in server's music API gives it (streamed from the server). */
    private fun serverSong(id: String) = runBlocking {
        StubServer.start()
        RetrofitClient.getApiGather.musicDetail(id).apiData()!!
    }

    /**
     * Builds a 44-byte RIFF/WAVE header followed by 16-bit mono samples at 8000 Hz. For example,
     * 10 seconds gives 80000 frames and 160000 data bytes, a RIFF size of 36 + 160000, and a byte
     * rate of 16000 with a block align of 2.
     */
    private fun wav(name: String, seconds: Int): File {
        val rate = 8000
        val frames = rate * seconds
        val data = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + frames * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(frames * 2)
        // Each sample is a sine stepping 0.3 radians per frame with amplitude 8000, well inside
        // the Short range.
        for (i in 0 until frames) data.putShort((Math.sin(i * 0.3) * 8000).toInt().toShort())
        // The file is named after the id, so calling song("a", 10) twice rewrites the same file
        // rather than making a second one.
        return File(app.filesDir, "$name.wav").apply { writeBytes(data.array()) }
    }

    /**
     * Runs the main looper with the clock kept to real time: the player's own threads run
     * meanwhile, and its audio position runs on the real clock.
     */
    private fun runUntil(what: String, maxMs: Long = 20_000, done: () -> Boolean) {
        // SystemClock here is Robolectric's clock, which only moves when idleFor advances it.
        // Because each pass advances it by the real nanoseconds that elapsed, maxMs ends up
        // roughly a real-time limit.
        val end = SystemClock.uptimeMillis() + maxMs
        var last = System.nanoTime()
        while (!done()) {
            // The check runs before sleeping, so a timeout fails with the description of what was
            // awaited.
            assertTrue("timed out: $what", SystemClock.uptimeMillis() < end)
            // The sleep gives ExoPlayer's background threads real time to run between looper
            // steps.
            Thread.sleep(5)
            val now = System.nanoTime()
            // Advances the main looper clock by exactly the real time that passed and runs every
            // task that has come due, so posted player callbacks keep pace with the audio output.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last))
            last = now
        }
    }

    private fun runFor(ms: Long) {
        val end = SystemClock.uptimeMillis() + ms
        // The extra 1000 ms on the limit stops runUntil from timing out just before the target
        // time is reached.
        runUntil("$ms ms", ms + 1000) { SystemClock.uptimeMillis() >= end }
    }

    private fun current() = MediaManager.getCurrentMusic()?.music_id

    /**
     * Requires both the expected current id and an active player, so a song that is only prepared
     * does not count.
     */
    private fun playing(id: String) = current() == id && MediaManager.isPlaying()

    @Test
    fun queueOfTwoPlaysPausesAndGoesNextAndPrevious() {
        MediaManager.prepareMusicList(mutableListOf(song("a", 10), song("b", 10)), true, song("a", 10), false, BigDataSource())
        // Progress above 500 ms shows that audio actually advanced, not just that playback was
        // requested.
        runUntil("a plays") { playing("a") && MediaManager.getCurrentProgress() > 500 }
        assertEquals(listOf("a", "b"), MediaManager.getCurrentCopyMusicList().map { it.music_id })

        MediaManager.pause()
        runUntil("paused") { !MediaManager.isPlaying() }
        // Once paused, MusicListenerHelper's state flow must hold 4.
        assertEquals(4, MusicListenerHelper.playStateFlow.value.state)
        // The 100 ms settle lets any position update already in flight land before the baseline is
        // taken.
        runFor(100)
        val pausedAt = MediaManager.getCurrentProgress()
        runFor(1000)
        // An unchanged position after a further second shows the pause also stopped the clock.
        assertEquals(pausedAt, MediaManager.getCurrentProgress())

        MediaManager.next()
        runUntil("b plays") { playing("b") }
        MediaManager.previous()
        runUntil("a plays again") { playing("a") }
        // Status 5 must have been logged with b, and the last status-5 entry must be paired with
        // a, which shows previous returned from b to a.
        assertTrue(states.contains(5 to "b") && states.last { it.first == 5 } == (5 to "a"))
    }

    @Test
    fun aFinishedSongIsFollowedByTheNextOneByRepeatMode() {
        // Five one-second songs, so each one ends quickly and the following song starts.
        val songs = ('a'..'e').map { song(it.toString(), 1) }
        MediaManager.prepareMusicList(songs.toMutableList(), true, songs[0], false, BigDataSource())
        runUntil("b follows a") { playing("b") }

        // repeat one (the player screen's mode button): b starts again when it ends
        MediaManager.changePlayMode()
        assertEquals(PlayMode.REPEAT_MODE_ONE, MediaManager.getCurrentPlayMode())
        // Counts how many times 6 with b has been logged so far; a higher count later means b was
        // prepared again after ending.
        val preparedB = states.count { it == 6 to "b" }
        runUntil("b again") { states.count { it == 6 to "b" } > preparedB }
        assertEquals("b", current())

        // shuffle: the songs come in another order than the list's, each once
        MediaManager.changePlayMode()
        assertEquals(PlayMode.REPEAT_MODE_SHUFFLE, MediaManager.getCurrentPlayMode())
        val order = mutableListOf("b")
        // Four next() calls starting from b give five songs in total. Each step waits until a
        // different song is current and playing.
        repeat(4) {
            val before = current()
            MediaManager.next()
            runUntil("next song") { current() != before && MediaManager.isPlaying() }
            order += current()!!
        }
        // Five entries whose set equals all five ids means each song came exactly once.
        assertEquals(songs.map { it.music_id }.toSet(), order.toSet())
        // The shuffled order must differ from list order starting at b.
        assertNotEquals(listOf("b", "c", "d", "e", "a"), order)
    }

    @Test
    fun aVipSongStopsAtItsTrialEndForANonVipWhileAFreeOnePlaysOn() {
        // Trial length in seconds for songs the listener may not play in full.
        MediaManager.setEndPositionSeconds(1) // free_music_time of the music config, in seconds
        // as the server gives them: s04 is for members, s01 free
        val vip = serverSong("s04")
        MediaManager.prepareMusicList(mutableListOf(vip, serverSong("s01")), true, vip, false, BigDataSource())
        runUntil("the VIP song plays") { playing("s04") }
        // The interval is measured on the idled clock, which runUntil keeps close to real time.
        val start = SystemClock.uptimeMillis()
        var furthest = 0L
        runUntil("the trial ends") {
            // Records the furthest position reached while s04 was still current, before the queue
            // moves on.
            if (current() == "s04") furthest = maxOf(furthest, MediaManager.getCurrentProgress())
            current() == "s01"
        }
        // The switch to s01 must come within 2500 ms of s04 starting.
        assertTrue("played ${SystemClock.uptimeMillis() - start} ms", SystemClock.uptimeMillis() - start < 2500)
        // The furthest position of 800 to 1500 ms shows playback stopped near the one-second trial
        // end rather than at the song's real end.
        assertTrue("reached $furthest ms", furthest in 800..1500)
        // the free song plays on past that point
        runFor(2000)
        // More than 1500 ms into s01 shows the free song is not cut at the trial point.
        assertTrue(playing("s01") && MediaManager.getCurrentProgress() > 1500)
    }

    @Test
    fun aStreamedSongIsCachedWhereTheSettingsMeasureAndClearIt() {
        val song = serverSong("s01")
        MediaManager.prepareMusicList(mutableListOf(song), true, song, false, BigDataSource())
        runUntil("s01 plays") { playing("s01") }
        // The directory that the settings screen measures, under the app's cacheDir.
        val exo = File(app.cacheDir, EXO_CACHE_DIR_NAME)
        // A non-empty directory shows the streamed bytes went through the cache.
        assertTrue(getDirectorySize(exo) > 0)

        val settings = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        // The settings screen shows the size in MiB formatted "#.##" with " M" appended. For
        // example, 1572864 bytes is 1.5, shown as "1.5 M".
        runUntil("the size shown") { settings.binding.tvCache.text.toString() == DecimalFormat("#.##").format(getDirectorySize(exo) / 1048576.0) + " M" }
        settings.binding.llClearCache.performClick()
        runUntil("cleared") { settings.binding.tvCache.text.toString() == "0 M" }
        // Clearing must delete the directory itself, not only empty it.
        assertFalse(exo.exists())
    }

    @Test
    fun aSongThatFailsIsSkipped() {
        // No WAV is written for "gone", so its path points to a file that does not exist.
        val missing = MusicType(music_id = "gone", file_mp3 = File(app.filesDir, "gone.wav").path, is_buy = true)
        MediaManager.prepareMusicList(mutableListOf(missing, song("b", 5)), true, missing, false, BigDataSource())
        runUntil("b plays") { playing("b") }
        // Status 11 logged with "gone" shows the failure was reported for that song before the
        // queue moved on to b.
        assertTrue(states.contains(11 to "gone"))
    }

    @Test
    fun aSongThatCantBePreparedIsSkipped() {
        // Only the cover is set to null; the file is valid.
        val bad = song("x", 2).apply { cover = null }
        // The fourth argument is true here, unlike in the other tests.
        MediaManager.prepareMusicList(mutableListOf(bad, song("b", 5)), true, bad, true, BigDataSource())
        // without the mend the null cover throws uncaught on a background thread and nothing ever plays
        runUntil("b plays") { playing("b") }
    }

    @Test
    fun theSleepTimerPausesPlaybackUnlessClosed() {
        MediaManager.prepareMusicList(mutableListOf(song("a", 30)), true, song("a", 30), false, BigDataSource())
        runUntil("a plays") { playing("a") }
        // what the timer dialog does: switch on, seconds to run
        MMKVUtil.put("music_timer_switch", true)
        MediaManager.reStartTime(1)
        runUntil("timer ran out") { !MediaManager.isPlaying() }
        // Once the timer has run out, the stored timer value must read -1.
        assertEquals(-1, MMKVUtil.mmkv.decodeInt("music_timer", 0))

        MediaManager.play()
        MediaManager.reStartTime(1)
        // Closing right after restarting must cancel the one-second countdown.
        MediaManager.closeTime()
        runFor(2000)
        // After 2000 ms, twice the timer length, the player must still be playing.
        assertTrue(MediaManager.isPlaying())
    }

    @Test
    fun mediaControllersGetTheSessionWhoseNextGoesThroughTheQueue() {
        MediaManager.prepareMusicList(mutableListOf(song("a", 10), song("b", 10)), true, song("a", 10), false, BigDataSource())
        runUntil("a plays") { playing("a") }
        val musicService = service!!.get()
        // The class intent must get MyBinder, the binder that MediaManager binds with.
        assertTrue(musicService.onBind(Intent(app, CommonMusicService::class.java)) is CommonMusicService.MyBinder)
        // The standard media-session action must get a different binder, the session one that
        // media controllers connect to.
        val sessionBinder = musicService.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        assertTrue(sessionBinder != null && sessionBinder !is CommonMusicService.MyBinder)

        // the notification's or a headset's next button
        musicService.sessions.single().player.seekToNext()
        runUntil("b plays") { playing("b") }
    }

    @Test
    fun theQueueIsRestoredFromRoomAfterTheServiceRestarts() {
        val dao = BaseApplicationManager.zennefenRoom.currentMusicDao()
        // isNeedPlay is false, so a is prepared but not started.
        MediaManager.prepareMusicList(mutableListOf(song("a", 5), song("b", 5)), false, song("a", 5), false, BigDataSource())
        runUntil("a ready") { states.contains(6 to "a") }
        // a song added while a is current goes in after a
        MediaManager.addMusic(song("c", 5), false, bigDataSource = null)
        // Three stored rows show that c reached Room, which the restart below reads back.
        runUntil("c stored") { states.contains(6 to "c") && runBlocking { dao.getAllCurrentMusic() }.size == 3 }
        MediaManager.unBindMusicService()
        service?.destroy()
        // With the service gone, MediaManager reports no current song.
        assertEquals(null, current())

        startService()
        // what the main screen does once the service is bound (MainModel.queryLocalPlatList, setLocalMusicList)
        val stored = runBlocking { dao.getCurrentMusicByLimit(200) }
        // first() throws if the stored last-played id matches no stored row.
        val last = MMKVUtil.mmkv.decodeString("LAST_PLAY_MUSIC_ID", "")
        MediaManager.prepareMusicList(
            stored, isNeedPlay = false, playItem = stored.first { it.music_id == last },
            isAutoNext = true, bigDataSource = BigDataSource(songType = 0, fromType = "10")
        )
        // c comes back as the current song, so c's id was what was stored as last played.
        runUntil("queue restored") { current() == "c" }
        // The order a, c, b shows that the place where c was inserted survived the round trip
        // through Room.
        assertEquals(listOf("a", "c", "b"), MediaManager.getCurrentCopyMusicList().map { it.music_id })
        // isNeedPlay = false restores the queue without starting it.
        assertFalse(MediaManager.isPlaying())
    }
}
