/*
 * Drives the login, logout, phone binding, account removal, cache clearing and update screens
 * under Robolectric against StubServer, which answers on its own threads. Screens are built with
 * Robolectric controllers: start opens one directly, next builds whichever activity the app
 * started, dialog finds a shown DialogFragment by tag, and click taps a view after a pause. Server
 * replies arrive off the main thread, so most checks go through waitUntil, which drains the main
 * looper while polling. Controllers made by start and next are kept in opened so closeScreens can
 * close them after each test. Most tests take a random phone from newPhone.
 */
package com.example.sadas.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.example.sadas.ManifestProviders
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.dialog.ConfirmDialogFragment
import com.example.sadas.dialog.LoginConfirmPolicyDialogFragment
import com.example.sadas.dialog.ShareDialogFragment
import com.example.sadas.dialog.UnRegisterDialogFragment
import com.example.sadas.dialog.UpdateDialogFragment
import com.example.sadas.ext.safePhone
import com.example.sadas.store.getUserId
import com.example.sadas.store.getUserToken
import com.example.sadas.store.getUserTokenAgainLogin
import com.example.sadas.store.isLogin
import com.example.sadas.store.saveLoginStore
import com.example.sadas.store.clearLoginStore
import com.example.sadas.ui.account_safe.AccountSafeActivity
import com.example.sadas.ui.bind_phone.BindPhoneActivity
import com.example.sadas.ui.change_bind_phone.ChangeBindPhoneActivity
import com.example.sadas.ui.input_code.InputCodeActivity
import com.example.sadas.ui.login.LoginActivity
import com.example.sadas.ui.login.LoginAgainActivity
import com.example.sadas.ui.login.LoginInputCodeActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.menbershare.MemberShareActivity
import com.example.sadas.ui.setting.SettingActivity
import com.example.sadas.ui.unregister_account.UnregisterAccountActivity
import com.example.sadas.ui.unregister_account_warning.UnregisterAccountWarningActivity
import com.example.sadas.utils.StarrySkyCacheManager
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.isSevenDayBefore
import com.example.sadas.utils.isTodayBefore
import com.example.sadas.utils.putSpValue
import com.google.gson.JsonParser
import com.lanbetix.common.zennefen.manager.isUserLogin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import kotlin.random.Random

/**
 * The account jobs through their screens, as the program opens them, against the StubServer.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class; withNewestVersion stops it and starts it again with
            // other data.
            StubServer.start()
        }
    }

    /**
     * A getter, so each use reads the application Robolectric currently provides.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The screens a test opened: closed after it, so that none of them goes on answering the next tests' login events. */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        ManifestProviders.startAll(app)
    }

    @After
    fun closeScreens() = opened.forEach { it.close() }

    @Test
    fun phoneLoginStoresTheSessionOnlyWithTheIssuedCode() {
        val phone = newPhone()
        val setting = start(SettingActivity::class.java)
        val inputCode = requestCodeFrom(setting, phone)
        val code = StubServer.lastSmsCode(phone)!!

        // Enters a code that differs from the issued one: 111111 if the issued code happens to be
        // 000000, otherwise 000000.
        inputCode.binding.edVerification.setText(if (code == "000000") "111111" else "000000")
        // The screen empties the field once the refusal has been handled, which is the signal that
        // the reply arrived.
        waitUntil { inputCode.binding.edVerification.text.isNullOrEmpty() }
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast())
        assertFalse(isLogin())

        inputCode.binding.edVerification.setText(code)
        waitUntil { isLogin() && inputCode.isFinishing }
        // isUserLogin comes from the common package and must agree with the app's own isLogin.
        assertTrue(isUserLogin())
        assertEquals(phone, getSpValue("last_login_phone", ""))
        assertEquals(app.getString(R.string.login_success_text), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyPhoneNumberIsRefused() {
        // Built directly rather than through start, so it is not added to opened and closeScreens
        // does not touch it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        // The policy is ticked but no phone is entered, so the button is disabled; performClick
        // still runs a disabled view's listener, which is what gives the toast.
        click(login.binding.ivSelectPolicyStateLeft)
        assertFalse(login.binding.tvGetVerifyCode.isEnabled)
        click(login.binding.tvGetVerifyCode)
        assertEquals(app.getString(R.string.please_input_correct_phone_number_text), ShadowToast.getTextOfLatestToast())
        idle()
        // Consumes every started intent until the sequence yields null, and checks that none of
        // them targets the code page.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == LoginInputCodeActivity::class.java.name })
    }

    @Test
    fun agreeingInTheConsentDialogRequestsTheCode() {
        val phone = newPhone()
        val login = start(LoginActivity::class.java)
        login.binding.etInputPhoneNumber.setText(phone)
        click(login.binding.tvGetVerifyCode)
        // The policy was not ticked, so tapping the code button brings up the consent dialog;
        // agreeing there is what sends the request.
        click(dialog<LoginConfirmPolicyDialogFragment>(login, "LoginConfirmPolicyDialogFragment").binding.tvAgree)
        waitUntil { StubServer.lastSmsCode(phone) != null }
    }

    @Test
    fun loginAgainGreetsTheUserWhoLoggedInThroughTheScreens() {
        val phone = newPhone()
        val setting = start(SettingActivity::class.java)
        requestCodeFrom(setting, phone).binding.edVerification.setText(StubServer.lastSmsCode(phone)!!)
        // Also waits for the user info, because its nickname is compared on the login-again page.
        waitUntil { isLogin() && setting.mViewModel.userInfo.value != null }
        val nickname = setting.mViewModel.userInfo.value!!.nickname

        click(setting.binding.tvLoginOrLoginOut)
        // Confirming logs out; the second tap on the same entry then leads to the login-again
        // page.
        click(dialog<ConfirmDialogFragment>(setting, "ConfirmDialogFragment").binding.tvPositive)
        waitUntil { !isLogin() }
        click(setting.binding.tvLoginOrLoginOut)
        val again = next(LoginAgainActivity::class.java)
        assertEquals(nickname, again.binding.tvUserName.text.toString())
        // The logo above the title shows
        idle()
        // isShown only checks visibility up the view tree, so the height check shows the logo was
        // also laid out with a size.
        assertTrue(again.binding.ivSadaText.isShown && again.binding.ivSadaText.height > 0)
    }

    @Test
    fun reLoginWithTheStoredTokenLogsTheSameUserIn() {
        val userId = loginByApi(newPhone())
        // The logout reply carries a token for a later re-login; it is stored under the re-login
        // key before the session is cleared locally.
        val token = runBlocking { RetrofitClient.API_SERVICE.loginOut().apiData() }.token!!
        putSpValue("user_token_key_again_login", token)
        clearLoginStore()

        val setting = start(SettingActivity::class.java)
        click(setting.binding.tvLoginOrLoginOut)
        val again = next(LoginAgainActivity::class.java)
        click(again.binding.ivSelectPolicyStateLeft)
        click(again.binding.tvLogin)
        waitUntil { isLogin() }
        // Getting the same user id back shows that the stored token was used rather than a new
        // account made.
        assertEquals(userId, getUserId())
    }

    @Test
    fun logOutFromSettingsClearsBothModules() {
        loginByApi(newPhone())
        assertTrue(isUserLogin())
        val setting = start(SettingActivity::class.java)
        click(setting.binding.tvLoginOrLoginOut)
        val dialog = dialog<ConfirmDialogFragment>(setting, "ConfirmDialogFragment")
        click(dialog.binding.tvPositive)
        waitUntil { !isLogin() }
        assertFalse(isUserLogin())
        // Logout clears the session but keeps the re-login token.
        assertNotEquals("", getUserTokenAgainLogin())
        assertEquals(app.getString(R.string.login_text), setting.binding.tvLoginOrLoginOut.text.toString())
    }

    @Test
    fun logOutFromTheMusicModuleClearsBothModules() {
        loginByApi(newPhone())
        // The logout starts from the music module's side, and the app's own store must follow it.
        SadaApplication.mainMusicModule!!.clearSadaUserInfo()
        waitUntil { !isLogin() }
        assertFalse(isUserLogin())
        assertEquals("", getUserToken())
        assertNotEquals("", getUserTokenAgainLogin())
    }

    @Test
    fun bindingAPhoneChangesWhatSettingsShows() {
        val oldPhone = newPhone()
        val newPhone = newPhone()
        loginByApi(oldPhone)
        val setting = start(SettingActivity::class.java)
        // Settings shows the bound phone masked by safePhone, so it is compared in that form.
        waitUntil { setting.binding.tvBindPhone.text.toString() == oldPhone.safePhone() }

        click(setting.binding.llBindOrChangeBindPhone)
        val change = next(ChangeBindPhoneActivity::class.java)
        click(change.binding.tvChangeBindPhone)
        val bind = next(BindPhoneActivity::class.java)
        bind.binding.etInputPhoneNumber.setText(newPhone)
        click(bind.binding.tvConfirm)
        val inputCode = next(InputCodeActivity::class.java)
        inputCode.binding.edVerification.setText(StubServer.lastSmsCode(newPhone)!!)

        waitUntil { setting.binding.tvBindPhone.text.toString() == newPhone.safePhone() }
        // All three screens of the bind flow close once the new phone is bound.
        assertTrue(inputCode.isFinishing && bind.isFinishing && change.isFinishing)
    }

    @Test
    fun bindingWeChatWithoutTheWeChatAppTellsTheUser() {
        loginByApi(newPhone())
        val setting = start(SettingActivity::class.java)
        waitUntil { setting.mViewModel.userInfo.value != null }
        click(setting.binding.llBindWechat)
        // The Robolectric device has no such app installed, so the tap only toasts and the entry
        // keeps its to-bind text.
        assertEquals(app.getString(R.string.please_install_wechat_text), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.goto_bind_text), setting.binding.tvBindWechat.text.toString())
    }

    @Test
    fun sharingAMemberGiftWithoutTheWeChatAppTellsTheUser() {
        loginByApi(newPhone())
        val share = start(MemberShareActivity::class.java)
        click(share.binding.tvGive)
        click(dialog<ShareDialogFragment>(share, "ShareDialogFragment").binding.llShareToWechatFriend)
        assertEquals(app.getString(R.string.please_install_wechat_text), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearCacheEmptiesTheCacheDir() {
        val dir = StarrySkyCacheManager.getCacheDir(app)
        // 2 × 1024 × 1024 bytes show as 2.00M; the one-byte nested file is too small to change the
        // two-decimal figure.
        File(dir, "song.cache").writeBytes(ByteArray(2 * 1024 * 1024))
        File(dir, "sub").mkdirs()
        File(dir, "sub/part.cache").writeText("x")
        val setting = start(SettingActivity::class.java)
        assertEquals("2.00M", setting.binding.tvCacheSize.text.toString())

        click(setting.binding.llClearCache)
        waitUntil { setting.binding.tvCacheSize.text.toString() == "0.00M" }
        // Clearing also removes the subdirectory, so the directory ends up with no entries at all.
        assertEquals(0, StarrySkyCacheManager.getCacheDir(app).listFiles()!!.size)
        assertEquals(app.getString(R.string.clear_cache_success_tip_text), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unregisterRemovesTheAccountAfterConfirmation() {
        val phone = newPhone()
        loginByApi(phone)
        val setting = start(SettingActivity::class.java)
        waitUntil { setting.mViewModel.userInfo.value != null }
        click(setting.binding.llAccountSafe)
        val safe = next(AccountSafeActivity::class.java)
        click(safe.binding.llUnregisterAccountContainer)
        val warning = next(UnregisterAccountWarningActivity::class.java)
        click(warning.binding.tvNextStep)
        val choose = dialog<UnRegisterDialogFragment>(warning, "UnRegisterDialogFragment")
        // For this account only the phone option is offered.
        assertEquals(View.GONE, choose.binding.stWechat.visibility)
        click(choose.binding.stPhone)
        val unregister = next(UnregisterAccountActivity::class.java)
        assertEquals(phone.safePhone(), unregister.binding.tvCurrentPhoneNumber.text.toString())
        click(unregister.binding.tvGetVerifyCode)
        waitUntil { StubServer.lastSmsCode(phone) != null }
        // Nothing happens before the code is confirmed
        assertTrue(isLogin())
        unregister.binding.etInputVerifyCode.setText(StubServer.lastSmsCode(phone))
        click(unregister.binding.tvConfirm)

        waitUntil { unregister.binding.lineFinishRoot.visibility == View.VISIBLE }
        assertFalse(isLogin())
        // Removing the account also closes the settings screen underneath.
        assertTrue(setting.isFinishing)
        // The server has forgotten the account: the same phone now makes a new one
        assertTrue(login(phone).isFirstLogin == true)
    }

    /** Runs [block] with the server's data set naming version 2.6.0 (20260124) as its newest, forced or not. */
    private fun withNewestVersion(isForce: Boolean, block: () -> Unit) {
        // Reads the stub data file relative to the working directory and overrides only its
        // app_version entry.
        val catalog = JsonParser.parseString(File("stubs/server/catalog.json").readText()).asJsonObject
        catalog.getAsJsonObject("app_version").apply {
            addProperty("versionCode", 20260124); addProperty("versionName", "2.6.0"); addProperty("isForce", isForce)
        }
        // A temp file leaves the checked-in data unchanged; deleteOnExit removes it when the JVM
        // ends.
        val data = File.createTempFile("catalog", ".json").apply { writeText(catalog.toString()); deleteOnExit() }
        StubServer.stop()
        // The property is set between stop and start, so the restarted server uses the new file.
        System.setProperty("stub.server.data", data.path)
        StubServer.start()
        try {
            block()
        } finally {
            StubServer.stop()
            System.clearProperty("stub.server.data")
            StubServer.start()
        }
    }

    /** Settings' offer of the newer version, opened and its update button tapped: the offer, which must have opened the download. */
    private fun updateFromSettings(): AlertDialog {
        val setting = start(SettingActivity::class.java)
        // The new-version marker appears once the version check has answered.
        waitUntil { setting.binding.tvHaveNewVersion.isVisible }
        click(setting.binding.llVersionContainer)
        // The fragment's dialog is an AlertDialog, and its positive button is the update button.
        val update = dialog<UpdateDialogFragment>(setting, "UpdateDialogFragment").dialog as AlertDialog
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The download opens as a started activity whose data is the server's share URL for 2.6.0.
        assertEquals(RetrofitClient.BASE_URL + "share/app-2.6.0", shadowOf(app).nextStartedActivity.dataString)
        return update
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedFromSettings() = withNewestVersion(false) {
        updateFromSettings()
    }

    @Test
    fun aForcedUpdateStaysOpenAfterItsButtonOpensTheDownload() = withNewestVersion(true) {
        assertTrue(updateFromSettings().isShowing)
    }

    @Test
    fun anAppUpdatedToTheServersNewestIsOfferedNothing() = withNewestVersion(false) {
        // Setting the installed versionCode to the server's newest, 20260124, leaves nothing newer
        // to offer.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 20260124
        val setting = start(SettingActivity::class.java)
        // Waits for the check's result, so the hidden marker is not merely the state before the
        // reply came.
        waitUntil { setting.mViewModel.appVersionUpdateInfo.value != null }
        assertFalse(setting.binding.tvHaveNewVersion.isVisible)
    }

    @Test
    fun theBindPhonePromptsSevenDaysAndTodayBeginAtLocalMidnight() {
        val zone = TimeZone.getDefault()
        // Pinned to one zone so that this calendar and the app's helpers agree on local midnight;
        // the old zone is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        try {
            val midnight = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val minute = 60_000L
            // A minute before midnight falls on an earlier day, while a minute after it is today.
            assertTrue(isTodayBefore(midnight - minute))
            assertFalse(isTodayBefore(midnight + minute))
            // Six days in ms: 6 × 24 × 60 × 60000 = 518,400,000. The seven-day window starts at
            // midnight six days back, so one minute earlier counts as before it and one minute
            // later falls inside it.
            val sixDays = 6 * 24 * 60 * minute
            assertTrue(isSevenDayBefore(midnight - sixDays - minute))
            assertFalse(isSevenDayBefore(midnight - sixDays + minute))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** From the settings' login entry to the code page, with the policy ticked and a code requested. */
    private fun requestCodeFrom(setting: SettingActivity, phone: String): LoginInputCodeActivity {
        click(setting.binding.tvLoginOrLoginOut)
        // One-tap login is unavailable, so the quick login page hands over to the phone login
        next(QuickLoginActivity::class.java)
        val login = next(LoginActivity::class.java)
        login.binding.etInputPhoneNumber.setText(phone)
        click(login.binding.ivSelectPolicyStateLeft)
        click(login.binding.tvGetVerifyCode)
        // The code page is built from the intent the login screen started after requesting the
        // code.
        return next(LoginInputCodeActivity::class.java)
    }

    /**
     * 139 followed by eight digits from 10000000 to 99999999, giving an 11-digit number such as
     * 13912345678.
     */
    private fun newPhone() = "139" + Random.nextInt(10_000_000, 100_000_000)

    private fun login(phone: String) = runBlocking {
        // A code is requested first so that lastSmsCode has one to return for this phone.
        RetrofitClient.API_SERVICE.getVerifyCode(BaseViewModel.buildJsonRequestBody(mapOf("mobile" to phone))).apiData()
        RetrofitClient.API_SERVICE.codeLogin(
            BaseViewModel.buildJsonRequestBody(mapOf("mobile" to phone, "code" to StubServer.lastSmsCode(phone)))
        ).apiData()
    }

    /** A session, as the login screens store it; returns the user id. */
    private fun loginByApi(phone: String): String {
        val result = login(phone)
        // Stores the reply as a session; idle then lets the main-thread work this triggers run.
        saveLoginStore(result)
        idle()
        // !! fails the test if the reply carries no user id.
        return result.sadaUserId!!
    }

    /**
     * Added to opened so that closeScreens closes it after the test.
     */
    private fun <A : Activity> start(cls: Class<A>): A = Robolectric.buildActivity(cls, Intent(app, cls)).setup().also { opened += it }.get()

    /** The activity that the program starts next (skipping others), created and shown. */
    private fun <A : Activity> next(cls: Class<A>): A {
        var intent: Intent? = null
        waitUntil {
            // Consumes started intents in order and drops those for other classes until one
            // matches; the dropped intents are gone for any later check.
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        // Builds the activity from the app's own intent, so its extras reach the screen.
        return Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <D : DialogFragment> dialog(activity: FragmentActivity, tag: String): D {
        // The fragment transaction that shows the dialog runs on the main looper, so the looper is
        // drained before the lookup.
        idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as D
    }

    /** singleClick drops a click that comes within 500 ms of the last one. */
    private fun click(view: View) {
        // 600 ms is past the 500 ms window, so every tap counts even when it comes right after the
        // previous one.
        Thread.sleep(600)
        view.performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread's work until condition holds, for 10 s at most (the server answers on its own threads). */
    private fun waitUntil(condition: () -> Boolean) {
        // 500 rounds with a 20 ms sleep give about 10 s; the looper is drained before each check
        // so posted replies are applied.
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // Reached only when the condition never held within the rounds.
        throw AssertionError("timed out")
    }
}
