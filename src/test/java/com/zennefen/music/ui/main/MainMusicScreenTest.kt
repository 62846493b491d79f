package com.zennefen.music.ui.main

import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.manager.EXO_CACHE_DIR_NAME
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.zennefen.media.model.PlayMode
import com.zennefen.music.CommonApplicationManager
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.R
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.zennefen.music.databinding.ItemHomeRecommendBinding
import com.zennefen.music.databinding.ItemHomeTrackNewBinding
import com.zennefen.music.databinding.ItemTrackNewBinding
import androidx.core.graphics.ColorUtils
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.databinding.ItemHomePodcastsBinding
import com.zennefen.music.databinding.ItemMadeBinding
import com.zennefen.music.databinding.ItemMadeForYouBinding
import com.zennefen.music.databinding.ItemMeHeaderBinding
import com.zennefen.music.databinding.ItemPodcastsBinding
import com.zennefen.music.multi_load.provider.TopNewPlateEntity
import com.zennefen.music.ui.main.home.provider.MadeEntity
import com.zennefen.music.ui.main.home.provider.MvPlateEntity
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.databinding.ItemMeCommonMenuBinding
import com.zennefen.music.databinding.ItemMeCustomMenuBinding
import com.zennefen.music.databinding.MeItemSongListLayoutBinding
import com.zennefen.music.databinding.LayoutFloatPlayBinding
import com.zennefen.music.manager.ClockedShadowAudioTrack
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.multi_load.MultiItemAdapter
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.provider.SinglePlateEntity
import com.zennefen.music.ui.main.home.HomeFragment
import com.zennefen.music.ui.main.me.MeFragment
import com.zennefen.music.ui.player.LockScreenPlayerActivity
import com.zennefen.music.ui.scan.ScanActivity
import com.zennefen.music.ui.songmenu.dialog.SongEditDialog
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.ui.player.PlayerFragment
import com.zennefen.music.ui.setup.SetLockActivity
import com.zennefen.music.ui.setup.SetUpActivity
import com.zennefen.music.util.ReportDataUtils
import com.zennefen.music.util.SpLib
import kotlinx.coroutines.runBlocking
import com.zennefen.music.view.PlayerCircleProgressView
import com.zennefen.music.view.dialog.BottomMoreDialog
import com.zennefen.music.view.dialog.BottomTimerDialog
import com.zennefen.music.view.dialog.BottomVipDialog
import com.zennefen.music.view.dialog.GuideDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import server.StubServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/**
 * The music module's main screen as the app opens it (module started, MainMusicActivity launched,
 * the player service answering its bind), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ClockedShadowAudioTrack::class])
class MainMusicScreenTest : MusicScreenTest() {
    /** MeFragment's flag for the scan button's one-time guide, whose overlay takes the first tap on the Me page. */
    private val SCAN_GUIDE_SEEN = "guideScanLocalMusic"
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startModule() {
        // A player left bound by an earlier test goes; initialize runs once per process, and each
        // test has a process of its own
        MediaManager.unBindMusicService()
        listOf("mApp", "mAppBroadcastReceiver").forEach {
            CommonApplicationManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        CommonApplicationManager.initialize(app)
        MMKVUtil.put(SpLib.PLAY_STYLE, PlayMode.REPEAT_MODE_ALL.code)
        bindPlayer()
        // As on a device: a screen that the manifest doesn't declare can't be started
        shadowOf(app).checkActivities(true)
    }

    @After
    fun stopPlayer() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        MediaManager.unBindMusicService()
    }

    /**
     * Runs the main looper with its clock kept to real time while [done] is false: the player's
     * own threads and its progress go by that clock.
     */
    private fun runUntil(what: String, maxMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMs
        var last = System.nanoTime()
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(5)
            val now = System.nanoTime()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last))
            last = now
        }
    }

    private fun <T : FragmentActivity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /** The activity the code started last, opened as the system would. */
    private fun <T : FragmentActivity> openStarted(type: Class<T>): T =
        open(type, startedIntents().first { it.component?.className == type.name })

    /** The main screen, with no queue that earlier tests stored: its restore could replace a song that the test plays. */
    private fun startMain(): MainMusicActivity {
        runBlocking { BaseApplicationManager.zennefenRoom.currentMusicDao().deleteAllMusic() }
        MainMusicActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        return openStarted(MainMusicActivity::class.java)
    }

    private fun feed(main: MainMusicActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.rvHome

    private fun miniBar(activity: FragmentActivity) = LayoutFloatPlayBinding.bind(
        activity.window.decorView.findViewById<PlayerCircleProgressView>(R.id.circularProgressBar)!!.parent.parent as View
    )

    /** The home feed's plate at the index that [at] picks from the feed's data, and its view on screen. */
    private fun plate(main: MainMusicActivity, at: (List<MultiItemEntity>) -> Int): Pair<MultiItemEntity, View> {
        val rv = feed(main)
        val feed = rv.adapter as MultiItemAdapter
        waitUntil("the feed") { feed.data.isNotEmpty() }
        val plate = at(feed.data)
        // Scrolled again while waiting: a later layout of the list may bring it back to an earlier row.
        // At the top of the screen, so that a plate above it is off screen (the MV plate's banner plays its next card every five seconds while shown)
        runUntil("the row") { rv.findViewHolderForAdapterPosition(plate) != null || false.also { (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(plate, 0) } }
        return feed.data[plate] to rv.findViewHolderForAdapterPosition(plate)!!.itemView
    }

    /** Taps the first song of a row of the home feed's singles and opens the player it starts. */
    private fun playFirstSingle(main: MainMusicActivity, row: Int = 0): Pair<MusicType, PlayerActivity> {
        // The player's lyrics guide counts as seen, so that the taps below reach the player
        app.getSharedPreferences("NewbieGuide", 0).edit().putInt("lyrics_guide", 1).commit()
        val (plate, view) = plate(main) { data -> data.indexOfFirst { it is SinglePlateEntity } + row }
        val song = (plate as SinglePlateEntity).musicTypeList[0]
        ItemHomeRecommendBinding.bind(view).constraintItem1.performClick()
        runUntil("the song plays") { MediaManager.getCurrentMusic()?.music_id == song.music_id && MediaManager.isPlaying() }
        return song to openStarted(PlayerActivity::class.java)
    }

    @Test
    fun theHomeFeedShowsItsPlatesByWeightAndPagesOnLoadMore() {
        val rv = feed(startMain())
        val feed = rv.adapter as MultiItemAdapter
        waitUntil("the feed") { feed.data.isNotEmpty() }

        // The home config's weights: banner 90, made for you 80, Monday 70, hot 60, genres 50,
        // themes 40, artists 30, MV 20, singles 10 (a page of six songs in rows of three)
        val plates = listOf(
            ProviderEnum.BANNER_PROVIDER, ProviderEnum.MADE_FOR_YOU_PROVIDER, ProviderEnum.MONDAY_PROVIDER,
            ProviderEnum.TOP_NEW_PROVIDER, ProviderEnum.SONG_GENRE_PROVIDER, ProviderEnum.THEME_PROVIDER,
            ProviderEnum.ARTIST_PROVIDER, ProviderEnum.MV_PROVIDER, ProviderEnum.SINGLE_PROVIDER, ProviderEnum.SINGLE_PROVIDER
        ).map { it.TYPE }
        assertEquals(plates, feed.data.map { it.itemType })

        rv.scrollToPosition(feed.itemCount - 1)
        runUntil("the next page") { feed.data.size == plates.size + 2 }
        val singles = feed.data.filterIsInstance<SinglePlateEntity>().flatMap { it.musicTypeList }.map { it.music_id }
        assertEquals((1..12).map { "s%02d".format(it) }, singles)
    }

    @Test
    fun theFeedEndsAfterItsLastPageAndARefreshStartsOver() {
        val rv = feed(startMain())
        val feed = rv.adapter as MultiItemAdapter
        fun singles() = feed.data.filterIsInstance<SinglePlateEntity>().flatMap { it.musicTypeList }.map { it.music_id }
        waitUntil("the feed") { feed.data.isNotEmpty() }

        // Thirty songs: five full pages of six, then an empty page ends the list
        runUntil("the end") { rv.scrollToPosition(feed.itemCount - 1); feed.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals((1..30).map { "s%02d".format(it) }, singles())

        LiveEventBus.get("refresh_home_page", Boolean::class.javaObjectType).post(true)
        waitUntil("the refresh") { singles().size == 6 && feed.loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete }
        rv.scrollToPosition(feed.itemCount - 1)
        waitUntil("page two again") { singles().size == 12 }
        assertEquals((1..12).map { "s%02d".format(it) }, singles())
    }

    @Test
    fun theMadeForYouPlateShowsItsCardsAndATapOpensItsList() {
        val (_, view) = plate(startMain()) { data -> data.indexOfFirst { it is MadeEntity } }
        val cards = ItemMadeForYouBinding.bind(view).rvMade
        runUntil("the cards") { cards.childCount > 0 }
        val daily = ItemMadeBinding.bind(cards.getChildAt(0))
        assertEquals(app.getString(R.string.onedaymusic), daily.tvArtist.text.toString())

        daily.constraintPlaylist.performClick()
        assertEquals(PlayListActivity::class.java.name, startedIntents().last().component?.className)
    }

    @Test
    fun theDragGuideClosesAfterThreeSecondsAlsoWhenTheScreenGoesOffMeanwhile() {
        // A returning user who hasn't seen the guide of the buoy that the server configures
        MMKVUtil.put("is_first_open", false); MMKVUtil.mmkv.removeValueForKey("guide_drag")
        val main = startMain()
        waitUntil("the drag guide") { main.supportFragmentManager.findFragmentByTag("GuideDialog") != null }
        // The screen goes off a second after the guide shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        opened.last().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(MMKVUtil.mmkv.decodeBool("guide_drag", false))
        assertNull(main.supportFragmentManager.findFragmentByTag("GuideDialog"))
    }

    @Test
    fun theDragGuideComesBackWithItsImageWhenTheScreenIsRecreated() {
        // The guide as the main screen shows it for its buoy (whose turn among the start prompts
        // comes by the server's timing, so a plain screen hosts it here)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val image = StubServer.start() + "image/cover-s01.png"
        GuideDialog(image, 300).show(host.get().supportFragmentManager)
        idle()
        // As on a rotation
        val again = host.recreate().get()
        idle()
        val restored = again.supportFragmentManager.findFragmentByTag("GuideDialog") as GuideDialog
        assertEquals(image, restored.customDrag)
        assertEquals(300, restored.viewDistanceFromBottom)
    }

    @Test
    fun theHotPlatesPlayButtonPlaysItsList() {
        val (plate, view) = plate(startMain()) { data -> data.indexOfFirst { it is TopNewPlateEntity } }
        val songs = (plate as TopNewPlateEntity).allList
        val rows = ItemHomePodcastsBinding.bind(view).rvPodcasts
        runUntil("the top row") { rows.childCount > 0 }

        // Frames no longer push the clock on (as they do while anything animates): it keeps to real time, by which
        // the player's own threads play, so that its check for a song stuck playing (no progress for ten seconds)
        // doesn't skip the song on a busy machine
        ShadowChoreographer.setPaused(true)
        ItemPodcastsBinding.bind(rows.getChildAt(0)).playStateOne.performClick()
        runUntil("the list plays") { MediaManager.getCurrentMusic()?.music_id == songs[0].music_id && MediaManager.isPlaying() }
        assertEquals(songs.map { it.music_id }, MediaManager.getCurrentCopyMusicList().map { it.music_id })
    }

    @Test
    fun theMvCardsButtonPausesAndResumesTheCardThatTheBannerPlays() {
        val main = startMain()
        val (_, view) = plate(main) { data -> data.indexOfFirst { it is MvPlateEntity } }
        // The whole card on screen, for a finger
        feed(main).scrollBy(0, view.top)
        val pager = ItemHomeTrackNewBinding.bind(view).bvpBanner.viewPager
        // Frames no longer push the clock on: the banner moves on (and plays the card it comes to) every five real seconds
        ShadowChoreographer.setPaused(true)
        val shown = pager.currentItem
        runUntil("the banner's next card") { pager.currentItem != shown }
        val card = ItemTrackNewBinding.bind((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView)
        runUntil("the card plays, standing still") {
            MediaManager.isPlaying() && card.ivPlay.isSelected && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE
        }

        // A tap within half a second of the last is not taken
        Thread.sleep(600)
        fingerTap(card.ivPlay)
        runUntil("the pause") { !MediaManager.isPlaying() && !card.ivPlay.isSelected }
        Thread.sleep(600)
        fingerTap(card.ivPlay)
        runUntil("the card plays again") { MediaManager.isPlaying() && card.ivPlay.isSelected }
    }

    @Test
    fun theMePagesTextStandsOutFromItsDarkBackground() {
        val main = startMain()
        main.binding.llMe.performClick()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().binding.recycleMe
        runUntil("the header") { me.findViewHolderForAdapterPosition(0) != null }
        val name = ItemMeHeaderBinding.bind(me.findViewHolderForAdapterPosition(0)!!.itemView).tvName
        assertTrue(ColorUtils.calculateContrast(name.currentTextColor, app.getColor(R.color.color_music_bg)) >= 4.5)
    }

    @Test
    fun aTappedSongPlaysAndTheMiniBarShowsItAboveTheTabs() {
        val main = startMain()
        val (song, player) = playFirstSingle(main)
        player.finish()
        idle()

        val bar = miniBar(main)
        runUntil("the mini bar") { bar.root.visibility == View.VISIBLE }
        assertEquals("${song.author} - ${song.music_name}", bar.tvName.text.toString())
        // The bar's shade lies over all of it and keeps the title readable over the lightest cover
        runUntil("the shade") { bar.ivBg.drawable != null }
        val shade = bar.ivBg.drawable as GradientDrawable
        assertEquals(bar.ivBg.width, shade.bounds.width())
        assertTrue(ColorUtils.calculateContrast(bar.tvName.currentTextColor, ColorUtils.compositeColors(shade.color!!.defaultColor, Color.WHITE)) >= 4.5)

        // A finger on 我的 reaches the tab below the bar, not the player
        fingerTap(main.binding.llMe)
        assertEquals(0, main.binding.viewpager2.currentItem)
        assertFalse(startedIntents().any { it.component?.className == PlayerActivity::class.java.name })
    }

    @Test
    fun thePlayerSeeksAndSwitchesTheRepeatMode() {
        val (_, player) = playFirstSingle(startMain())
        val fragment = player.supportFragmentManager.findFragmentByTag("PlayerFragment") as PlayerFragment
        runUntil("the duration") { fragment.binding.progressBar.max > 0 && !fragment.binding.playState.isLoadingState }
        // Paused first, so that only the seek moves the play head however long a loaded machine takes
        fingerTap(fragment.binding.playState)
        runUntil("the pause") { !MediaManager.isPlaying() }

        // An eight-second song, dragged from before 5 s to 5 s
        val bar = fragment.binding.progressBar
        assertTrue(MediaManager.getCurrentProgress() < 5000)
        bar.progress = 5000
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        runUntil("the seek") { MediaManager.getCurrentProgress() >= 5000 }

        fingerTap(fragment.binding.ivStyle)
        runUntil("the mode icon") { shadowOf(fragment.binding.ivStyle.drawable).createdFromResId == R.drawable.ic_mode_one }
        assertEquals(PlayMode.REPEAT_MODE_ONE, MediaManager.getCurrentPlayMode())
    }

    @Test
    fun theLyricsButtonShowsTheSongsLyricsAndATapOnThemGoesBack() {
        val (_, player) = playFirstSingle(startMain())
        val fragment = player.supportFragmentManager.findFragmentByTag("PlayerFragment") as PlayerFragment
        runUntil("the lyrics button") { fragment.binding.imgLyricsUnselect.isShown }
        fingerTap(fragment.binding.imgLyricsUnselect)
        assertEquals("晨光落在窗前", player.binding.tvContent.text.lines().first())
        assertFalse(player.binding.frameContent.isShown)

        fingerTap(player.binding.tvContent)
        assertFalse(player.binding.scroll.isShown)
        assertTrue(fragment.binding.imgMp3Cover.isShown)
    }

    @Test
    fun aVipSongSeeksNoFurtherThanItsTrialWithoutVip() {
        val main = startMain()
        waitUntil("the config") { CommonApplicationManager.musicConfig != null }
        // A trial of four seconds instead of thirty, so that it ends within the eight-second song
        MediaManager.setEndPositionSeconds(4)
        val (song, player) = playFirstSingle(main, row = 1)
        assertEquals(PriceType.VIP_TYPE.code, song.price_type)
        val fragment = player.supportFragmentManager.findFragmentByTag("PlayerFragment") as PlayerFragment
        runUntil("the duration") { fragment.binding.progressBar.max > 0 }
        // A song without lyrics offers no lyrics button
        assertFalse(fragment.binding.imgLyricsUnselect.isShown)

        val bar = fragment.binding.progressBar
        bar.progress = 6000
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle()
        assertTrue(fragment.childFragmentManager.fragments.any { it is BottomVipDialog })
        assertTrue(MediaManager.getCurrentProgress() < 4000)
        assertEquals(song.music_id, MediaManager.getCurrentMusic()?.music_id)
    }

    @Test
    fun theLockScreenPlayerOpensOnScreenOffWhenTheSettingIsOn() {
        val main = startMain()
        playFirstSingle(main)
        ShadowSettings.setCanDrawOverlays(true)
        val settings = open(SetLockActivity::class.java, Intent(app, SetLockActivity::class.java))

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertFalse(startedIntents().any { it.component?.className == LockScreenPlayerActivity::class.java.name })

        settings.binding.switchNotify.performClick()
        // The screen went off: the device is locked
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        val lock = openStarted(LockScreenPlayerActivity::class.java)
        assertEquals(MediaManager.getCurrentMusic()!!.music_name, lock.binding.mtName.text.toString())
        // Its heart takes a finger: it likes the song, and a second tap (half a second on) unlikes it
        runUntil("the liked state") { MediaManager.getCurrentMusic()?.is_collect == 2 }
        fingerTap(lock.binding.relCollect)
        runUntil("the like") { lock.binding.relCollect.isSelected }
        Thread.sleep(600)
        fingerTap(lock.binding.relCollect)
        runUntil("the unlike") { !lock.binding.relCollect.isSelected }

        // The system notification style leaves the screen to the system
        settings.binding.consSystem.performClick()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertFalse(startedIntents().any { it.component?.className == LockScreenPlayerActivity::class.java.name })
    }

    @Test
    fun theSettingsFromTheMeTabShowTheCacheSizeAndClearTheCache() {
        // No queue left by earlier tests, whose restored song the player would cache meanwhile
        runBlocking { BaseApplicationManager.zennefenRoom.currentMusicDao().deleteAllMusic() }
        val cache = File(app.cacheDir, EXO_CACHE_DIR_NAME).apply { mkdirs() }
        File(cache, "part").writeBytes(ByteArray(2 * 1024 * 1024))
        MMKVUtil.put(SCAN_GUIDE_SEEN, true)
        val main = startMain()
        main.binding.llMe.performClick()
        idle()
        fingerTap(main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().binding.ivSetUp)
        val settings = openStarted(SetUpActivity::class.java).binding
        waitUntil("the cache size") { settings.tvCache.text.toString() == "2 M" }
        assertTrue(settings.llClearCache.isShown && settings.llClearCache.height > 0)

        settings.llClearCache.performClick()
        waitUntil("the cleared cache") { settings.tvCache.text.toString() == "0 M" }
        assertFalse(cache.exists())
    }

    /** The sleep timer's dialog, opened from the player's more menu. */
    private fun timerDialog(player: PlayerActivity): BottomTimerDialog {
        val fragment = player.supportFragmentManager.findFragmentByTag("PlayerFragment") as PlayerFragment
        fingerTap(fragment.binding.imgMore)
        idle()
        val more = fragment.childFragmentManager.fragments.filterIsInstance<BottomMoreDialog>().last()
        more.binding.llTimer.performClick()
        idle()
        return player.supportFragmentManager.fragments.filterIsInstance<BottomTimerDialog>().last()
    }

    @Test
    fun theSleepTimerPausesPlayback() {
        val (_, player) = playFirstSingle(startMain())
        val timer = timerDialog(player)
        timer.binding.pickerMinute.value = 1
        timer.binding.btTime.performClick()
        idle()
        assertTrue(MMKVUtil.mmkv.decodeBool("music_timer_switch", false))
        runUntil("the countdown") { MMKVUtil.mmkv.decodeInt("music_timer", 0) in 1..59 }

        // The same countdown, run for one second instead of a minute
        runUntil("playback") { MediaManager.isPlaying() }
        MediaManager.reStartTime(1)
        runUntil("the timer's end") { MMKVUtil.mmkv.decodeInt("music_timer", 0) == -1 }
        runUntil("the pause", 1000) { !MediaManager.isPlaying() }
        val end = System.currentTimeMillis() + 1000
        runUntil("a second") { System.currentTimeMillis() > end }
        assertFalse(MediaManager.isPlaying())
    }

    @Test
    fun aClosedSleepTimerNoLongerPauses() {
        val (_, player) = playFirstSingle(startMain())
        timerDialog(player).binding.btTime.performClick()
        runUntil("the countdown") { MMKVUtil.mmkv.decodeInt("music_timer", 0) in 1..1799 }

        // The same countdown, run for one second instead of half an hour, and closed at once
        val close = timerDialog(player).binding.tvClose
        MediaManager.reStartTime(1)
        fingerTap(close)
        val end = System.currentTimeMillis() + 2000
        runUntil("two seconds") { System.currentTimeMillis() > end }
        assertFalse(MMKVUtil.mmkv.decodeBool("music_timer_switch", false))
        assertTrue(MediaManager.isPlaying())
    }

    /** The song menus a row of the Me page shows: name and count, top to bottom. */
    private fun menusShown(list: RecyclerView) = (0 until list.childCount)
        .map { MeItemSongListLayoutBinding.bind(list.getChildAt(it)) }
        .map { it.tvName.text.toString() to it.tvCount.text.toString() }

    @Test
    fun theMeTabShowsTheSongMenusFromTheServer() {
        // Signed out: the lists belong to the device. A liked song and a menu of one song
        val api = RetrofitClient.getApiGather
        val device = ReportDataUtils.deviceId
        val expected = runBlocking {
            api.collect(device, "1", "s05", "", "", "", "", "").apiData()
            api.createSongMenu(device, "Road songs").apiData()
            val menu = api.querySongMenuList(device, 1, 1, 1, 1).apiData()!!.first { it.name == "Road songs" }
            api.addMusicToSongMenu(menu.id!!, "s03").apiData()
            api.querySongMenuList(device, 1, 1, 1, 1).apiData()!!
        }.map { it.id to (it.name!! to app.getString(R.string.count_songs, it.count)) }
        assertEquals(listOf("-1", "-2", "-3"), expected.take(3).map { it.first })

        MMKVUtil.put(SCAN_GUIDE_SEEN, true)
        val main = startMain()
        main.binding.llMe.performClick()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().binding.recycleMe
        fun row(at: Int) = me.findViewHolderForAdapterPosition(at)?.itemView
        runUntil("the common menus") {
            row(2)?.let { menusShown(ItemMeCommonMenuBinding.bind(it).recycle).size } == 3 || false.also { me.scrollToPosition(2) }
        }
        assertEquals(expected.take(3).map { it.second }, menusShown(ItemMeCommonMenuBinding.bind(row(2)!!).recycle))
        // The user's own menus are the next row, below the screen's end
        runUntil("the own menus") {
            row(3)?.let { menusShown(ItemMeCustomMenuBinding.bind(it).recycle).size } == expected.size - 3 || false.also { me.scrollToPosition(3) }
        }
        val own = menusShown(ItemMeCustomMenuBinding.bind(row(3)!!).recycle)
        assertEquals(expected.drop(3).map { it.second }, own)
        assertTrue(("Road songs" to app.getString(R.string.count_songs, 1)) in own)

        // A finger reaches the local scan and a menu's more button, whose dialog deletes the menu
        (me.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(3, 0)
        idle()
        val custom = ItemMeCustomMenuBinding.bind(row(3)!!)
        fingerTap(custom.ivScan)
        assertEquals(ScanActivity::class.java.name, startedIntents().last().component?.className)
        val road = own.indexOf("Road songs" to app.getString(R.string.count_songs, 1))
        fingerTap(MeItemSongListLayoutBinding.bind(custom.recycle.getChildAt(road)).ivMore)
        val page = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        fingerTap(page.childFragmentManager.fragments.filterIsInstance<SongEditDialog>().single().binding.tvDelete)
        val left = expected.filterIndexed { i, _ -> i != 3 + road }
        runUntil("the deletion") { menusShown(ItemMeCustomMenuBinding.bind(row(3)!!).recycle) == left.drop(3).map { it.second } }
        assertEquals(left.map { it.first }, runBlocking { api.querySongMenuList(device, 1, 1, 1, 1).apiData()!! }.map { it.id })
    }

    @Test
    fun theLikeButtonLikesThePlayingSongAndASecondTapUnlikesIt() {
        val (song, player) = playFirstSingle(startMain())
        val fragment = player.supportFragmentManager.findFragmentByTag("PlayerFragment") as PlayerFragment
        fun liked() = runBlocking {
            RetrofitClient.getApiGather.queryMyLikeList(ReportDataUtils.deviceId, 1, 100).apiData()?.records.orEmpty()
        }.map { it.music_id }
        runUntil("the liked state") { MediaManager.getCurrentMusic()?.is_collect == 2 }
        assertFalse(song.music_id in liked())

        fingerTap(fragment.binding.relCollect)
        runUntil("the like") { fragment.binding.imgCollect.isSelected }
        assertTrue(song.music_id in liked())

        // A tap within half a second of the last is not taken
        Thread.sleep(600)
        fingerTap(fragment.binding.relCollect)
        runUntil("the unlike") { !fragment.binding.imgCollect.isSelected }
        assertFalse(song.music_id in liked())
    }

    @Test
    fun aRunningDownloadShowsTheFloatingBarRightBelowTheToolbar() {
        val main = startMain()
        val manager = BaseApplicationManager.downloadManager
        // A server that hasn't answered yet keeps the download running
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            manager.toggleDownload(MusicType(music_id = "slow", music_name = "slow", file_mp3 = "http://127.0.0.1:${silent.localPort}/slow.mp3"), false)
            // Without the mend the bar was never put in the window: nothing showed the download
            val bar = main.floatDownloadBinding.root
            runUntil("the download bar") { bar.isShown && bar.height > 0 }
            val toolbar = IntArray(2).also { main.binding.vToolbar.getLocationInWindow(it) }
            assertEquals(toolbar[1] + main.binding.vToolbar.height, IntArray(2).also { bar.getLocationInWindow(it) }[1])
            manager.downloadTask.filter { it.musicType.music_id == "slow" }.forEach { manager.removeTask(it.downloadFile.id) }
        }
    }
}
