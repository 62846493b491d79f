package com.zennefen.music

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.TestOperateFun
import com.lanbetix.common.zennefen.constant.USER_TOKEN
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.service.CommonMusicService
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import server.StubServer
import kotlin.random.Random

/** The music screens against the stand-in backend; the player service is bound when a test asks. */
abstract class MusicScreenTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private var player: ServiceController<CommonMusicService>? = null

    @Before
    fun startBackend() {
        StubServer.start()
        BaseApplicationManager.initialization(app, TestOperateFun())
    }

    /** Robolectric binds no service by itself: the service is created here and handed to MediaManager. */
    fun bindPlayer() {
        MediaManager.unBindMusicService() // a player that an earlier test left bound
        val service = Robolectric.buildService(CommonMusicService::class.java).create().also { player = it }.get()
        val component = ComponentName(app, CommonMusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(app, CommonMusicService::class.java)))
        MediaManager.initMusic(app)
        MediaManager.bindMusicService(app)
        idle()
    }

    /** The player's media session outlives the test otherwise, and its id must be unique. */
    @After
    fun releasePlayer() {
        if (player != null) MediaManager.unBindMusicService()
        player?.destroy()
        player = null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (network and database work run on other threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    /** A finger's tap at the centre of [view], sent through its window: whatever lies on top there takes it, as on a device. */
    fun fingerTap(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "$view can't be seen" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Signs a new account in at the server, as the login screens do, and keeps its token. */
    fun signInNewAccount() {
        val phone = "139" + Random.nextInt(10_000_000, 100_000_000)
        fun post(path: String, vararg fields: Pair<String, String>) = OkHttpClient().newCall(Request.Builder().url(StubServer.start() + path)
            .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()).build()).execute().body!!.string()
        post("user/verifyCode", "mobile" to phone)
        MMKVUtil.put(USER_TOKEN, JSONObject(post("user/login", "mobile" to phone, "code" to StubServer.lastSmsCode(phone)!!)).getJSONObject("data").getString("token"))
    }

    /** The intents the code started, oldest first. */
    fun startedIntents(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()
}
