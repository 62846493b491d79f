/*
 * Exercises the "my" tab of MainActivity and the screens reached from it under Robolectric,
 * against StubServer, which is started before each test. Screens are opened through their own
 * start helpers, called from the host activity or the app. The started intent is then built with
 * open, which also checks its target class. Server replies arrive off the main thread, so idle and
 * await sleep and drain the main looper. Taps wait 510 ms first, and login signs in with a raw
 * form POST and stores the token in preferences.
 */
package com.example.sadas.ui.user

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.dialog.ConfirmDialogFragment
import com.example.sadas.dialog.InsertScreenDialogFragment
import com.example.sadas.dialog.TeenagersModelDialogFragment
import com.example.sadas.main.MainActivity
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.ui.collect.CollectActivity
import com.example.sadas.ui.daily_share.DailyShareItemFragment
import com.example.sadas.ui.entry.SadaEntryActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.media_type.MediaTypeAllActivity
import com.example.sadas.ui.menbershare.MemberShareActivity
import com.example.sadas.ui.message_center.jumpToTarget
import com.example.sadas.ui.rank.RankActivity
import com.example.sadas.ui.web.WebActivity
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.example.sadas.vip.VipActivity
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/**
 * The "my" tab of MainActivity and the pages it leads to, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class UserPagesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The default phone for login; the stub server names this user User1234, as asserted below.
     */
    private val phone = "13800001234"
    /** Screens start screens from an activity, as the app does: the application context can't without NEW_TASK. */
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        StubServer.start()
    }

    /** Signs in at the stub server by SMS code, as the login screens do, and keeps the token. */
    private fun login(phone: String = this.phone): String = runBlocking {
        // A code is requested first so that lastSmsCode has one for this phone.
        RetrofitClient.API_SERVICE.getVerifyCode(BaseViewModel.buildJsonRequestBody(mapOf("mobile" to phone))).apiData()
        // Login is sent as a form body, unlike the JSON bodies the API calls use, through the call
        // factory of the app's Retrofit.
        val body = FormBody.Builder().add("mobile", phone).add("code", StubServer.lastSmsCode(phone)!!).build()
        val reply = RetrofitClient.RETROFIT.callFactory()
            .newCall(Request.Builder().url(RetrofitClient.BASE_URL + "user/login").post(body).build()).execute()
        // The token is read from result.token of the raw JSON reply; org.json's getJSONObject and
        // getString throw if either is missing.
        val token = JSONObject(reply.body!!.string()).getJSONObject("result").getString("token")
        // The API client reads the session token from this key for later calls.
        putSpValue("user_token_key", token)
        token
    }

    private fun idle() {
        // Twenty rounds of 50 ms give replies about 1 s to arrive, draining the main looper after
        // each round.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
    }

    /** Waits (up to 10 s) for what the screens fetch from the server. */
    private fun <T : Any> await(what: () -> T?): T {
        // 200 rounds of 50 ms come to about 10 s; the first non-null value is returned, and null
        // means not yet.
        repeat(200) { what()?.let { return it }; Thread.sleep(50); ShadowLooper.idleMainLooper() }
        throw AssertionError("timed out")
    }

    private fun userTab(): UserFragment {
        // The app's own start call records an intent, which is then built into the activity so its
        // extras choose the tab.
        MainActivity.startActivity(app, MainActivity.TAB_MINE)
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // Searches depth-first through child fragment managers, since the tab may be nested inside
        // another fragment, and returns the first UserFragment found.
        fun find(fragments: List<Fragment>): UserFragment? = fragments.firstNotNullOfOrNull {
            it as? UserFragment ?: find(it.childFragmentManager.fragments)
        }
        return find(activity.supportFragmentManager.fragments)!!
    }

    private fun <T : FragmentActivity> open(started: Intent, cls: Class<T>): T {
        // Checks that the intent targets cls before building, so a wrong screen fails here.
        assertEquals(cls.name, started.component?.className)
        return Robolectric.buildActivity(cls, started).setup().get().also { idle() }
    }

    private fun RecyclerView.clickItem(position: Int) {
        // A RecyclerView that is never attached has no size and binds no holders; measuring and
        // laying it out at 1080×2000 creates them, so the position can be found.
        measure(0, 0); layout(0, 0, 1080, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun loggedOutTheHeaderOffersLoginAndLoggedInItShowsNameAndVipState() {
        var fragment = userTab()
        assertEquals(app.getString(R.string.not_login_text), fragment.binding.tvUserName.text.toString())
        assertFalse(fragment.binding.llVipStateContainer.visibility == View.VISIBLE)
        // Waits out the 500 ms click window before the tap.
        Thread.sleep(510)
        fragment.binding.ivUserHeadPic.performClick()
        // While logged out, tapping the avatar leads to quick login.
        assertEquals(QuickLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        login()
        // A fresh tab is built so that it loads the signed-in user.
        fragment = userTab()
        assertEquals("User1234", fragment.binding.tvUserName.text.toString())
        assertTrue(fragment.binding.llNotVipInfoContainer.visibility == View.VISIBLE)
        assertFalse(fragment.binding.llVipInvalidDate.visibility == View.VISIBLE)

        // Buying a package reaches WeChat pay, which (no WeChat app) pays nothing: still no VIP
        fragment.binding.rvVipPackage.clickItem(0)
        idle()
        // Refetching shows that the server still records no VIP after the payment attempt.
        fragment.mViewModel.fetchUserInfo()
        idle()
        assertTrue(fragment.binding.llNotVipInfoContainer.visibility == View.VISIBLE)
    }

    @Test
    fun collectListsWhatWasCollectedAndRemovesOne() {
        login()
        enableShortVideoModule = true
        runBlocking {
            listOf("n1", "n2").forEach {
                RetrofitClient.API_SERVICE.addBookShelf(BaseViewModel.buildJsonRequestBody(mapOf("novelId" to it))).apiData()
            }
        }
        CollectActivity.start(host)
        // n1 and n2 were collected before opening, so the list shows two rows.
        val activity = open(shadowOf(app).nextStartedActivity, CollectActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvShelf)
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvRemove).performClick()
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        // The server no longer counts n1 on the bookshelf, so position 0 was n1 and the removal
        // reached the server, not just the list.
        assertEquals(false, runBlocking { RetrofitClient.API_SERVICE.novelDetail("n1", "").apiData().isInBookshelf })
    }

    @Test
    fun memberShareListsGiftRecords() {
        login()
        MemberShareActivity.start(host)
        val activity = open(shadowOf(app).nextStartedActivity, MemberShareActivity::class.java)
        val records = activity.binding.recycle.adapter!!
        // The list shows as many rows as the server's gift list holds, and the empty note is
        // visible exactly when there are none.
        assertEquals(activity.mViewModel.giveListLiveData.value!!.list.orEmpty().size, records.itemCount)
        assertEquals(records.itemCount == 0, activity.binding.tvNoRecord.visibility == View.VISIBLE)
    }

    @Test
    fun theWebPageCallsABridgeHandlerAndClaimingVipNeedsLogin() {
        WebActivity.startActivity(host, RetrofitClient.BASE_URL + "share/member-rule", "rule")
        val activity = open(shadowOf(app).nextStartedActivity, WebActivity::class.java)
        assertEquals("rule", activity.binding.tvTitle.text.toString())
        // The page's calls reach the object the activity hands the page as "android"
        val android = shadowOf(activity.jsBridgeWebView).getJavascriptInterface("android")
        // The bridge methods are invoked by reflection, as a page would call them; isAccessible
        // allows this even if the class is not public.
        android.javaClass.getMethod("onClaimVip", String::class.java).apply { isAccessible = true }.invoke(android, "10001")
        idle()
        // Not logged in, so claiming VIP leads to quick login.
        assertEquals(QuickLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // onPageBack with "user" closes the web page.
        android.javaClass.getMethod("onPageBack", String::class.java).apply { isAccessible = true }.invoke(android, "user")
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theRankListsInOrder() {
        login()
        RankActivity.startActivity(host)
        val activity = open(shadowOf(app).nextStartedActivity, RankActivity::class.java)
        val ranks = activity.mViewModel.rankList.value!!
        // Ranks are numbered 1 to n without gaps, in list order.
        assertEquals((1..ranks.size).toList(), ranks.map { it.rankNum })
        // The server's listening times in minutes, most first
        assertEquals(listOf("1440", "1205", "1085", "670", "530"), ranks.map { it.playTimeInMinute })
        assertEquals(ranks.size, activity.binding.rvRankList.adapter!!.itemCount)
        // The signed-in user is not in the list, so the own-rank text says so.
        assertEquals(app.getString(R.string.not_in_top_rank_text), activity.binding.tvMeRankNum.text.toString())
    }

    @Test
    fun theWebPagesBackCallsSwitchTheMainScreensTab() {
        // The web page is started from this MainActivity so that its back calls can switch this
        // screen's tab.
        val main = userTab().requireActivity() as MainActivity
        WebActivity.startActivity(main, RetrofitClient.BASE_URL + "share/member-rule", "rule")
        val web = open(shadowOf(app).nextStartedActivity, WebActivity::class.java)
        val android = shadowOf(web.jsBridgeWebView).getJavascriptInterface("android")
        val onPageBack = android.javaClass.getMethod("onPageBack", String::class.java).apply { isAccessible = true }
        // "home" selects the bookshelf tab and "user" selects the mine tab.
        onPageBack.invoke(android, "home"); idle()
        assertEquals(MainActivity.TAB_BOOK_SHELF, main.selectedTab)
        onPageBack.invoke(android, "user"); idle()
        assertEquals(MainActivity.TAB_MINE, main.selectedTab)
    }

    @Test
    fun theNotVipBannerOpensTheVipScreenWhileTheShortVideoModuleIsOff() {
        enableShortVideoModule = false
        val fragment = userTab()
        // With the module off, the not-VIP banner opens VipActivity.
        Thread.sleep(510); fragment.binding.llNotVipInfoContainer.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun allMediaTypesListTheTabsTypesFromTheServerAndATapOpensOne() {
        // mediaTypeAll with tabId 3 opens the all-types screen for that tab.
        jumpToTarget(host, "mediaTypeAll", null, null, null, tabId = 3)
        val activity = open(shadowOf(app).nextStartedActivity, MediaTypeAllActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvMediaTypeAll)
        // Waits until the server's types have filled the list.
        await { list.adapter!!.itemCount.takeIf { it > 0 } }
        list.clickItem(0)
        val type = shadowOf(app).nextStartedActivity
        assertEquals(MediaTypeActivity::class.java.name, type.component?.className)
        // The first type in the server's list is growth, passed on as typeId.
        assertEquals("growth", type.getStringExtra("typeId"))
    }

    @Test
    fun aDailyShareLinkShowsTheShareWhoseLikesTheServerCounts() {
        login()
        val params = """{"type":"dailyShare","values":{"dailyShareId":"d1"}}"""
        // The entry activity gets the link's params as JSON inside bundleInfo and then starts
        // MainActivity.
        Robolectric.buildActivity(SadaEntryActivity::class.java, Intent().putExtra("bundleInfo", Bundle().apply { putString("params", params) })).setup()
        val main = open(await { shadowOf(app).nextStartedActivity }, MainActivity::class.java)
        val fragment = await { main.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? DailyShareItemFragment } }
        await { fragment.binding.tvContent.text.takeIf { it.isNotEmpty() } }
        assertEquals("2026/01/22", fragment.binding.tvDate.text.toString())
        val like = fragment.binding.tvLike
        assertEquals(app.getString(R.string.like_text, 0), like.text.toString())
        // Liking raises the server's count from 0 to 1; tapping again undoes it, back to 0.
        Thread.sleep(510); like.performClick(); idle()
        assertEquals(app.getString(R.string.liked_text, 1), like.text.toString())
        Thread.sleep(510); like.performClick(); idle()
        assertEquals(app.getString(R.string.like_text, 0), like.text.toString())
    }

    @Test
    fun theStartupDialogsOfTheMainScreenComeOneAfterAnother() {
        // With the privacy policy already agreed, the startup dialogs begin.
        putSpValue("agree_privacy_policy_key", true)
        enableShortVideoModule = false
        val main = userTab().requireActivity()
        // The server names no newer version and the short-video module is off: the teenager prompt is next
        assertNull(main.supportFragmentManager.findFragmentByTag("UpdateDialogFragment"))
        val teenagers = main.supportFragmentManager.findFragmentByTag("TeenagersModelDialogFragment") as TeenagersModelDialogFragment
        // Dismissing the teenager prompt lets the next dialog come.
        Thread.sleep(510); teenagers.binding.tvIKnow.performClick(); idle()
        // The server's home popup is next, and its button opens what it names
        val popup = await { main.supportFragmentManager.findFragmentByTag("InsertScreenDialogFragment") as InsertScreenDialogFragment? }
        assertEquals("星辰驼队", popup.binding.tvPopupTitle.text.toString())
        Thread.sleep(510); popup.binding.tvPopupGo.performClick(); idle()
        // The popup's target is novel n2, passed under novel_id_key.
        assertEquals("n2", shadowOf(app).nextStartedActivity.getStringExtra("novel_id_key"))
        // The member-share promo (short-video module off) and the notification prompt (notifications on) stay away
        assertEquals(emptyList<String>(), main.supportFragmentManager.fragments.mapNotNull { it.tag }.filter { it.endsWith("Dialog") || it.endsWith("DialogFragment") })
        assertFalse(getSpValue("MEMBER_SHARE_IS_SHOW_FOR_YI", false))
    }

    @Test
    fun aPickedImageBecomesTheAvatar() {
        login()
        // Granted so that the avatar tap goes straight to the picker instead of the permission
        // prompt.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val fragment = userTab()
        val activity = fragment.requireActivity()
        val before = fragment.mViewModel.userInfo.value!!.headPicUrl
        Thread.sleep(510)
        fragment.binding.ivUserHeadPic.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // 3000 bytes of a fixed pattern, so the served avatar can be compared byte for byte.
        val picture = ByteArray(3000) { (it * 7).toByte() }
        val uri = Uri.parse("content://gallery/picked.png")
        // The shadow content resolver serves these bytes for the picked uri.
        shadowOf(app.contentResolver).registerInputStream(uri, picture.inputStream())
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Drains the looper up to ten times until the user info holds a new avatar URL.
        repeat(10) { if (fragment.mViewModel.userInfo.value!!.headPicUrl == before) idle() }
        val avatar = fragment.mViewModel.userInfo.value!!.headPicUrl!!
        // Fetches the avatar URL with a plain client and checks that the uploaded bytes came back
        // unchanged.
        val served = OkHttpClient().newCall(Request.Builder().url(avatar).build()).execute().body!!.bytes()
        assertArrayEquals(picture, served)
    }

    @Test
    fun theAvatarsPermissionPromptClosesWhenTheScreenIsRecreated() {
        login()
        MainActivity.startActivity(app, MainActivity.TAB_MINE)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
        Thread.sleep(510)
        // Without the media permission, the tap first shows a ConfirmDialogFragment prompt.
        main.get().findViewById<View>(R.id.ivUserHeadPic).performClick()
        idle()
        assertTrue(main.get().supportFragmentManager.findFragmentByTag("ConfirmDialogFragment") is ConfirmDialogFragment)
        // As on a rotation: the prompt's callbacks can't be kept, so it goes
        main.recreate()
        idle()
        // After recreation, no prompt remains.
        assertNull(main.get().supportFragmentManager.findFragmentByTag("ConfirmDialogFragment"))
    }
}
