/*
 * Adds a floating mini-player bar to the bottom of every subclassed activity and keeps it in step
 * with the global player. onCreate inflates the bar and waits for the subclass's anchor view to be
 * laid out before attaching it to the window root. setObserveViewModel collects the player's state
 * and progress flows and listens to bus events. Those updates flow into updateMusicInfo and the
 * progress ring, which refresh the title, cover, badge, collect icon and a palette-based gradient
 * background. The bar's measured height is published through floatGlobeHeight and a bus event, so
 * pages can make room for it.
 */
package com.zennefen.music.base

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.palette.graphics.Palette
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.media.helper.MusicListenerHelper
import com.zennefen.music.R
import com.zennefen.music.databinding.LayoutFloatPlayBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.net.GlobNetUtil
import com.zennefen.music.ui.main.MainMusicActivity
import com.zennefen.music.ui.pay.SongPayActivity
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.ui.playlist.CurrentPlayListDialog
import com.zennefen.music.ui.vip.VipPayActivity
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.manager.ActivityManager
import com.lanbetix.common.zennefen.manager.isVip
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.net.bean.PriorityPlayType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.lanbetix.common.zennefen.view.CircularImageView

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Subclasses supply the anchor view through getGlobeView and may read floatGlobeHeight or override
 * onMusicProgressChange. Everything else about the bar is handled here.
 */
abstract class BaseGlobeActivity<VB : ViewBinding, VM : BaseViewModel> : BaseDownloadActivity<VB, VM>() {

    /**
     * Holds the bar's height. notifyGlobeHeight sets it once after the bar's first layout,
     * showGlobalView sets it on every call, and hideGlobalView sets it to 0.
     */
    var floatGlobeHeight = MutableLiveData<Int>()

    private var globalViewBinding: LayoutFloatPlayBinding? = null

    /**
     * Holds the last height seen by globalViewLayoutListener, so FLOAT_GLOBE_HEIGHT_CHANGED is
     * posted only when the height actually changes. Because it starts at 0, the first non-zero
     * layout always posts.
     */
    private var globalViewHeight: Int = 0

    /**
     * Kept in a field so onDestroy can remove the same listener instance it registered.
     */
    private var globalViewLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Assigned in createAnimAndStart during onCreate. Every later use assumes addGlobalView has
     * already run.
     */
    private lateinit var rotateAnimator: ObjectAnimator

    /**
     * 是否暂停
     */
    private var isPause = false

    /**
     * 来自哪个页面
     */
    open var fromPage = ""

    /**
     * 当前的页面
     */
    open var currentPage = ""

    /**
     * 是否能显示globalview
     */
    open var isCanShowGlobalView: Boolean = true

    /**
     * 全局音乐状态变化时更新浮窗并发送播放状态事件
     */
    private fun onMusicStatusChange(status: Int, extraParam: Any?) {
        // Collection runs for the whole CREATED state, so a finishing activity can still receive
        // emissions. They are dropped here.
        if (isFinishing) {
            return
        }
        // Every listed status posts its own code to PLAY_STATE_CHANGED, except that status 5 posts
        // only when a current music exists. Unlisted codes do nothing. Cover rotation changes only
        // in the activity ActivityManager reports as current, so animators in background
        // activities stay idle.
        when (status) {
            1 -> {
                if (this == ActivityManager.getCurrentActivity()) {
                    // Status 1 cancels the rotation and switches the ring to its loading look.
                    rotateAnimator.cancel()
                }
                globalViewBinding?.circularProgressBar?.loading()
                LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).post(status)
            }
            2 -> {
                if (this == ActivityManager.getCurrentActivity()) {
                    // isStarted stays true after pause, so resume continues from the current
                    // angle, while start would begin again at 0°.
                    if (rotateAnimator.isStarted) {
                        rotateAnimator.resume()
                    } else {
                        rotateAnimator.start()
                    }
                }
                globalViewBinding?.circularProgressBar?.play()
                // Status 2 also reveals the bar, which may have been hidden while no music
                // existed.
                showGlobalView()
                LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).post(status)
            }
            3 -> {
                globalViewBinding?.circularProgressBar?.stop()
                LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).post(status)
            }
            4 -> {
                if (this == ActivityManager.getCurrentActivity()) {
                    rotateAnimator.pause()
                }
                globalViewBinding?.circularProgressBar?.pause()
                LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).post(status)
            }
            5 -> {
                // Status 5 snaps the running cover back to 0° before the new track's info replaces
                // the old one.
                globalViewBinding?.ivCover?.let {
                    if (this == ActivityManager.getCurrentActivity() && rotateAnimator.isStarted) {
                        it.rotation = 0f
                    }
                }
                Timber.d("当前activity  刷新音乐切换：" + javaClass.simpleName)
                MediaManager.getCurrentMusic()?.let {
                    updateMusicInfo(it)
                    LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).post(status)
                }
            }
            // Status 6 refreshes the track info and reveals the bar only when a current music
            // exists, but posts the event either way.
            6 -> {
                MediaManager.getCurrentMusic()?.let {
                    updateMusicInfo(it)
                    showGlobalView()
                }
                LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).post(status)
            }
            // Statuses 7 and 8 only relay the event, without touching the bar.
            7, 8 -> {
                LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).post(status)
            }
            // Status 11 shows the paused ring but leaves the cover animator alone.
            11 -> {
                globalViewBinding?.circularProgressBar?.pause()
                LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).post(status)
            }
            else -> {
            }
        }
    }

    /**
     * 音乐进度变化时更新浮窗进度并通知子类
     */
    private fun onProgressChange(currentProgressMs: Long, totalDurationMs: Long) {
        // Updates the ring first, then hands the same millisecond values to the subclass hook.
        globalViewBinding?.circularProgressBar?.setProgress(currentProgressMs, totalDurationMs)
        onMusicProgressChange(currentProgressMs, totalDurationMs)
    }

    /**
     * 音乐进度变化时调用
     */
    open fun onMusicProgressChange(currentProgressMs: Long, totalDurationMs: Long) {

    }

    /**
     * 返回各自页面的globalview
     */
    abstract fun getGlobeView(): View

    /**
     * 当前播放的音乐类型
     */
    private var currentMusicType: MusicType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar is built once per activity instance, around the anchor view the subclass
        // returns.
        addGlobalView(getGlobeView())
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()

        // Rebuilds the badge only when the refreshed item has the current music's id. Refreshes
        // for other tracks are ignored.
        viewModel.vipStateRefresh.observe(this) {
            if (MediaManager.getCurrentMusic() != null && it.music_id == MediaManager.getCurrentMusic()!!.music_id) {
                updateMusicInfo(MediaManager.getCurrentMusic()!!)
            }
        }

        // The payload is ignored, and the current music's collect state is queried again over the
        // network.
        LiveEventBus.get("COLLECT_STATE_CHANGED", Pair::class.java).observe(this) {
            if (MediaManager.getCurrentMusic() != null) {
                checkCollectState(MediaManager.getCurrentMusic()!!)
            }
        }

        // Batch changes are handled the same way: only the current music is re-queried.
        LiveEventBus.get("COLLECT_STATE_BATCH_CHANGED", List::class.java).observe(this) {
            if (MediaManager.getCurrentMusic() != null) {
                checkCollectState(MediaManager.getCurrentMusic()!!)
            }
        }

        // Login or membership changes and payment success both make the view model re-check
        // whether the current music still needs payment.
        LiveEventBus.get("LOGIN_MEMBER_STATE_CHANGE", Boolean::class.javaObjectType).observe(this) {
            if (MediaManager.getCurrentMusic() != null) {
                viewModel.checkPayState(MediaManager.getCurrentMusic()!!)
            }
        }

        LiveEventBus.get(BaseApplicationManager.operateFun.paySuccessChannel(), String::class.java).observe(this) {
            if (MediaManager.getCurrentMusic() != null) {
                viewModel.checkPayState(MediaManager.getCurrentMusic()!!)
            }
        }
        lifecycleScope.launch {
            // Because the repeat state is CREATED, both collectors keep running while the activity
            // is stopped. Background pages therefore stay in sync, and collection is cancelled
            // only on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    MusicListenerHelper.playStateFlow.collect {
                        Timber.d("音乐状态切换测试：state=${it.state}")
                        onMusicStatusChange(it.state, it.extraParam)
                    }
                }
                launch {
                    MusicListenerHelper.progressStateFlow.collect {
                        Timber.d("音乐进度切换测试 ：state=${it.currentProgressMs}")
                        onProgressChange(it.currentProgressMs, it.totalDurationMs)
                    }
                }

            }
        }

    }

    /**
     * 添加globalview 适合全局的音乐状态
     */
    private fun addGlobalView(view: View) {
        // The bar is later added to the topmost view of the hierarchy, so it floats above the
        // activity's own content.
        val rootView = binding.root.rootView as ViewGroup
        globalViewBinding = LayoutFloatPlayBinding.inflate(layoutInflater)
        // 设置浮动控件的布局参数
        val layoutParams = createLayoutParams()
        globalViewBinding?.apply {
            root.layoutParams = layoutParams
            setUpGlobeView()
            // 上方推控件上去

            if (view is ConstraintLayout) {
                // With a ConstraintLayout anchor, the bar's bottom lines up with the anchor's
                // bottom edge. With any other view, the bar sits directly above the anchor's top
                // edge.
                setGlobalViewLayoutParams(view, rootView, layoutParams)
            } else {
                adjustGlobalViewOnLayout(view, rootView, layoutParams)
            }
            // Uses 11dp text when MultiLanguageUtil.apiLanguage equals "uy", otherwise 13dp.
            if (MultiLanguageUtil.apiLanguage == "uy") {
                tvVip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            } else {
                tvVip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            }

            ivCover.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Only creates the animator here. Rotation begins on status 2 or in onResume while
            // music is playing.
            createAnimAndStart(ivCover)

            // Unlike notifyGlobeHeight, which fires once, this listener posts the height on every
            // layout pass where it differs from globalViewHeight.
            globalViewLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                if (globalViewHeight != root.height) {
                    globalViewHeight = root.height
                    Timber.tag("高度变化监听").d("当前高度是" + root.height)
                    LiveEventBus.get("FLOAT_GLOBE_HEIGHT_CHANGED", Int::class.javaObjectType).post(root.height)
                }
            }

            // 添加布局树观察者
            root.viewTreeObserver.addOnGlobalLayoutListener(globalViewLayoutListener)
        }

        // Runs before the bar is attached, since addView happens in a later layout callback.
        // showGlobalView therefore publishes the unmeasured height, normally 0, and
        // notifyGlobeHeight supplies the real value afterwards.
        if (MediaManager.getCurrentMusic() == null) {
            hideGlobalView()
        } else {
            showGlobalView()
        }
    }

    /**
     * 创建封面旋转动画
     */
    private fun createAnimAndStart(ivCover: CircularImageView) {
        // One turn takes 20000 ms, so the cover turns at 18° per second, and the animation repeats
        // forever.
        rotateAnimator = ObjectAnimator.ofFloat(ivCover, "rotation", 0f, 360f).apply {
            duration = 20000 // 旋转一周所需的时间
            interpolator = LinearInterpolator() // 线性的动画插值器，使旋转速度恒定
            repeatCount = ObjectAnimator.INFINITE // 无限重复
        }
    }

    /**
     * 创建布局参数
     */
    private fun createLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        // Pins the bar to the bottom of the root. The layout callbacks then set bottomMargin to
        // raise it.
        gravity = Gravity.BOTTOM
    }

    /**
     * 设置浮动控件的布局参数以适应指定的视图
     */
    private fun setGlobalViewLayoutParams(view: View, rootView: ViewGroup, layoutParams: FrameLayout.LayoutParams) {
        // 使用 OnGlobalLayoutListener 在视图布局后获取其位置和高度
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Worked example: with a decor height of 2000, an anchor top at y=1700 and an
                // anchor height of 200, bottom is 100. The bar's bottom edge then meets the
                // anchor's bottom edge.
                val rootHeight = window.decorView.height
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // 计算浮动控件的底部距离
                val bottom = rootHeight - location[1] - view.height
                layoutParams.bottomMargin = bottom
                globalViewBinding?.root?.layoutParams = layoutParams
                // The bar joins the hierarchy only after the anchor's first layout. The listener
                // is removed right afterwards because a second addView of a view that already has
                // a parent throws.
                rootView.addView(globalViewBinding?.root)
                // 移除监听器，避免不必要的重复调用
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                notifyGlobeHeight()
            }
        })
    }

    /**
     * 设置浮动控件的布局参数，使其适应全局布局
     */
    private fun adjustGlobalViewOnLayout(childView: View, rootView: ViewGroup, layoutParams: FrameLayout.LayoutParams) {
        childView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rootHeight = window.decorView.height
                val location = IntArray(2)
                childView.getLocationOnScreen(location)
                // 计算浮动控件的底部距离
                val bottom = rootHeight - location[1]
                layoutParams.bottomMargin = bottom
                globalViewBinding?.root?.layoutParams = layoutParams
                rootView.addView(globalViewBinding?.root)
                // 移除监听器以避免不必要的重复调用
                childView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                notifyGlobeHeight()
            }
        })
    }

    /**
     * 通知浮窗高度
     */
    private fun notifyGlobeHeight() {
        // Waits for the bar's own first layout after addView, publishes its height once, then
        // unregisters.
        globalViewBinding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                globalViewBinding?.root?.height?.let {
                    floatGlobeHeight.value = it
                }
                globalViewBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * 初始化浮窗控件
     */
    private fun setUpGlobeView() {
        globalViewBinding?.apply {

            // Sets the ring from the player state in this order: playing, then loading, otherwise
            // paused. Nothing is set when there is no current music.
            MediaManager.getCurrentMusic()?.let {
                if (MediaManager.isPlaying()) {
                    circularProgressBar.play()
                } else if (MediaManager.isLoading()) {
                    circularProgressBar.loading()
                } else {
                    circularProgressBar.pause()
                }
                updateMusicInfo(it)
            }

            // Taps are ignored while the ring is loading. With no current music, the last track
            // shown in the bar is handed back to MediaManager.addMusic.
            circularProgressBar.setDebouncedClickListener {
                if (MediaManager.getCurrentMusic() != null) {
                    if (!circularProgressBar.isLoadingState) {
                        MediaManager.playOrPause()
                    }
                } else {
                    currentMusicType?.let {
                        MediaManager.addMusic(it, true, false, null)
                    }
                }
            }

            ivCollect.setDebouncedClickListener {
                // Falls back to the last shown track. A collect flag of 1 means collected and 2
                // means not. The icon flips before the request returns, and only the success
                // callback writes the new flag.
                val music = MediaManager.getCurrentMusic() ?: currentMusicType
                music?.let {
                    if (it.is_collect == 2) {
                        ivCollect.isSelected = true
                        GlobNetUtil.makeCollect(music, { it.is_collect = 1 }, { ivCollect.isSelected = false })
                    } else {
                        ivCollect.isSelected = false
                        GlobNetUtil.makeCollect(music, { it.is_collect = 2 }, { ivCollect.isSelected = true })
                    }
                }
            }

            frameList.setDebouncedClickListener {
                CurrentPlayListDialog().show(supportFragmentManager, "CurrentPlayListDialog")
            }
            // Opens the player for the current music and reports a page stop for currentPage.
            consRoot.setDebouncedClickListener {
                if (MediaManager.getCurrentMusic() != null) {
                    PlayerActivity.start(this@BaseGlobeActivity, MediaManager.getCurrentMusic()!!, currentPage)
                    BigDataUtil.onPageStop(currentPage)
                }
            }

            // Gives both the badge and the bar body 15dp start and end margins, but only when
            // their params are FrameLayout.LayoutParams.
            val params = llVip.layoutParams as? FrameLayout.LayoutParams
            if (params != null) {
                params.setMarginStart(DisplayUtils.dpToPx(this@BaseGlobeActivity, 15f).toInt())
                params.setMarginEnd(DisplayUtils.dpToPx(this@BaseGlobeActivity, 15f).toInt())
            }
            llVip.layoutParams = params

            val consParams = consRoot.layoutParams as? FrameLayout.LayoutParams
            if (consParams != null) {
                consParams.setMarginStart(DisplayUtils.dpToPx(this@BaseGlobeActivity, 15f).toInt())
                consParams.setMarginEnd(DisplayUtils.dpToPx(this@BaseGlobeActivity, 15f).toInt())
            }
            consRoot.layoutParams = consParams



            // A VIP-priced track for a non-VIP user opens VipPayActivity. An unbought paid track
            // opens SongPayActivity. Any other case does nothing.
            llVip.setDebouncedClickListener {
                currentMusicType?.let {
                    if (it.price_type != null && it.price_type == PriceType.VIP_TYPE.code && !isVip()) {
                        startActivity(Intent(this@BaseGlobeActivity, VipPayActivity::class.java))
                    } else if (it.price_type != null && it.price_type == PriceType.PAY_TYPE.code && !it.is_buy) {
                        SongPayActivity.startActivity(this@BaseGlobeActivity, it)
                    }
                }
            }
        }

    }

    /**
     * 更新音乐信息
     */
    private fun updateMusicInfo(musicType: MusicType) {
        // Remembered so the click handlers, onResume and the replay-on-tap path can still reach
        // the track.
        currentMusicType = musicType
        globalViewBinding?.apply {
            tvName.text = "${musicType.author} - ${musicType.music_name}"

            // 设置动图视频，则不显示vip
            if (musicType.priorityType == PriorityPlayType.PRIORITY_PLAY_MP4.code) {
                llVip.visibility = View.GONE
            } else {
                if (musicType.price_type != null && musicType.price_type == PriceType.VIP_TYPE.code) {
                    if (isVip()) {
                        llVip.visibility = View.GONE
                    } else {
                        llVip.visibility = View.VISIBLE
                        llVip.setBackgroundResource(R.drawable.img_tab_vip_bg)
                        ivVip.setBackgroundResource(R.drawable.icon_home_vip)
                        tvVip.text = getString(R.string.vip_listen)
                    }
                } else {
                    if (musicType.price_type != null && musicType.price_type == PriceType.PAY_TYPE.code) {
                        if (musicType.is_buy) {
                            llVip.visibility = View.GONE
                        } else {
                            llVip.visibility = View.VISIBLE
                            llVip.setBackgroundResource(R.drawable.img_tab_fufei_bg)
                            ivVip.setBackgroundResource(R.drawable.icon_home_pay)
                            tvVip.text = getString(R.string.pay_listen)
                        }
                    } else {
                        llVip.visibility = View.GONE
                    }
                }
            }

            // Reads progress directly from MediaManager, so a newly shown track's ring is correct
            // even before any progress emission arrives.
            updateProgress()

            ivCollect.isSelected = musicType.is_collect == 1

            // An empty cover string falls back to scape_cover. A null cover is passed on as null.
            ivCover.loadImage(musicType.cover.let {
                if (it?.isEmpty() == true) {
                    musicType.scape_cover
                } else it
            }, radius = 0f, isCircle = true)
            // 页面未暂停时才更新背景
            if (!isPause) {
                musicType.cover.let {
                    var cover = if (it?.isEmpty() == true) {
                        musicType.scape_cover
                    } else it
                    cover?.let { imageSource ->
                        setBackgroundWithGlide(imageSource)
                    }
                }
            }

            // The local flag is shown first, then the server's answer overrides it through
            // updateCollectState.
            checkCollectState(musicType)
        }
    }

    /**
     * 更新收藏图标
     */
    private fun updateCollectState(result: Pair<String, Boolean>) {
        globalViewBinding?.run {
            // A result for another id is dropped. For example, a late reply for track A that
            // arrives after switching to track B leaves B's icon unchanged.
            val musicType = MediaManager.getCurrentMusic() ?: return
            val musicId = musicType.music_id
            if (result.first != musicId) return
            musicType.is_collect = if (result.second) 1 else 2
            ivCollect.isSelected = musicType.is_collect == 1
        }
    }

    /**
     * 查询收藏状态
     */
    private fun checkCollectState(currentItem: MusicType) {
        GlobNetUtil.isCollected(mutableListOf(currentItem), {
            if (!it.isNullOrEmpty()) {
                // Only the first item is read, since exactly one item was sent. A null id becomes
                // an empty string and so never matches a real id.
                updateCollectState(Pair(it[0].music_id ?: "", it[0].is_collect == 1))
            }
        })
    }

    /**
     * 更新进度
     */
    private fun updateProgress() {
        val totalDuration = MediaManager.getDuration()
        val currentProgress = MediaManager.getCurrentProgress()
        globalViewBinding?.circularProgressBar?.setProgress(currentProgress, totalDuration)
    }

    /**
     * 动态设置 layout_float_play 背景
     */
    private fun setBackgroundWithGlide(imageSource: String) {
        // The bitmap is used only to extract colors and is never displayed, so clearing the load
        // needs no action. Palette generation runs asynchronously.
        Glide.with(this).asBitmap().load(imageSource).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                Palette.from(resource).generate { palette ->
                    palette?.let {
                        val dominantColor = extractDominantColor(it)
                        applyBackgroundGradient(dominantColor)
                    }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A failed load passes the same color for both ends, which gives a flat fill.
                applyBackgroundGradient(Color.parseColor("#2C2C2C"), Color.parseColor("#2C2C2C"))
            }
        })
    }

    /**
     * 从 Palette 对象中提取主色
     */
    private fun extractDominantColor(palette: Palette): Int {
        val defaultColor = Color.parseColor("#5F805F")
        // Each getter returns the default when its swatch is missing, so the first result that
        // differs from the default wins. The muted color is the last resort and may itself be the
        // default. A swatch exactly equal to the default is skipped.
        return palette.getDarkVibrantColor(defaultColor).takeIf { it != defaultColor } ?: palette.getLightMutedColor(defaultColor).takeIf { it != defaultColor } ?: palette.getVibrantColor(defaultColor).takeIf { it != defaultColor } ?: palette.getMutedColor(defaultColor)
    }

    /**
     * 将渐变效果应用到 layout_float_play 的背景上
     *
     * 这个方法接收一个主色和一个渐变终止色，然后更新浮窗的背景以创建渐变效果
     */
    private fun applyBackgroundGradient(dominantColor: Int, lastColor: Int = Color.parseColor("#1d1d1d")) {
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(dominantColor, lastColor))
        val radius = DisplayUtils.dpToPx(this, 11f)
        val isMainMusic = this is MainMusicActivity
        // The radii come as x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. The main page rounds only the top two corners.
        gradient.cornerRadii = when (isMainMusic) {// 只有主页面为上方两角圆角，其他页面四角都为圆角
            true -> floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            else -> floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        }
        val rightToLeftGradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#1E1E1E"), Color.parseColor("#00000000")))
        // This overlay rounds only the top-left and bottom-left corners.
        rightToLeftGradient.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)

        globalViewBinding?.ivBg?.setImageDrawable(if (isMainMusic) ContextCompat.getDrawable(this, R.drawable.bg_float_grident) else rightToLeftGradient)
        globalViewBinding?.consRoot?.background = gradient
    }

    /**
     * 显示浮窗
     */
    fun showGlobalView() {
        // Subclasses can turn this flag off to keep the bar hidden. The height is republished on
        // every call, even when the bar is already visible.
        if (!isCanShowGlobalView) {
            return
        }
        globalViewBinding?.root?.let {
            floatGlobeHeight.value = it.height
        }
        globalViewBinding?.root?.let {
            if (it.visibility == View.VISIBLE) return
        }
        globalViewBinding?.root?.visibility = View.VISIBLE
    }

    /**
     * 隐藏浮窗
     */
    fun hideGlobalView() {
        // Publishes 0 so observers can drop any space they kept for the bar.
        globalViewBinding?.root?.visibility = View.GONE
        floatGlobeHeight.value = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the height-change listener needs removing here, because the one-shot listeners
        // unregister themselves.
        globalViewBinding?.root?.getViewTreeObserver()?.removeOnGlobalLayoutListener(globalViewLayoutListener)
        if (::rotateAnimator.isInitialized) {
            rotateAnimator.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // Does nothing until a track has been shown. Otherwise it rebuilds the gradient skipped
        // while paused and matches the rotation to the playback state.
        currentMusicType?.let { currentItem ->
            currentItem.cover.let {
                var cover = if (it?.isEmpty() == true) {
                    currentItem.scape_cover
                } else it
                cover?.let { imageSource ->
                    setBackgroundWithGlide(imageSource)
                }
            }
            if (MediaManager.isPlaying()) {
                if (rotateAnimator.isStarted) {
                    rotateAnimator.resume()
                } else {
                    rotateAnimator.start()
                }
            } else {
                // Pausing an animator that was never started has no effect.
                rotateAnimator.pause()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Blocks gradient rebuilding in updateMusicInfo until the next onResume.
        isPause = true
    }

    override fun onStop() {
        super.onStop()
        isPause = true
    }
}
