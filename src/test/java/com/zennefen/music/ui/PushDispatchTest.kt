/*
 * Checks that a view link carrying a URL-encoded JSON value is routed by the package manager to
 * PushDispatchActivity, and checks which screens that activity starts. A type 4 link with a
 * type_value starts MainMusicActivity and PlayListActivity, and the PlayListActivity intent
 * carries a PlayEntityData of the author song type whose extra is the type_value. A link without
 * type_value starts only the main screen and leaves the dispatcher finishing.
 */
package com.zennefen.music.ui

import android.content.Intent
import android.net.Uri
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SongType
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.ui.dispatch.PushDispatchActivity
import com.zennefen.music.ui.main.MainMusicActivity
import com.zennefen.music.ui.playlist.PlayListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushDispatchTest : MusicScreenTest() {

    @Test
    fun aSingerLinkOpensTheSingersList() {
        // Uri.encode percent-escapes the braces, quotes and colons, so the JSON stays whole as the
        // one value query parameter.
        val value = Uri.encode("""{"type":"4","type_value":"a1"}""")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zennefenmusic://dispatch?value=$value"))
        // The manifest's intent filter is what routes the link here
        val resolved = app.packageManager.resolveActivity(link, 0)!!
        assertEquals(PushDispatchActivity::class.java.name, resolved.activityInfo.name)

        // setClassName makes the intent explicit so Robolectric builds exactly the resolved
        // activity, and setup takes it through create, start and resume before the started intents
        // are read.
        Robolectric.buildActivity(PushDispatchActivity::class.java, link.setClassName(app, resolved.activityInfo.name)).setup()

        // associateBy keys the intents by class name, so two starts of one class would collapse
        // into one entry and the key-set check could not see the duplicate.
        val started = startedIntents().associateBy { it.component?.className }
        assertEquals(setOf(MainMusicActivity::class.java.name, PlayListActivity::class.java.name), started.keys)
        val entity = started.getValue(PlayListActivity::class.java.name).getParcelableExtra<PlayEntityData>("entity")!!
        assertEquals(SongType.SONG_TYPE_AUTHOR_TYPE, entity.songType)
        assertEquals("a1", entity.extra)
    }

    @Test
    fun aLinkWithoutItsTypeValueOnlyOpensTheMainScreen() {
        val value = Uri.encode("""{"type":"4"}""")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zennefenmusic://dispatch?value=$value"))
            .setClassName(app, PushDispatchActivity::class.java.name)
        // without the mend the missing type_value throws a JSONException and the app crashes
        val activity = Robolectric.buildActivity(PushDispatchActivity::class.java, link).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(listOf(MainMusicActivity::class.java.name), startedIntents().map { it.component?.className })
    }
}
