/*
 * Exercises PlayListActivity and the dialogs reached from its rows: paging and tap-to-play, the
 * play-all header and its editor link, the local list's scan and VIP rows, the current-queue
 * dialog's delete, first-open guide and VIP row, and the more sheet's add-to-menu and feedback
 * actions. Helpers find rows by holder type among the RecyclerView's attached children only, so
 * off-screen rows are never returned. Expected data comes from the API or from rows inserted into
 * the local Room database. Tests that sign in or insert rows undo that in finally blocks.
 */
package com.zennefen.music.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity
import com.zennefen.music.R
import com.zennefen.music.databinding.DialogMultiItemSongListLayoutBinding
import com.zennefen.music.databinding.MeItemAddNewSongLayoutBinding
import com.zennefen.music.ui.edit.dialog.AddMusicToMenuDialog
import com.zennefen.music.ui.setup.SongFeedBackActivity
import com.zennefen.music.ui.songmenu.dialog.CreateSongMenuDialog
import com.zennefen.music.view.dialog.BottomMoreDialog
import org.robolectric.shadows.ShadowToast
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
import com.zennefen.music.ui.playlist.PlayListHeaderAdapter
import com.zennefen.music.ui.playlist.PlayListOutHeaderAdapter
import com.zennefen.music.ui.scan.ScanActivity
import com.zennefen.music.ui.edit.EditListActivity
import com.zennefen.music.ui.vip.VipPayActivity
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.constant.USER_TOKEN
import com.lanbetix.common.zennefen.net.bean.LocalMusicFile
import com.zennefen.music.util.ReportDataUtils
import androidx.core.view.isVisible
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.lanbetix.common.zennefen.utils.MMKVUtil
import java.time.Duration
import org.robolectric.Shadows.shadowOf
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
        // Only attached children are mapped, so rows scrolled off screen are missing from the
        // result.
        return (0 until recycle.childCount).map { recycle.getChildViewHolder(recycle.getChildAt(it)) }
            .filterIsInstance<PlayListAdapter.PlayListHolder>()
    }

    private fun openSingles(): PlayListFragment {
        val entity = PlayEntityData(songType = SongType.SONG_TYPE_SINGLE, name = "singles")
        val intent = Intent(app, PlayListActivity::class.java).putExtra("entity", entity).putExtra("from", "homePage")
        val activity = Robolectric.buildActivity(PlayListActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
    }

    /** The first row's song, with its "more" sheet open. */
    private fun moreOnFirstSong(fragment: PlayListFragment): Pair<MusicType, BottomMoreDialog> {
        waitUntil("the rows") { songRows(fragment).isNotEmpty() }
        val row = songRows(fragment).first()
        row.itemBinding.frameMore.performClick()
        idle()
        // The sheet lives in the fragment's child fragment manager under the tag
        // "BottomMoreDialog".
        return row.model to fragment.childFragmentManager.findFragmentByTag("BottomMoreDialog") as BottomMoreDialog
    }

    @Test
    fun aListLoadsTwoPagesAndPlaysTheTappedSong() {
        bindPlayer()
        val fragment = openSingles()
        // The first page holds 20 songs, and after one loadMoreData the adapter holds 30.
        waitUntil("the first page") { songs(fragment).itemCount == 20 }
        fragment.loadMoreData()
        waitUntil("the second page") { songs(fragment).itemCount == 30 }

        startedIntents()
        val row = songRows(fragment).first()
        row.itemBinding.contentView.performClick()
        idle()

        val player = startedIntents().single { it.component?.className == PlayerActivity::class.java.name }
        // The song is found as the only MusicType among the intent's extras, whatever its key.
        val song = player.extras!!.keySet().mapNotNull { player.extras!!.get(it) as? MusicType }.single()
        assertEquals(row.model.music_id, song.music_id)
        // The whole list became the play queue and the player started on it
        waitUntil("the player") { MediaManager.getCurrentMusic() != null }
        // The whole loaded list, compared as a set, must be the play queue.
        assertEquals(songs(fragment).data.map { it.music_id }.toSet(), MediaManager.getCurrentCopyMusicList().map { it.music_id }.toSet())
    }

    @Test
    fun theListHeaderPlaysTheWholeListAndOpensTheEditor() {
        bindPlayer()
        val fragment = openSingles()
        waitUntil("the first page") { songs(fragment).itemCount == 20 }
        val recycle = fragment.binding.recycle
        val header = (0 until recycle.childCount).map { recycle.getChildViewHolder(recycle.getChildAt(it)) }
            .filterIsInstance<PlayListHeaderAdapter.PlayListTitleHolder>().single()

        header.itemBinding.consPlayAll.performClick()
        waitUntil("the list playing") { MediaManager.getCurrentMusic() != null }
        val queued = MediaManager.getCurrentCopyMusicList().map { it.music_id }
        // Only the first page of 20 is loaded, yet 30 songs get queued, so play-all queues more
        // than the rows on screen; containsAll then checks the shown ones are among them.
        assertEquals(30, queued.size)
        assertTrue(queued.containsAll(songs(fragment).data.map { it.music_id }))

        startedIntents()
        header.itemBinding.imgEdit.performClick()
        assertEquals(EditListActivity::class.java.name, startedIntents().single().component?.className)
    }

    /** The list's rows of holder type [T] now on screen (headers and songs). */
    private inline fun <reified T> rowsOf(fragment: PlayListFragment): List<T> {
        val recycle = fragment.binding.recycle
        // Used with header and song holder types alike, since both live in the same RecyclerView.
        return (0 until recycle.childCount).map { recycle.getChildViewHolder(recycle.getChildAt(it)) }.filterIsInstance<T>()
    }

    /** Me → 本地音乐 */
    private fun openLocal(): PlayListFragment {
        val entity = PlayEntityData(songType = SongType.SONG_TYPE_LOCAL, name = "local")
        val intent = Intent(app, PlayListActivity::class.java).putExtra("entity", entity).putExtra("from", "myPage")
        val activity = Robolectric.buildActivity(PlayListActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
    }

    @Test
    fun theLocalListsScanRowOpensTheScanPage() {
        val fragment = openLocal()
        fun scanRow() = rowsOf<PlayListOutHeaderAdapter.PlayListOutScanHolder>(fragment).singleOrNull()
        waitUntil("the scan row") { scanRow() != null }

        startedIntents()
        fingerTap(scanRow()!!.binding.relGo)
        assertEquals(ScanActivity::class.java.name, startedIntents().single().component?.className)
    }

    @Test
    fun theLocalListsVipRowOffersVipSignedOutAndToANonMember() {
        // A VIP song (s04) among the local songs
        val song = runBlocking { RetrofitClient.getApiGather.musicDetail("s04").apiData()!! }
        val local = BaseApplicationManager.zennefenRoom.localMusicDao()
        // price_type is copied from s04, which is what makes the local list show its VIP row.
        runBlocking { local.insertLocalMusic(LocalMusicFile(song.music_id, song.music_name, song.author, price_type = song.price_type)) }
        try {
            // Runs once signed out and once with a non-member token. Each case expects its own
            // notice string and the same open-VIP button.
            for ((token, notice) in listOf("" to R.string.vip_local_notice, "a non-member's token" to R.string.vip_local_notice_time_out)) {
                MMKVUtil.put(USER_TOKEN, token)
                val fragment = openLocal()
                fun vipRow() = rowsOf<PlayListHeaderAdapter.PlayLocalListVipHolder>(fragment).singleOrNull()
                // Waits for the icon's drawable as well as the row, since the row can be attached
                // before the icon is set.
                waitUntil("the VIP row and its icon") { vipRow()?.itemBinding?.imgVip?.drawable != null }
                assertEquals(app.getString(notice), vipRow()!!.itemBinding.tvVipNotice.text.toString())
                assertEquals(app.getString(R.string.music_open_vip), vipRow()!!.itemBinding.mtGoVip.text.toString())

                startedIntents()
                fingerTap(vipRow()!!.itemBinding.mtGoVip)
                assertEquals(VipPayActivity::class.java.name, startedIntents().single().component?.className)
            }
        } finally {
            MMKVUtil.put(USER_TOKEN, "")
            // Removes the inserted row so later tests see the local list without it.
            runBlocking { local.deleteLocalMusicMatch(song.music_id, song.music_name ?: "", song.author ?: "") }
        }
    }

    /** The first [size] singles queued in the player, and a screen to show the queue dialog over. */
    private fun queueOf(size: Int): Pair<List<MusicType>, FragmentActivity> {
        bindPlayer()
        val queue = runBlocking { RetrofitClient.getApiGather.querySingleList(1, size).apiData()!!.records!! }
        // isNeedPlay is false, so the songs are queued without starting playback.
        MediaManager.prepareMusicList(queue, false, queue[0], false, BigDataSource())
        waitUntil("the queue") { MediaManager.getCurrentCopyMusicList().size == size }
        // The host is a bare activity for the queue dialog to be shown over.
        return queue to Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun theQueueDialogRemovesASong() {
        val (queue, host) = queueOf(3)
        val dialog = CurrentPlayListDialog()
        dialog.show(host.supportFragmentManager, "queue")
        idle()
        val fragment = dialog.childFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
        waitUntil("the queue rows") { songRows(fragment).size == 3 }

        val row = songRows(fragment).first { it.model.music_id == queue[1].music_id }
        // The row shows its song, not the swipe library's "no content view" text
        assertEquals(row.model.music_name, row.itemBinding.brMusicName.text.toString())
        // A width above 0 shows the name view was laid out inside the swipe layout.
        assertTrue(row.itemBinding.brMusicName.width > 0)
        // The swipe menu's delete button; swiping only reveals it
        ((row.itemView as SwipeMenuLayout).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()

        waitUntil("the removal") { songs(fragment).itemCount == 2 && MediaManager.getCurrentCopyMusicList().size == 2 }
        // Removing the middle song leaves the first and third songs in their original order.
        assertEquals(listOf(queue[0].music_id, queue[2].music_id), MediaManager.getCurrentCopyMusicList().map { it.music_id })
        // The dialog's count text must read "(2)".
        assertEquals("(2)", dialog.binding.include.mtCountDesc.text.toString())
    }

    @Test
    fun theQueueDialogsFirstOpeningDemonstratesDeleteAndMayCloseAtOnce() {
        val (_, host) = queueOf(3)
        fun firstOpening(): CurrentPlayListDialog {
            // Removing the key makes the dialog treat this as its first opening. The wait below
            // ends when the dialog stores the key as true.
            MMKVUtil.mmkv.removeValueForKey("guideDeleteLabel")
            CurrentPlayListDialog().show(host.supportFragmentManager, "queue")
            waitUntil("the guide") { MMKVUtil.mmkv.decodeBool("guideDeleteLabel", false) }
            return host.supportFragmentManager.findFragmentByTag("queue") as CurrentPlayListDialog
        }
        // A finger above the dialog closes it before the demonstration
        val decor = firstOpening().dialog!!.window!!.decorView
        val time = SystemClock.uptimeMillis()
        // y = -100 is above the window's top edge, i.e. outside the dialog.
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, -100f, 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100f, -100f, 0))
        // Three seconds is long enough for any guide animation to have run if the dialog were
        // still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("queue"))

        // Left open, the first song's delete menu opens
        val fragment = firstOpening().childFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
        // One second of idling gives the guide time to open the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val row = songRows(fragment).first().itemView as SwipeMenuLayout
        // The swipe layout moves only when computeScroll runs, so the test calls it in place of a
        // drawn frame.
        row.computeScroll() // as a drawn frame does
        assertTrue(row.isLeftMenuOpen)
    }

    @Test
    fun theQueueDialogsVipRowOpensTheVipPayScreen() {
        // Signed out, with the VIP song s04 in the queue, and the delete guide seen before (it takes a tap)
        val (_, host) = queueOf(4)
        // Storing the key as true skips the guide, which would otherwise take the first tap.
        MMKVUtil.mmkv.encode("guideDeleteLabel", true)
        val dialog = CurrentPlayListDialog()
        dialog.show(host.supportFragmentManager, "queue")
        idle()
        val fragment = dialog.childFragmentManager.findFragmentByTag("playListFragment") as PlayListFragment
        fun vipRow() = rowsOf<PlayListHeaderAdapter.PlayCurrentListVipHolder>(fragment).singleOrNull()
        waitUntil("the VIP row") { vipRow() != null }
        // The queue's VIP row must offer the open-VIP text.
        assertEquals(app.getString(R.string.music_open_vip), vipRow()!!.itemBinding.tvVip.text.toString())

        startedIntents()
        fingerTap(vipRow()!!.itemBinding.consVip)
        assertEquals(VipPayActivity::class.java.name, startedIntents().single().component?.className)
    }

    @Test
    fun theMoreSheetAddsTheSongToANewSongMenu() {
        val fragment = openSingles()
        val (song, more) = moreOnFirstSong(fragment)
        more.binding.llAddPlaylist.performClick()
        idle()
        val add = fragment.requireActivity().supportFragmentManager.findFragmentByTag("AddMusicToMenuDialog") as AddMusicToMenuDialog
        val menus = add.binding.recycle
        fun rows() = (0 until menus.childCount).map { menus.getChildViewHolder(menus.getChildAt(it)) as BindingAdapter.BindingViewHolder }
        waitUntil("the menus") { rows().any { it._data is SongMenuEntity } }
        // Its targets: my likes and the user's own menus, not the recent or local lists
        assertEquals(listOf("-1"), menus.bindingAdapter.models.orEmpty().map { (it as SongMenuEntity).id!! }.filter { it.startsWith("-") })

        // The add-new row is found by its layout view type, not by data.
        rows().first { it.itemViewType == R.layout.me_item_add_new_song_layout }.getBinding<MeItemAddNewSongLayoutBinding>().relAdd.performClick()
        idle()
        val create = add.childFragmentManager.findFragmentByTag("CreateSongMenuDialog") as CreateSongMenuDialog
        // nanoTime makes the name unique, so menus created on the server by earlier runs do not
        // match.
        val name = "menu ${System.nanoTime()}"
        create.binding.etContent.setText(name)
        create.binding.tvSure.performClick()
        val listed = menus.bindingAdapter
        waitUntil("the new menu listed") { listed.models.orEmpty().any { (it as? SongMenuEntity)?.name == name } }
        // Adapter positions come after the header rows, so the model index is offset by
        // headerCount.
        menus.scrollToPosition(listed.headerCount + listed.models!!.indexOfFirst { (it as? SongMenuEntity)?.name == name })
        idle()

        val menu = rows().first { (it._data as? SongMenuEntity)?.name == name }
        menu.getBinding<DialogMultiItemSongListLayoutBinding>().relItem.performClick()
        // The tap is done once the dialog is being removed or is no longer added.
        waitUntil("the dialog closed") { add.isRemoving || !add.isAdded }
        idle()
        assertEquals(app.getString(R.string.add_to_menu_success_notice), ShadowToast.getTextOfLatestToast())
        // The new menu, read from the server, must hold only the chosen song.
        val inMenu = runBlocking { RetrofitClient.getApiGather.queryMusicListByMenu(1, 20, (menu._data as SongMenuEntity).id!!).apiData()!!.records!! }
        assertEquals(listOf(song.music_id), inMenu.map { it.music_id })
    }

    @Test
    fun addingALikedSongToMyLikesKeepsItLiked() {
        // A new account, signed in (the server keeps likes per account), that likes the first single
        signInNewAccount()
        val api = RetrofitClient.getApiGather
        val first = runBlocking { api.querySingleList(1, 20).apiData()!!.records!!.first() }
        runBlocking { api.collect(ReportDataUtils.deviceId, first.type, first.music_id, first.file, first.file_mp3, first.cover, first.music_name, first.author).apiData() }
        try {
            val fragment = openSingles()
            val (song, more) = moreOnFirstSong(fragment)
            // The sheet's song must already be marked as liked, because the account liked it
            // above.
            assertEquals(1, song.is_collect)
            more.binding.llAddPlaylist.performClick()
            idle()
            val add = fragment.requireActivity().supportFragmentManager.findFragmentByTag("AddMusicToMenuDialog") as AddMusicToMenuDialog
            val menus = add.binding.recycle
            fun rows() = (0 until menus.childCount).map { menus.getChildViewHolder(menus.getChildAt(it)) as BindingAdapter.BindingViewHolder }
            waitUntil("the menus") { rows().any { (it._data as? SongMenuEntity)?.id == "-1" } }
            // Adds the liked song to "-1", the likes target.
            rows().first { (it._data as? SongMenuEntity)?.id == "-1" }.getBinding<DialogMultiItemSongListLayoutBinding>().relItem.performClick()
            waitUntil("the dialog closed") { add.isRemoving || !add.isAdded }
            // Time for a like request, which the dialog doesn't wait for
            Thread.sleep(1000); idle()
            // After being added to likes again, the song must still be marked as liked on the
            // server.
            assertEquals(1, runBlocking { api.musicDetail(song.music_id).apiData()!! }.is_collect)
        } finally {
            // Signs out even if an assertion fails, so later tests run signed out.
            MMKVUtil.put(USER_TOKEN, "")
        }
    }

    @Test
    fun aDownloadWithNoAddressWhoseFileIsGoneShowsAsInvalid() {
        // A download that the server no longer has, with no address to play it from, and its file deleted
        val local = BaseApplicationManager.zennefenRoom.localMusicDao()
        // No server id, no address to play from, and a path to a file that does not exist in the
        // test's file system.
        val gone = LocalMusicFile("gone", "gone", "nobody", localMp3Path = "/sdcard/Music/gone.mp3")
        runBlocking { local.insertLocalMusic(gone) }
        try {
            val fragment = openLocal()
            waitUntil("the song row") { songRows(fragment).any { it.model.music_id == gone.id } }
            val row = songRows(fragment).first { it.model.music_id == gone.id }
            // The row's more button must be hidden for this download.
            assertFalse(row.itemBinding.frameMore.isVisible)
        } finally {
            // The title and artist are set in the constructor above, so the !! calls cannot fail
            // here.
            runBlocking { local.deleteLocalMusicMatch(gone.id, gone.title!!, gone.artist!!) }
        }
    }

    @Test
    fun theMoreSheetSendsFeedbackOnTheSong() {
        val fragment = openSingles()
        val (song, more) = moreOnFirstSong(fragment)
        startedIntents()
        more.binding.llFeedback.performClick()
        val opened = startedIntents().single()
        assertEquals(SongFeedBackActivity::class.java.name, opened.component?.className)

        val feedback = Robolectric.buildActivity(SongFeedBackActivity::class.java, opened).setup().get()
        // The feedback screen names the song as "author - title".
        assertEquals("${song.author} - ${song.music_name}", feedback.binding.tvName.text.toString())
        feedback.binding.etContent.setText("the sound drops out")
        feedback.binding.tvSure.performClick()
        // Sending finishes the screen, and the latest toast must be the thank-you text.
        waitUntil("the feedback sent") { feedback.isFinishing }
        assertEquals(app.getString(R.string.welcome_to_feedback), ShadowToast.getTextOfLatestToast())
    }
}
