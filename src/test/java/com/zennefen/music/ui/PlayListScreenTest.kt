package com.zennefen.music.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SongType
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.ui.playlist.CurrentPlayListDialog
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.playlist.PlayListAdapter
import com.zennefen.music.ui.playlist.PlayListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayListScreenTest : MusicScreenTest() {

    private fun songs(fragment: PlayListFragment) =
        fragment.concatAdapter!!.adapters.filterIsInstance<PlayListAdapter>().single()

    private fun songRows(fragment: PlayListFragment): List<PlayListAdapter.PlayListHolder> {
        val recycle = fragment.binding.recycle
        return (0 until recycle.childCount).map { recycle.getChildViewHolder(recycle.getChildAt(it)) }
            .filterIsInstance<PlayListAdapter.PlayListHolder>()
    }

    @Test
    fun aListLoadsTwoPagesAndPlaysTheTappedSong() {
        bindPlayer()
        val entity = PlayEntityData(songType = SongType.SONG_TYPE_SINGLE, name = "singles")
        val intent = Intent(app, PlayListActivity::class.java).putExtra("entity", entity).putExtra("from", "homePage")
        val activity = Robolectric.buildActivity(PlayListActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment

        waitUntil("the first page") { songs(fragment).itemCount == 20 }
        fragment.loadMoreData()
        waitUntil("the second page") { songs(fragment).itemCount == 30 }

        startedIntents()
        val row = songRows(fragment).first()
        row.itemBinding.contentView.performClick()
        idle()

        val player = startedIntents().single { it.component?.className == PlayerActivity::class.java.name }
        val song = player.extras!!.keySet().mapNotNull { player.extras!!.get(it) as? MusicType }.single()
        assertEquals(row.model.music_id, song.music_id)
        // The whole list became the play queue and the player started on it
        waitUntil("the player") { MediaManager.getCurrentMusic() != null }
        assertEquals(songs(fragment).data.map { it.music_id }.toSet(), MediaManager.getCurrentCopyMusicList().map { it.music_id }.toSet())
    }

    @Test
    fun theQueueDialogRemovesASong() {
        bindPlayer()
        val queue = runBlocking { RetrofitClient.getApiGather.querySingleList(1, 3).apiData()!!.records!! }
        MediaManager.prepareMusicList(queue, false, queue[0], false, BigDataSource())
        waitUntil("the queue") { MediaManager.getCurrentCopyMusicList().size == 3 }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CurrentPlayListDialog()
        dialog.show(host.supportFragmentManager, "queue")
        idle()
        val fragment = dialog.childFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
        waitUntil("the queue rows") { songRows(fragment).size == 3 }

        val row = songRows(fragment).first { it.model.music_id == queue[1].music_id }
        // The swipe menu's delete button; swiping only reveals it
        ((row.itemView as SwipeMenuLayout).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()

        waitUntil("the removal") { songs(fragment).itemCount == 2 && MediaManager.getCurrentCopyMusicList().size == 2 }
        assertEquals(listOf(queue[0].music_id, queue[2].music_id), MediaManager.getCurrentCopyMusicList().map { it.music_id })
        assertEquals("(2)", dialog.binding.include.mtCountDesc.text.toString())
    }
}
