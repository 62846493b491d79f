/*
 * Drives the search fragment, hosted in a bare FragmentActivity, against the stub server. One test
 * searches, checks the results, then clears the box and checks that the guide and its history
 * return and carry over to a new page. Another follows the guide's classify entry into
 * SongClassifyActivity and taps a category card through to PlayListActivity. The third stops the
 * server during a debounced suggestion lookup and checks that suggestions still arrive afterwards.
 */
package com.zennefen.music.ui

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.R
import com.zennefen.music.ui.songclassify.SongClassifyActivity
import com.zennefen.music.databinding.ItemSongClassifyBinding
import com.zennefen.music.ui.playlist.PlayListActivity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.zennefen.music.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchScreenTest : MusicScreenTest() {

    private fun searchPage(): SearchFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment transaction needs a container id, and this one differs from the content
        // root that the frame is set into.
        val frame = FrameLayout(host).apply { id = android.R.id.content + 1 }
        host.setContentView(frame)
        val fragment = SearchFragment.newInstance("")
        // commitNow attaches the fragment synchronously, so its binding exists on return, and idle
        // lets work posted during creation run before the caller inspects it.
        host.supportFragmentManager.beginTransaction().add(frame.id, fragment).commitNow()
        idle()
        return fragment
    }

    @Test
    fun aSearchForACatalogueNameListsItAndAnEmptyQueryShowsTheGuide() {
        val page = searchPage()
        page.binding.etSuggest.setText("River Song")
        page.binding.tvSearch.performClick()

        // Results come back from the stub server asynchronously, so the test polls instead of
        // idling once.
        waitUntil("the results") { !page.binding.recycleSong.models.isNullOrEmpty() }
        val found = page.binding.recycleSong.models!!.map { (it as MusicType).music_name }
        assertTrue(found.toString(), "River Song" in found)
        assertFalse(page.binding.searchGuideView.isVisible)

        // Clearing the text is enough, with no search tap, to bring back the guide, and the
        // history then holds exactly the one query made.
        page.binding.etSuggest.setText("")
        idle()
        assertTrue(page.binding.searchGuideView.isVisible)
        assertEquals(listOf("River Song"), page.binding.searchGuideView.findViewById<RecyclerView>(R.id.recycle_history).models)
        assertFalse(page.binding.page.isVisible)
        assertFalse(page.binding.rvSuggest.isVisible)
        // A search page opened later shows the history at once
        assertEquals(listOf("River Song"), searchPage().binding.searchGuideView.findViewById<RecyclerView>(R.id.recycle_history).models)
    }

    @Test
    fun theGuideOpensTheSongClassifyPageWhoseRowsOpenTheirCategory() {
        val guide = searchPage().binding.searchGuideView
        waitUntil("the hot words") { !guide.findViewById<RecyclerView>(R.id.recycle_search_recommend).models.isNullOrEmpty() }

        startedIntents()
        fingerTap(guide.findViewById(R.id.line_classify))
        val classify = Robolectric.buildActivity(SongClassifyActivity::class.java, startedIntents().single()).setup().get()
        val rows = classify.findViewById<RecyclerView>(R.id.rv_classify)
        // More than one child means the second card, which is the tap target, has been laid out.
        waitUntil("the categories") { rows.childCount > 1 }
        // The second card lies partly under the first; a finger on it opens its list rather than playing it
        val second = ItemSongClassifyBinding.bind(rows.getChildAt(1))
        fingerTap(second.flBg)
        val opened = startedIntents().single()
        assertEquals(PlayListActivity::class.java.name, opened.component?.className)
        assertEquals(second.tvVibes.text.toString(), opened.getParcelableExtra<PlayEntityData>("entity")!!.name)
    }

    @Test
    fun aFailedKeywordLookupLeavesTheNextSuggestionsComing() {
        val page = searchPage()
        // The network drops while the user types: the lookup of "Riv" fails
        StubServer.stop()
        page.binding.etSuggest.setText("Riv")
        // idleFor moves the main looper's clock past the debounce so that "Riv" is looked up. The
        // sleep and idle give the failing request time to return and its failure time to be
        // handled on the main thread before the server restarts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // past the debounce
        Thread.sleep(300); idle()
        StubServer.start()
        // Without the mend the failure crashed the app or ended the suggestions for good
        page.binding.etSuggest.setText("River")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitUntil("the suggestions") { !page.binding.rvSuggest.models.isNullOrEmpty() }
        assertTrue("River Song" in page.binding.rvSuggest.models!!)
    }
}
