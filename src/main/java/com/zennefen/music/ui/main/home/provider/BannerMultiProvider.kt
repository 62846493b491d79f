/*
 * Drives a home-feed row that shows banners in a ViewPager2 with a stacked page look, automatic
 * stepping and click routing. Each bind first removes the previous page callback and timer, then
 * installs a fresh adapter, transformer and callback for the new item. A coroutine on the
 * activity's lifecycle scope steps the pager back one page every four seconds, but only while
 * getScrollState and the pager both report idle. The page callback pauses that timer during any
 * drag or settle; once idle, it restarts the timer and snaps the pager back into a middle band of
 * positions.
 */
package com.zennefen.music.ui.main.home.provider

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.zennefen.music.databinding.ItemHomeBannerBinding
import com.zennefen.music.multi_load.BannerCardAdapter
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.ui.main.home.HomeModel
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.themelist.ThemeListActivity
import com.lanbetix.common.zennefen.conl.ConfigTypeEnum
import com.lanbetix.common.zennefen.domain.MusicDetailType
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.MusicThemeListData
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.openBrowser
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 *多Banner轮播
 *
 * */
class BannerMultiProvider(
    val activity: FragmentActivity,
    val viewModel: HomeModel,
) :
    ZennefenBindingProvider<ItemHomeBannerBinding, BannerPlateEntity>(ProviderEnum.BANNER_PROVIDER.TYPE) {
    /**
     * Last pager bound; the timer, the idle handler and clearListener all act on it, so it must
     * point at the current row.
     */
    var viewPager2: ViewPager2? = null
    /**
     * Kept so the next bind or clearListener can unregister exactly this callback; otherwise
     * callbacks would pile up on a reused pager.
     */
    private var pageCallBack: ViewPager2.OnPageChangeCallback? = null
    /**
     * Set from outside; the timer only steps when this returns SCROLL_STATE_IDLE, so while it is
     * null no automatic step happens.
     */
    var getScrollState: (() -> Int)? = null
    private var timerJob: Job? = null
    private val TAG: String = BannerMultiProvider::class.java.simpleName

    override fun bindViewHolder(
        rootBinding: ItemHomeBannerBinding,
        rootItem: BannerPlateEntity
    ) {
        // Must come first: binds can repeat on the same provider, and this drops the old callback
        // and stops the old timer before new ones are made.
        clearListener()
        viewPager2 = rootBinding.viewPager
        rootBinding.viewPager.apply {
            // Swiping, stacked neighbours and the timer are all enabled only with more than one
            // banner.
            isUserInputEnabled = if (rootItem.bannerDataList.size > 1) true else false
            val bannerAdapter = BannerCardAdapter(rootItem.bannerDataList)
            bannerAdapter.onItemClick = { _, data, position ->
                handleClick(activity, data.type, data.type_value, position)
            }
            adapter = bannerAdapter
            // Keeps two pages laid out on each side so the pages stacked behind the current one
            // are drawn.
            offscreenPageLimit = 2
            // Opens at the first slot of the middle band [size, 2*size-1] that the idle handler
            // keeps the pager inside; with 3 banners that is position 3.
            setCurrentItem(rootItem.bannerDataList.size, false)
            // The transformer gets 0 for one banner, 1 for two and 2 for three or more, which sets
            // how far the pages behind are shifted.
            setPageTransformer(
                BannerStackTransformer(
                    if (rootItem.bannerDataList.size > 1) if (rootItem.bannerDataList.size == 2) 1 else 2
                    else 0
                )
            )
            pageCallBack = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // A swipe or animated step passes through a non-idle state that cancelled
                        // the timer, so restarting it here also restarts the four-second wait
                        // after every move.
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            val length = rootItem.bannerDataList.size
                            if (length > 1) {
                                startBannerJob()
                            }
                            val position = viewPager2?.currentItem ?: 0
                            val currentItem = position % length
                            // Wraps back into the middle band without animation while keeping the
                            // same banner; with 3 banners, position 1 jumps to 4 and position 6
                            // jumps to 3.
                            if (position < length || position > length * 2 - 1) {
                                viewPager2?.setCurrentItem(currentItem + length, false)
                            }
                        }

                        else -> {
                            // Any drag or settle stops the timer so an automatic step cannot run
                            // during the user's swipe.
                            cancelBannerJob()
                        }
                    }
                }
            }
            pageCallBack?.let { registerOnPageChangeCallback(it) }
            if (rootItem.bannerDataList.size > 1) {
                startBannerJob()
            }
        }
    }

    /**
     * 播放上一个
     * **/
    private fun nextBanner() {
        // Moves one page toward lower positions with animation, only from an idle pager; position
        // 0 is treated as 1 so the target is never negative.
        viewPager2?.let {
            if (it.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                var nextPosition = it.currentItem
                if (nextPosition <= 0) {
                    nextPosition = 1
                }
                it.setCurrentItem(nextPosition - 1, true)
            }
        }
    }

    /**
     *开始或者重新开始任务
     */
    fun startBannerJob() {
        // Launches a loop only when no job exists or the last one has stopped, so repeated calls
        // keep a single timer; the job ends with the activity's lifecycle scope.
        if (timerJob == null || timerJob!!.isCancelled || !timerJob!!.isActive) {
            timerJob?.cancel()
            timerJob = activity.lifecycleScope.launch {
                while (isActive) {
                    delay(4000)
                    if (getScrollState?.invoke() == ViewPager2.SCROLL_STATE_IDLE) {
                        nextBanner()
                    }
                }
            }
        }
    }


    /**
     * 停止或者取消计时
     */
    fun cancelBannerJob() {
        try {
            timerJob?.let {
                // Only cancels; the reference stays, and startBannerJob then sees it inactive and
                // replaces it.
                if (it.isActive) {
                    it.cancel()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 取消监听器
     */
    fun clearListener() {
        try {
            pageCallBack?.let {
                viewPager2?.unregisterOnPageChangeCallback(it)
            }
            cancelBannerJob()
        } catch (e: Exception) {
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemHomeBannerBinding {
        return ItemHomeBannerBinding.inflate(inflater, parent, false)
    }

    /**
     * 跳转
     * */
    private fun handleClick(activity: Activity, type: String?, typeValue: String?, index: Int) {
        // Routes by banner type. Every recognised type reports a click event with the position and
        // "type+value". An unknown type does nothing and reports nothing, and any exception is
        // swallowed. A null typeValue becomes the text "null" through toString().
        try {
            if (type == ConfigTypeEnum.URL.value) {
                openBrowser(activity, typeValue.toString())
                BigDataUtil.uploadClickEvent(
                    "模版",
                    "banner",
                    "首页",
                    index.toString(),
                    "$type+$typeValue"
                )
            } else if (type == ConfigTypeEnum.PLAY_PAGE.value) {
                viewModel.getMusicData(typeValue.toString(), true, MusicDetailType.MUSIC_DETAIL_TYPE_HOME_BANNER)
                BigDataUtil.uploadClickEvent(
                    "模版",
                    "banner",
                    "首页",
                    index.toString(),
                    "$type+$typeValue"
                )
            } else if (type == ConfigTypeEnum.THEME_PAGE.value) {
                BigDataUtil.uploadClickEvent(
                    "模版",
                    "banner",
                    "首页",
                    index.toString(),
                    "$type+$typeValue"
                )
                ThemeListActivity.start(
                    activity, MusicThemeListData(
                        typeValue.toString(),
                        "",
                        "",
                        ""
                    ), "", "homePage"
                )
            } else if (type == ConfigTypeEnum.SINGER_PAGE.value) {
                BigDataUtil.uploadClickEvent(
                    "模版",
                    "banner",
                    "首页",
                    index.toString(),
                    "$type+$typeValue"
                )
                // Singer and category pages open the same activity and differ only in songType, 5
                // here and 4 below, with typeValue passed as extra.
                PlayListActivity.start(
                    activity, PlayEntityData().apply {
                        songType = 5
                        extra = typeValue
                    }, "homePage"
                )
            } else if (type == ConfigTypeEnum.CATEGORY_PAGE.value) {
                BigDataUtil.uploadClickEvent(
                    "模版",
                    "banner",
                    "首页",
                    index.toString(),
                    "$type+$typeValue"
                )
                PlayListActivity.start(
                    activity, PlayEntityData().apply {
                        songType = 4
                        extra = typeValue
                    }, "homePage"
                )
            }
        } catch (e: Exception) {
        }

    }
}
