/*
 * Sets a song as the phone's ringtone: the song's mp3 (the local copy when it is downloaded, else
 * fetched into the app's files) is added to the media store as a ringtone and made the default
 * one. Android lets an app change that only with the "modify system settings" permission, so
 * without it the settings page opens first.
 */
package com.zennefen.music.ui.ringtone

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zennefen.music.R
import com.zennefen.music.base.BaseCommonActivity
import com.zennefen.music.databinding.ActivityRingtoneBinding
import com.zennefen.music.ui.playlist.PlayViewModel
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The song comes from the "musicType" extra, which setupViews reads after the base setup. The set
 * button checks the write-settings permission on every tap, so granting it in settings and tapping
 * again goes ahead. setRingtone runs the whole chain on the IO dispatcher inside one runCatching:
 * find or fetch the mp3, insert a media-store row, copy the bytes into it, and make it the default
 * ringtone. Any exception in that chain becomes a failure toast, not a crash. The PlayViewModel is
 * only supplied to the base class and is not called here.
 */
class RingtoneActivity : BaseCommonActivity<ActivityRingtoneBinding, PlayViewModel>() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, musicType: MusicType) {
            activity.startActivity(Intent(activity, RingtoneActivity::class.java).putExtra("musicType", musicType))
        }
    }

    private var musicType: MusicType? = null

    override fun getViewBinding() = ActivityRingtoneBinding.inflate(layoutInflater)

    override fun getViewModelClass() = PlayViewModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun toggleDownload() {
    }

    override fun setupViews() {
        super.setupViews()
        // When the extra is missing this stays null, no views are filled, and the set button does
        // nothing.
        musicType = intent.getParcelableExtra("musicType")
        musicType?.let {
            binding.tvName.text = it.music_name
            binding.tvAuthor.text = it.author
            binding.ivCover.loadImage(it.cover, R.drawable.ic_default_placeholder)
        }
    }

    override fun setListener() {
        super.setListener()
        binding.imgBack.setDebouncedClickListener { finish() }
        binding.tvSetRingtone.setDebouncedClickListener {
            // Settings.System.canWrite is checked on every tap rather than once, so the user can
            // grant it and come back.
            if (!Settings.System.canWrite(this)) {
                ToastManager.showCustomToast(this, R.string.need_write_setting_permission)
                startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName")))
            } else musicType?.let { setRingtone(it) }
        }
    }

    private fun setRingtone(song: MusicType) {
        lifecycleScope.launch {
            val done = withContext(Dispatchers.IO) {
                runCatching {
                    // The downloaded copy is used only when its path is non-empty and the file
                    // exists. Otherwise the mp3 is fetched into filesDir/ringtone/<music_id>.mp3,
                    // for example ringtone/42.mp3, and it is downloaded again on each set because
                    // the target is not checked first. A missing or bad file_mp3 makes URL or
                    // openStream throw, which ends as the failure toast.
                    val file = song.download_file_mp3?.takeIf { it.isNotEmpty() && File(it).exists() }?.let { File(it) }
                        ?: File(filesDir, "ringtone/${song.music_id}.mp3").also { target ->
                            target.parentFile?.mkdirs()
                            URL(song.file_mp3).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                        }
                    val values = ContentValues().apply {
                        // When music_name is null the display name falls back to the id, for
                        // example "42.mp3".
                        put(MediaStore.MediaColumns.DISPLAY_NAME, "${song.music_name ?: song.music_id}.mp3")
                        put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                        put(MediaStore.Audio.Media.IS_RINGTONE, true)
                    }
                    // A null uri from insert is turned into an exception by error(), so
                    // runCatching reports the set as failed.
                    val uri = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                        ?: error("media store refused the ringtone")
                    contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                    // This needs the write-settings permission checked in setListener; without it
                    // the call throws and the failure toast shows.
                    RingtoneManager.setActualDefaultRingtoneUri(this@RingtoneActivity, RingtoneManager.TYPE_RINGTONE, uri)
                }.isSuccess
            }
            // This runs back on the main thread once withContext returns.
            ToastManager.showCustomToast(
                this@RingtoneActivity,
                if (done) R.string.set_ringtone_success else R.string.set_ringtone_fail
            )
        }
    }
}
