/*
 * Drives the full-screen player page: it mirrors the state of the global MediaManager onto the
 * layout and turns taps on the layout into MediaManager calls. The host activity supplies the
 * track through PlayFragmentCallbackListener, and setupViews draws it once through
 * initDefaultState. After that, playback status and progress come back through the
 * MusicStatusListener callbacks and reach the UI via notifyChanged and changeProgressUI. The
 * fragment switches between a video view and a rotating cover view, and a track change rebuilds
 * whichever one applies. Collect, purchase and author data load asynchronously through the
 * ViewModel, and each result is applied only if it still matches the current track.
 */
package com.zennefen.music.ui.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ThreadUtils
import com.zennefen.media.core.player.impl.BasePlayerManager
import com.zennefen.media.helper.MusicListenerHelper
import com.zennefen.music.R
import com.zennefen.music.databinding.FragmentPlayerBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.net.GlobNetUtil
import com.zennefen.music.ui.pay.SongPayActivity
import com.zennefen.music.ui.playlist.CurrentPlayListDialog
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.vip.VipPayActivity
import com.zennefen.music.util.PlayUtil
import com.zennefen.music.view.dialog.BottomMoreDialog
import com.lanbetix.common.zennefen.base.fragment.BaseFragment
import com.lanbetix.common.zennefen.domain.MusicDetailType
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.manager.isVip
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.net.bean.PriorityPlayType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.Bus
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.RotationAnimatorHelper
import com.lanbetix.common.zennefen.utils.TimeUtils
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.lanbetix.common.zennefen.utils.shareApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlayerFragment : BaseFragment<FragmentPlayerBinding, PlayerViewModel>(),
    MusicListenerHelper.MusicStatusListener {

    /**
     * Set in onAttach only when the host context implements the callback interface; when it is
     * null, every step that reads initMusicType or currentMusicType is silently skipped.
     */
    private var listener: PlayFragmentCallbackListener? = null
    var guideSwitchLyrics: Controller? = null
    /**
     * Last track passed to updatePlayingMusicInfo; the author and share taps and onResume read it
     * instead of asking MediaManager again.
     */
    private var mCurrentMusicType: MusicType? = null
    /**
     * Created in setupViews around the cover container, so the status callbacks and onDestroyView
     * must not run before setupViews.
     */
    lateinit var rotationAnimatorHelper: RotationAnimatorHelper
    private var isTrackingTouch = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? PlayFragmentCallbackListener
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPlayerBinding {
        return FragmentPlayerBinding.inflate(inflater)
    }

    override fun getViewModelClass() = PlayerViewModel::class.java

    override fun setupViews() {
        super.setupViews()
        // Start spinning at once when playback is already running, because no status callback
        // arrives for a state that existed before the fragment did.
        rotationAnimatorHelper = RotationAnimatorHelper(binding.cslMp3Cover)
        if (MediaManager.isPlaying()) {
            rotationAnimatorHelper.start()
        }
        listener?.initMusicType?.let { musicType ->
            initDefaultState(musicType)
        }
        // The marker sits at endPositionSeconds times 1000 in progress-bar units, and
        // onStopTrackingTouch checks a drag against the same product. For example, a value of 30
        // puts the marker at 30000.
        binding.progressBar.setMarkerPosition(MediaManager.getEndPositionSeconds() * 1000f)
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()
        // Any "go_listen" event on the bus closes the whole player activity, whatever the payload.
        Bus.observe<Boolean>(this, "go_listen") {
            activity?.finish()
        }
        // Only the first entry of the result is used, and only when it belongs to the track now
        // playing, so a slow reply for an earlier track cannot change the heart icon. An
        // is_collect of 1 shows the heart selected.
        viewModel.isCollectedLiveData.observe(this) { collectedList ->
            if (!collectedList.isNullOrEmpty()) {
                val collectedItem = collectedList[0]
                if (MediaManager.getCurrentMusic()?.music_id == collectedItem.music_id) {
                    val isCollected = collectedItem.is_collect
                    MediaManager.getCurrentMusic()?.is_collect = isCollected
                    binding.imgCollect.isSelected = (isCollected == 1)
                }
            }
        }
        // The purchase result redraws the VIP bar; when its is_buy differs from the cached current
        // track, MediaManager is told that access changed.
        viewModel.vipStateRefresh.observe(this) { musicType ->
            updateVipState(musicType)
            val currentMusic = MediaManager.getCurrentMusic()
            if (musicType.music_id == currentMusic?.music_id) {
                if (currentMusic != null && musicType.is_buy != currentMusic.is_buy) {
                    MediaManager.notifyLoginOrVipChanged()
                }
            }
        }
        // Both collect events are handled the same way: the payload is ignored and the current
        // track's state is fetched again from the ViewModel.
        Bus.observe<List<*>>(this, "COLLECT_STATE_BATCH_CHANGED") {
            val currentMusic = MediaManager.getCurrentMusic()
            if (currentMusic != null) {
                checkCollectState(currentMusic)
            }
        }

        Bus.observe<Pair<*, *>>(this, "COLLECT_STATE_CHANGED") {
            val currentMusic = MediaManager.getCurrentMusic()
            if (currentMusic != null) {
                checkCollectState(currentMusic)
            }
        }

        // The first element of the pair is the tag passed as the last argument of getMusicData: 1
        // comes from the author tap and 2 from the share tap.
        viewModel.musicDetailLiveData.observe(this) { detailData ->
            when (detailData.first) {
                MusicDetailType.MUSIC_DETAIL_TYPE_AUTHOR_SINGLE_PAGE -> {
                    val data = detailData.second
                    // An empty author_id or an id of "1" opens nothing.
                    if (data?.author_id.isNullOrEmpty() || data?.author_id == "1") {
//                        没有authorId，不跳转,异常数据
                    } else {
                        val data = PlayEntityData().apply {
                            songType = 5
                            cover = detailData.second?.cover
                            name = detailData.second?.author
                            extra = detailData.second?.author_id
                        }
                        PlayListActivity.start(requireActivity(), data, getFromStr())
                    }
                }

                MusicDetailType.MUSIC_DETAIL_TYPE_PLAYER_SHARE -> {
                    val data = detailData.second
                    // Share with the track's link, name and author when details came back;
                    // otherwise fall back to the generic app share.
                    if (data != null) {
                        shareApp(
                            requireActivity(),
                            childFragmentManager,
                            data.shareUrl,
                            data.music_name,
                            data?.author,
                        )
                    } else {
                        shareApp(requireActivity(), childFragmentManager)
                    }
                }

            }
        }
    }


    override fun setListener() {
        super.setListener()

        // A tab that is already selected ignores taps, so the source is not replaced again for no
        // reason.
        binding.mtMv.setDebouncedClickListener {
            if (!binding.mtMv.isSelected) {
                listener?.currentMusicType?.let { musicType ->
                    switchMv(musicType)
                }
            }
        }

        binding.mtMusic.setDebouncedClickListener {
            if (!binding.mtMusic.isSelected) {
                listener?.currentMusicType?.let { musicType ->
                    switchMp3(musicType)
                }
            }
        }

        binding.imgBack.setDebouncedClickListener {
            exit()
        }

        binding.playState.setDebouncedClickListener {
            // Ignored while the button shows loading, so a tap during buffering does not toggle
            // playback.
            if (!binding.playState.isLoadingState) {
                MediaManager.playOrPause()
            }
        }

        binding.imgPre.setDebouncedClickListener {
            MediaManager.previous()
        }

        binding.imgNext.setDebouncedClickListener {
            MediaManager.next()
        }

        binding.ivStyle.setDebouncedClickListener {
            MediaManager.changePlayMode()
        }

        binding.imgList.setDebouncedClickListener {
            CurrentPlayListDialog().show(childFragmentManager, "CurrentPlayListDialog")
        }

        // Toggles on the cached is_collect. A value of 2 sends a collect and, on success, sets 1
        // and selects the heart. Any other value sends the opposite request and sets 2. The
        // failure callbacks are empty, so a failed request leaves the icon as it was.
        binding.relCollect.setDebouncedClickListener {
            MediaManager.getCurrentMusic()?.let { musicType ->
                if (musicType.is_collect == 2) {
                    GlobNetUtil.makeCollect(musicType, {
                        musicType.is_collect = 1
                        binding.imgCollect.isSelected = true
                    }, {})
                } else {
                    GlobNetUtil.makeCollect(musicType, {
                        binding.imgCollect.isSelected = false
                        musicType.is_collect = 2
                    }, {})
                }
            }
            BigDataUtil.uploadClickEvent("按钮", "like", "播放页")
        }
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = true
            }

            // Only one case is gated: an MP3-priority track dragged past the marker needs
            // PlayUtil.checkVipBeforeNextStep to pass. Every other drag seeks straight to the
            // released position. With no context or no current track from the host, no seek is
            // made.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = false
                context?.let { ctx ->
                    listener?.currentMusicType?.let { musicType ->
                        if (musicType.priorityType == PriorityPlayType.PRIORITY_PLAY_MP3.code) {
                            if (seekBar.progress > MediaManager.getEndPositionSeconds() * 1000) {
                                if (PlayUtil.checkVipBeforeNextStep(
                                        childFragmentManager, musicType, ctx
                                    )
                                ) {
                                    MediaManager.seekToTime(seekBar.progress.toLong())
                                } else {
//还原进度条
                                    MediaManager.seekToTime(MediaManager.getCurrentProgress())
                                }
                            } else {
                                MediaManager.seekToTime(seekBar.progress.toLong())
                            }
                        } else {
                            MediaManager.seekToTime(seekBar.progress.toLong())
                        }
                    }
                }
            }
        })

        binding.imgLyricsUnselect.setDebouncedClickListener {
            if (MediaManager.getCurrentMusic() != null) {
                switchLyrics()
            }
        }
        binding.imgMore.setDebouncedClickListener {
            MediaManager.getCurrentMusic()?.let { musicType ->
                BottomMoreDialog(
                    childFragmentManager, musicType, true, "播放页"
                ).show(childFragmentManager)
            }
        }
        binding.llAuthor.setDebouncedClickListener {
            mCurrentMusicType?.music_id?.let {
                viewModel.getMusicData(it, false, MusicDetailType.MUSIC_DETAIL_TYPE_AUTHOR_SINGLE_PAGE)
            }
        }
        binding.imgShare.setDebouncedClickListener {
            val musicId = mCurrentMusicType?.music_id
            if (musicId != null) {
                viewModel.getMusicData(musicId, true, MusicDetailType.MUSIC_DETAIL_TYPE_PLAYER_SHARE)
            } else {
                shareApp(requireActivity(), childFragmentManager)
            }
            BigDataUtil.uploadClickEvent("按钮", "share", "播放页")
        }
        // Opens the VIP purchase page for VIP-priced tracks and the per-song purchase page for
        // paid tracks; any other price type does nothing.
        binding.lineVip.setDebouncedClickListener {
            context?.let { ctx ->
                listener?.currentMusicType?.let { musicType ->
                    when (musicType.price_type) {
                        PriceType.VIP_TYPE.code -> {
                            ctx.startActivity(Intent(ctx, VipPayActivity::class.java))
                        }

                        PriceType.PAY_TYPE.code -> {
                            SongPayActivity.startActivity(ctx, musicType)
                        }
                    }
                }
            }
        }
        // Registers for playback callbacks last, after all the click handlers are in place.
        setPlayerListener()
    }

    /**
     * Attaches the player view to MediaManager first, so that switchMv or switchMp3 can show or
     * hide its surface.
     */
    private fun initDefaultState(musicType: MusicType) {
        initPlayer()
        switchDefaultState(musicType)
        PlayUtil.initRepeatModeUI(binding.ivStyle)
    }

    private fun initPlayer() {
        binding.player.prepare(MediaManager)
    }

    private fun switchMv(musicType: MusicType) {
        Timber.d("切换到了mp4")
        // Only tracks that PlayUtil.checkIsMp4 accepts can go to video. The source is replaced
        // only when the priority was MP3, so choosing the video tab again does not reload the
        // stream.
        if (PlayUtil.checkIsMp4(musicType)) {
            showMvUI()
            binding.imgLyricsUnselect.visibility = GONE
            if (musicType.priorityType == PriorityPlayType.PRIORITY_PLAY_MP3.code) {
                musicType.priorityType = PriorityPlayType.PRIORITY_PLAY_MP4.code
                MediaManager.replaceUrl(musicType, true)
            }
        }
    }

    private fun showMvUI() {
        // Returns early when the video tab is already selected, which keeps repeated track-change
        // callbacks from restarting the thumbnail and surface.
        if (binding.mtMv.isSelected) {
            return
        }
        binding.lineTitle.visibility = VISIBLE
        binding.mtMv.isSelected = true
        binding.mtMv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        binding.mtMusic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        binding.mtMusic.isSelected = false
        binding.player.visibility = VISIBLE
        binding.player.showThumb()
        binding.player.showSurfaceView()
        binding.imgMp3Cover.visibility = INVISIBLE
        binding.vCoverMask.visibility = INVISIBLE
        binding.cslMp3Cover.visibility = INVISIBLE
        // The cover is hidden in video mode, so its rotation is stopped completely rather than
        // paused.
        rotationAnimatorHelper.stop()
    }

    private fun switchMp3(musicType: MusicType) {

        // The UI switches before the source does. showMp3UI may return early, but the priority
        // check below still runs.
        showMp3UI(musicType)

        if (musicType.priorityType == PriorityPlayType.PRIORITY_PLAY_MP4.code) {
            musicType.priorityType = PriorityPlayType.PRIORITY_PLAY_MP3.code
            MediaManager.replaceUrl(musicType, true)
        }

    }

    private fun showMp3UI(musicType: MusicType?) {
        // Returns early when the music tab is already selected, so the lyrics button and guide are
        // evaluated only on an actual switch into audio mode.
        if (binding.mtMusic.isSelected) {
            return
        }
        binding.mtMv.isSelected = false
        binding.mtMusic.isSelected = true
        binding.mtMv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        binding.mtMusic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        binding.player.visibility = GONE
        binding.player.hideSurfaceView()
        binding.imgMp3Cover.visibility = VISIBLE
        binding.vCoverMask.visibility = VISIBLE
        binding.cslMp3Cover.visibility = VISIBLE
        // The lyrics button shows only when the track has lyric text, and the one-time lyrics
        // guide is offered only when the button is visible.
        binding.imgLyricsUnselect.visibility =
            if (musicType?.lyric.isNullOrEmpty()) GONE else VISIBLE
        if (binding.imgLyricsUnselect.visibility == VISIBLE) {
            showGuideUI()
        }
    }

    private fun getFromStr(): String {
        return (activity as? PlayerActivity)?.fromStr ?: ""
    }


    /**
     * 初始化页面状态
     */
    private fun switchDefaultState(musicType: MusicType) {
        // The track's own priority picks the starting tab; updatePlayingMusicInfo then fills in
        // the text, images and progress.
        if (PlayUtil.isPriorityPlayMp4(musicType)) {
            switchMv(musicType)
        } else {
            switchMp3(musicType)
        }
        updatePlayingMusicInfo(musicType)
    }

    private fun checkCollectState(musicType: MusicType) {
        viewModel.isCollected(mutableListOf(musicType))
    }


    private fun switchLyrics() {
        (activity as? PlayerActivity)?.switchLyrics()
    }

    private fun setPlayerListener() {
        // The key is the class simple name, and onDestroyView unregisters with the same key, so a
        // later registration under that name replaces an earlier one.
        MusicListenerHelper.registerMusicListener(this.javaClass.simpleName, this)
        //播放页进来默认不需要静音
        if (MediaManager.isMute()) {
            // Turns mute off on entry whenever MediaManager reports it on.
            MediaManager.setNeedMute(false)
        }
    }


    override fun onMusicStatusChange(status: Int, extraParam: Any?) {
        notifyChanged(status)
    }

    private fun notifyChanged(state: Int) {
        // Returns early when isInitialized() reports false, so late callbacks do not touch the
        // views.
        if (!isInitialized()) return
        when (state) {
            BasePlayerManager.IS_LOADING -> {
                // In every branch the cover animation is paused or resumed only while the cover is
                // visible; in video mode the cover is hidden and its animator stays stopped.
                binding.playState.loading()
                if (binding.cslMp3Cover.visibility == VISIBLE) {
                    rotationAnimatorHelper.pause()
                }
            }

            BasePlayerManager.IS_PLAYING -> {
                binding.playState.play()
                binding.player.hideThumb()
                if (binding.cslMp3Cover.visibility == VISIBLE) {
                    rotationAnimatorHelper.resume()
                }
            }

            BasePlayerManager.IS_STOP -> {
                binding.playState.pause()
                if (binding.cslMp3Cover.visibility == VISIBLE) {
                    rotationAnimatorHelper.pause()
                }
            }

            BasePlayerManager.IS_PAUSE -> {
                binding.playState.pause()
                if (binding.cslMp3Cover.visibility == VISIBLE) {
                    rotationAnimatorHelper.pause()
                }
            }

            BasePlayerManager.IS_CHANGED -> {
                // The media changed, so the whole track display is rebuilt.
                changeMedia()
            }

            BasePlayerManager.IS_MODE_CHANGED -> {
                // The repeat mode changed somewhere else, so its icon is redrawn.
                PlayUtil.initRepeatModeUI(binding.ivStyle)
            }

            //访问失败
            BasePlayerManager.IS_ERROR -> {
                binding.playState.pause()
                Timber.d("网络检测 错误监听")
                if (binding.cslMp3Cover.visibility == VISIBLE) {
                    rotationAnimatorHelper.pause()
                }
            }
        }
    }

    /**
     * Holds the last track-change UI job, so that a newer change can cancel one still pending.
     */
    private var uiJob: Job? = null
    private fun changeMedia() {
        // Cancelling first means rapid skips apply only the newest track. The job runs on the main
        // thread because it writes views.
        uiJob?.cancel()
        uiJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
            MediaManager.getCurrentMusic()?.let {
                updatePlayingMusicInfo(it)
                if (PlayUtil.isPriorityPlayMp4(it)) {
                    showMvUI()
                } else {
                    showMp3UI(it)
                }
            }
        }

    }


    private fun updatePlayingMusicInfo(mMusicType: MusicType) {
        // Stored before the try block, so the cached track is kept even when a later UI step
        // throws.
        mCurrentMusicType = mMusicType
        val currentMusic = MediaManager.getCurrentMusic()
        try {
            // Real state and progress are shown only when this is the track MediaManager is
            // playing. For any other track the bar reads 0 of 0.
            if (currentMusic?.music_id == mMusicType.music_id) {
                if (MediaManager.playingState()) {
                    binding.playState.play()
                } else if (MediaManager.isLoading()) {
                    binding.playState.loading()
                } else {
                    binding.playState.pause()
                }
                changeProgressUI(MediaManager.getCurrentProgress(), MediaManager.getDuration())

            } else {
                changeProgressUI(0, 0)
            }
            binding.lineTitle.visibility =
                if (PlayUtil.checkIsMp4(mMusicType)) VISIBLE else GONE
            // The lyrics button needs lyrics and a priority other than MP4; video mode never
            // offers it.
            binding.imgLyricsUnselect.visibility =
                if (PlayUtil.checkIsLyrics(mMusicType) && mMusicType.priorityType != PriorityPlayType.PRIORITY_PLAY_MP4.code) VISIBLE else GONE
            binding.imgCollect.isSelected = mMusicType.is_collect == 1
            binding.player.loadCoverImage(
                mMusicType.scape_cover, R.drawable.error_mv, R.drawable.error_mv
            )
            if (MediaManager.isPlaying()) {
                binding.player.hideThumb()
            }
            binding.imgMp3Cover.loadImage(mMusicType.cover)
            binding.ivMp3CoverSmall.loadImage(mMusicType.cover, smallSize = true)
            Timber.d("加载的背景cover:${mMusicType.cover}")
            updateBackground(mMusicType)
            binding.mtName.text = mMusicType.music_name
            binding.mtAuthor.text = mMusicType.author
            updateVipState(mMusicType)
        } catch (e: Exception) {
            changeProgressUI(0, 0)
        }
    }

    override fun onProgressChange(currentProgressMs: Long, totalDurationMs: Long) {
        changeProgress(currentProgressMs, totalDurationMs)
    }

    private fun changeProgress(currentProgressMs: Long, totalDurationMs: Long) {
        // MediaManager may report progress off the main thread, so the views are updated through
        // ThreadUtils.
        ThreadUtils.runOnUiThread {
            changeProgressUI(currentProgressMs, totalDurationMs)
        }
    }

    private fun changeProgressUI(currentProgressMs: Long, totalDurationMs: Long) {
        // The bar works in milliseconds, with max equal to the duration. The labels take whole
        // seconds, so 185400 ms becomes 185.
        binding.progressBar.max = totalDurationMs.toInt()
        if (!isTrackingTouch) {
            binding.progressBar.progress = currentProgressMs.toInt()
        }
        binding.tvTotal.text = TimeUtils.calculateTime(totalDurationMs / 1000)
        binding.tvNow.text = TimeUtils.calculateTime(currentProgressMs / 1000)

    }


    private fun showGuideUI() {
        // Checked again because the guide highlights this button and cannot anchor to a hidden
        // view.
        if (binding.imgLyricsUnselect.visibility != VISIBLE) return
        guideSwitchLyrics =
            NewbieGuide.with(this).setLabel("lyrics_guide").addGuidePage(
                GuidePage.newInstance().addHighLight(
                    binding.imgLyricsUnselect,
                    object : RelativeGuide(R.layout.guide_switch_lyrics_layout, Gravity.LEFT) {
                        override fun offsetMargin(
                            marginInfo: RelativeGuide.MarginInfo?, viewGroup: ViewGroup?, view: View?
                        ) {
                            // The unit is one twenty-fifth of the button width. The hint moves up
                            // by half the width and right by one and a half widths; a 50 px button
                            // gives a unit of 2, so the top margin drops by 25 and the right
                            // margin by 75.
                            val color =
                                binding.imgLyricsUnselect.width / 25f
                            if (null != marginInfo) {
                                marginInfo.topMargin -= (color * 12.5).toInt()
                                marginInfo.rightMargin -= (color * 37.5).toInt()
                            }
                            if (view != null) {
                                // A tap on the hint dismisses it.
                                view.setDebouncedClickListener {
                                    guideSwitchLyrics?.remove()
                                }
                            }
                        }
                    },
                )
            ).setShowCounts(1).build()
        guideSwitchLyrics?.show()
        // Removes the guide after three seconds, whether or not it was tapped; the removal runs on
        // the main thread.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            delay(3000L)
            withContext(Dispatchers.Main) {
                guideSwitchLyrics?.remove()
            }
        }
    }

    private fun updateBackground(musicType: MusicType) {
        (activity as? PlayerActivity)?.updateBackground(musicType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same key as in setPlayerListener. The animator stops here because its view goes away
        // with the fragment view.
        MusicListenerHelper.unRegisterMusicListener(this.javaClass.simpleName)
        rotationAnimatorHelper.stop()
    }

    private fun checkPayState(musicType: MusicType) {
        viewModel.checkPayState(musicType)
    }

    private fun updateVipState(musicType: MusicType) {
//        拿最新的currentMusicType与传进来的比较
        if (listener?.currentMusicType?.music_id == musicType.music_id) {
            PlayUtil.setVipStateImg(binding.imgCharge, musicType)
            when (musicType.price_type) {
                PriceType.VIP_TYPE.code, PriceType.PAY_TYPE.code -> {
                    // The VIP or pay bar and the progress marker appear only in audio-priority
                    // mode; video priority always hides them.
                    if (!PlayUtil.isPriorityPlayMp4(musicType)) {
                        when (musicType.price_type) {
                            PriceType.VIP_TYPE.code -> {
                                //非VIP设置marker
                                if (isVip()) {
                                    binding.lineVip.visibility = INVISIBLE
                                    binding.progressBar.setShowMarker(false)
                                } else {
                                    binding.lineVip.visibility = VISIBLE
                                    binding.progressBar.setShowMarker(true)
                                }
                                binding.mtVipDesc.text = getString(R.string.vip_listen_ing)
                                binding.imgVipTag.loadImage(R.drawable.ic_player_vip)
                            }

                            PriceType.PAY_TYPE.code -> {
                                // Paid tracks hide the bar and marker once is_buy is true.
                                if (musicType.is_buy) {
                                    binding.lineVip.visibility = INVISIBLE
                                    binding.progressBar.setShowMarker(false)

                                } else {
                                    binding.lineVip.visibility = VISIBLE
                                    binding.progressBar.setShowMarker(true)
                                }
                                binding.mtVipDesc.text = getString(R.string.vip_listen_ing_pay)
                                binding.imgVipTag.loadImage(R.drawable.ic_player_pay)
                            }
                        }
                    } else {
                        binding.lineVip.visibility = INVISIBLE
                        binding.progressBar.setShowMarker(false)
                    }
                }

                else -> {
                    binding.lineVip.visibility = INVISIBLE
                    binding.progressBar.setShowMarker(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pay and collect states may have changed on other screens, so both are fetched again for
        // the last shown track.
        mCurrentMusicType?.let {
            checkPayState(it)
            checkCollectState(it)
        }
        // The page-start analytics event here is paired with the page-stop event in onStop.
        BigDataUtil.onPageStart(
            "songPlayingPage", getFromStr()
        )
    }

    override fun onStop() {
        super.onStop()
        BigDataUtil.onPageStop("songPlayingPage")
    }

    private fun exit() {
        activity?.finish()
        // From Android 14 the transition is set with overrideActivityTransition; older versions
        // use overridePendingTransition, and both slide the page out toward the bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity?.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.activity_out_bottom
            )
        } else {
            activity?.overridePendingTransition(0, R.anim.activity_out_bottom)
        }
    }


}
