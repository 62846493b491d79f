/*
 * Binds the theme section of the home list. A header title opens the first theme list, and a
 * horizontal inner list shows theme cards built from ThemePlateEntity. Each card shows up to three
 * music covers plus a background, logs a click event and opens ThemeListActivity for that theme. A
 * scroll listener on the inner list counts idle stops at its left edge and, on the second stop in
 * a row, logs an event and opens the first theme. The title and canScrollCount fields are shared
 * state that these click and scroll handlers read.
 */
package com.zennefen.music.multi_load.provider

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zennefen.music.databinding.ItemHomePopularBinding
import com.zennefen.music.databinding.ItemPopularBinding
import com.zennefen.music.multi_load.ZennefenBindingAdapter
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.ui.themelist.ThemeListActivity
import com.lanbetix.common.zennefen.net.bean.MusicThemeListData
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import org.json.JSONObject
import timber.log.Timber

class ThemeMultiProvider() : ZennefenBindingProvider<ItemHomePopularBinding, ThemePlateEntity>(
    ProviderEnum.THEME_PROVIDER.TYPE) {
    /**
     * Set on every bind to the latest bound item's title. The click and scroll handlers read it
     * when they fire, not when they were created.
     */
    var title = ""
    /**
     * Either 0 or 1, telling whether the previous idle stop of the inner list was already at its
     * left edge.
     */
    var canScrollCount = 0
    override fun bindViewHolder(binding: ItemHomePopularBinding, item: ThemePlateEntity) {
        binding.tvPlaylist.text = item.providerTitle
        title = item.providerTitle
        // If the theme list is empty, clicking the header does nothing.
        setDebouncedClickListener(binding.llPlaylist) {
            if (item.musicThemeListDataList.isNotEmpty()) {
                ThemeListActivity.start(context, item.musicThemeListDataList[0], this@ThemeMultiProvider.title, "homePage")
            }
        }
        // Captured so the inner adapter, whose own this shadows the provider, can read the
        // provider's title at click time.
        val provider = this
        val adapter =
            object : ZennefenBindingAdapter<ItemPopularBinding, MusicThemeListData>(item.musicThemeListDataList) {
                override fun bindViewHolder(binding: ItemPopularBinding, item: MusicThemeListData) {
                    binding.tvListName.text = item.name//歌单名称
                    val musicList = item.music_list
                    // A null music list counts as zero. For example, with two songs, ivList1 and
                    // ivList2 get covers and ivList3 gets the empty image.
                    val listSize = musicList?.size ?: 0
                    if (listSize >= 1) {
                        loadImage(binding.ivList1, musicList?.get(0)?.cover)
                    } else {
                        loadImage(binding.ivList1, "")//显示默认图片或空图说明图片个数不够了
                    }
                    if (listSize >= 2) {
                        loadImage(binding.ivList2, musicList?.get(1)?.cover)
                    } else {
                        loadImage(binding.ivList2, "")
                    }

                    if (listSize >= 3) {
                        loadImage(binding.ivList3, musicList?.get(2)?.cover)
                    } else {
                        loadImage(binding.ivList3, "")
                    }

                    loadImage(binding.ivBg, item.bg_img)
                    setDebouncedClickListener(binding.constraintPlaylist) {
                        val eventParams = JSONObject()
                        eventParams.put("elementType","模版")
                        eventParams.put("elementId","themeSong")
                        eventParams.put("sourcePage","首页")
                        // The position is looked up from the adapter at click time, so it follows
                        // the item's current index.
                        eventParams.put("position",getItemPosition(item).toString())
                        eventParams.put("linkContent",item.name)
                        BigDataUtil.uploadOnClickEvent("ElementClick", eventParams)
                        ThemeListActivity.start(context, item,provider.title,"homePage")
                    }
                    // Passes the card's index, the total card count and 15dp converted to pixels.
                    setRvMargin(
                        binding.constraintPlaylist,
                        getItemPosition(item),
                        this.data.size,
                        DisplayUtils.dpToPx(context, 15f)
                    )
                }

                override fun createViewBinding(
                    inflater: LayoutInflater,
                    parent: ViewGroup
                ): ItemPopularBinding {
                    return ItemPopularBinding.inflate(inflater, parent, false)
                }
            }
        binding.rvPopular.adapter = adapter

        // Cleared first because this RecyclerView is reused across rebinds. Without this, each
        // bind would add another listener, and the open action could fire several times.
        binding.rvPopular.clearOnScrollListeners()
        binding.rvPopular.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // The value 0 is RecyclerView.SCROLL_STATE_IDLE, so this check runs once per
                // finished scroll. Example: the first stop at the left edge sets the count to 1.
                // The next stop there in a row opens the first theme and resets the count to 0. A
                // stop anywhere else resets it to 0.
                if (newState == 0) {
                    Timber.d("滚动状态测试 canScrollCount=$canScrollCount")
                    if (!binding.rvPopular.canScrollHorizontally(-1)) {//无法再向左滚动
                       if(canScrollCount==1){//滚动了两次 打开第一个歌单
                           if (item.musicThemeListDataList.isNotEmpty()) {
                               val eventParams = JSONObject()
                               eventParams.put("elementType","按钮")
                               eventParams.put("elementId","themeSongMore")
                               eventParams.put("sourcePage","首页")
                               eventParams.put("position","")
                               eventParams.put("linkContent","")
                               BigDataUtil.uploadOnClickEvent("ElementClick", eventParams)
                               // Uses the shared title field, as the header click does.
                               ThemeListActivity.start(context, item.musicThemeListDataList[0],title,"homePage")
                           }
                            canScrollCount = 0
                       }else{
                           canScrollCount = 1
                       }

                    }else{
                        canScrollCount = 0
                    }
                }
            }
        })

    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemHomePopularBinding {
        return ItemHomePopularBinding.inflate(inflater, parent, false)
    }
}
