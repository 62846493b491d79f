/*
 * Scans the device's audio files (MediaStore) into the local music table and reports how many
 * were found; from there the local list opens (the PlayEntityData it was started with, or
 * songType 3).
 */
package com.zennefen.music.ui.scan

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.base.BaseDownloadActivity
import com.zennefen.music.databinding.ActivityScanBinding
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.setup.SetUpModel
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.LocalMusicFile
import com.lanbetix.common.zennefen.net.bean.MusicTypeData
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scan button runs scanAudio on the IO dispatcher. Each MediaStore audio row that has a file
 * path is written into the local music table through localMusicDao. The count is then shown, and
 * refresh_local_list is posted so open local lists can reload. The sure button opens
 * PlayListActivity with the entity passed in or a default local-music entity, then closes this
 * screen. SetUpModel is only supplied to the base class.
 */
class ScanActivity : BaseDownloadActivity<ActivityScanBinding, SetUpModel>() {
    companion object {
        fun start(context: Context, entity: PlayEntityData) {
            context.startActivity(Intent(context, ScanActivity::class.java).putExtra("entity", entity))
        }
    }

    /**
     * This is null when the screen was started without an "entity" extra, and then the sure button
     * builds the default entry.
     */
    private var entity: PlayEntityData? = null

    override fun getViewBinding() = ActivityScanBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SetUpModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun setupBundle() {
        entity = IntentCompat.getParcelableExtra(intent, "entity", PlayEntityData::class.java)
    }

    override fun setListener() {
        binding.ivBack.setDebouncedClickListener { finish() }
        binding.tvScan.setDebouncedClickListener { scan() }
        binding.tvSure.setDebouncedClickListener {
            // The fallback opens the local list as songType 3, titled with the local_music string.
            PlayListActivity.start(this, entity ?: PlayEntityData(songType = 3, name = getString(R.string.local_music)), "")
            finish()
        }
    }

    private fun scan() {
        // The progress text shows at once, before the IO work starts.
        binding.tvScanResult.text = getString(R.string.scan_progress)
        lifecycleScope.launch {
            val count = withContext(Dispatchers.IO) { scanAudio() }
            // A count of 0 shows the no-result text; any other count, such as 12, is formatted
            // into scan_result.
            binding.tvScanResult.text = if (count == 0) getString(R.string.scan_no_result)
            else getString(R.string.scan_result, count)
            // This is posted after every scan, even one that found nothing.
            LiveEventBus.get("refresh_local_list", Boolean::class.javaObjectType).post(true)
        }
    }

    private suspend fun scanAudio(): Int {
        val dao = BaseApplicationManager.zennefenRoom.localMusicDao()
        var count = 0
        // No selection is passed, so every audio row is read. A null cursor skips the loop and the
        // count stays 0.
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Index 3 is DATA by the order of the projection. Rows without a path are skipped
                // and not counted.
                val path = cursor.getString(3) ?: continue
                // The id is built from the MediaStore _ID, for example 57 becomes "local_57", so a
                // rescan produces the same ids. All four path fields get the same file path.
                dao.insertLocalMusic(LocalMusicFile(
                    id = "local_" + cursor.getLong(0), title = cursor.getString(1), artist = cursor.getString(2),
                    mp3Path = path, path = path, localMp3Path = path, localPath = path,
                    type = MusicTypeData.LOCAL_PHONE.code
                ))
                // This counts rows handed to insertLocalMusic, not rows that were new to the
                // table.
                count++
            }
        }
        return count
    }
}
