/*
 * Drives app start-up under Robolectric as a device would, from the manifest's launcher intent
 * into SplashActivity, then reads which activity the app queues next and what state it leaves
 * behind. StubServer starts once for the class. Before every test, ManifestProviders.startAll runs
 * and the default open module is put back to the music side, so every test starts from the same
 * switch. Tests that play a returning user store agree_privacy_policy_key before launching, which
 * skips the consent dialog. Server replies come back on other threads, so awaitStarted alternates
 * main-looper idling with real sleeps until an intent is queued.
 */
package com.example.sadas

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.dialog.ListenMusicDialog
import com.example.sadas.main.MainActivity
import com.example.sadas.main.MainHelper
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.store.warmStartDisplaySecond
import com.example.sadas.store.warmStartSwitch
import com.example.sadas.ui.entry.SadaEntryActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.message_center.MessageCenterActivity
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.ui.user.UserFragment
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.umeng.commonsdk.UMConfigure
import com.zennefen.music.ui.main.MainMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration

/**
 * The start as the device runs it: the manifest's launcher, the consent gate, the module switch,
 * the deep link and the warm-start splash. The app's server is the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * This is a getter, not a stored field, so each use returns the application that Robolectric
     * set up for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ManifestProviders.startAll(app)
        // Several tests switch the default to true, and false puts it back to the music module
        // (with false, consent leads to MainMusicActivity). The !! fails setup if mainMusicModule
        // is still null after the providers start.
        SadaApplication.mainMusicModule!!.switchDefaultOpenModule(false)
    }

    private fun launch(): SplashActivity {
        // The intent comes from the package manager, so a missing launcher entry in the manifest
        // fails here on !!. setup() then takes SplashActivity through create, start and resume.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** The next activity the app starts, waiting (up to 10 s) for the server's replies. */
    private fun awaitStarted(): Intent {
        // Each round advances the main looper clock by 100 ms to run posted work and timers, then
        // sleeps 50 ms of real time so network threads can deliver.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity removes the intent it returns, so a later call sees the next
            // start, not this one.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no activity started")
    }

    @Test
    fun firstStartShowsOnlyTheConsentDialog() {
        val splash = launch()
        // Two seconds of looper time let delayed splash work run, so the assertions below also
        // cover anything the splash would do after a pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotNull(splash.supportFragmentManager.findFragmentByTag("PrivacyPolicyAgreeDialogFragment"))
        assertFalse(getSpValue("agree_privacy_policy_key", false))
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun agreeingStoresConsentAndOpensTheMusicModule() {
        val splash = launch()
        val dialog = splash.supportFragmentManager.findFragmentByTag("PrivacyPolicyAgreeDialogFragment")!!
        // The consent flag is checked right after the click, before any idling, so it must be
        // written on the click itself.
        dialog.requireView().findViewById<android.view.View>(R.id.llAgree)!!.performClick()
        assertTrue(getSpValue("agree_privacy_policy_key", false))
        assertEquals(MainMusicActivity::class.java.name, awaitStarted().component?.className)
        assertTrue(splash.isFinishing)
        // Umeng's common library starts in full (its asms companion is there), with no toast that it failed
        assertTrue(UMConfigure.isInit)
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"))
    }

    @Test
    fun secondStartSkipsTheDialog() {
        // Storing consent before launch makes the splash go straight on with no dialog.
        putSpValue("agree_privacy_policy_key", true)
        val splash = launch()
        assertNull(splash.supportFragmentManager.findFragmentByTag("PrivacyPolicyAgreeDialogFragment"))
        assertEquals(MainMusicActivity::class.java.name, awaitStarted().component?.className)
    }

    @Test
    fun adSwitchOnWithNoAdFilledStillOpensMain() {
        putSpValue("agree_privacy_policy_key", true)
        // With this flag on and no ad filled by the server, the splash must still go on to
        // MainMusicActivity. The finally block turns the flag off even if an assertion fails, so
        // it does not leak into later tests.
        enableShortVideoModule = true
        try {
            launch()
            assertEquals(MainMusicActivity::class.java.name, awaitStarted().component?.className)
        } finally {
            enableShortVideoModule = false
        }
    }

    @Test
    fun musicModuleCallsReachTheApp() {
        // operateFun is the set of calls that a music-module screen makes into the app. A plain
        // FragmentActivity plays such a screen here.
        val operate = BaseApplicationManager.operateFun
        assertTrue(operate.isFromMainModule())
        val music = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        operate.intentToLogin(music, null)
        // If nothing was started, nextStartedActivity is null and the test fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(QuickLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        operate.intentToMainModule(music, null)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // intentToMainModule finishes the calling screen and flips MainHelper.isOpenSadaModule to
        // true.
        assertTrue(music.isFinishing)
        assertTrue(MainHelper.isOpenSadaModule())
    }

    @Test
    fun moduleSwitchOnOpensTheAppsMainScreenOnTheRequestedTab() {
        putSpValue("agree_privacy_policy_key", true)
        // With the switch set to true, the launch goes to MainActivity instead of
        // MainMusicActivity.
        SadaApplication.mainMusicModule!!.switchDefaultOpenModule(true)
        launch()
        val started = awaitStarted()
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // The activity is built from the started intent, so the tab it opens on comes from that
        // intent's extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        assertEquals(MainActivity.TAB_MINE, main.selectedTab)
        assertTrue(main.supportFragmentManager.findFragmentByTag("tab${MainActivity.TAB_MINE}") is UserFragment)

        main.selectTab(MainActivity.TAB_BOOK_SHELF)
        // The tab fragment stays in the manager after the switch (the !! would fail if it had been
        // removed) but is no longer visible.
        assertFalse(main.supportFragmentManager.findFragmentByTag("tab${MainActivity.TAB_MINE}")!!.isVisible)
    }

    @Test
    fun deepLinkRoutesToItsScreen() {
        putSpValue("agree_privacy_policy_key", true)
        SadaApplication.mainMusicModule!!.switchDefaultOpenModule(true)
        // The params query value is URL-encoded JSON, and resolveActivity checks that the
        // manifest's intent filter routes this scheme to SadaEntryActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(
            "sada://entry?params=" + Uri.encode("""{"type":"play","values":{"mediaId":"m1","subEpisodeId":"e1"}}""")))
        val resolved = app.packageManager.resolveActivity(link, 0)!!
        assertEquals(SadaEntryActivity::class.java.name, resolved.activityInfo.name)

        // The entry screen forwards to MainActivity and finishes. MainActivity, once set up, goes
        // on to start PlayActivity.
        val entry = Robolectric.buildActivity(SadaEntryActivity::class.java, link).setup().get()
        val main = awaitStarted()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(entry.isFinishing)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        // Intents are drained in order until PlayActivity. generateSequence ends at the first
        // null, so first() throws if PlayActivity never appears.
        val play = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == PlayActivity::class.java.name }
        // mediaId travels as the extra id and subEpisodeId as episodeId.
        assertEquals("m1", play.getStringExtra("id"))
        assertEquals("e1", play.getStringExtra("episodeId"))
    }

    @Test
    fun aMusicShareLinkAsksThenOpensTheMusicModuleOnTheSong() {
        putSpValue("agree_privacy_policy_key", true)
        SadaApplication.mainMusicModule!!.switchDefaultOpenModule(true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(
            "sada://entry?params=" + Uri.encode("""{"type":"music","values":{"musicId":"s01"}}""")))
        Robolectric.buildActivity(SadaEntryActivity::class.java, link).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStarted()).setup().get()
        // For the music type, MainActivity asks first with a ListenMusicDialog tagged musicDialog.
        // The positive button then opens MainMusicActivity with targetId s01 and finishes
        // MainActivity.
        val dialog = main.supportFragmentManager.findFragmentByTag("musicDialog") as ListenMusicDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val music = awaitStarted()
        assertEquals(MainMusicActivity::class.java.name, music.component?.className)
        assertEquals("s01", music.getStringExtra("targetId"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun aDispatchedMusicLinkWaitsForTheAnswerThenOpensTheMusicModule() {
        putSpValue("agree_privacy_policy_key", true)
        SadaApplication.mainMusicModule!!.switchDefaultOpenModule(true)
        val params = """{"type":"music","values":{"musicId":"s01"}}"""
        // The same params arrive here as a bundleInfo Bundle extra instead of a data Uri, and the
        // dialog appears on the entry screen itself.
        val entry = Robolectric.buildActivity(SadaEntryActivity::class.java,
            Intent().putExtra("bundleInfo", Bundle().apply { putString("params", params) })).setup().get()
        // This runs up to 200 rounds of 100 ms looper time plus a 50 ms real sleep. firstNotNullOf
        // throws if the dialog never shows.
        val dialog = (1..200).firstNotNullOf {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            entry.supportFragmentManager.findFragmentByTag("musicDialog") as ListenMusicDialog?
        }
        // Without the mend the screen finishes as the question shows, taking it away unanswered
        assertFalse(entry.isFinishing)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The entry screen finishes only after the answer, once MainMusicActivity has been
        // started.
        assertEquals(MainMusicActivity::class.java.name, awaitStarted().component?.className)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun pushOpensItsScreenThroughTheMainScreen() {
        SadaApplication.mainMusicModule!!.switchDefaultOpenModule(true)
        // The start is queued at once, so the intent is read without awaitStarted. The "2" passed
        // here comes out below as position 1 on MessageCenterActivity.
        MainHelper.startMainByPush(app, "msgManage", "2", "")
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val messages = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MessageCenterActivity::class.java.name }
        assertEquals(1, messages.getIntExtra("position", -1))
    }

    @Test
    fun returningAfterTheWarmStartIntervalShowsTheSplash() {
        putSpValue("agree_privacy_policy_key", true)
        // With the display interval at 0 seconds, even the short gap in backgroundAndBack counts
        // as long enough to show the splash again.
        warmStartSwitch = true
        warmStartDisplaySecond = 0
        // The cast lets the test send process stop and start events directly.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        fun backgroundAndBack() {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            // The sleep makes some real time pass between going to the background and coming back.
            Thread.sleep(5)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
        backgroundAndBack()
        // Any intent from the first round is thrown away, so the check below sees only the second
        // round's start.
        shadowOf(app).clearNextStartedActivities()
        backgroundAndBack()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        // The isApplicationStart extra marks a splash that was started for the warm return rather
        // than from the launcher.
        assertTrue(splash.getBooleanExtra("isApplicationStart", false))

        // With the switch off, a further background-and-back round starts nothing.
        warmStartSwitch = false
        backgroundAndBack()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
