/*
 * A looping, auto-advancing pager of cards over ViewPager2: neighbours peek in (reveal width),
 * pages are spaced (page margin) and side pages scale down (page style). Auto-advance runs every
 * interval while the registered lifecycle is resumed, the pager is on screen and no finger is on it.
 */
package com.zennefen.music.view.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zennefen.music.view.banner.utils.BannerUtils
import kotlin.math.abs

class BannerViewPager<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    val viewPager: ViewPager2 = ViewPager2(context)

    var adapter: BaseBannerAdapter<T>? = null
        set(value) {
            field = value
            viewPager.adapter = value
        }

    private var interval = 3000L
    private var pageMargin = 0
    private var scale = 1f
    private val handler = Handler(Looper.getMainLooper())
    private var isResumed = false
    private var isTouching = false

    private val autoPlay = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1 && isResumed && !isTouching && isShown) {
                viewPager.currentItem = viewPager.currentItem + 1
            }
            handler.postDelayed(this, interval)
        }
    }

    /** The adapter position of the page shown (looping, e.g. 1503), as the adapter binds and notifies it. */
    val relCurrentItem: Int
        get() = viewPager.currentItem

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                isTouching = state == ViewPager2.SCROLL_STATE_DRAGGING
            }
        })
    }

    fun registerLifecycleObserver(lifecycle: Lifecycle): BannerViewPager<T> {
        lifecycle.addObserver(this)
        return this
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        handler.removeCallbacks(autoPlay)
        handler.postDelayed(autoPlay, interval)
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        handler.removeCallbacks(autoPlay)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(autoPlay)
        owner.lifecycle.removeObserver(this)
    }

    fun setOnPageClickListener(listener: (View, Int) -> Unit, onlyCurrent: Boolean): BannerViewPager<T> {
        adapter?.pageClickListener = { view, position ->
            if (!onlyCurrent || position == BannerUtils.getRealPosition(relCurrentItem, adapter?.mList?.size ?: 0)) listener(view, position)
        }
        return this
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager<T> {
        viewPager.registerOnPageChangeCallback(callback)
        return this
    }

    fun setInterval(interval: Int): BannerViewPager<T> {
        this.interval = interval.toLong()
        return this
    }

    fun setPageMargin(margin: Int): BannerViewPager<T> {
        pageMargin = margin
        return this
    }

    /** Kept for the callers' chain; ViewPager2 scrolls at its own speed. */
    fun setScrollDuration(duration: Int): BannerViewPager<T> = this

    fun setRevealWidth(left: Int, right: Int): BannerViewPager<T> {
        (viewPager.getChildAt(0) as? RecyclerView)?.apply {
            setPadding(left + pageMargin, 0, right + pageMargin, 0)
            clipToPadding = false
        }
        return this
    }

    fun setPageStyle(style: Int, scale: Float): BannerViewPager<T> {
        this.scale = scale
        return this
    }

    fun create(list: List<T>) {
        viewPager.offscreenPageLimit = 1
        viewPager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(pageMargin))
            addTransformer { page, position ->
                page.scaleY = 1 - (1 - scale) * abs(position).coerceAtMost(1f)
            }
        })
        adapter?.setData(list)
        if (list.size > 1) viewPager.setCurrentItem(BannerUtils.getOriginalPosition(list.size), false)
    }
}
