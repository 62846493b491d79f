/*
 * Shows a full-screen player above the keyguard with the current track's cover, blurred
 * background, name, date, transport buttons and a collect toggle. setupViews sets the lock-screen
 * window flags and swipe-to-close, and setupData fills the screen from MediaManager's current
 * track. setListener registers a MusicStatusListener that drives the play-state button and reloads
 * track info on states 5 and 6. Each reload also asks the view model for the collect status, and
 * its LiveData result updates the collect button. onDestroy removes the listener under the same
 * class-name key it was registered with.
 */
package com.zennefen.music.ui.player

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import com.jude.swipbackhelper.SwipeBackHelper
import com.jude.swipbackhelper.SwipeListener
import com.zennefen.media.core.player.impl.BasePlayerManager
import com.zennefen.media.helper.MusicListenerHelper
import com.zennefen.music.base.BaseCommonActivity
import com.zennefen.music.databinding.ActivityLockScreenPlayerLayoutBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.net.GlobNetUtil
import com.lanbetix.common.zennefen.R
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.loadJpgWithBlur
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.lanbetix.common.zennefen.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 锁屏Activity
 */
class LockScreenPlayerActivity :
    BaseCommonActivity<ActivityLockScreenPlayerLayoutBinding, PlayerViewModel>() {

    /**
     * Kept in a field so onDestroy can drop it after unregistering; it is only created in
     * setListener.
     */
    private var musicListener: MusicListenerHelper.MusicStatusListener? = null

    /**
     * Because this is a getter, every read inflates a fresh binding rather than returning a cached
     * one.
     */
    override fun getViewBinding() = ActivityLockScreenPlayerLayoutBinding.inflate(layoutInflater)

    /**
     * No download view is supplied, and toggleDownload below does nothing.
     */
    override fun getDownloadView(): Pair<View?, Boolean> {
        return Pair(null, true)
    }

    override fun toggleDownload() {}

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps this screen out of the recent-apps list.
            val intent = Intent(context, LockScreenPlayerActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK  //如果从非Activity中启动，必须要设置这个FLAG否则崩溃
                            or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
            }
            context.startActivity(intent)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun setupViews() {
        super.setupViews()
        setLockWindow()
        // Portrait is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // SwipeBackHelper.onCreate must run before getCurrentPage, and it is paired with
        // SwipeBackHelper.onDestroy in onDestroy; the swipe listener callbacks are all empty.
        SwipeBackHelper.onCreate(this)
        SwipeBackHelper.getCurrentPage(this)
            .setSwipeBackEnable(true)
            .setSwipeEdgePercent(0.8f)
            .setSwipeSensitivity(0.8f)
            .setScrimColor(Color.TRANSPARENT)
            .setClosePercent(0.5f)
            .setSwipeRelateEnable(false)
            .setDisallowInterceptTouchEvent(true)
            .addListener(object : SwipeListener {
                override fun onScroll(percent: Float, px: Int) {
                }

                override fun onEdgeTouch() {
                }

                override fun onScrollToClose() {
                }
            })
    }

    override fun setupData() {
        super.setupData()
        updatePlayingMusicInfo()

    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()

        // Only the first result is used, and only while its music_id still matches the current
        // track, so a late reply for a previous track is ignored; for example, is_collect 1
        // selects relCollect.
        viewModel.isCollectedLiveData.observe(this) { result ->
            result?.let { list ->
                if (list.isNotEmpty()) {
                    val item = list[0]
                    if (MediaManager.getCurrentMusic()?.music_id == item.music_id) {
                        val collectStatus =
                            item.is_collect// 1 收藏 2 未收藏
                        MediaManager.getCurrentMusic()?.is_collect = collectStatus
                        binding.relCollect.isSelected = collectStatus == 1
                    }
                }
            }
        }

    }

    override fun setListener() {
        super.setListener()
        // Status changes go to editSongPlayState; progress updates are ignored on this screen.
        musicListener = object : MusicListenerHelper.MusicStatusListener {
            override fun onMusicStatusChange(status: Int, extraParam: Any?) {
                editSongPlayState(status)
            }

            override fun onProgressChange(currentProgressMs: Long, totalDurationMs: Long) {
            }

        }
        // The !! cannot fail because the field was assigned just above; the key is the class
        // simple name, which onDestroy also uses.
        MusicListenerHelper.registerMusicListener(javaClass.simpleName, musicListener!!)


        binding.relCollect.setDebouncedClickListener {
            changeCollected()
        }

        binding.imgPre.setDebouncedClickListener {
            MediaManager.previous()
        }

        binding.imgNext.setDebouncedClickListener {
            MediaManager.next()
        }

        // Taps are ignored while the button shows loading, so playback is not toggled mid-load.
        binding.playState.setDebouncedClickListener {
            if (!binding.playState.isLoadingState()) {
                MediaManager.playOrPause()
            }
        }
    }

    override fun getViewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    /**
     * System bars are hidden again on every resume, and the date text is refreshed each time the
     * screen returns.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
        binding.data.text = TimeUtils.getMDAndWeek()
    }

    /**
     * 处理窗口
     */
    private fun setLockWindow() {
        // setShowWhenLocked exists from API 27; the window flags below are added on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {//api27
            setShowWhenLocked(true)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // On API 27+ the keyguard is asked to dismiss with no callback, so the result is not
        // observed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && keyguardManager != null) {
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    /**
     * 隐藏系统栏
     */
    private fun hideSystemUI() {
        try {
            // Short-edges cutout mode (API 28+) lets the layout extend into the display cutout
            // area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // Drawing behind the system bars, then hiding them, makes the player full-screen; a
            // swipe shows the bars only briefly.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsControllerCompat.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SwipeBackHelper.onDestroy(this)
        // Same key as registration, so this listener no longer receives status changes after
        // destruction.
        MusicListenerHelper.unRegisterMusicListener(javaClass.simpleName)
        musicListener = null
    }

    /**
     * Maps status codes 1 to loading, 2 to playing, 3 and 4 to paused, and 5 or 6 to loading plus
     * a full info reload; other values change nothing.
     */
    private fun editSongPlayState(state: Int) {
        var needUpdateData = false
        when (state) {
            BasePlayerManager.IS_LOADING -> {
                //加载中
                binding.playState.loading()
            }

            BasePlayerManager.IS_PLAYING -> {
                //播放
                binding.playState.play()
            }

            BasePlayerManager.IS_STOP -> {
                //暂停
                binding.playState.pause()
            }

            BasePlayerManager.IS_PAUSE -> {
                //暂停
                binding.playState.pause()
            }

            BasePlayerManager.IS_CHANGED, BasePlayerManager.IS_PREPARED -> {
                needUpdateData = true
                binding.playState.loading()
            }
        }
        // The reload picks the icon from MediaManager's flags, so it can replace the loading state
        // set just above.
        if (needUpdateData) {
            updatePlayingMusicInfo()
        }
    }


    /**
     * 收藏
     */
    private fun changeCollected() {
        (MediaManager.getCurrentMusic() as? MusicType)?.let {
            // Only is_collect 2 sends a collect request; any other value sends an uncollect.
            // imgCollect flips at once and flips back on failure, while the track's flag and
            // relCollect change only in the success callback.
            if (it.is_collect == 2) {
                binding.imgCollect.isSelected = true
                //收藏
                GlobNetUtil.makeCollect(
                    it, {
                        it.is_collect = 1
                        binding.relCollect.isSelected = true
                    },
                    { binding.imgCollect.isSelected = false }, false
                )
            } else {
                binding.imgCollect.isSelected = false
                //取消收藏
                GlobNetUtil.makeCollect(
                    it, {
                        it.is_collect = 2
                        binding.relCollect.isSelected = false
                    },
                    { binding.imgCollect.isSelected = true }, false
                )
            }
        }
    }

    /**
     * 提示
     * @param msg String
     */
    fun showToast(msg: String) {
        // The bar is hidden about one second later: the delay runs on Default and the view change
        // switches to Main.
        binding.toastText.text = msg
        binding.lineToast.visibility = View.VISIBLE
        // Launched in viewModelScope, so the hide is skipped if the view model is cleared first.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            delay(1000)
            withContext(Dispatchers.Main) {
                binding.lineToast.visibility = View.GONE
            }
        }
    }


    /**
     * Does nothing when there is no current track; the button shows playing before loading, and
     * loading before paused.
     */
    private fun updatePlayingMusicInfo() {
        MediaManager.getCurrentMusic()?.let {
            if (MediaManager.isPlaying()) {
                binding.playState.play()
            } else if (MediaManager.isLoading()) {
                binding.playState.loading()
            } else {
                binding.playState.pause()
            }
            binding.relCollect.isSelected = it.is_collect == 1
            // Falls back to scape_cover only when cover is empty: cover "" with scape_cover "a"
            // yields "a", but a null cover stays null.
            val coverImg = it.cover?.let { cover ->
                cover.ifEmpty { it.scape_cover }
            }
            binding.imgCover.loadImage(
                coverImg,
                R.drawable.error_music,
                R.drawable.error_music
            )

            // Mirror of the cover fallback, preferring scape_cover and using cover when it is
            // empty.
            val scape_img = it.scape_cover?.let { scape ->
                scape.ifEmpty { it.cover }
            }
            // The blurred background loads 300 ms after posting, not in the same pass as the
            // cover.
            binding.ivBg.postDelayed({
                binding.ivBg.loadJpgWithBlur(scape_img, blurRadius = 50)
            }, 300)
            binding.mtName.text = it.music_name
            // The result of this query arrives in the isCollectedLiveData observer.
            checkCollectState(it)
        }
    }

    /**
     * Wraps the single track in a list because isCollected takes a list.
     */
    private fun checkCollectState(musicType: MusicType) {
        viewModel.isCollected(mutableListOf(musicType))
    }
}
