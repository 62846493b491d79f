package com.zennefen.music.ui

import android.content.Intent
import com.drake.brv.utils.bindingAdapter
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SongType
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.zennefen.music.MusicScreenTest
import com.zennefen.music.ui.edit.EditListActivity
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
        RetrofitClient.getApiGather.queryMyLikeList(ReportDataUtils.deviceId, 1, 20).apiData()?.records.orEmpty().map { it.music_id }
    }

    @Test
    fun deletingTwoSelectedLikedSongsRemovesThem() {
        val songs = runBlocking { RetrofitClient.getApiGather.querySingleList(1, 3).apiData()!!.records!! }
        runBlocking {
            songs.forEach {
                RetrofitClient.getApiGather.collect(ReportDataUtils.deviceId, it.type, it.music_id, it.file, it.file_mp3, it.cover, it.music_name, it.author).apiData()
            }
        }
        val liked = likedIds() // the stand-in server keeps what earlier tests liked
        val intent = Intent(app, EditListActivity::class.java)
            .putExtra("entity", PlayEntityData(songType = SongType.SONG_TYPE_LIKE)).putExtra("from", "")
        val activity = Robolectric.buildActivity(EditListActivity::class.java, intent).setup().get()
        val adapter = activity.binding.recycle.bindingAdapter
        waitUntil("the liked songs") { adapter.mutable.size == liked.size }

        val rows = (0 until activity.binding.recycle.childCount).map { activity.binding.recycle.getChildAt(it) }
        val deleted = adapter.mutable.take(2).map { (it as MusicType).music_id }
        rows[0].performClick()
        rows[1].performClick()
        activity.binding.lineDelete.performClick()
        idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("deleteMusicDialog") as CenterDialog
        confirm.binding.btSure.performClick()

        waitUntil("the deletion") { adapter.mutable.size == liked.size - 2 }
        assertEquals(liked - deleted.toSet(), adapter.mutable.map { (it as MusicType).music_id })
        assertEquals(liked - deleted.toSet(), likedIds())
    }
}
