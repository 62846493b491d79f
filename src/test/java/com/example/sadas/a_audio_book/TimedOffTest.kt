/*
 * Wires ChooseTimeOffDialogFragment and CustomTimeOffDialogFragment to PlayManager.stopByTimedOff,
 * then advances the main looper by whole minutes and watches playWhenReady on PlayManager's
 * player. Each test gets a new screen and a playing player from the field initialisers. tearDown
 * resets PlayManager so no timer carries over into the next test.
 */
package com.example.sadas.a_audio_book

import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import org.robolectric.RuntimeEnvironment
import com.example.sadas.a_audio_book.dialog.ChooseTimeOffDialogFragment
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.dialog.CustomTimeOffDialogFragment
import com.example.sadas.databinding.DialogChooseTimeOffBinding
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The timed-off dialogs as UserFragment joins them to PlayManager (the rules of the timed stop). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until SadaApplication compiles
class TimedOffTest {
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The assertions check only playWhenReady, which play() sets to true, so the media item just
     * has to be set.
     */
    private val player = PlayManager.player(RuntimeEnvironment.getApplication()).apply {
        setMediaItem(MediaItem.fromUri("http://127.0.0.1/book.mp3"))
        play()
    }

    @After
    fun tearDown() = PlayManager.reset()

    /**
     * A custom choice opens the minutes dialog and stops with true; a fixed choice stops with
     * false. Idling after show binds the dialog's views, and idling after the click runs the work
     * it posted.
     */
    private fun choose(click: (DialogChooseTimeOffBinding) -> Unit) {
        val dialog = ChooseTimeOffDialogFragment.newInstance().apply {
            setOnCustomTimeOffClickListener {
                CustomTimeOffDialogFragment.newInstance().apply {
                    setOnChooseTimeToOff { PlayManager.stopByTimedOff(it, true) }
                    show(screen.supportFragmentManager)
                }
            }
            setOnChooseTimeToOff { PlayManager.stopByTimedOff(it, false) }
        }
        dialog.show(screen.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        Thread.sleep(SINGLE_CLICK_MS) // singleClick drops clicks that follow within 500 ms
        click(dialog.binding)
        ShadowLooper.idleMainLooper()
    }

    private companion object {
        const val SINGLE_CLICK_MS = 510L
    }

    private fun minutes(n: Long) = ShadowLooper.idleMainLooper(n, TimeUnit.MINUTES)

    @Test
    fun theLastChoiceStopsPlaybackAfterItsMinutes() {
        // The 15-minute choice at 0 is replaced at minute 5 by 30 minutes. At minute 25 play goes
        // on, although the old timer would have stopped it at 15. At minute 35, 30 minutes after
        // the second choice, it stops.
        choose { it.tvTimeOff15.performClick() }
        minutes(5)
        choose { it.tvTimeOff30.performClick() }
        minutes(20)
        assertTrue(player.playWhenReady)
        minutes(10)
        assertFalse(player.playWhenReady)
    }

    @Test
    fun offCancelsAndCustomMinutesStop() {
        choose { it.tvTimeOff15.performClick() }
        // Choosing off clears the 15-minute timer, so play still goes on after 60 minutes.
        choose { it.tvTimeOffNot.performClick() }
        minutes(60)
        assertTrue(player.playWhenReady)

        choose { it.tvTimeOffCustom.performClick() }
        val custom = screen.supportFragmentManager.findFragmentByTag("CustomTimeOffDialogFragment") as CustomTimeOffDialogFragment
        // Seven minutes entered: play still goes on at 6 minutes and stops at 7.
        custom.binding.etMinute.setText("7")
        Thread.sleep(SINGLE_CLICK_MS)
        custom.binding.tvConfirm.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(PlayManager.isCustomTimedOff)
        minutes(6)
        assertTrue(player.playWhenReady)
        minutes(1)
        assertFalse(player.playWhenReady)
    }
}
