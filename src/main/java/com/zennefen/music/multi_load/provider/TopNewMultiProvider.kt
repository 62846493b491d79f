/*
 * Renders a home-page hot-song plate: a header with a title and a "more" button, plus a nested
 * list showing at most the first four songs of the plate, where row 0 uses a large layout (blurred
 * background, collect toggle) and later rows use a compact ranked layout. Taps on a row or its
 * play control go through startPlay, which either queues the plate's whole song list in
 * MediaManager or plays just the tapped song, as checkIsReplaceList decides. Each bind resets the
 * shared fields allMusicList, isReplaceFinish, adapter and size. notifySelectItemChanged sends a
 * "refresh" payload, so rows only recolor their play state and titles instead of fully rebinding.
 */
package com.zennefen.music.multi_load.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemHomePodcastsBinding
import com.zennefen.music.databinding.ItemPodcastsBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.multi_load.ZennefenBindingAdapter
import com.zennefen.music.multi_load.ZennefenBindingProvider
import com.zennefen.music.multi_load.ZennefenViewHolder
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.net.GlobNetUtil
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.ui.top.TopListActivity
import com.zennefen.music.util.PlayUtil
import com.zennefen.music.view.PlayStateView
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.loadJpgWithBlur
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import org.json.JSONObject
import timber.log.Timber

class TopNewMultiProvider :
    ZennefenBindingProvider<ItemHomePodcastsBinding, TopNewPlateEntity>(ProviderEnum.TOP_NEW_PROVIDER.TYPE) {

    /**
     * Page tag passed to TopListActivity, PlayerActivity and BigDataUtil.onPageStop, so all three
     * receive the same source string.
     */
    private val from = "homePage"

    /**
     * Source info attached to every play request from this plate; the songType value equals the id
     * passed to TopListActivity.start.
     */
    private val bigDataSource = BigDataSource().apply {
        songType = 8
        linkContent = ""
        fromType = "3"
    }

    /**
     * Holds the plate's full song list, not just the rows shown; this whole list is what gets
     * queued when playback replaces the queue.
     */
    private var allMusicList: MutableList<MusicType> = mutableListOf()

    //是否替换完成
    private var isReplaceFinish = false

    /**
     * Rebuilt on every bind; notifySelectItemChanged reaches rows only through this reference.
     */
    private var adapter: ZennefenBindingAdapter<ItemPodcastsBinding, MusicType>? = null

    /**
     * Stays -1 until the first bind, so notifySelectItemChanged does nothing before then; after a
     * bind it lies between 0 and 4.
     */
    private var size = -1

    override fun bindViewHolder(
        binding: ItemHomePodcastsBinding,
        topNewPlateEntity: TopNewPlateEntity,
    ) {
        // Caps the visible rows at four: 7 songs give 4 rows, 3 give 3, and an empty list gives 0,
        // so subList(0, 0) yields an empty adapter.
        size = if (topNewPlateEntity.allList.size <= 4) {
            topNewPlateEntity.allList.size
        } else {
            4
        }
        // Stores the entity's own list reference, so the queue built later uses whatever that list
        // holds at play time.
        allMusicList = topNewPlateEntity.allList
        // Forces the first play after any rebind to replace the queue, even if an earlier bind
        // already replaced it.
        isReplaceFinish = false
        binding.tvPodcasts.text = topNewPlateEntity.providerTitle
        binding.relPodcasts.setDebouncedClickListener {
            BigDataUtil.uploadOnClickEvent(
                "ElementClick", JSONObject().apply {
                    put("elementType", "按钮")
                    put("elementId", "hotSongMore")
                    put("sourcePage", "首页")
                    put("position", "")
                    put("linkContent", "")
                }
            )
            TopListActivity.start(context, 8, from)
        }

        // subList returns a view backed by allList, so the adapter reads the same song objects
        // that get queued.
        adapter = object : ZennefenBindingAdapter<ItemPodcastsBinding, MusicType>(
            topNewPlateEntity.allList.subList(0, size)
        ) {
            override fun convert(
                holder: ZennefenViewHolder<ItemPodcastsBinding>,
                item: MusicType,
                payloads: List<Any>
            ) {
                super.convert(holder, item, payloads)
                // A non-empty payload comes only from notifySelectItemChanged here; this path
                // skips image loading and only updates play state and title colors.
                if (payloads.isNotEmpty()) {
                    holder.binding?.apply {
                        // Row 0 keeps its controls in the large layout, so the position chooses
                        // between the "One" views and the compact views.
                        val currentPosition = getItemPosition(item)
                        val playState =
                            if (currentPosition == 0) playStateOne else playState
                        val tvTitleName = if (currentPosition == 0) tvTitleNameOne else tvTitleName
                        val tvTitleAuthor =
                            if (currentPosition == 0) tvTitleAuthorOne else tvTitleAuthor
                        refreshState(item, playState, tvTitleName, tvTitleAuthor)
                    }
                }
            }

            override fun bindViewHolder(binding: ItemPodcastsBinding, item: MusicType) {
                val currentPosition = getItemPosition(item)
                if (currentPosition == 0) {
                    binding.constraintOne.visibility = View.VISIBLE
                    binding.cons.visibility = View.GONE
                    loadPodcastItemOne(
                        item, binding.ivCoverOne, binding.ivBg, binding.tvTitleNameOne,
                        binding.tvTitleAuthorOne, binding.tagMvOne, binding.playStateOne, binding.imgTopOne,
                        binding.ivLike
                    )
                } else {
                    // Margins are reset on every bind because recycled views may keep a previous
                    // row's margin: the second row gets 18dp below the large first row, later rows
                    // get 6dp.
                    val lp = binding.ivCover.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin =
                        DisplayUtils.dpToPx(context, if (currentPosition == 1) 18f else 6f).toInt()
                    binding.ivCover.layoutParams = lp
                    binding.constraintOne.visibility = View.GONE
                    binding.cons.visibility = View.VISIBLE
                    loadPodcastItemOther(
                        item, binding.ivCover, binding.tvTitleName, binding.tvTitleAuthor,
                        binding.tagMv, binding.playState, binding.imgTop, currentPosition
                    )
                }
                // Both play controls are wired whichever layout is visible; position is looked up
                // again at click time rather than captured here.
                arrayListOf(binding.playState, binding.playStateOne).forEach {
                    it.onClickListener = {
                        uploadBigDataClick(item, getItemPosition(item))
                    }
                    it.playListener = {
                        startPlay(item, getItemPosition(item))
                    }
                    it.pauseListener = {
                        PlayUtil.pauseItem(item)
                    }
                }
                arrayListOf(binding.cons, binding.constraintOne).forEach {
                    it.setDebouncedClickListener {
                        // Unlike the play controls, this uses the position captured at bind time.
                        uploadBigDataClick(item, currentPosition)
                        clickItemEnter(item, currentPosition)
                    }
                }
            }

            // Payload-path counterpart of the bind-time coloring, except that it also recolors the
            // author line.
            private fun refreshState(
                musicType: MusicType,
                playState: PlayStateView,
                tvTitleName: TextView,
                tvTitleAuthor: TextView
            ) {
                if (PlayUtil.isSameMusic(musicType.music_id)) {
                    PlayUtil.synPlayState(playState, musicType)
                    tvTitleName.setTextColor(context.getColor(R.color.color_15feac))
                    tvTitleAuthor.setTextColor(context.getColor(R.color.color_15feac))
                } else {
                    playState.pause()
                    tvTitleName.setTextColor(context.getColor(R.color.color_ebecea_90))
                    tvTitleAuthor.setTextColor(context.getColor(R.color.color_ebecea_60))
                }
            }

            override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemPodcastsBinding {
                return ItemPodcastsBinding.inflate(inflater, parent, false)
            }
        }
        binding.rvPodcasts.adapter = adapter
    }

    /**
     * 榜单第二名及之后的条目
     */
    private fun loadPodcastItemOther(
        musicType: MusicType,
        ivCover: ImageView,
        tvTitle: TextView,
        tvContent: TextView,
        mvTag: View,
        playState: PlayStateView,
        ivTopNum: ImageView,
        position: Int
    ) {
        // Compact rows use the gray pause icon and the smaller playing animation, while row 0 uses
        // the larger ones.
        playState.setPauseIcon(R.drawable.img_music_gray_stop)
        playState.setPlayingIcon(R.raw.anim_playing_green_52)
        // Position 1 shows img_top_2, position 2 shows img_top_3, and any later row (at most
        // position 3, given the four-row cap) shows img_top_4.
        ivTopNum.setImageResource(
            when (position) {
                1 -> R.drawable.img_top_2
                2 -> R.drawable.img_top_3
                else -> R.drawable.img_top_4
            }
        )
        playState.setPlayingIcon(R.raw.anim_playing_green_52)
        ivCover.loadImage(musicType.cover)
        tvTitle.text = musicType.music_name
        tvContent.text = musicType.author
        // The MV tag appears only when the song has a non-empty file.
        mvTag.visibility = if (musicType.file.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only the song PlayUtil reports as current gets synced play state and the highlight
        // color; every other row is forced to its paused look.
        if (PlayUtil.isSameMusic(musicType.music_id)) {
            PlayUtil.synPlayState(playState, musicType)
            tvTitle.setTextColor(context.getColor(R.color.color_15feac))
        } else {
            playState.pause()
            tvTitle.setTextColor(context.getColor(R.color.color_white_80))
        }
    }

    /**
     * 榜单第一名的条目
     */
    private fun loadPodcastItemOne(
        musicType: MusicType,
        ivCover: ImageView,
        ivBg: ImageView,
        tvTitle: TextView,
        tvContent: TextView,
        mvTag: View,
        playState: PlayStateView,
        ivTopNum: ImageView,
        ivLike: ImageView
    ) {
        // Row 0 reuses the cover image as a blurred backdrop.
        ivBg.loadJpgWithBlur(musicType.cover, sampling = 50)
        playState.setPauseIcon(R.drawable.img_music_stop)
        playState.setPlayingIcon(R.raw.anim_playing_green_72)
        ivTopNum.setImageResource(R.drawable.img_top_1)
        ivCover.loadImage(musicType.cover)
        tvTitle.text = musicType.music_name
        tvContent.text = musicType.author
        mvTag.visibility = if (musicType.file.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Sets the initial like icon before the click toggle can change it.
        setCollectView(ivLike, musicType)
        if (PlayUtil.isSameMusic(musicType.music_id)) {
            PlayUtil.synPlayState(playState, musicType)
            tvTitle.setTextColor(context.getColor(R.color.color_15feac))
        } else {
            playState.pause()
            tvTitle.setTextColor(context.getColor(R.color.color_white_90))
        }
        ivLike.setDebouncedClickListener {
            // A value of 2 means not collected: on success it flips to 1 and the icon redraws.
            // Failure leaves the value and the icon unchanged.
            if (musicType.is_collect == 2) {
                GlobNetUtil.makeCollect(musicType, success = {
                    musicType.is_collect = 1
                    setCollectView(ivLike, musicType)
                }, fail = {
                })
            } else {
                // Any value other than 2 takes this branch and, on success, becomes 2.
                GlobNetUtil.makeCollect(musicType, success = {
                    musicType.is_collect = 2
                    setCollectView(ivLike, musicType)
                }, fail = {
                })
            }
        }
    }

    /**
     * Only is_collect == 1 shows the liked icon; every other value, including 0, shows the unliked
     * icon.
     */
    private fun setCollectView(ivLike: ImageView, musicType: MusicType) {
        ivLike.setImageDrawable(
            if (musicType.is_collect == 1) {
                ContextCompat.getDrawable(
                    ivLike.context,
                    R.drawable.img_music_like
                )
            } else {
                ContextCompat.getDrawable(
                    ivLike.context,
                    R.drawable.img_music_unlike
                )
            }
        )
    }

    /**
     * 点击进入播放页
     */
    private fun clickItemEnter(musicType: MusicType, currentPosition: Int) {
        // Playback starts before the player screen opens, then onPageStop records leaving the home
        // page.
        startPlay(musicType, currentPosition)
        PlayerActivity.start(context, musicType, from)
        BigDataUtil.onPageStop(from)
    }

    /**
     * 开始播放
     */
    private fun startPlay(musicType: MusicType, currentPosition: Int) {
        // When a replace is needed, the full list is queued starting at the tapped song, and
        // isReplaceFinish becomes true only when MediaManager runs the callback; until then every
        // tap replaces the queue again.
        if (checkIsReplaceList()) {
            MediaManager.prepareMusicList(
                allMusicList,
                true,
                musicType,
                false,
                bigDataSource
            ) {
                isReplaceFinish = true
            }
        } else {
            // Otherwise the queue is assumed to already hold this plate's list, so only the tapped
            // song is played.
            PlayUtil.playItem(musicType, bigDataSource)
        }
    }

    /**
     * 上报点击事件埋点
     */
    private fun uploadBigDataClick(musicType: MusicType, currentPosition: Int) {
        // Reports the row index as a string, for example "0" for the top song, together with the
        // song name.
        BigDataUtil.uploadClickEvent(
            "模版",
            "hotSong",
            "首页",
            currentPosition.toString(),
            musicType.music_name
        )
    }

    /**
     * Returns true until a replace has finished, and afterwards whenever the queue size differs
     * from the list size; with 10 songs and a 10-item queue it returns false, but a 25-item queue
     * returns true.
     */
    private fun checkIsReplaceList(): Boolean {
        if (!isReplaceFinish) {
            Timber.d("需要替换列表2")
            return true
        } else {
            return if (allMusicList.size != MediaManager.getTotalSize()) {
                Timber.d("需要替换列表")
                true
            } else {
                false
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemHomePodcastsBinding {
        return ItemHomePodcastsBinding.inflate(inflater, parent, false)
    }

    /**
     * The state argument is not read; the "refresh" payload sends rows 0 to size-1 through the
     * payload branch of convert.
     */
    fun notifySelectItemChanged(state: Int) {
        if (size>0){
            adapter?.notifyItemRangeChanged(0,size,"refresh")
        }
    }

}
