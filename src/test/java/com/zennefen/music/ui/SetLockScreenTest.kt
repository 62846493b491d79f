package com.zennefen.music.ui

import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.R
import com.zennefen.music.ui.setup.SetLockActivity
import com.zennefen.music.ui.setup.SetUpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The lock-screen settings, reached from the music settings' 锁屏播放 row, by finger. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h736dp")
class SetLockScreenTest : MusicScreenTest() {

    /** The MMKV stand-in's store outlives a test: this one starts, and leaves the next, with a first start's lock settings. */
    @Before
    @After
    fun firstStartLockSettings() {
        MMKVUtil.put("LOCK_PLAY_SWITCH", null)
        MMKVUtil.put("lock_play_style", null)
    }

    @Test
    fun theSwitchAndEachStyleAreChosenByFingerAndTheBackArrowCloses() {
        // The app may draw over other apps, so the app's own lock screen can be chosen
        ShadowSettings.setCanDrawOverlays(true)
        val settings = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        fingerTap(settings.binding.llLock)
        val intent = startedIntents().single { it.component?.className == SetLockActivity::class.java.name }
        val lock = Robolectric.buildActivity(SetLockActivity::class.java, intent).setup().get()
        idle()
        val b = lock.binding
        assertEquals(app.getString(R.string.set_up_lock_screen), b.mtLockTitle.text.toString())

        fingerTap(b.switchNotify)
        assertTrue(b.switchNotify.isChecked)
        assertTrue(MMKVUtil.mmkv.decodeBool("LOCK_PLAY_SWITCH", false))
        // The stored style 1 (the app's own lock screen) is chosen at once
        assertTrue(b.consHuxkuy.isSelected && !b.consSystem.isSelected)

        fingerTap(b.consSystem)
        assertEquals(0, MMKVUtil.mmkv.decodeInt("lock_play_style", -1))
        assertEquals(app.getString(R.string.change_notify_style), ShadowToast.getTextOfLatestToast())
        assertTrue(b.consSystem.isSelected && !b.consHuxkuy.isSelected)

        fingerTap(b.consHuxkuy)
        assertEquals(1, MMKVUtil.mmkv.decodeInt("lock_play_style", -1))
        assertEquals(app.getString(R.string.change_lock_style), ShadowToast.getTextOfLatestToast())
        assertTrue(b.consHuxkuy.isSelected && !b.consSystem.isSelected)

        fingerTap(b.ivBack)
        assertTrue(lock.isFinishing)
    }
}
