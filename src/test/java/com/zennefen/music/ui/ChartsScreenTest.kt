/*
 * Checks the charts and category screens. The top list must show the hot chart's ids, switch to
 * the new chart's ids after a tap on its tab, and finish on back. A category row must open
 * PlayListActivity with a PlayEntityData for that category, and its play icon must queue the
 * category's songs in MediaManager. Expected ids come straight from the API through
 * RetrofitClient, and waitUntil polls the screens until they match.
 */
package com.zennefen.music.ui

import android.content.Intent
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SongType
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.databinding.ItemSongClassifyBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.playlist.PlayListAdapter
import com.zennefen.music.ui.playlist.PlayListFragment
import com.zennefen.music.ui.songclassify.SongClassifyActivity
import com.zennefen.music.ui.songclassify.SongClassifyFragment
import com.zennefen.music.ui.top.TopListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChartsScreenTest : MusicScreenTest() {

    private fun shownIds(fragment: PlayListFragment) =
        fragment.concatAdapter!!.adapters.filterIsInstance<PlayListAdapter>().single().data.map { it.music_id }

    @Test
    fun theTopListShowsTheHotChartAndSwitchesToTheNewOne() {
        val hot = runBlocking { RetrofitClient.getApiGather.queryHotList(50).apiData()!! }.map { it.music_id }
        val new = runBlocking { RetrofitClient.getApiGather.queryNewList(50).apiData()!! }.map { it.music_id }
        // songType 8 and from "homePage" are the extras the activity is built with.
        val intent = Intent(app, TopListActivity::class.java).putExtra("songType", 8).putExtra("from", "homePage")
        val activity = Robolectric.buildActivity(TopListActivity::class.java, intent).setup().get()
        fun shown() = (activity.supportFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment?)
            ?.takeIf { it.concatAdapter != null }?.let(::shownIds)

        waitUntil("the hot chart") { shown() == hot }
        fingerTap(activity.binding.mtNew)
        waitUntil("the new chart") { shown() == new }
        fingerTap(activity.binding.imgBack)
        // The back arrow must finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCategoryOpensItsListAndItsPlayIconQueuesItsSongs() {
        // The play icon needs a bound player for MediaManager to take the queue.
        bindPlayer()
        val activity = Robolectric.buildActivity(SongClassifyActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SongClassifyFragment") as SongClassifyFragment
        val list = fragment.binding.rvClassify
        waitUntil("the categories") { list.childCount > 0 }
        // The first category from the API is compared with the first row on screen, so both are
        // expected to come in the same order.
        val category = runBlocking { RetrofitClient.getApiGather.querySearchTypeList().apiData()!! }.first()
        val row = ItemSongClassifyBinding.bind(list.getChildAt(0))

        startedIntents()
        row.flBg.performClick()
        val opened = startedIntents().single()
        assertEquals(PlayListActivity::class.java.name, opened.component?.className)
        val entity = opened.getParcelableExtra<PlayEntityData>("entity")!!
        assertEquals(SongType.SONG_TYPE_MUSIC_TYPE, entity.songType)
        // The category's id travels in the entity's extra field.
        assertEquals(category.id, entity.extra)

        // Page 1 with up to 200 songs, compared as a set because queue order is not checked.
        val songs = runBlocking { RetrofitClient.getApiGather.querySearchDetailList(1, category.id!!, 200).apiData()!!.records!! }
        row.ivPlay.performClick()
        waitUntil("the category's songs queued") { MediaManager.getCurrentCopyMusicList().map { it.music_id }.toSet() == songs.map { it.music_id }.toSet() }
    }
}
