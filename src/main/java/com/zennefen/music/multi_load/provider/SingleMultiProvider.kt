/*
 * Renders one home-page recommendation block of up to three songs and turns taps on those songs
 * into playback. When a row is bound, the optional title is shown, and as many of the three fixed
 * slots are filled as the item has songs. Each slot then gets a debounced click handler. A tap
 * reports a click event with the song's position among all songs of every such block in the
 * adapter, queues the song in MediaManager with this provider's shared data source, opens
 * PlayerActivity, and finally reports the page stop.
 */
package com.zennefen.music.multi_load.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zennefen.music.databinding.ItemHomeRecommendBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.ui.player.PlayerActivity
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class SingleMultiProvider : ZennefenBindingProvider<ItemHomeRecommendBinding, SinglePlateEntity>(ProviderEnum.SINGLE_PROVIDER.TYPE) {
    /**
     * One instance is built per provider and passed to every addMusic call, so all taps from these
     * blocks carry the same songType and fromType.
     */
    private val bigDataSource = BigDataSource().apply {
        songType = 12
        fromType = "5"
    }
    /**
     * This is used both as the PlayerActivity origin and as the name reported to onPageStop, so
     * those two always agree.
     */
    private val from = "homePage"
    override fun bindViewHolder(binding: ItemHomeRecommendBinding, item: SinglePlateEntity) {
        // Both branches set visibility because bound views are reused for other items; without the
        // GONE branch, an empty title could leave an earlier item's heading visible.
        if (item.providerTitle.isNotEmpty()) {
            binding.tvSingleRecommend.visibility = View.VISIBLE
            binding.tvSingleRecommend.text = item.providerTitle
        } else {
            binding.tvSingleRecommend.visibility = View.GONE
        }
        // Songs from every block of this type currently in the adapter are gathered in adapter
        // order, so the reported index is global. For example, with two blocks of three songs, the
        // first song of the second block gets index 3. If the adapter is null, the list is empty
        // and indexOf yields -1.
        val musicTypeList = getAdapter()?.data?.filterIsInstance<SinglePlateEntity>()?.flatMap { it.musicTypeList }
            ?: arrayListOf<MusicType>()
        binding.constraintItem1.visibility = if (item.musicTypeList.isEmpty()) View.INVISIBLE else View.VISIBLE
        when {
            item.musicTypeList.isEmpty() -> {
                binding.constraintItem2.visibility = View.INVISIBLE
                binding.constraintItem3.visibility = View.INVISIBLE
            }
            // Any size other than 0, 1 or 2 fills all three slots, so this branch needs at least
            // three songs; extra songs are not shown.
            item.musicTypeList.size != 1 && item.musicTypeList.size != 2 -> {
                binding.ivCover1.loadImage(item.musicTypeList[0].cover)
                binding.tvName1.text = item.musicTypeList[0].music_name
                binding.tvAuthor1.text = item.musicTypeList[0].author
                binding.ivCover2.loadImage(item.musicTypeList[1].cover)
                binding.tvName2.text = item.musicTypeList[1].music_name
                binding.tvAuthor2.text = item.musicTypeList[1].author
                binding.ivCover3.loadImage(item.musicTypeList[2].cover)
                binding.tvName3.text = item.musicTypeList[2].music_name
                binding.tvAuthor3.text = item.musicTypeList[2].author
                binding.constraintItem2.visibility = View.VISIBLE
                binding.constraintItem3.visibility = View.VISIBLE
            }
            item.musicTypeList.size == 2 -> {
                binding.ivCover1.loadImage(item.musicTypeList[0].cover)
                binding.tvName1.text = item.musicTypeList[0].music_name
                binding.tvAuthor1.text = item.musicTypeList[0].author
                binding.ivCover2.loadImage(item.musicTypeList[1].cover)
                binding.tvName2.text = item.musicTypeList[1].music_name
                binding.tvAuthor2.text = item.musicTypeList[1].author
                binding.constraintItem2.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots sit
                // where they would in a full row.
                binding.constraintItem3.visibility = View.INVISIBLE
            }
            else -> {
                binding.ivCover1.loadImage(item.musicTypeList[0].cover)
                binding.tvName1.text = item.musicTypeList[0].music_name
                binding.tvAuthor1.text = item.musicTypeList[0].author
                binding.constraintItem2.visibility = View.INVISIBLE
                binding.constraintItem3.visibility = View.INVISIBLE
            }
        }

        // The handlers capture this binding's item and the global list built above, so a tap
        // reports and plays the song from the item last bound here.
        binding.constraintItem1.setDebouncedClickListener {
            val index = musicTypeList.indexOf(item.musicTypeList[0])
            BigDataUtil.uploadClickEvent("模版", "single", "首页", index.toString(), item.musicTypeList[0].music_name)
            MediaManager.addMusic(item.musicTypeList[0], true, bigDataSource = bigDataSource)
            PlayerActivity.start(context, item.musicTypeList[0], from = from)
            // The page-stop report is made only after the player has been started.
            BigDataUtil.onPageStop(from)
        }
        binding.constraintItem2.setDebouncedClickListener {
            val index = musicTypeList.indexOf(item.musicTypeList[1])
            BigDataUtil.uploadClickEvent("模版", "single", "首页", index.toString(), item.musicTypeList[1].music_name)
            MediaManager.addMusic(item.musicTypeList[1], true, bigDataSource = bigDataSource)
            PlayerActivity.start(context, item.musicTypeList[1], from = from)
            BigDataUtil.onPageStop(from)
        }
        binding.constraintItem3.setDebouncedClickListener {
            val index = musicTypeList.indexOf(item.musicTypeList[2])
            BigDataUtil.uploadClickEvent("模版", "single", "首页", index.toString(), item.musicTypeList[2].music_name)
            MediaManager.addMusic(item.musicTypeList[2], true, bigDataSource = bigDataSource)
            PlayerActivity.start(context, item.musicTypeList[2], from = from)
            BigDataUtil.onPageStop(from)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemHomeRecommendBinding {
        return ItemHomeRecommendBinding.inflate(inflater, parent, false)
    }

}
