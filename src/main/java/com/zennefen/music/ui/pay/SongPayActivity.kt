/*
 * Buying one paid song: shows the song and its price; paying needs a signed-in user. When the
 * payment succeeds the player is told the song is bought and the screen closes.
 */
package com.zennefen.music.ui.pay

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.base.BaseDownloadActivity
import com.zennefen.music.databinding.ActivitySongPayBinding
import com.zennefen.music.ext.payProductId
import com.zennefen.music.manager.MediaManager
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.manager.isUserLogin
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

/**
 * SongPayModel adds nothing to BasePayViewModel, so its orders go out with paymentType
 * PAY_FOR_SINGLE_MUSIC. SongPayActivity reads the song from the "musicType" extra in setupBundle,
 * and setupViews then fills the cover and an "author - music_name" title from it. The sure button
 * passes the song's music_id to requestPay. The pay-success observer compares each event's
 * payProductId with that same music_id, so the screen reacts only to this song's purchase.
 */
class SongPayModel : BasePayViewModel()

class SongPayActivity : BaseDownloadActivity<ActivitySongPayBinding, SongPayModel>() {
    companion object {
        fun startActivity(context: Context, musicType: MusicType) {
            // The "musicType" key must match the one setupBundle reads back.
            context.startActivity(Intent(context, SongPayActivity::class.java).putExtra("musicType", musicType))
        }
    }

    /**
     * This stays null when the extra is missing; then no views are filled and the sure button does
     * nothing.
     */
    private var musicType: MusicType? = null

    override fun getViewBinding() = ActivitySongPayBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SongPayModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun setupBundle() {
        musicType = IntentCompat.getParcelableExtra(intent, "musicType", MusicType::class.java)
    }

    override fun setupViews() {
        musicType?.let {
            binding.ivCover.loadImage(it.cover)
            binding.tvName.text = "${it.author} - ${it.music_name}"
        }
    }

    override fun setListener() {
        binding.ivBack.setDebouncedClickListener { finish() }
        binding.tvSure.setDebouncedClickListener {
            // If no song was passed, the tap is ignored before any sign-in check.
            val song = musicType ?: return@setDebouncedClickListener
            if (!isUserLogin()) BaseApplicationManager.operateFun.intentToLogin(this)
            else viewModel.requestPay(song.music_id)
        }
    }

    override fun setObserveViewModel() {
        LiveEventBus.get(BaseApplicationManager.operateFun.paySuccessChannel(), String::class.java).observe(this) {
            // Pay-success events whose payProductId differs from this song's music_id leave the
            // screen open and the player untouched.
            if (it.payProductId() == musicType?.music_id) {
                MediaManager.notifyPayChanged(it.payProductId())
                finish()
            }
        }
    }
}
