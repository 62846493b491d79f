/*
 * Feedback on one song: the text typed in is sent with the song's id.
 */
package com.zennefen.music.ui.setup

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import com.zennefen.music.R
import com.zennefen.music.base.BaseDownloadActivity
import com.zennefen.music.databinding.ActivitySongFeedbackBinding
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

/**
 * The song comes only from the intent extra that start writes. SetUpModel supplies executeTask,
 * which runs the network call.
 */
class SongFeedBackActivity : BaseDownloadActivity<ActivitySongFeedbackBinding, SetUpModel>() {
    companion object {
        fun start(activity: Activity, musicType: MusicType) {
            // The MusicType is put as a Parcelable under "musicType", the same key that
            // setupBundle reads back.
            activity.startActivity(Intent(activity, SongFeedBackActivity::class.java).putExtra("musicType", musicType))
        }
    }

    private var musicType: MusicType? = null

    override fun getViewBinding() = ActivitySongFeedbackBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SetUpModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun setupBundle() {
        // getParcelableExtra gives null when the extra is missing or of another type. In that case
        // tvName gets no text and a tap on send does nothing.
        musicType = IntentCompat.getParcelableExtra(intent, "musicType", MusicType::class.java)
    }

    override fun setupViews() {
        binding.tvName.text = musicType?.let { "${it.author} - ${it.music_name}" }
    }

    override fun setListener() {
        binding.ivBack.setDebouncedClickListener { finish() }
        binding.tvSure.setDebouncedClickListener {
            val content = binding.etContent.text.toString().trim()
            // Without a song id there is nothing to attach the feedback to, so the tap is ignored.
            val id = musicType?.music_id ?: return@setDebouncedClickListener
            // The text is trimmed first, so input made only of spaces counts as empty and is not
            // sent.
            if (content.isEmpty()) return@setDebouncedClickListener
            // The toast and finish come after apiData, so they run only once the request has
            // returned. If it throws, the rest of the block is skipped and the typed text stays on
            // screen.
            viewModel.executeTask({
                RetrofitClient.getApiGather.songFeedback(id, content).apiData<Any?>()
                ToastManager.showCustomToast(R.string.welcome_to_feedback)
                finish()
            })
        }
    }
}
