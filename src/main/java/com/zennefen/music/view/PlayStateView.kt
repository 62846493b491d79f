/*
 * A play/pause control that shows one of three children: a pause image, a playing animation or a
 * loading progress animation. Whichever child is visible is the current state. pause, stop, play
 * and loading switch the state, and isPause, isPlaying and isLoadingState read it back from
 * visibility. A click on the root calls onClickListener, then pauseListener if playing or
 * playListener if paused. Child sizes set through XML attributes are written into the children's
 * layout params on every measure.
 */
package com.zennefen.music.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.zennefen.music.R
import com.zennefen.music.databinding.PlayStateViewLayoutBinding
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import timber.log.Timber

class PlayStateView : FrameLayout {

    /**
     * Target child size in pixels from XML; if either dimension is 0, onMeasure leaves every
     * child's size unchanged.
     */
    private var inWidth = 0
    private var inHeight = 0
    /**
     * Optional size for the playing animation; each dimension falls back to inWidth or inHeight
     * when it is 0.
     */
    private var lottieWidth = 0
    private var lottieHeight = 0

    /**
     * Set once in initView; every use goes through ?. and does nothing while it is null.
     */
    private var binding: PlayStateViewLayoutBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : this(context, attrs)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    /**
     * The root click handler also checks this flag, so false suppresses all three listeners as
     * well as making two children non-clickable.
     */
    var isClickEnabled = true
        set(value) {
            field = value
            binding?.imgPause?.isClickable = value
            binding?.lotPlaying?.isClickable = value
        }

    /**
     * Resource ids read as 0 mean the attribute is unset, so the layout's own image and animation
     * stay.
     */
    private fun initView(attrs: AttributeSet?) {
        binding = PlayStateViewLayoutBinding.inflate(LayoutInflater.from(context), this)
        context.obtainStyledAttributes(attrs, R.styleable.PlayStateView).apply {
            inWidth = this.getDimensionPixelSize(R.styleable.PlayStateView_inWidth, 0)
            inHeight = this.getDimensionPixelSize(R.styleable.PlayStateView_inHeight, 0)
            lottieWidth = this.getDimensionPixelSize(R.styleable.PlayStateView_lottieWidth, 0)
            lottieHeight = this.getDimensionPixelSize(R.styleable.PlayStateView_lottieHeight, 0)
            val inPauseIcon = this.getResourceId(R.styleable.PlayStateView_pauseIcon, 0)
            if (inPauseIcon != 0) {
                binding?.imgPause?.setImageResource(inPauseIcon)
            }
            val inPlayingIcon = this.getResourceId(R.styleable.PlayStateView_playerLotIcon, 0)
            if (inPlayingIcon != 0) {
                binding?.lotPlaying?.setAnimation(inPlayingIcon)
            }
        }.recycle()
        // Playing is checked before paused, and while loading neither branch runs. This handler
        // never changes the visible state itself, so callers must follow up with play, pause or
        // loading.
        binding?.root?.setDebouncedClickListener {
            if (isClickEnabled) {
                onClickListener?.invoke()
                when {
                    isPlaying() -> {
                        pauseListener?.invoke()
                    }
                    isPause() -> {
                        playListener?.invoke()
                    }
                }
            }
        }
    }

    var playListener: (() -> Unit)? = null
    var pauseListener: (() -> Unit)? = null
    var onClickListener: (() -> Unit)? = null

    /**
     * Runs the root's click handler, so isClickEnabled and the state-based dispatch apply.
     * clickPlay calls playListener directly, whatever the state.
     */
    fun clickPlayState() {
        binding?.root?.performClick()
    }

    fun clickPlay() {
        playListener?.invoke()
    }

    /**
     * Example: inWidth 48, inHeight 48, lottieWidth 0, lottieHeight 64 gives the pause image and
     * loader 48x48 and the playing animation 48x64.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (inHeight == 0 || inWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        (binding?.imgPause?.layoutParams as? LayoutParams)?.apply {
            this.width = this@PlayStateView.inWidth
            this.height = inHeight
        }
        (binding?.lotPlaying?.layoutParams as? LayoutParams)?.apply {
            this.width = if (this@PlayStateView.lottieWidth == 0) inWidth else this@PlayStateView.lottieWidth
            this.height = if (this@PlayStateView.lottieHeight == 0) inHeight else this@PlayStateView.lottieHeight
        }
        (binding?.proLoading?.layoutParams as? LayoutParams)?.apply {
            this.width = this@PlayStateView.inWidth
            this.height = inHeight
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Stops both animations and shows only the pause image, so isPause becomes true and the next
     * click calls playListener.
     */
    fun pause() {
        Timber.d("暂停中")
        binding?.proLoading?.apply {
            visibility = GONE
            pauseAnimation()
        }
        binding?.imgPause?.apply {
            visibility = VISIBLE
        }
        binding?.lotPlaying?.apply {
            pauseAnimation()
            visibility = GONE
        }
    }

    fun stop() {
        binding?.proLoading?.apply {
            visibility = GONE
            pauseAnimation()
        }
        binding?.imgPause?.apply {
            visibility = VISIBLE
        }
        binding?.lotPlaying?.apply {
            pauseAnimation()
            visibility = GONE
        }
    }

    /**
     * Hides the loader and stops its animation before showing the playing animation and starting
     * it.
     */
    fun play() {
        Timber.d("播放中")
        binding?.proLoading?.apply {
            visibility = GONE
            pauseAnimation()
        }
        binding?.imgPause?.apply {
            visibility = GONE
        }
        binding?.lotPlaying?.apply {
            visibility = VISIBLE
            playAnimation()
        }
    }

    fun loading() {
        Timber.d("加载中")
        binding?.imgPause?.visibility = GONE
        binding?.lotPlaying?.apply {
            pauseAnimation()
            visibility = GONE
        }
        binding?.proLoading?.apply {
            visibility = VISIBLE
            playAnimation()
        }
    }

    fun setMaxProgress(max: Float) {

    }

    /**
     * State is not stored separately. It is derived from visibility, so it always matches what is
     * drawn.
     */
    fun isPause(): Boolean {
        return binding?.imgPause?.visibility == VISIBLE
    }

    fun isPlaying(): Boolean {
        return binding?.lotPlaying?.visibility == VISIBLE
    }

    fun isLoadingState(): Boolean {
        return binding?.proLoading?.visibility == VISIBLE
    }

    fun setPauseIcon(@DrawableRes resId: Int) {
        binding?.imgPause?.setImageResource(resId)
        // The lambda has no receiver, so this requestLayout is the PlayStateView's own. It is
        // posted so the new drawable's size is picked up on a later pass.
        binding?.imgPause?.post {
            requestLayout()
        }
    }

    fun setPlayingIcon(@RawRes resId: Int) {
        binding?.lotPlaying?.setAnimation(resId)
        binding?.lotPlaying?.post {
            requestLayout()
        }
    }
}
