/*
 * Builds the search landing screen as a vertical list of blocks: search history, recommended
 * words, suggested categories, hot and new song charts, and a footer that can be padded at the
 * bottom. One outer recycler is set up once during construction; when its blocks are created,
 * their binding objects are stored in fields. The public update methods then reach each block
 * through those fields, so any update that arrives before the block's view exists is skipped by
 * the safe calls. Playback picks are routed either to a full-chart queue replacement or to a
 * single-song add, and the replace flags track which of the two is needed.
 */
package com.zennefen.music.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.zennefen.media.core.player.impl.BasePlayerManager
import com.zennefen.music.R
import com.zennefen.music.databinding.HistoryRecommendLayoutBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zennefen.music.databinding.ItemFooterLayoutBinding
import com.zennefen.music.databinding.ItemHistoryRecommendKeywordsBinding
import com.zennefen.music.databinding.ItemSearchRecommendKeywordsBinding
import com.zennefen.music.databinding.ItemSuggestBinding
import com.zennefen.music.databinding.RecommendCategaryLayoutBinding
import com.zennefen.music.databinding.SearchHotLayoutBinding
import com.zennefen.music.databinding.SearchNewLayoutBinding
import com.zennefen.music.databinding.SearchRecommendLayoutBinding
import com.zennefen.music.databinding.SearchHotItemLayoutBinding
import com.zennefen.music.databinding.SearchTopLayoutBinding
import com.zennefen.music.databinding.SearchTopViewLayoutBinding
import com.zennefen.music.ext.notifySelectItemChanged
import com.zennefen.music.ext.setSelectItem
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.playlist.PlayListActivity
import com.zennefen.music.ui.songclassify.SongClassifyActivity
import com.zennefen.music.ui.top.TopListActivity
import com.zennefen.music.util.PlayUtil
import com.zennefen.music.util.UiUtil
import com.lanbetix.common.zennefen.domain.HistoryListData
import com.lanbetix.common.zennefen.domain.MeContent
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SearchRecommendListData
import com.lanbetix.common.zennefen.domain.SearchTopListData
import com.lanbetix.common.zennefen.domain.SuggestListData
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.ext.hideSoftInput
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.ErrorType
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener
import com.lanbetix.common.zennefen.net.bean.RecommendWords
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Random

/**
 * Every constructor ends up here, and construction always inflates the layout and configures the
 * outer recycler in the init block.
 */
class SearchGuideView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : this(context, attrs)

    private val TAG = "SearchGuideView"
    /**
     * Root binding inflated into this layout; its recycleRoot hosts every block of the screen.
     */
    private var guideViewBinding: SearchTopViewLayoutBinding? = null

    //底部重置padding
    private var defaultBottomPadding = 0
    /**
     * Source records handed to MediaManager when hot or new chart songs are played; the values are
     * set in init.
     */
    private lateinit var bigDataSourceHot: BigDataSource
    private lateinit var bigDataSourceNew: BigDataSource

    //重新替换热搜和新歌列表
    private var allHotTopList: MutableList<MusicType> = arrayListOf()
    /**
     * Full chart lists kept for queue replacement, while the visible charts show at most ten rows.
     */
    private var allNewTopList: MutableList<MusicType> = arrayListOf()
    /**
     * Set only by a successful queue-replacement callback and reset by every chart update, so a
     * fresh chart always forces one replacement on the next play.
     */
    private var isHotTopReplaceFinish = false
    private var isNewTopReplaceFinish = false
    /**
     * Last non-null recommended words; the refresh button draws a new random sample from this
     * list.
     */
    private var mData: List<RecommendWords> = arrayListOf()
    /**
     * Rotation animation played on the history clear icon when it is tapped.
     */
    private var ani: Animation? = null

    /**
     * Block bindings captured in onCreate of the outer adapter; they stay null until the recycler
     * has created that block.
     */
    private var searchTopRootBinding: SearchTopLayoutBinding?= null
    private var historyLayoutBinding: HistoryRecommendLayoutBinding? = null
    private var searchRecommendLayoutBinding: SearchRecommendLayoutBinding?= null
    private var recommendCategaryBinding: RecommendCategaryLayoutBinding?= null
    private var searchNewBinding: SearchNewLayoutBinding?= null
    private var searchHotBinding: SearchHotLayoutBinding?= null
    private var itemFooterBinding: ItemFooterLayoutBinding? = null

    /**
     * Full history list from the most recent non-null update, shown when the history block is not
     * collapsed.
     */
    private var openHistoryData: List<String> = arrayListOf()
    /**
     * Prefix of the history that fits on one line, rebuilt by every call to updateHistoryData.
     */
    private val closeHistoryData = arrayListOf<String>()
    /**
     * Chooses the history mode in onBind: above 1 shows the collapsed prefix and hides the refresh
     * icon, otherwise the full list is shown.
     */
    private var canScrollCount = 0

    /**
     * Receives the tapped keyword and a source code; history keyword taps pass 3.
     */
    var searchListener: ((inputStr: String, from: Int) -> Unit)? = null

    //清除历史
    var clearHistory: (() -> Unit)? = null

    var getFloatHeight: (() -> Int)? = null

    /**
     * The chart source records are filled in before the recycler is set up.
     */
    init {
        bigDataSourceHot = BigDataSource()
        bigDataSourceHot.songType = 8
        bigDataSourceHot.linkContent = "热歌"
        bigDataSourceHot.fromType = "8"

        bigDataSourceNew = BigDataSource()
        bigDataSourceNew.songType = 9
        bigDataSourceNew.linkContent = "新歌"
        bigDataSourceNew.fromType = "8"
        Timber.d("初始化布局了")
        initView()
        initRecycleUI()
    }

    private fun initView() {
        // Starting bottom padding for the footer; this changes to 25dp once the footer block is
        // created.
        defaultBottomPadding = context?.run { DisplayUtils.dpToPx(this, 17.5f).toInt() } ?: 0
        // Passing this as the parent inflates the layout straight into this LinearLayout.
        guideViewBinding = SearchTopViewLayoutBinding.inflate(LayoutInflater.from(context), this)
        //搜索/重置
        ani = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_360_1)
    }

    private fun initRecycleUI() {
        // Registers one layout per model class, so the order of the models set below decides the
        // order of the blocks on screen.
        guideViewBinding?.recycleRoot?.setup {
            addType<HistoryListData>(R.layout.history_recommend_layout)
            addType<SearchRecommendListData>(R.layout.search_recommend_layout)
            addType<SuggestListData>(R.layout.recommend_categary_layout)
            addType<SearchTopListData>(R.layout.search_top_layout)
            addType<MeContent>(R.layout.item_footer_layout)
            // onCreate runs once per view holder, so the nested adapters, click listeners and
            // stored bindings are wired once and reused when the holder is rebound.
            onCreate {
                when (itemViewType) {
                    R.layout.history_recommend_layout -> {
                        historyLayoutBinding = getBinding<HistoryRecommendLayoutBinding>()
                        historyLayoutBinding?.let {
                            // The icon starts spinning before the clear callback runs; refilling
                            // the list is left to whoever handles clearHistory.
                            it.imgClear.setDebouncedClickListener { _ ->
                                it.imgClear.startAnimation(ani)
                                clearHistory?.invoke()
                            }
                            // ROW_REVERSE puts the first tag at the right end of a row and fills
                            // toward the left; WRAP starts a new row when the next tag does not fit.
                            it.recycleHistory.layoutManager = FlexboxLayoutManager(context).apply {
                                flexDirection = FlexDirection.ROW_REVERSE
                                flexWrap = FlexWrap.WRAP
                            }
                            it.recycleHistory.setup {
                                addType<String>(R.layout.item_history_recommend_keywords)
                                onCreate {
                                    val bind = ItemHistoryRecommendKeywordsBinding.bind(itemView)
                                    bind.root.setOnClickListener { _ ->
                                        Timber.d("搜索的关键词：${getModel<String>()}")
                                        // getModel is read when the tap happens, so a recycled
                                        // keyword view reports its current text.
                                        searchListener?.invoke(getModel<String>(), 3)
                                    }
                                }
                                onBind {
                                    ItemHistoryRecommendKeywordsBinding.bind(itemView).btvContent.text = getModel<String>()
                                }
                            }
                        }
                    }
                    R.layout.search_recommend_layout -> {
                        searchRecommendLayoutBinding = getBinding<SearchRecommendLayoutBinding>()
                        searchRecommendLayoutBinding?.let {
                            // Configures the tag adapter for the recommendation row before the
                            // refresh tap is wired to it.
                            row2TagAdapter(it)
                            // Each tap draws a new random sample of up to six words from mData
                            // without touching the stored list.
                            it.imgRefresh.setDebouncedClickListener { _ ->
                                updateRecommendData(getRandomData(mData))
                            }
                        }
                    }
                    R.layout.recommend_categary_layout -> {
                        recommendCategaryBinding = getBinding<RecommendCategaryLayoutBinding>()
                        recommendCategaryBinding?.run {
                            val holder = this@onCreate
                            lineClassify.setDebouncedClickListener {
                                SongClassifyActivity.start(holder.context)
                            }
                            //歌曲种类 部分 的初始化
                            recycleRecommendCategary.setup {
                                addType<SuggestListItemData>(R.layout.item_suggest)
                                onBind { bindSuggestItem(this) }
                                onClick(R.id.constraint_playlist) { clickSuggestItem(this) }
                            }
                            // Clearing first leaves a single scroll listener on the list.
                            recycleRecommendCategary.clearOnScrollListeners()
                            recycleRecommendCategary.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                    // Only the idle state counts, so drags and flings in progress
                                    // never change the counter.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        // Settling at the start edge a second time in a row opens
                                        // the song classify page; stopping anywhere else resets
                                        // the count.
                                        if (!recyclerView.canScrollHorizontally(-1)) {
                                            if (canScrollCount == 1) {
                                                SongClassifyActivity.start(holder.context)
                                                canScrollCount = 0
                                            } else {
                                                canScrollCount = 1
                                            }
                                        } else {
                                            canScrollCount = 0
                                        }
                                    }
                                }
                            })
                        }
                    }
                    // Both chart sub-bindings come from the top-chart block, so the hot and new
                    // charts become reachable only after this block is created.
                    R.layout.search_top_layout -> {
                        searchTopRootBinding = getBinding<SearchTopLayoutBinding>()
                        searchTopRootBinding?.run {
                            searchNewBinding = lineNewRoot
                            searchHotBinding = lineHotRoot
                        }
                        val holder = this
                        // The "more" container and the title open the full chart.
                        listOf(searchHotBinding?.llMore, searchHotBinding?.mtTitle).forEach {
                            it?.setDebouncedClickListener {
                                TopListActivity.start(holder.context, 8, "searchPage")
                                BigDataUtil.uploadClickEvent("\u6309\u94ae", "hotSongMore", "\u641c\u7d22\u9875")
                            }
                        }
                        listOf(searchNewBinding?.llMore, searchNewBinding?.mtTitle).forEach {
                            it?.setDebouncedClickListener {
                                TopListActivity.start(holder.context, 9, "searchPage")
                                BigDataUtil.uploadClickEvent("按钮", "newSongMore", "搜索页")
                            }
                        }
                        searchHotBinding?.recycleHot?.setup {
                            addType<MusicType>(R.layout.search_hot_item_layout)
                            onBind { bindHotItem(this, this@setup, 1) }
                            onPayload { refreshHotItemState(this, this@setup) }
                        }
                        searchNewBinding?.recycleNew?.setup {
                            addType<MusicType>(R.layout.search_hot_item_layout)
                            onBind { bindHotItem(this, this@setup, 0) }
                            onPayload { refreshHotItemState(this, this@setup) }
                        }
                    }
                    R.layout.item_footer_layout -> {
                        itemFooterBinding = ItemFooterLayoutBinding.bind(itemView)
                        // Once the footer exists, its base padding grows from 17.5dp to 25dp; a
                        // later notifyFloatGlobeHeightChanged adds the floating height on top of
                        // that.
                        defaultBottomPadding = context.run { DisplayUtils.dpToPx(this, 25f).toInt() }
                    }
                    else -> {
                    }
                }
            }

            // onBind runs on every rebind; only the history's clear icon depends on state.
            onBind {
                when (itemViewType) {
                    R.layout.history_recommend_layout -> {
                        val bind = HistoryRecommendLayoutBinding.bind(itemView)
                        // When the history is collapsed, the clear icon is hidden.
                        bind.imgClear.visibility = if (canScrollCount > 1) {
                            GONE
                        } else VISIBLE
                    }
                    else -> {}
                }

            }
        }

        // Four placeholder models create the four content blocks in this order; their real content
        // arrives later through the update methods.
        val mutableListOf = mutableListOf(
            HistoryListData(),
            SearchRecommendListData(),
            SuggestListData(),
            SearchTopListData()
        )
        guideViewBinding?.recycleRoot?.setModels(mutableListOf)
        // Adds the footer after the content blocks, and that footer is where the bottom padding is
        // applied.
        guideViewBinding?.recycleRoot?.bindingAdapter?.addFooter(MeContent(), 0)

        Timber.d("测试一下  重新赋值")


        // Clearing first leaves exactly one scroll listener on the recycler.
        guideViewBinding?.recycleRoot?.clearOnScrollListeners()
        guideViewBinding?.recycleRoot?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard is hidden only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //在滚动结束的时候才隐藏键盘
                    guideViewBinding?.recycleRoot?.let {
                        it.hideSoftInput()
                    }
                }
            }
        })
    }

    /**
     * The recommended words, laid out like the history tags; a tap searches the word with source
     * code 2.
     */
    private fun row2TagAdapter(binding: SearchRecommendLayoutBinding) {
        binding.recycleSearchRecommend.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW_REVERSE
            flexWrap = FlexWrap.WRAP
        }
        binding.recycleSearchRecommend.setup {
            addType<RecommendWords>(R.layout.item_search_recommend_keywords)
            onBind {
                ItemSearchRecommendKeywordsBinding.bind(itemView).btvContent.text = getModel<RecommendWords>().name
            }
            onClick(R.id.btv_content) { searchListener?.invoke(getModel<RecommendWords>().name, 2) }
        }
    }

    /**
     * Binds a suggestion row: the genre name, a background chosen by position and the cover. The
     * binding is created once per holder and cached on it.
     */
    private fun bindSuggestItem(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<SuggestListItemData>()
        val itemBinding = if (holder.viewBinding == null) {
            ItemSuggestBinding.bind(holder.itemView).apply {
                holder.viewBinding = this
            }
        }else {
            holder.viewBinding as ItemSuggestBinding
        }
        itemBinding.tvGenre.text = model.name
        UiUtil.setRecommendModeBg(itemBinding.flBg,holder.layoutPosition)
        itemBinding.ivCover.loadImage( model.cover)
    }

    /**
     * A tap on a suggestion opens the playlist page of that category: the suggestion id travels in
     * extra and zh_name in linkContent. The click is then reported with the holder's position.
     */
    private fun clickSuggestItem(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<SuggestListItemData>()
        val context = holder.context
        val playEntityData = PlayEntityData()
        playEntityData.songType = 4
        playEntityData.cover = model.cover
        // The cover image also serves as the page background.
        playEntityData.background = model.cover
        playEntityData.name = model.name
        playEntityData.extra = model.id
        playEntityData.linkContent = model.zh_name
        PlayListActivity.start(context, playEntityData, "searchPage")
        BigDataUtil.uploadClickEvent(
            "\u6a21\u677f",
            "RecommendClassify",
            "\u641c\u7d22\u9875",
            holder.layoutPosition.toString(),
            model.zh_name
        )
    }

    /**
     * Binds a chart row (sceneCode 1 hot, 0 new). The row holding the playing song is selected,
     * shows the play state and becomes the adapter's selection; the rank starts at 1 and ranks 1
     * to 3 get the highlight colour. The selected flag also guards against repeat taps: a tap on a
     * row that is not selected selects it and plays the song; a removed song clears it again.
     */
    private fun bindHotItem(holder: BindingAdapter.BindingViewHolder, adapter: BindingAdapter, sceneCode: Int) {
        val itemHotBinding = if (holder.viewBinding == null) {
            SearchHotItemLayoutBinding.bind(holder.itemView).apply {
                holder.viewBinding = this
            }
        }else {
            holder.viewBinding as SearchHotItemLayoutBinding
        }
        val model = holder.getModel<MusicType>()
        refreshHotItemState(holder, adapter)
        itemHotBinding.mtName.text = model.music_name
        // An empty cover falls back to scape_cover, while a null cover passes null to loadImage.
        itemHotBinding.imgHead.loadImage(model.cover?.let { if (it.isEmpty()) model.scape_cover else it })
        itemHotBinding.mtAuthor.text = model.author
        itemHotBinding.mtNum.text = (holder.modelPosition + 1).toString()
        itemHotBinding.mtNum.setTextColor(
            holder.context.getColor(
                if (holder.modelPosition > 2) R.color.color_ebecea_80 else R.color.color_8d7dff
            )
        )
        // Each bind replaces the listener, so a click always uses the current model and holder.
        itemHotBinding.root.setDebouncedClickListener {
            if (itemHotBinding.root.isSelected) return@setDebouncedClickListener
            // Set before playItem so that a second tap during the request is already blocked.
            itemHotBinding.root.isSelected = true
            playItem(sceneCode, model, if (sceneCode == 1) bigDataSourceHot else bigDataSourceNew) { result ->
                if (result.errorType == ErrorType.ERROR_REMOVED) {
                    // MainScope dispatches on the main thread, where the toast and the view change
                    // have to run.
                    MainScope().launch {
                        ToastManager.showCustomToast(R.string.music_already_remove)
                        itemHotBinding.root.isSelected = false
                    }
                }
            }
            BigDataUtil.uploadClickEvent(
                "\u6a21\u677f", if (sceneCode == 1) "hotSong" else "newSong",
                "\u641c\u7d22\u9875", holder.layoutPosition.toString(), model.music_name
            )
        }
    }

    /**
     * Payload refreshes reapply only the playing state: selection, play indicator and the
     * adapter's selected item.
     */
    private fun refreshHotItemState(holder: BindingAdapter.BindingViewHolder, adapter: BindingAdapter) {
        val item = holder.getModel<MusicType>()
        val binding = holder.getBinding<SearchHotItemLayoutBinding>()
        val isPlaying = item.music_id == MediaManager.getCurrentMusic()?.videoId
        binding.root.isSelected = isPlaying
        binding.playState.isVisible = isPlaying
        PlayUtil.synPlayState(binding.playState,item)
        if (isPlaying) {
            adapter.setSelectItem(MediaManager.getCurrentMusic())
        }
    }

    //将最新的热歌榜单和新歌榜单传递到这里
    fun updateHotTopList(list: MutableList<MusicType>) {
        // The old list is emptied before the new reference is stored, so the chart that was shown
        // before no longer holds any items.
        allHotTopList.clear()
        allHotTopList = list
        // Resetting the flag makes the next hot-chart play replace the whole queue.
        isHotTopReplaceFinish = false
        // The whole chart block hides when this list is empty, even if the other chart still holds
        // songs.
        searchTopRootBinding?.root?.visibility = if (list.isNullOrEmpty()) {
            GONE
        } else VISIBLE
        searchHotBinding?.lineHotRoot?.visibility = if (list.isNullOrEmpty()) {
            GONE
        } else VISIBLE
        // Only the first ten songs are shown. For example, 25 songs show the first 10 through a
        // subList view, while the full 25 stay in allHotTopList for playback.
        searchHotBinding?.recycleHot?.setModels(
            if (!list.isNullOrEmpty() && list.size > 10) list.subList(
                0,
                10
            ) else list
        )
    }

    /**
     * Mirrors updateHotTopList for the new-song chart, using the new-chart fields and flag.
     */
    fun updateNewTopList(list: MutableList<MusicType>) {
        allNewTopList.clear()
        allNewTopList = list
        isNewTopReplaceFinish = false
        searchTopRootBinding?.root?.visibility = if (list.isNullOrEmpty()) {
            GONE
        } else VISIBLE
        searchNewBinding?.lineNewRoot?.visibility = if (list.isNullOrEmpty()) {
            GONE
        } else VISIBLE
        searchNewBinding?.recycleNew?.setModels(
            if (!list.isNullOrEmpty() && list.size > 10) list.subList(
                0,
                10
            ) else list
        )
    }

    //搜索记录
    fun updateHistoryData(historyData: MutableList<String>?) {

        Timber.d("更新了历史记录 historyData.size=${historyData?.size}")
        // An empty or null history hides the history row and removes its 29dp top padding.
        historyLayoutBinding?.relHistoryRoot?.visibility = if (historyData.isNullOrEmpty()) {
            GONE
        } else VISIBLE
        historyLayoutBinding?.root?.let {
            val padding = if (!historyData.isNullOrEmpty()) {
                DisplayUtils.dpToPx(context, 29f).toInt()
            } else 0
            it.setPadding(0, padding, 0, 0)
        }

        // Rebuilt from scratch on every call, so the collapsed list never keeps keywords from an
        // earlier history.
        closeHistoryData.clear()
        var totalW = 0

        // Width available for one row of keywords: the screen width minus an 87dp margin. For
        // example, 1080px minus 261px at density 3 leaves 819px.
        val total = ScreenUtils.getScreenWidth()
            .toFloat() - DisplayUtils.dpToPx(context, 87f)

        //计算每个的累计宽度
        historyData?.let {
            openHistoryData = it
            // One off-screen item view is reused to measure every keyword without adding it to the
            // layout.
            val dataBinding = ItemHistoryRecommendKeywordsBinding.inflate(LayoutInflater.from(context))
            var currentNum = 0

            for (itemKey in it) {
                currentNum += 1
                //测试计算一个Item的宽度
                dataBinding.btvContent.text = itemKey
                // UNSPECIFIED specs let the item take its natural width for the current text.
                dataBinding.root.measure(
                    MeasureSpec.makeMeasureSpec(dataBinding.root.width, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                val computedWidth = dataBinding.root.measuredWidth

                // Keywords are added while the running width fits. With total 819 and widths 300,
                // 300 and 300, the third keyword gives 900, so only the first two are kept.
                val tempTotalW = totalW + computedWidth
                //累计的宽度不能超过总宽度
                if (tempTotalW > total) {
                    Timber.d("111计算的宽度是：${computedWidth}  累计的宽度=${totalW}  total=$total")

                    //如果第一个Item的宽度就超过了需要显示的宽度，显示省略号
                    if (currentNum == 1) {
                        //以...的形式来显示
                        closeHistoryData.add(itemKey)
                    }
                    // On overflow, the grid shows the prefix that fits and the method returns
                    // early, skipping both the full-list setModels and the recommendation padding
                    // step below.
                    historyLayoutBinding?.recycleHistory?.setModels(closeHistoryData)
                    return
                } else {
                    closeHistoryData.add(itemKey)
                    Timber.d("计算的宽度是：${computedWidth}  累计的宽度=${tempTotalW}  total=$total")
                }
                totalW = tempTotalW
            }
        }

        // Reached only when every keyword fits, or when the history is null; a null history sets a
        // null model list.
        historyLayoutBinding?.recycleHistory?.setModels(historyData)
        val relHistoryRoot = historyLayoutBinding?.relHistoryRoot
        // When history is hidden but recommendations are visible, the recommendation block gets
        // 32dp of top padding instead of the 22dp set by setRecommendData.
        if (relHistoryRoot != null && relHistoryRoot.visibility != VISIBLE) {
            searchRecommendLayoutBinding?.root?.let {
                val relRecommecdRoot = searchRecommendLayoutBinding?.relRecommecdRoot
                val recommendVisible = relRecommecdRoot?.visibility == VISIBLE
                if (recommendVisible) {
                    val padding = DisplayUtils.dpToPx(it.context, 32f).toInt()
                    it.setPadding(0, padding, 0, 0)
                }
            }
        }
    }

    fun setRecommendData(data: List<RecommendWords>?) {
        // A null list keeps the previous words and the current display; an empty list hides the
        // block.
        if (null == data) {
            return
        }

        mData = data

        searchRecommendLayoutBinding?.relRecommecdRoot?.visibility = if (data.isNullOrEmpty()) {
            View.GONE
        } else View.VISIBLE

        searchRecommendLayoutBinding?.root?.let {
            val padding = if (!data.isNullOrEmpty()) {
                DisplayUtils.dpToPx(context, 22f).toInt()
            } else 0

            it.setPadding(0, padding, 0, 0)
        }
        // The refresh icon appears only when there are more than six words, which matches the
        // threshold in getRandomData.
        searchRecommendLayoutBinding?.imgRefresh?.visibility = if (data.size > 6) View.VISIBLE else View.GONE
        searchRecommendLayoutBinding?.recycleSearchRecommend?.setModels(getRandomData(data))
    }

    private fun updateRecommendData(data: List<RecommendWords>) {
        searchRecommendLayoutBinding?.recycleSearchRecommend?.setModels(data)
    }

    //随机产生6个数据
    private fun getRandomData(data: List<RecommendWords>): List<RecommendWords> {
        // Copies the input so that removing drawn items never changes mData.
        val mRandomData = mutableListOf<RecommendWords>()
        val tempData: MutableList<RecommendWords> =
            data.toMutableList()

        //不超过6个时不做过滤，直接展示所有的内容
        if (tempData.size <= 6) {
            // Six words or fewer are returned as they are, in their original order.
            return data
        }

        val random = Random()
        // Each draw removes the chosen item, so the six picks are distinct. For example, 10 words
        // give draws from ranges of size 10, 9, 8, 7, 6 and 5.
        for (i in 0 until 6) {
            //随机取取整数
            val index = random.nextInt(tempData.size)
            mRandomData.add(tempData[index])
            //已经添加的元素移除
            tempData.removeAt(index)
        }
        return mRandomData
    }

    //推荐类目 -  歌手、类目
    fun updateCategaryData(data: MutableList<SuggestListItemData>?) {
        // A null list leaves the block unchanged; an empty list hides it.
        if (null == data) {
            return
        }

        recommendCategaryBinding?.lineRecommendRoot?.visibility = if (data.isNullOrEmpty()) {
            View.GONE
        } else View.VISIBLE

        recommendCategaryBinding?.lineRecommendRoot?.setPadding(
            0,
            DisplayUtils.dpToPx(context, 22f).toInt(),
            0,
            0
        )
        recommendCategaryBinding?.recycleRecommendCategary?.setModels(data)
    }

    /**
     * Any state from 1 through 5 refreshes the highlighted row in both charts to
     * MediaManager.getCurrentMusic(); all other states are ignored.
     */
    fun notifySelectItemChanged(state: Int) {
        when (state) {
            //播放状态变化时刷新新歌和热歌列表的选中项
            BasePlayerManager.IS_LOADING, BasePlayerManager.IS_PLAYING, BasePlayerManager.IS_STOP,
            BasePlayerManager.IS_PAUSE, BasePlayerManager.IS_CHANGED -> {
                val model = MediaManager.getCurrentMusic()
                searchNewBinding?.recycleNew?.bindingAdapter?.notifySelectItemChanged(model)
                searchHotBinding?.recycleHot?.bindingAdapter?.notifySelectItemChanged(model)
            }
            else -> {}
        }
    }

    fun notifyFloatGlobeHeightChanged(floatGlobeHeight: Int) {
        itemFooterBinding?.root?.let {
            // Posting waits until the current layout pass is done before the footer padding is
            // read and changed.
            it.post {
                val paddingBottom = it.paddingBottom
                // Padding is set only when it changes. For example, 25dp at density 2 is 50px, and
                // with a floating height of 120 the bottom padding becomes 170.
                if (paddingBottom != defaultBottomPadding + floatGlobeHeight) {
                    it.setPadding(0, 0, 0, defaultBottomPadding + floatGlobeHeight)
                    Timber.d(
                        "搜索页高度设置成功 " +
                                "高度是floatHeight=${floatGlobeHeight}" +
                                " defaultBottomPadding=${defaultBottomPadding}" +
                                " "
                    )
                }
            }
        }
    }

    //sceneCode -  新歌榜 0 - 热搜榜 1
    private fun playItem(
        sceneCode: Int,
        model: MusicType,
        bigDataSource: BigDataSource,
        playResultListener: ((PlayResultListener) -> Unit)?=null
    ) {
        // Replacing the queue loads the full chart with the chosen song; otherwise only that song
        // is added to the current queue.
        if (checkIsReplaceList(sceneCode)) {
            when (sceneCode) {
                0 -> {
                    // The replace flag is set only from inside the result callback, so a
                    // replacement that never reports back is tried again on the next play.
                    MediaManager.prepareMusicList(
                        allNewTopList, true, model, false, bigDataSource,
                        playResultListener = {
                            playResultListener?.invoke(it)
                            isHotTopReplaceFinish = false
                            isNewTopReplaceFinish = true
                        }
                    )
                }
                1 -> {
                    MediaManager.prepareMusicList(
                        allHotTopList, true, model, false, bigDataSource,
                        playResultListener = {
                            playResultListener?.invoke(it)
                            isHotTopReplaceFinish = true
                            isNewTopReplaceFinish = false
                        }
                    )
                }
                else -> {
                }
            }
        } else {
            //只添加单独的歌曲到播放列表
            MediaManager.addMusic(
                model, true,
                bigDataSource = bigDataSource,
                playResultListener = {
                    playResultListener?.invoke(it)
                }
            )
        }
    }

    //判断是否需要替换播放列表
    private fun checkIsReplaceList(sceneCode: Int): Boolean {
        // Replacement is needed if this chart has not yet replaced the queue since its last
        // update, or if the queue size differs from the chart size. For example, 30 chart songs
        // and a queue of 31 need replacement.
        when (sceneCode) {
            0 -> {
                if (!isNewTopReplaceFinish) {
                    Timber.d("需要替换列表新歌2")
                    return true
                }

                if (allNewTopList.size != MediaManager.getTotalSize()) {
                    Timber.d("需要替换列表新歌")
                    return true
                }
            }
            1 -> {
                if (!isHotTopReplaceFinish) {
                    Timber.d("需要替换列表热歌2")
                    return true
                }

                if (allHotTopList.size != MediaManager.getTotalSize()) {
                    Timber.d("需要替换列表热歌")
                    return true
                }
            }
            else -> {
            }
        }
        // Any sceneCode other than 0 or 1 falls through here, so it always takes the single-song
        // path.
        return false
    }
}
