/*
 * The player screen: hosts PlayerFragment over the blurred cover of the current song and shows
 * the song's lyrics in its place on request. Started with the song to play ("musicType") and the
 * page it was opened from ("from"); the media session opens it the same way. Tells the home feed
 * when it closes (PLAYER_ACTIVITY_IS_DESTROY).
 */
package com.zennefen.music.ui.player

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.base.BaseCommonActivity
import com.zennefen.music.databinding.ActivityPlayerBinding
import com.zennefen.music.manager.MediaManager
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.loadJpgWithBlur
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class PlayerActivity : BaseCommonActivity<ActivityPlayerBinding, PlayerViewModel>(), PlayFragmentCallbackListener {

    companion object {
        @JvmStatic
        fun start(context: Context, musicType: MusicType, from: String) {
            val intent = Intent(context, PlayerActivity::class.java).apply {
                putExtra("musicType", musicType)
                putExtra("from", from)
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override var initMusicType: MusicType? = null

    override val currentMusicType: MusicType?
        get() = MediaManager.getCurrentMusic() ?: initMusicType

    /** The page the player was opened from, for analytics. */
    var fromStr: String = ""

    override fun getViewBinding(): ActivityPlayerBinding = ActivityPlayerBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun toggleDownload() {}

    override fun setupBundle() {
        initMusicType = IntentCompat.getParcelableExtra(intent, "musicType", MusicType::class.java)
        fromStr = intent.getStringExtra("from") ?: ""
    }

    override fun setupViews() {
        switchContent(R.id.frame_content, null, PlayerFragment(), "PlayerFragment")
        currentMusicType?.let { updateBackground(it) }
    }

    override fun setListener() {
        // On the text, which fills the scroll view: a ScrollView takes a finger's touches without clicks
        binding.tvContent.setDebouncedClickListener { switchLyrics() }
    }

    /**
     * Swaps the player for the lyrics of the current song and back.
     */
    fun switchLyrics() {
        val showLyrics = binding.scroll.visibility != View.VISIBLE
        binding.tvContent.text = currentMusicType?.lyric ?: ""
        binding.scroll.visibility = if (showLyrics) View.VISIBLE else View.GONE
        binding.frameContent.visibility = if (showLyrics) View.GONE else View.VISIBLE
    }

    fun updateBackground(musicType: MusicType) {
        binding.imgBg.loadJpgWithBlur(musicType.cover?.takeIf { it.isNotEmpty() } ?: musicType.scape_cover)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("PLAYER_ACTIVITY_IS_DESTROY", Boolean::class.javaObjectType).post(true)
    }
}
