/*
 * Binds an MvPlateEntity into a banner pager for the home list. It reuses one MvNewAdapter across
 * binds and sets the title, the page listeners, the page style and finally the data through
 * create. Each bind sets isInit back to true, so the first page-selected event after binding is
 * ignored. Each later page change asks the adapter to select and play the current real item.
 * Outside callers push play-state changes through notifySelectItemChanged, which acts on the most
 * recently bound banner.
 */
package com.zennefen.music.ui.main.home.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemHomeTrackNewBinding
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.view.banner.BannerViewPager
import com.lanbetix.common.zennefen.net.bean.MusicType

class MvMultiNewProvider(val activity: FragmentActivity) :
    ZennefenBindingProvider<ItemHomeTrackNewBinding, MvPlateEntity>(ProviderEnum.MV_PROVIDER.TYPE) {

    private val TAG: String = "MvAdapter"

    /**
     * Null until the first bind, and replaced on every later bind. notifySelectItemChanged does
     * nothing while it is null.
     */
    private var bvpBanner: BannerViewPager<MusicType>? = null
    /**
     * The same adapter is given to every banner this provider binds, so its selection state
     * carries over between binds.
     */
    private var mvNewAdapter = MvNewAdapter(true)
    private var isInit: Boolean = true


    @Suppress("UNCHECKED_CAST")
    override fun bindViewHolder(rootBinding: ItemHomeTrackNewBinding, rootItem: MvPlateEntity) {
        isInit = true

        rootBinding.tvTracks.text = rootItem.providerTitle
        // The layout's banner is cast to hold MusicType. The warning for this cast is suppressed
        // on the method.
        bvpBanner = rootBinding.bvpBanner as BannerViewPager<MusicType>
        bvpBanner?.apply {
            registerLifecycleObserver(activity.lifecycle)
            adapter = mvNewAdapter
            setOnPageClickListener({ _, position ->
                //banner内部的
                itemClick(position)
            }, true)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    /**
                     * 滑动时候,根据当前是否超过,切换Item的播放状态
                     */
                    if (isInit) {
                        isInit = false
                    } else {
                        bvpBanner?.relCurrentItem?.apply {
                            mvNewAdapter?.selectItemAndPlay(this, bvpBanner?.viewPager)
                        }
                    }

                }
            })
            setInterval(5000)

        }

        val revealMargin = context.resources.getDimensionPixelOffset(R.dimen.reveal_margin)
        val revealWidth = context.resources.getDimensionPixelOffset(R.dimen.reveal_width)
        // Configuration comes first and create comes last, receiving the entity's list as the
        // banner's data.
        bvpBanner!!.setPageMargin(revealMargin)
            .setScrollDuration(800)
            .setRevealWidth(revealWidth, revealWidth) //设置左右预留区域
            .setPageStyle(
                4,
                0.8f
            ) // 根据样式设置缩放比例
            .create(rootItem.musicTypeList) //数据源
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemHomeTrackNewBinding {
        return ItemHomeTrackNewBinding.inflate(inflater, parent, false)
    }

    private fun itemClick(position: Int) {


    }

    fun notifySelectItemChanged(state: Int) {
        // relCurrentItem is the current item of the bound banner; the state is forwarded to the
        // adapter for that item.
        bvpBanner?.relCurrentItem?.apply {
            mvNewAdapter.notifySelectItemChanged(state, this)
        }
    }
}
