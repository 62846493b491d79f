/*
 * Likes three singles through the API, opens the liked list, and opens its editor from the
 * header's edit icon. In the editor it selects the first two songs and confirms the delete. The
 * editor's list and the server's liked list must both lose exactly those two, and the liked list,
 * once resumed, must reload the same ids and show a count of two fewer.
 */
package com.zennefen.music.ui

import android.content.Intent
import com.drake.brv.utils.bindingAdapter
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SongType
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.R
import com.zennefen.music.ui.edit.EditListActivity
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.playlist.PlayListAdapter
import com.zennefen.music.ui.playlist.PlayListFragment
import com.zennefen.music.ui.playlist.PlayListHeaderAdapter
import com.zennefen.music.util.ReportDataUtils
import com.zennefen.music.view.dialog.CenterDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditListScreenTest : MusicScreenTest() {

    private fun likedIds() = runBlocking {
        // Only page 1 with 20 items, so the comparisons below cover at most 20 liked songs.
        RetrofitClient.getApiGather.queryMyLikeList(ReportDataUtils.deviceId, 1, 20).apiData()?.records.orEmpty().map { it.music_id }
    }

    @Test
    fun deletingTwoSelectedLikedSongsRemovesThemHereAndFromTheList() {
        val songs = runBlocking { RetrofitClient.getApiGather.querySingleList(1, 3).apiData()!!.records!! }
        runBlocking {
            songs.forEach {
                RetrofitClient.getApiGather.collect(ReportDataUtils.deviceId, it.type, it.music_id, it.file, it.file_mp3, it.cover, it.music_name, it.author).apiData()
            }
        }
        val liked = likedIds() // the stand-in server keeps what earlier tests liked
        // The liked list, and its editor opened from the list's header
        val listIntent = Intent(app, PlayListActivity::class.java)
            .putExtra("entity", PlayEntityData(songType = SongType.SONG_TYPE_LIKE)).putExtra("from", "myPage")
        val list = Robolectric.buildActivity(PlayListActivity::class.java, listIntent).setup()
        val fragment = list.get().supportFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
        val recycle = fragment.binding.recycle
        fun holders() = (0 until recycle.childCount).map { recycle.getChildViewHolder(recycle.getChildAt(it)) }
        fun listed() = fragment.concatAdapter!!.adapters.filterIsInstance<PlayListAdapter>().single().data.map { it.music_id }
        waitUntil("the liked list") { listed().size == liked.size }
        startedIntents()
        fingerTap(holders().filterIsInstance<PlayListHeaderAdapter.PlayListTitleHolder>().single().itemBinding.imgEdit)
        // Pauses and stops the list as if the editor were covering it, so that restart().resume()
        // later drives a real return to it.
        list.pause().stop()
        val activity = Robolectric.buildActivity(EditListActivity::class.java, startedIntents().single()).setup().get()
        val adapter = activity.binding.recycle.bindingAdapter
        // The editor's adapter must hold as many songs as the liked list.
        waitUntil("the liked songs") { adapter.mutable.size == liked.size }

        // The ids of the first two models. The taps on children 0 and 1 below assume those rows
        // show the same two songs.
        val deleted = adapter.mutable.take(2).map { (it as MusicType).music_id }
        fingerTap(activity.binding.recycle.getChildAt(0))
        fingerTap(activity.binding.recycle.getChildAt(1))
        fingerTap(activity.binding.lineDelete)
        // The confirmation dialog is found by its tag in the editor's fragment manager.
        val confirm = activity.supportFragmentManager.findFragmentByTag("deleteMusicDialog") as CenterDialog
        fingerTap(confirm.binding.btSure)

        waitUntil("the deletion") { adapter.mutable.size == liked.size - 2 }
        // Subtracting a set keeps liked's order, so the editor must keep the remaining songs in
        // their original order.
        assertEquals(liked - deleted.toSet(), adapter.mutable.map { (it as MusicType).music_id })
        // The server's liked list must agree with the editor.
        assertEquals(liked - deleted.toSet(), likedIds())
        // Back on the list: its rows and count follow
        fingerTap(activity.binding.imgBack)
        // Restarting and resuming the list lets it reload once the editor is closed.
        list.restart().resume()
        waitUntil("the list reloaded") { listed() == liked - deleted.toSet() }
        // The header count uses the count_songs string with two fewer songs, for example 5 liked
        // gives a count of 3.
        assertEquals(app.getString(R.string.count_songs, liked.size - 2),
            holders().filterIsInstance<PlayListHeaderAdapter.PlayListTitleHolder>().single().itemBinding.mtCount.text.toString())
    }
}
