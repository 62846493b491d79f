/*
 * Opens the artist list and theme list screens through their own start helpers, from a bare
 * FragmentActivity host. Each test first calls startedIntents to clear earlier intents, then
 * starts the screen, takes the single intent it produced, and builds that activity with
 * Robolectric. It then waits until the embedded PlayListFragment shows the same song ids, in the
 * same order, that the API returns for the chosen artist or theme. The last test builds a two-row
 * artist feed with MultiItemAdapter and checks that a card in the upper row opens a list with that
 * row's title and artists.
 */
package com.zennefen.music.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lanbetix.common.zennefen.constant.USER_TOKEN
import com.lanbetix.common.zennefen.domain.SongType
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.AuthorData
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.databinding.ItemArtistBinding
import com.zennefen.music.databinding.ItemHomeArtistBinding
import com.zennefen.music.databinding.LayoutItemArtistTitleBinding
import com.zennefen.music.multi_load.MultiItemAdapter
import com.zennefen.music.multi_load.provider.ArtistMultiProvider
import com.zennefen.music.multi_load.provider.ArtistPlateEntity
import com.zennefen.music.ui.artistlist.ArtistListActivity
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.playlist.PlayListAdapter
import com.zennefen.music.ui.playlist.PlayListFragment
import com.zennefen.music.ui.themelist.ThemeListActivity
import com.zennefen.music.util.ReportDataUtils
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArtistThemeScreenTest : MusicScreenTest() {

    /**
     * Every step is null-safe, so the result stays null until the fragment has its concat adapter.
     * waitUntil conditions therefore just read false instead of throwing while the screen loads.
     * single() requires exactly one PlayListAdapter inside the concat adapter.
     */
    private fun shownIds(fragment: PlayListFragment) =
        fragment.concatAdapter?.adapters?.filterIsInstance<PlayListAdapter>()?.single()?.data?.map { it.music_id }

    /**
     * A started activity used only as the context for the screens' start helpers.
     */
    private fun host() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun artistSongs(id: String) =
        runBlocking { RetrofitClient.getApiGather.queryRecommendDetailList(1, id, 20).apiData()!!.records!! }.map { it.music_id }

    @Test
    fun theArtistListShowsTheChosenArtistsSongsAndSwitchesOnATap() {
        val artists = ArrayList(runBlocking { RetrofitClient.getApiGather.queryRecommendList().apiData()!! })
        startedIntents()
        // Index 1 is the artist chosen at start, so the list must first show artists[1]'s songs.
        ArtistListActivity.start(host(), "artists", artists, 1, SongType.SONG_TYPE_AUTHOR_TYPE)
        val activity = Robolectric.buildActivity(ArtistListActivity::class.java, startedIntents().single()).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
        waitUntil("the chosen artist's songs") { shownIds(fragment) == artistSongs(artists[1].id) }

        val carousel = activity.itemBinding!!.rvArtist
        // Looks only at the carousel's attached children and picks the holder bound to the given
        // artist's id. single() throws if that cover is not on screen.
        fun cover(artist: AuthorData) = (0 until carousel.childCount).map { carousel.getChildViewHolder(carousel.getChildAt(it)) as BindingAdapter.BindingViewHolder }
            .single { (it._data as? AuthorData)?.id == artist.id }.getBinding<LayoutItemArtistTitleBinding>().image
        waitUntil("the carousel") { carousel.childCount > 0 }
        cover(artists[2]).performClick()
        waitUntil("the tapped artist's songs") { shownIds(fragment) == artistSongs(artists[2].id) }
        // Tapping artists[2]'s cover must move the selection index to 2.
        assertEquals(2, activity.selectPosition)
    }

    @Test
    fun theRecentArtistsCardOpensWithASingleArtist() {
        // A new account, signed in (the server keeps recent artists per account), plays a song of one artist
        signInNewAccount()
        try {
            val api = RetrofitClient.getApiGather
            val recent = ArrayList(runBlocking {
                // Reports a listen to s01 for this device, which gives the account exactly one
                // recent artist.
                api.addRecent(ReportDataUtils.deviceId, "1", "s01", null, null, null, null, null, null).apiData()
                api.getRecentAuthor().apiData()!!
            })
            assertEquals(1, recent.size)
            startedIntents()
            // As the made-for-you card starts it
            ArtistListActivity.start(host(), "recent", recent, 0, 16, "最近收听艺人")
            val activity = Robolectric.buildActivity(ArtistListActivity::class.java, startedIntents().single()).setup().get()
            val fragment = activity.supportFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
            waitUntil("the artist's songs") { shownIds(fragment) == artistSongs(recent[0].id) }

            // The carousel scrolls its cover to the centre, where the snap finds it
            val carousel = activity.itemBinding!!.rvArtist
            val snap = activity.linearSnapHelper!!
            waitUntil("the centred cover") {
                // Each poll advances the looper by 50 ms so the carousel's scroll animation can
                // move forward.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // A distance of 0 on the x axis means the snap helper finds the cover already
                // centred.
                snap.calculateDistanceToFinalSnap(carousel.layoutManager!!, snap.findSnapView(carousel.layoutManager)!!)!![0] == 0
            }
            // The single artist must be the selected one.
            assertEquals(0, activity.selectPosition)
        } finally {
            // Clears the token even if an assertion fails, so later tests run signed out.
            MMKVUtil.put(USER_TOKEN, "")
        }
    }

    @Test
    fun aThemeOpensAListOfItsSongs() {
        // The theme at index 1, and below it page 1 of its songs with 20 per page.
        val theme = runBlocking { RetrofitClient.getApiGather.topicIndex().apiData()!! }[1]
        val songs = runBlocking { RetrofitClient.getApiGather.queryTopicMusic(1, theme.id, 20).apiData()!!.records!! }.map { it.music_id }
        startedIntents()
        ThemeListActivity.start(host(), theme, "themes", "homePage")
        // ThemeListActivity.start produces an intent for PlayListActivity, so that is the activity
        // built from it.
        val activity = Robolectric.buildActivity(PlayListActivity::class.java, startedIntents().single()).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
        waitUntil("the theme's songs") { shownIds(fragment) == songs }
        // The list's title must be the theme's name.
        assertEquals(theme.name, activity.binding.mtTitle.text.toString())
    }

    @Test
    fun aCardOfTheUpperOfTwoArtistRowsOpensThatRowsList() {
        val artists = runBlocking { RetrofitClient.getApiGather.queryRecommendList().apiData()!! }
        val host = host()
        val feed = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(feed)
        // Two artist rows of a feed, as the home feed draws them: one provider binds both
        feed.adapter = MultiItemAdapter(false, listOf(ArtistMultiProvider())).apply {
            // Row A holds the first two artists and row B the rest. Both rows are bound by the
            // same ArtistMultiProvider.
            setList(listOf(ArtistPlateEntity("row A", ArrayList(artists.take(2)), 2), ArtistPlateEntity("row B", ArrayList(artists.drop(2)), 1)))
        }
        // The wait is over when both feed rows exist and the upper row's inner list has both of
        // its artist cards attached.
        waitUntil("both rows") { feed.childCount == 2 && ItemHomeArtistBinding.bind(feed.getChildAt(0)).rvArtist.childCount == 2 }
        startedIntents()
        // Taps the second card of the upper row.
        ItemArtistBinding.bind(ItemHomeArtistBinding.bind(feed.getChildAt(0)).rvArtist.getChildAt(1)).constraintPlaylist.performClick()
        // Without the mend the list opened with the lower row's title and artists
        val opened = startedIntents().single()
        assertEquals("row A", opened.getStringExtra("title"))
        // The opened intent's list at its index must be artists[1], the tapped artist, and its
        // title must be row A's.
        assertEquals(artists[1].id, opened.getParcelableArrayListExtra<AuthorData>("list")!![opened.getIntExtra("index", -1)].id)
    }
}
