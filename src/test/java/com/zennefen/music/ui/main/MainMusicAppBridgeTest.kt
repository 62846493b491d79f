package com.zennefen.music.ui.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.example.sadas.ManifestProviders
import com.example.sadas.SadaApplication
import com.example.sadas.base.BaseViewModel
import com.example.sadas.main.MainActivity
import com.example.sadas.store.clearLoginStore
import com.example.sadas.store.reportId
import com.example.sadas.store.saveLoginStore
import com.example.sadas.ui.login.LoginActivity
import com.example.sadas.ui.login.LoginInputCodeActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.utils.J_PUSH_REGISTRATION_ID_KEY
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.NetRequestException
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.zennefen.music.CommonApplicationManager
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemMeCustomMenuBinding
import com.zennefen.music.databinding.ItemMeHeaderBinding
import com.zennefen.music.databinding.ItemMeMemberShareBinding
import com.zennefen.music.databinding.LayoutFloatPlayBinding
import com.zennefen.music.databinding.MeItemSongListLayoutBinding
import com.zennefen.music.manager.ClockedShadowAudioTrack
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.main.me.MeFragment
import com.zennefen.music.ui.main.vip.VipFragment
import com.zennefen.music.ui.pay.SongPayActivity
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.util.ReportDataUtils
import com.zennefen.music.view.dialog.BottomLockListenDialog
import com.zennefen.music.view.dialog.NotificationPermissionDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import push.PushClient
import server.StubServer
import server.StubStore
import kotlin.random.Random

/**
 * The main music screen inside the app: the module joined to the app by its own bridge
 * (MainMusicModuleImpl), which checks for updates and sends the module's event reports.
 */
@RunWith(RobolectricTestRunner::class)
// Songs play in time, as on a device, rather than ending as soon as they are read
@Config(shadows = [ClockedShadowAudioTrack::class])
class MainMusicAppBridgeTest : MusicScreenTest() {
    private var main: ActivityController<MainMusicActivity>? = null

    @Before
    fun startApp() {
        ManifestProviders.startAll(app)
        // The module as the app started it, in place of the test bridge that MusicScreenTest set
        listOf("mApp", "mAppBroadcastReceiver").forEach {
            CommonApplicationManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        CommonApplicationManager.initialize(app, SadaApplication.mainMusicModule)
        bindPlayer()
    }

    @After
    fun closeMain() {
        main?.let { runCatching { it.pause().stop().destroy() } }
        MediaManager.unBindMusicService()
    }

    private fun startMain(): MainMusicActivity {
        MainMusicActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val intent = startedIntents().first { it.component?.className == MainMusicActivity::class.java.name }
        return Robolectric.buildActivity(MainMusicActivity::class.java, intent).also { main = it }.setup().get()
    }

    /** The activity that the program starts next (skipping others), created and shown. */
    private fun <A : Activity> next(type: Class<A>): A {
        var intent: Intent? = null
        waitUntil(type.simpleName) { intent = startedIntents().firstOrNull { it.component?.className == type.name }; intent != null }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The analytics events the server received, as sent. */
    private fun serverEvents(): List<String> {
        val store = StubServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null) as StubStore
        return synchronized(store) { store.events.toList() }
    }

    /** A new account, signed in; its phone number. */
    private fun signUp(): String {
        val phone = "139" + Random.nextInt(10_000_000, 100_000_000)
        runBlocking {
            val api = com.example.sadas.api.RetrofitClient.API_SERVICE
            api.getVerifyCode(BaseViewModel.buildJsonRequestBody(mapOf("mobile" to phone))).apiData()
            saveLoginStore(api.codeLogin(BaseViewModel.buildJsonRequestBody(mapOf("mobile" to phone, "code" to StubServer.lastSmsCode(phone)))).apiData())
        }
        return phone
    }

    private var mainScreens = 0

    /** Starts the main screen as the system would: a second one, unless its launch mode keeps one task. */
    private fun deliverMain(intent: Intent) {
        val once = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        main = main?.takeIf { once }?.newIntent(intent) ?: Robolectric.buildActivity(MainMusicActivity::class.java, intent).setup().also { mainScreens++ }
    }

    @Test
    fun anOpenedMusicPushPlaysItsSongOverTheStoredQueueInOneMainScreenAndTheServerGetsTheRegistrationId() {
        // The thirty songs that an earlier run left queued, which the main screen restores at its start
        runBlocking {
            val dao = BaseApplicationManager.zennefenRoom.currentMusicDao().apply { deleteAllMusic() }
            (1..30).forEach { dao.addReplaceCurrentMusic(RetrofitClient.getApiGather.musicDetail("s%02d".format(it)).apiData()!!.apply { local_insert_sort = it }) }
        }
        // Consent (as its dialog's agree gives it) registers the device with the push service
        putSpValue("agree_privacy_policy_key", true)
        SadaApplication.application.initThirdPartySdkWhenAgreePolicy()
        waitUntil("the registration id") { getSpValue(J_PUSH_REGISTRATION_ID_KEY, "").isNotEmpty() }
        // The app's own main screen is the default: it hands the push on to the music module
        SadaApplication.mainMusicModule!!.switchDefaultOpenModule(true)
        val restoredWhenAsked = mutableListOf<Boolean>()
        val asked = Observer<String> { restoredWhenAsked += MediaManager.getCurrentMusic() != null }
        LiveEventBus.get("REQUEST_MUSIC_DATA_FOR_PUSH", String::class.java).observeForever(asked)
        PushClient.openNotification(app, "music", "s20", "")
        val started = mutableListOf<Intent>()
        fun opened(type: Class<*>, count: Int = 1): List<Intent> {
            waitUntil(type.simpleName) { started.addAll(startedIntents()); started.count { it.component?.className == type.name } >= count }
            return started.filter { it.component?.className == type.name }
        }
        Robolectric.buildActivity(MainActivity::class.java, opened(MainActivity::class.java)[0]).setup()
        deliverMain(opened(MainMusicActivity::class.java)[0])
        fun players() = opened(PlayerActivity::class.java).map { it.getParcelableExtra<MusicType>("musicType")?.music_id }
        fun settle() = System.currentTimeMillis().let { start -> waitUntil("a second") { System.currentTimeMillis() > start + 1000 } }
        assertEquals(listOf("s20"), players())
        // It was asked for once the stored queue had been restored, so the restore can't replace it: it plays
        assertTrue(restoredWhenAsked.single())
        waitUntil("the pushed song") { MediaManager.getCurrentMusic()?.music_id == "s20" }
        settle()
        assertTrue(MediaManager.getCurrentMusic()?.music_id == "s20" && MediaManager.playingState())

        // A second push, while the main screen runs, goes to that screen: one player opens
        PushClient.openNotification(app, "music", "s21", "")
        deliverMain(opened(MainMusicActivity::class.java, 2)[1])
        waitUntil("the second player") { players().size > 1 }
        settle()
        assertEquals(listOf("s20", "s21"), players())
        assertEquals(1, mainScreens)
        LiveEventBus.get("REQUEST_MUSIC_DATA_FOR_PUSH", String::class.java).removeObserver(asked)
        assertEquals(getSpValue(J_PUSH_REGISTRATION_ID_KEY, ""), StubServer.pushRegistrationId(reportId))
    }

    @Test
    fun leavingTheHomeTabReportsItsPageViewToTheServer() {
        val main = startMain()
        main.binding.llMe.performClick()
        waitUntil("the report") { serverEvents().any { it.contains("PageView") && it.contains("homePage") } }
    }

    @Test
    fun aFirstRunPromptFollowsTheUpdateCheckAndShowsOnce() {
        MMKVUtil.put("is_first_open", true)
        // Notifications are on and drawing over other apps is not: the lock-screen listening prompt
        ShadowSettings.setCanDrawOverlays(false)
        val main = startMain()
        val fm = main.supportFragmentManager
        waitUntil("the prompt") { fm.findFragmentByTag("BottomLockListenDialog") != null }
        assertTrue(fm.fragments.none { it is NotificationPermissionDialog })

        (fm.findFragmentByTag("BottomLockListenDialog") as BottomLockListenDialog).binding.ivOff.performClick()
        idle()
        assertFalse(MMKVUtil.mmkv.decodeBool("is_first_open", true))
    }

    @Test
    fun signingInFromTheMeTabShowsTheNameTheOwnMenusAndTheMemberShareBanner() {
        // An account with a song menu of its own, signed out again
        val phone = signUp()
        runBlocking { RetrofitClient.getApiGather.createSongMenu(ReportDataUtils.deviceId, "Road songs").apiData() }
        clearLoginStore()
        val list = startMain().let { it.binding.llMe.performClick(); it.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().binding.recycleMe }
        fun row(at: Int) = list.findViewHolderForAdapterPosition(at)?.itemView
        waitUntil("the header") { row(0) != null }
        ItemMeHeaderBinding.bind(row(0)!!).tvName.performClick()

        // The login screens cover the main screen until the code is taken
        main!!.pause().stop()
        next(QuickLoginActivity::class.java)
        val login = next(LoginActivity::class.java)
        login.binding.etInputPhoneNumber.setText(phone)
        login.binding.ivSelectPolicyStateLeft.performClick()
        Thread.sleep(600) // a second tap within half a second is dropped
        login.binding.tvGetVerifyCode.performClick()
        val code = next(LoginInputCodeActivity::class.java)
        code.binding.edVerification.setText(StubServer.lastSmsCode(phone)!!)
        waitUntil("the login") { code.isFinishing }
        main!!.restart().resume()

        waitUntil("the name and the banner") {
            ItemMeHeaderBinding.bind(row(0)!!).tvName.text.toString() == "User" + phone.takeLast(4) &&
                ItemMeMemberShareBinding.bind(row(1)!!).imgMemberShare.isShown
        }
        waitUntil("the own menus") {
            row(3)?.let { ItemMeCustomMenuBinding.bind(it).recycle.getChildAt(0) }
                ?.let { MeItemSongListLayoutBinding.bind(it).tvName.text.toString() } == "Road songs" || false.also { list.scrollToPosition(3) }
        }
    }

    @Test
    fun theFirstStartsSadaGuideShowsItsHintOverTheSadaTabAndATapOnItGoesToTheApp() {
        // A returning user who has seen the other guides but not this one
        MMKVUtil.put("is_first_open", false); MMKVUtil.put("guide_drag", true)
        // The app's start, with no update check in this process yet: later ones answer at once, before the main screen turns to Home
        SadaApplication.isAlreadyAutoCheckUpdate = false
        val main = startMain()
        var hint: View? = null
        waitUntil("the guide") { hint = main.window.decorView.findViewById(R.id.tvMusicGuideText); hint?.isShown == true }
        assertEquals(app.getString(R.string.guide_go_sada), (hint as TextView).text.toString())
        val tab = IntArray(2).also { main.binding.spaceCenter.getLocationInWindow(it) }
        val at = IntArray(2).also { hint!!.getLocationInWindow(it) }
        assertTrue(at[1] + hint!!.height < tab[1])
        fingerTap(hint!!)
        assertEquals(MainActivity::class.java.name, startedIntents().last().component?.className)
    }

    @Test
    fun buyingAPaidSongAndOpeningVipEachGoOnToWeChatsPayRequest() {
        signUp()
        // A returning user, who has seen the first-run prompt, the guides and the member-share dialog
        MMKVUtil.put("is_first_open", false); MMKVUtil.put("guide_drag", true)
        app.getSharedPreferences("NewbieGuide", 0).edit().putInt("guideHomeSadaLabel", 1).commit()
        putSpValue("MEMBER_SHARE_IS_SHOW_FOR_YI", true)
        // No stored queue, whose restore could replace the song queued below
        runBlocking { BaseApplicationManager.zennefenRoom.currentMusicDao().deleteAllMusic() }
        val main = startMain()
        val song = runBlocking { RetrofitClient.getApiGather.musicDetail("s12").apiData()!! }
        MediaManager.prepareMusicList(listOf(song), true, song, false, BigDataSource())
        val badge = LayoutFloatPlayBinding.bind(main.window.decorView.findViewById<View>(R.id.circularProgressBar).parent.parent as View).llVip
        waitUntil("the mini bar's pay badge") { badge.isShown }
        fingerTap(badge)
        fingerTap(next(SongPayActivity::class.java).binding.tvSure)
        val install = app.getString(com.example.sadas.R.string.please_install_wechat_text)
        waitUntil("the song's pay request") { ShadowToast.getTextOfLatestToast() == install }

        ShadowToast.reset()
        fingerTap(main.binding.llVip)
        fingerTap(main.supportFragmentManager.fragments.filterIsInstance<VipFragment>().single().binding.tvOpen)
        waitUntil("VIP's pay request") { ShadowToast.getTextOfLatestToast() == install }
        // A free song is no order
        val refused = runCatching { runBlocking { RetrofitClient.getApiGather.createOrder("1", "s01").apiData() } }.exceptionOrNull()
        assertEquals("40004", (refused as NetRequestException).code)
    }
}
