/*
 * Binds a home-page card that shows a list of MusicType entries in a ViewPager2 which scrolls as
 * if endless: it starts at a large position and maps every position back to an entry with modulo
 * the list size. Selecting a page fills the card's name, author, cover and like icon for that
 * entry, then posts a partial refresh of the adapter item. The like button and outside collect
 * notifications find the on-screen entry the same way and redraw the like icon only when the music
 * IDs match. Playback notifications recolor the title. The notify methods read rootBinding,
 * viewPager2 and mondayNewAdapter, which only bindViewHolder assigns, so before the first bind
 * they change nothing.
 */
package com.zennefen.music.ui.main.home.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.zennefen.media.core.player.impl.BasePlayerManager
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemHomeMondayBinding
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.net.GlobNetUtil
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.util.PlayUtil
import com.zennefen.music.view.PlayStateView
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import timber.log.Timber

/**
 * 星期一推荐歌曲Provider
 */
class MondayMutiProvider : ZennefenBindingProvider<ItemHomeMondayBinding, MondayPlateEntity>(
    ProviderEnum.MONDAY_PROVIDER.TYPE
) {
    
    private val TAG = "MondayMutiProvider"
    /**
     * Kept between binds so a rebind can remove the old callback before adding a new one; without
     * this, the callbacks would pile up and each one would run loadData on every page change.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Held so the public notify methods can reach the views; it is null before the first bind, and
     * the safe calls then skip all work.
     */
    private var rootBinding: ItemHomeMondayBinding? = null
    private var mondayNewAdapter: MondayNewAdapter? = null
    var viewPager2: ViewPager2? = null

    override fun bindViewHolder(
        rootBinding: ItemHomeMondayBinding, 
        rootItem: MondayPlateEntity
    ) {
        this.rootBinding = rootBinding
        
        rootBinding.tvMonday.text = rootItem.providerTitle

        // viewPager2 still holds the pager from the previous bind here, because it is only
        // assigned further down; on the first bind both fields are null and nothing runs.
        pageChangeCallback?.let {
            viewPager2?.unregisterOnPageChangeCallback(it)
        }
        
        // 创建页面变化回调
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position is virtual, so modulo maps it to a real entry: with 5 entries,
                // position 1502 gives index 2.
                loadData(rootBinding, rootItem.musicTypeList[position % rootItem.musicTypeList.size])
                // Posting runs the refresh on a later main-thread pass instead of inside the
                // page-change dispatch.
                viewPager2?.post {
                    notifyItemChangedTest()
                }
            }
        }
        
        // 设置ViewPager2
        rootBinding.viewPager.apply {
            pageChangeCallback?.let {
                registerOnPageChangeCallback(it)
            }

            mondayNewAdapter = MondayNewAdapter(rootItem.musicTypeList)
            mondayNewAdapter?.setOnItemClickListener(object :MondayNewAdapter.OnItemClickListener{

                override fun onItemClick(
                    view: PlayStateView,
                    position: Int,
                    data: MusicType
                ) {
                    // Scrolls smoothly to the tapped page; the page callback then loads that entry
                    // into the card.
                    setCurrentItem(position,true)
                }
            })
            // The start position set below is size × 300, a multiple of the size, so it maps to
            // index 0 and leaves many pages to scroll backward.
            adapter = mondayNewAdapter


            // 设置预加载和缓存
            offscreenPageLimit = 2

            // 设置初始位置
            setCurrentItem(rootItem.musicTypeList.size * 300, false)

            // 设置页面转换动画
            setPageTransformer(StackMondayTransformer())
        }

        // Set only after the initial setCurrentItem, so on a first bind the post inside
        // onPageSelected is skipped for that first selection.
        viewPager2 = rootBinding.viewPager

        // 设置点赞按钮事件
        rootBinding.ivLike.setDebouncedClickListener {
            // Reads the entry now on screen; a null currentItem falls back to index 0.
            val musicType =rootItem.musicTypeList[(viewPager2?.currentItem?:0) % rootItem.musicTypeList.size]
            GlobNetUtil.makeCollect(
                musicType, {
                // 回调中更新UI状态
                collectItemChanged(musicType)
            })
        }
        
        // 设置整体点击事件
        rootBinding.llMonday.setDebouncedClickListener {
            PlayListActivity.start(context, PlayEntityData().apply {
                // getOrNull keeps an empty list from throwing; cover and background then stay
                // null.
                val firstMusicType = rootItem.musicTypeList.getOrNull(0)
                songType = 15
                cover = firstMusicType?.cover
                background = firstMusicType?.cover
                name = rootItem.providerTitle
                total = rootItem.musicTypeList.size
            },"homePage")
            
            BigDataUtil.uploadClickEvent(
                "按钮",
                "recommendMore",
                "首页",
                "",
                ""
            )
        }
    }

    /**
     * is_collect equal to 1 shows the liked icon, and any other value shows the unliked one. The
     * title turns highlighted only when PlayUtil reports this music_id as the current track.
     */
    private fun loadData(rootBinding: ItemHomeMondayBinding, musicType: MusicType) {
        rootBinding.mtName.text = musicType.music_name
        rootBinding.mtAuthor.text = musicType.author

        // 加载封面图
        rootBinding.ivCover.loadImage(musicType.cover)

        rootBinding.ivLike.setImageDrawable(
            if (musicType.is_collect == 1)
                ContextCompat.getDrawable(rootBinding.ivLike.context, R.drawable.img_music_like)
            else
                ContextCompat.getDrawable(rootBinding.ivLike.context, R.drawable.img_music_unlike)
        )

        if (PlayUtil.isSameMusic(musicType.music_id)) {
            rootBinding.mtName.setTextColor(context.getColor(R.color.color_15feac))
        } else {
            rootBinding.mtName.setTextColor(context.getColor(R.color.color_white_80))
        }
    }


    /**
     * The "refresh" payload lets the adapter do a partial bind of the pages around the current
     * virtual position instead of a full rebind: those laid out (offscreenPageLimit on each side)
     * and the two more the list keeps cached. Nothing is sent while the adapter has no data.
     */
    private fun notifyItemChangedTest() {
        mondayNewAdapter?.let { adapter ->
            val itemCount = adapter.getData().size
            if (itemCount > 0) {
                val currentItem = viewPager2?.currentItem ?: 0
                Timber.d("局部刷新测试 开始调用局部刷新  position=$currentItem")
                val around = (viewPager2?.offscreenPageLimit ?: 0) + 2
                adapter.notifyItemRangeChanged(currentItem - around, around * 2 + 1, "refresh")
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemHomeMondayBinding {
        return ItemHomeMondayBinding.inflate(inflater, parent, false)
    }

    /**
     * 播放状态改变
     */
    fun notifySelectItemChanged(state: Int) {
        // Only these state codes trigger an update; all other values are ignored.
        if(state == BasePlayerManager.IS_LOADING
            ||state == BasePlayerManager.IS_PLAYING
            ||state == BasePlayerManager.IS_STOP
            ||state == BasePlayerManager.IS_PAUSE
            ||state == BasePlayerManager.IS_CHANGED
            ||state == BasePlayerManager.IS_ERROR) {
            // Any exception raised here is caught and dropped, so the caller never sees it.
            try {
                var dataList = mondayNewAdapter?.getData() ?: mutableListOf()
                if (dataList.isNotEmpty()) {
                    val musicType =   dataList[(viewPager2?.currentItem ?: 0) % dataList.size]
                    playStateChanged(musicType)
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Applies the same title color rule as loadData to the bound card, then refreshes the current
     * adapter item.
     */
    private fun playStateChanged(item: MusicType) {
        if (PlayUtil.isSameMusic(item.music_id)) {
            rootBinding?.mtName?.setTextColor(context.getColor(R.color.color_15feac))
        } else {
            rootBinding?.mtName?.setTextColor(context.getColor(R.color.color_white_80))
        }

        notifyItemChangedTest()
    }

    /**
     * 收藏状态改变
     */
    fun notifyCollectItemChanged(musicId: String, isCollect: Boolean) {
        if(rootBinding?.ivLike != null) {
            var dataList = mondayNewAdapter?.getData() ?: mutableListOf()
            if(dataList.isNotEmpty()) {
                dataList.filter { it.music_id == musicId }.forEach { musicType ->
                    // Changes the shared entry in place, so the adapter list and later loadData
                    // calls see the new state: false stores 2 and true stores 1.
                    musicType.is_collect = if (!isCollect) 2 else 1
                    collectItemChanged(musicType)
                }
            }
        }
    }

    /**
     * 更新收藏状态UI
     */
    private fun collectItemChanged(musicType: MusicType) {
        // Redraws the icon only when the given entry is still the one shown; otherwise a later
        // loadData shows its state.
        rootBinding?.let { binding ->
            var dataList = mondayNewAdapter?.getData() ?: mutableListOf()
            if(dataList.isNotEmpty()) {
                val currentMusicType = dataList[(viewPager2?.currentItem ?: 0) % dataList.size]

                if (currentMusicType.music_id == musicType.music_id) {
                    binding.ivLike.setImageDrawable(
                        if (musicType.is_collect == 1)
                            ContextCompat.getDrawable(binding.ivLike.context, R.drawable.img_music_like)
                        else
                            ContextCompat.getDrawable(binding.ivLike.context, R.drawable.img_music_unlike)
                    )
                }
            }

        }
    }


}
