/*
 * Shows one kind of song list in a RecyclerView by joining an optional adapter from the host, a
 * header adapter (title bar, download status, local VIP notice, error state) and a data adapter of
 * songs in one ConcatAdapter. The fragment arguments carry a source string and a PlayEntityData,
 * and its songType decides swipe-delete, drag reordering, load-more, which header rows appear, the
 * analytics page type and how a delete is carried out. Requests go out through queryData and
 * queryLimitData to PlayViewModel, come back through observed LiveData into updateList, and reach
 * the host through OnFragmentBackListener.dataChanged. Playback goes through MediaManager: for
 * lists other than songType 0, the player queue is first replaced with allMusicList, and
 * isReplaceFinish records whether that replacement has finished. Event-bus channels trigger
 * refreshes after like, login, payment, play-state and download changes.
 */
package com.zennefen.music.ui.playlist

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.app.hubert.guide.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.media.core.player.impl.BasePlayerManager
import com.zennefen.music.CommonApplicationManager
import com.zennefen.music.R
import com.zennefen.music.databinding.FragmentPlayListLayoutBinding
import com.zennefen.music.databinding.ItemPlayListMusicLayoutBinding
import com.zennefen.music.databinding.PlayListErrorStateLayoutBinding
import com.zennefen.music.databinding.PlayListOperateTitleLayoutBinding
import com.zennefen.music.databinding.PlayLocalListVipLayoutBinding
import com.zennefen.music.ext.notifyVisibleItemChanged
import com.zennefen.music.net.GlobNetUtil
import com.zennefen.music.ext.payForMusic
import com.zennefen.music.ext.payProductId
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.download.DownloadActivity
import com.zennefen.music.ui.edit.EditListActivity
import com.zennefen.music.ui.pay.BasePayViewModel
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.ui.vip.VipPayActivity
import com.zennefen.music.util.PlayUtil
import com.zennefen.music.util.doOnSafeNextLayout
import com.zennefen.music.view.CusPageRefreshLayout
import com.zennefen.music.view.dialog.BottomMoreDialog
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.base.fragment.BaseFragment
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.PlayListHeaderEntity
import com.lanbetix.common.zennefen.language.MultiLanguageUtil
import com.lanbetix.common.zennefen.load.LoadStatus
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.manager.isUserLogin
import com.lanbetix.common.zennefen.manager.isVip
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.ErrorType
import com.lanbetix.common.zennefen.net.bean.MusicListData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeMenuView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlayListFragment : BaseFragment<FragmentPlayListLayoutBinding, PlayViewModel>() {

    companion object {
        /**
         * Puts from and entity into the fragment arguments; setupViews reads them back, and
         * initPageType compares from with "homePage", "ClassifyPage" and "searchPage".
         */
        @JvmStatic
        fun newInstance(from: String, entity: PlayEntityData) =
            PlayListFragment().apply {
                arguments = Bundle().apply {
                    putString("from", from)
                    putParcelable("entity", entity)
                }
            }
    }

    /**
     * Defaults to empty, so when no source is given every from comparison in initPageType fails
     * and only the songType-wide settings apply.
     */
    private var from: String = ""
    /**
     * While this is null, queryData and queryLimitData send nothing, and every songType check
     * falls into its else branch or matches no case.
     */
    private var entity: PlayEntityData? = null
    private var fragmentListener: OnFragmentBackListener? = null
    /**
     * Gives the base class the error frame held by errorBinding, which sits inside a header row of
     * the list; it stays null until initRecycle inflates errorBinding.
     */
    override fun onPageContentProvide(): View? {
        return errorBinding?.frameErrorContent
    }

    override fun setNoPageLayout(): Int {
        return com.lanbetix.common.zennefen.R.layout.layout_no_data_page_list
    }

    override fun setNetErrorPageLayout(): Int {
        return com.lanbetix.common.zennefen.R.layout.layout_net_error_page_list
    }

    override fun setErrorPageLayout(): Int {
        return com.lanbetix.common.zennefen.R.layout.layout_error_page_list
    }

    /**
     * If this fragment is nested, the listener must be the parent fragment; otherwise it must be
     * the host activity. If neither implements OnFragmentBackListener the field stays null and
     * every callback is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment == null) {
            if (context is OnFragmentBackListener) fragmentListener = context
        } else {
            if (parentFragment is OnFragmentBackListener) {
                fragmentListener = parentFragment as OnFragmentBackListener
            }
        }
    }

    /**
     * Every member has a default body, so a host overrides only the callbacks it needs;
     * getOutAdapter supplies an adapter placed ahead of the header rows.
     */
    interface OnFragmentBackListener {
        fun dataChanged(list: List<MusicType>) {}
        fun getOutAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        fun setCurrentPageId(pageId: String) {}
    }

    override fun getViewModelClass(): Class<PlayViewModel> {
        return PlayViewModel::class.java
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayListLayoutBinding {
        // Inflates without a parent container, so the root takes its layout params later, when the
        // fragment attaches it.
        return FragmentPlayListLayoutBinding.inflate(inflater)
    }

    /**
     * Arguments must be read first, because every init step below branches on entity. initPageType
     * runs last so that setCurrentPageId receives the final pageType.
     */
    override fun setupViews() {
        super.setupViews()
        from = arguments?.getString("from") ?: ""
        entity = arguments?.getParcelable("entity")
        entity?.let {
            // Fills the shared analytics source that is passed to every play call from this list.
            bigDataSource.songType = it.songType
            bigDataSource.linkContent = entity?.linkContent
        }
        initViewData()
        initOpenSwipeDelete()
        initOpenDrag()
        checkIsNeedEnableLoadMore()
        initRecycle()
        initPageType()
    }

    /**
     * The total reported by the server. It is shown in the title row, lowered by one on each
     * delete (never below zero), set to zero on a first-page error, and it caps the request size
     * in playAll.
     */
    private var totalCount = 0
    private lateinit var dataAdapter: PlayListAdapter //数据列表
    private lateinit var headerAdapter: PlayListHeaderAdapter //头部列表
    /**
     * Holds [outer adapter if any, headerAdapter, dataAdapter] in that order; global positions
     * count across all of them.
     */
    var concatAdapter: ConcatAdapter? = null
    /**
     * The song being dragged in the liked list; it is sent to dragToOrder when the finger lifts,
     * and the callback clears it.
     */
    private var dragItem: MusicType? = null //拖动某项
    private var deleteItem: MusicType? = null
    /**
     * The sort value of the item just before the drop position; an empty string means the item was
     * moved to the top.
     */
    private var preSort = "" //拖动前一项的 sort
    /**
     * The absolute adapter position of the first song row, recorded when data position 0 binds;
     * canDrag measures from it.
     */
    private var startDataPosition = 0 //正式数据的开始位置
    var pageType = "" //页面类型
    /**
     * Set to true once MediaManager.prepareMusicList finishes; while it is false, the next tap
     * replaces the player queue.
     */
    var isReplaceFinish = false //列表替换是否完成
    /**
     * The larger list that becomes the player queue, filled from limitMusicData or allMusicData;
     * it is separate from the paged rows shown on screen.
     */
    private var allMusicList: MutableList<MusicType> = mutableListOf()
    private val bigDataSource = BigDataSource()

    //头部数据
    private val headerDataList = mutableListOf<PlayListHeaderEntity>()

    private val page: CusPageRefreshLayout
        get() = binding.page

    /**
     * If entity already carries songs, they are shown at once and the loading state is forced to
     * success so no spinner appears; the limited list is still fetched so a tap can fill the
     * player queue. Otherwise the first page is queried, and that query also triggers
     * queryLimitData.
     */
    override fun setupData() {
        super.setupData()
        if (entity?.list.isNullOrEmpty()) queryData()
        else {
            updateList(entity?.list, entity?.total)
            viewModel.loadingState.value = LoadStatus.LOADING_SUCCESS //跳过loading
            queryLimitData()
        }
        // Pull-to-refresh is off; load-more calls queryData, which asks for the data adapter's
        // current page index.
        page.setEnableRefresh(false)
        page.onLoadMore {
            queryData()
        }
    }

    override fun setListener() {
        super.setListener()
        // Passes scroll events on to the host, for example so it can react to list scrolling.
        binding.recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                fragmentListener?.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                fragmentListener?.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()
        // Reloads only the songType 1 list, and only when the pair's second value is true. The
        // unlike posted by deleteSuccess carries false, so it does not reload this list again.
        LiveEventBus.get("COLLECT_STATE_CHANGED", Pair::class.java)
            .observe(this) {
                //我喜欢列表 点喜欢 重新请求数据
                if (entity?.songType == 1 && it.second as Boolean) reFreshData()
            }

        // Sticky, so the most recent height arrives even if it was posted before this view
        // existed. The bottom padding keeps rows clear of the floating view; songType 0 ignores
        // it, and the padding is set only when it changes.
        LiveEventBus.get("FLOAT_GLOBE_HEIGHT_CHANGED", Int::class.javaObjectType)
            .observeSticky(viewLifecycleOwner) {
                if (entity?.songType == 0) return@observeSticky
                if (binding.frameRoot.paddingBottom != it) {
                    binding.frameRoot.setPadding(0, 0, 0, it)
                    Timber.d("列表页设置高度成功 高度是$it ")
                }
            }

        // Also posted by playMusicItem when the player reports ERROR_REMOVED. A list passed in
        // through entity is redrawn from that list; otherwise the data is queried again.
        LiveEventBus.get("refresh_local_list", Boolean::class.javaObjectType)
            .observe(viewLifecycleOwner) {
                if (entity?.list.isNullOrEmpty()) reFreshData()
                else {
                    updateList(entity?.list, entity?.total)
                    viewModel.loadingState.value = LoadStatus.LOADING_SUCCESS
                }
            }

        // Every page result goes into updateList and is then broadcast on "refresh_ui" for other
        // screens.
        viewModel.pageListData.observe(viewLifecycleOwner) {
            updateList(it?.records, it?.total)
            LiveEventBus.get("refresh_ui", MusicListData::class.java).post(it)
        }

        // Replaces the queue source, then loads it into the player starting at the first record.
        // isReplaceFinish becomes true only in the completion callback, so taps made before then
        // replace the queue again.
        viewModel.limitMusicData.observe(viewLifecycleOwner) {
            it?.records?.let { records ->
                allMusicList = records
                if (records.isNotEmpty()) {
                    MediaManager.prepareMusicList(records, true, records[0], true, bigDataSource) {
                        isReplaceFinish = true
                    }
                }
            }
        }

        // Only updates the queue source; unlike limitMusicData it does not prepare the player.
        viewModel.allMusicData.observe(viewLifecycleOwner) {
            it?.records?.let { records ->
                allMusicList = records
            }
        }

        //播放状态改变
        LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).observe(viewLifecycleOwner) {
                // Only play states 1 to 5 cause a redraw, and only of the visible song rows.
                notifySelectItemChanged(it)
            }
        //文件下载中状态改变
        BaseApplicationManager.downloadManager.floatDownloadShow.observe(this) {
            // Only songType 3 shows the download header row, so other lists ignore download
            // changes.
            if (entity?.songType == 3) notifyDownloadUIState()
        }

        //删除单个成功
        viewModel.deleteMusicData.observe(this) {
            // Called when the view model reports a single deletion, for types that delete through
            // the view model.
            deleteSuccess()
        }

        //拖动调整位置结束
        viewModel.dragSortLiveData.observe(this) {
            // A returned sort of "-10000" triggers a full reload; any other sort keeps the order
            // produced by the local swap.
            if (it?.sort == "-10000")  reFreshData()
        }

        LiveEventBus.get("LOGIN_MEMBER_STATE_CHANGE", Boolean::class.javaObjectType)
            .observe(viewLifecycleOwner) {
                // Login or membership changes can change which songs are playable, so the whole
                // list is fetched again from page 1.
                reFreshData()
            }

        //支付成功
        LiveEventBus.get(BaseApplicationManager.operateFun.paySuccessChannel(), String::class.java)
            .observe(viewLifecycleOwner) {
                // Reacts only to payments for a single song, then checks pay state for every
                // loaded row with that product's song id.
                if (checkPayForVip(it)) checkPayState(it.payProductId())
            }

       viewModel.vipStateRefresh.observe(this) {
           // Rebinds the one song the view model reports after a VIP state check.
           notifyMusicUIState(it)
       }
    }

    /**
     * For the liked list, posts an unlike for the removed song with false, which this fragment's
     * own observer ignores. It then clears deleteItem and refetches the queue list; queryLimitData
     * returns at once for songType 0.
     */
    private fun deleteSuccess() {
        if (entity?.songType == 1) LiveEventBus.get(
            "COLLECT_STATE_CHANGED",
            Pair::class.java
        ).post(Pair(deleteItem?.music_id, false))
        deleteItem = null
        queryLimitData()
    }

    private fun initRecycle() {
        // The header rows are built in a fixed order: title (except songTypes 0, 8 and 9),
        // download (songType 3 only), then the error row, which is always present. extraSize and
        // the guide demo position depend on this count.
        if (entity?.songType != 0 && entity?.songType != 9 && entity?.songType != 8) headerDataList.add(
            PlayListHeaderEntity(PlayListHeaderAdapter.ItemType.PLAY_LIST_TITLE.type)
        )
        if (entity?.songType == 3) headerDataList.add(
            PlayListHeaderEntity(PlayListHeaderAdapter.ItemType.PLAY_LIST_DOWNLOAD.type)
        )
        // Must be inflated before the error row is created, because onPageContentProvide returns
        // its frame.
        errorBinding = PlayListErrorStateLayoutBinding.inflate(layoutInflater)
        headerDataList.add(
            PlayListHeaderEntity(
                PlayListHeaderAdapter.ItemType.PLAY_ERROR_STATE.type,
                0,
                errorBinding
            )
        )
        headerAdapter = PlayListHeaderAdapter().apply {
            // setBind does a full bind including click listeners; setOnPayload below only
            // refreshes state for partial updates.
            bind = { holder, position ->
                Timber.d("调用Header Bind  position=$position")
                if (holder is PlayListHeaderAdapter.PlayListDownloadHolder) { //开始下载
                    with(holder.itemBinding) {
                        lottieView.isVisible = BaseApplicationManager.downloadManager.hasActiveDownloads()
                        ivDownload.isVisible = BaseApplicationManager.downloadManager.hasActiveDownloads().not()
                        tvProgress.text =
                            if (BaseApplicationManager.downloadManager.hasActiveDownloads()) getString(
                                R.string.downloading_music_num,
                                BaseApplicationManager.downloadManager.totalDownloadCount
                            ) else getString(
                                R.string.downloading
                            )
                        frameDownload.setDebouncedClickListener {
                            // Guards against opening the download list while the activity is
                            // finishing or already destroyed.
                            if (requireActivity().isFinishing || requireActivity().isDestroyed) return@setDebouncedClickListener
                            startActivity(Intent(requireActivity(), DownloadActivity::class.java))
                        }
                    }
                } else if (holder is PlayListHeaderAdapter.PlayCurrentListVipHolder) { //开通vip 主界面
                    Timber.d("调用Header Bind  position=$position  vip")
                    with(holder.itemBinding) {
                        // Uses a smaller text size when MultiLanguageUtil reports the uy language.
                        tvVip.textSize = if (MultiLanguageUtil.isUy()) 12F else 13F
                        consVip.setDebouncedClickListener {
                            vipClickHandler()
                        }
                    }
                } else if (holder is PlayListHeaderAdapter.PlayLocalListVipHolder) { //开通vip 本地
                    Timber.d("调用Header Bind  position=$position  本地vip")
                    with(holder.itemBinding) {
                        mtGoVip.setDebouncedClickListener {
                            vipClickHandler()
                        }
                        reFreshLocalVipUI(this)
                    }
                } else if (holder is PlayListHeaderAdapter.PlayListTitleHolder) {
                    Timber.d("调用Header Bind  position=$position  播放头")
                    with(holder.itemBinding) {
                        consPlayAll.setDebouncedClickListener {
                            // tryPlayAll shows a toast instead of querying when there are no rows.
                            tryPlayAll()
                        }
                        imgEdit.setDebouncedClickListener {
                            // Opens the batch editor for this list; nothing happens without a
                            // context or an entity.
                            context?.let {
                                entity?.let { entity ->
                                    EditListActivity.start(it, entity, "")
                                }
                            }
                        }
                        updateCount(this)
                    }
                } else if (holder is PlayListHeaderAdapter.PlayListErrorHolder) {
                    Timber.d("调用Header Bind  position=$position  错误页面")
                    holder.itemBinding.frameError.layoutParams =
                        FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    // Whether the error frame shows comes from the entity's isShowErrorUI, which
                    // notifyErrorUIState toggles.
                    holder.itemBinding.frameError.isGone =
                        !getItem(position).isShowErrorUI
                }
            }
            // Payload updates redraw only download progress, the count and the error frame; click
            // listeners from the full bind stay in place.
            onPayload = { holder, position, _ ->
                Timber.d("调用header onPayload  position=$position")
                if (holder is PlayListHeaderAdapter.PlayListDownloadHolder) { //开始下载
                    with(holder.itemBinding) {
                        lottieView.isVisible = BaseApplicationManager.downloadManager.hasActiveDownloads()
                        ivDownload.isVisible = BaseApplicationManager.downloadManager.hasActiveDownloads().not()
                        tvProgress.text =
                            if (BaseApplicationManager.downloadManager.hasActiveDownloads()) getString(
                                R.string.downloading_music_num,
                                BaseApplicationManager.downloadManager.totalDownloadCount
                            ) else getString(
                                R.string.downloading
                            )
                    }
                } else if (holder is PlayListHeaderAdapter.PlayListTitleHolder) {
                    Timber.d("列表 title 刷新")
                    updateCount(holder.itemBinding)
                } else if (holder is PlayListHeaderAdapter.PlayListErrorHolder) {
                    holder.itemBinding.frameError.layoutParams =
                        FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    holder.itemBinding.frameError.isGone =
                        !getItem(position).isShowErrorUI
                }
            }
        }
        headerAdapter.setData(headerDataList)
        //真正数据的适配器
        dataAdapter = PlayListAdapter().apply {
            bind = { position ->
                Timber.d("播放器数据bind   position=$position")
                // Data position 0 binds at the absolute position equal to the outer item count
                // plus the header count. For example, one outer item and two headers give
                // startDataPosition 3.
                if (position == 0) startDataPosition =
                    absoluteAdapterPosition //真正数据的起始位置的下标
                val item = model
                val isValid = !PlayUtil.isInvalid(item)
                val isLocalMusic = PlayUtil.isLocalMusic(item)
                // Rewired on every bind because recycled rows reuse their swipe menu views, and
                // the delete position must come from the current holder.
                setClickDelete(this)
                with(itemBinding) {
                    setupClickListeners(this, item, isValid)
                    updateItemUI(this, item, isValid, isLocalMusic)
                }
            }
            // Used for play-state changes: only colour and play icon are refreshed, and the delete
            // click is wired again.
            onPayload = { position, _ ->
                val item = model
                val isValid = PlayUtil.isInvalid(item).not()
                with(itemBinding) {
                    reFreshPlayState(this, item, isValid)
                }
                setClickDelete(this)
                Timber.d("播放器数据 播放状态刷新 position=$position")
            }
            // The swipe-delete guide appears only in the current list (songType 0), when its first
            // song row attaches.
            onViewAttachedToWindow = { holder ->
                if (entity?.songType == 0 && holder._position == 0) showGuideUI(holder.itemBinding.root)
            }
        }
        // The outer adapter, when present, comes first, so every absolute position in this list
        // includes its items.
        concatAdapter = fragmentListener?.getOutAdapter()?.let {
            ConcatAdapter(it, headerAdapter, dataAdapter)
        } ?: ConcatAdapter(
            headerAdapter, dataAdapter
        )
        binding.recycle.adapter = concatAdapter
    }

    private fun setupClickListeners(
        itemBinding: ItemPlayListMusicLayoutBinding,
        item: MusicType,
        isValid: Boolean
    ) {
        Timber.d("刷新 name=${item.music_name}")
        // Both flags are computed once per bind, so a later VIP or payment change reaches the
        // listeners only after a rebind such as notifyMusicUIState.
        val notPlayForVip = isNotPlayForVip(item)
        val notPlayForPay = isNotPlayForPay(item)
        with(itemBinding) {
            contentView.setDebouncedClickListener {
                if (!isValid) return@setDebouncedClickListener
                // Invalid songs ignore taps; songs blocked by VIP or payment open the VIP page
                // instead of playing.
                if (notPlayForPay || notPlayForVip) vipClickHandler()
                else {
                    // The row's play button plays the song; outside the current list the player
                    // opens too, and the page-stop event of a typed page is reported.
                    playState.clickPlay()
                    if (entity?.songType != 0) {
                        context?.let {
                            PlayerActivity.start(it, item, pageType)
                            if (pageType.isNotEmpty()) BigDataUtil.onPageStop(pageType)
                        }
                    }
                }
            }
            // The play button plays only valid, unblocked songs; pause affects the player only
            // when this row's song is the current one.
            playState.playListener = {
                if (isValid && !notPlayForVip && !notPlayForPay) playMusicItem(item, bigDataSource)
            }
            playState.pauseListener = {
                if (MediaManager.getCurrentMusic()?.videoId == item.music_id) MediaManager.pause()
            }
            frameMore.setDebouncedClickListener {
                // Opens the more-actions sheet for this song, passing the fixed source label "歌单".
                BottomMoreDialog(childFragmentManager, item, false, "歌单").show(
                    childFragmentManager
                )
            }
        }
    }

    //开通vip
    private fun vipClickHandler() {
        startActivity(Intent(context, VipPayActivity::class.java))
    }

    private fun updateItemUI(
        itemBinding: ItemPlayListMusicLayoutBinding,
        item: MusicType,
        isValid: Boolean,
        isLocalMusic: Boolean
    ) {
        // Only songTypes 0 and 1 set a row background here.
        when (entity?.songType) {
            0 -> itemBinding.itemRoot.setBackgroundResource(R.color.color_252723)
            1 -> itemBinding.itemRoot.setBackgroundResource(R.color.color_0d0f0b)
        }
        val showMore = isValid
        val isMV = PlayUtil.checkIsExitMp4(item)
        with(itemBinding) {
            frameMore.isVisible = showMore
            // The tag icon shows for MV songs and local songs; the local tag is set after the MV
            // tag, so a local MV shows the local icon.
            imgMv.isGone = isMV.not() && isLocalMusic.not()
            brMusicName.text = item.music_name
            brPersonName.text = item.author
            // Invalid songs show the placeholder instead of their cover, with a corner radius of
            // 6.
            imgHead.loadImage(
                if (showMore) item.cover else R.drawable.ic_default_placeholder,
                R.drawable.ic_default_placeholder,
                R.drawable.ic_default_placeholder,
                6f
            )
            if (isMV) {
                imgMv.setImageResource(R.drawable.tag_mv)
            }
            if (isLocalMusic) {
                if (isValid) imgMv.setImageResource(R.drawable.icon_local_tag)
                else imgMv.setImageResource(R.drawable.icon_local_invaild_tag)
            }
            PlayUtil.setVipStateImg(imgCharge, item)
            reFreshPlayState(this, item, isValid)
        }
    }

    /**
     * Title colour is chosen in order: the current song gets the highlight colour, blocked songs
     * 60% white, valid songs 90% white, and anything else 60% white.
     */
    private fun reFreshPlayState(
        itemBinding: ItemPlayListMusicLayoutBinding,
        item: MusicType,
        isValid: Boolean
    ) {
        val playingMusicId = MediaManager.getCurrentMusic()?.videoId
        val isCurrentMusic = playingMusicId == item.music_id
        val isCanNotPlay = isNotPlayForVip(item) ||  isNotPlayForPay(item)
        with(itemBinding) {
            brMusicName.setTextColor(
                resources.getColor(
                    if (isCurrentMusic) R.color.color_15feac
                    else if (isCanNotPlay) R.color.color_white_60
                    else if (isValid) R.color.color_white_90
                    else R.color.color_white_60
                )
            )
            // The play-state widget shows only on the row of the song the player currently holds.
            playState.isGone = isCurrentMusic.not()
            PlayUtil.synPlayState(playState, item)
        }
    }

    private fun initViewData() {
        // A null list_background falls back to transparent.
        entity?.let {
            binding.frameRoot.setBackgroundResource(
                it.list_background ?: R.color.transparent
            )
        }
    }

    /**
     * Swipe-to-delete is available only for songTypes 0, 1, 2, 3 and 7, which are also the types
     * deleteItem handles.
     */
    private fun initOpenSwipeDelete() {
        when (entity?.songType) {
            3, 2, 1, 0, 7 -> openSwipeDelete()
            else -> {}
        }
    }

    /**
     * Long-press reordering is on only for songTypes 0 and 1, the two types onItemMove handles.
     */
    private fun initOpenDrag() {
        when (entity?.songType) {
            1, 0 -> openDrag()
        }
    }

    /**
     * These songTypes load in one request; all other types page with load-more.
     */
    private fun checkIsNeedEnableLoadMore() {
        when (entity?.songType) { //不需要分页
            3, 8, 9, 0, 13, 15 -> page.setEnableLoadMore(
                false
            )

            else -> page.setEnableLoadMore(true)
        }
    }

    /**
     * A non-empty result ends the load-more spinner, stores the total and refreshes the title; an
     * empty or null result marks that there is no more data. addData is called either way. The
     * callback runs after the VIP scan: for songType 0 it scrolls to the current song once the
     * guide flag is set and redraws the rows, then reports the full row list to the host.
     */
    private fun updateList(list: List<MusicType>?, count: Int?) {
        if (!list.isNullOrEmpty()) {
            page.finishLoadMore() //成功
            totalCount = count ?: 0
            notifyPlayListUIState()
        } else page.finishLoadMoreWithNoMoreData() //没有更多数据了
        dataAdapter.addData(list?.toMutableList())
        checkIsExitVipMusic {
            if (entity?.songType == 0) {
                if (MMKVUtil.mmkv.decodeBool("guideDeleteLabel", false))
                    scrollToPosition(MediaManager.getCurrentMusic())
                reFreshCurrentPlayList(list ?: emptyList())
            }
            fragmentListener?.dataChanged(dataAdapter.data)
        }
    }

    /**
     * With zero songs the play icon switches to its disabled image and edit is hidden; otherwise
     * edit is hidden only for songTypes 8 and 9.
     */
    private fun updateCount(itemBinding: PlayListOperateTitleLayoutBinding) {
        with(itemBinding) {
            mtCount.text = String.format(getString(R.string.count_songs), totalCount)
            if (totalCount > 0) {
                imgPlay.setImageResource(R.drawable.sel_play_mv_switch)
                imgEdit.isVisible = (entity?.songType != 8 &&
                        entity?.songType != 9)
            } else {
                imgPlay.setImageResource(R.drawable.img_track_pause_dis_enable)
                imgEdit.isGone = true
            }
        }
    }

    private var errorBinding: PlayListErrorStateLayoutBinding? = null

    /**
     * A refresh asks for page 1; otherwise it asks for the adapter's page index. Any page-1
     * request also refetches the queue list. The page size defaults to 20.
     */
    private fun queryData(offset: Int = 20, isRefresh: Boolean = false, isOnlyLoading: Boolean? = false, operateType: Int = 0) {
        Timber.d("")
        val page = if (isRefresh) 1 else dataAdapter.pageIndex
        entity?.let {
            viewModel.queryDataList(it.songType, page, offset, it.extra ?: "", isOnlyLoading, operateType)
            if (page == 1) queryLimitData()
        }
    }

    private fun queryLimitData() {
        if (entity?.songType == 0) return
        // The queue size comes from remote config, with 200 when no config is loaded; it always
        // asks for page 1 with operate type 2.
        val count = CommonApplicationManager.musicConfig?.current_play_count ?: 200
        entity?.let {
            viewModel.queryDataList(it.songType, 1, count, it.extra ?: "", null, 2)
        }
    }

    //是否因VIP无法播放
    private fun isNotPlayForVip(playListItem: MusicType): Boolean {
        // Only the local list (songType 3) checks VIP playability; every other list returns false.
        return if (entity?.songType == 3) PlayUtil.isCanNotPlayForVip(
            playListItem
        ) else false
    }

    /**
     * Same rule as the VIP check: only songType 3 can block a song for payment.
     */
    private fun isNotPlayForPay(playListItem: MusicType): Boolean {
        return if (entity?.songType == 3) PlayUtil.isCanNotPlayForPay(
            playListItem
        ) else false
    }

    /**
     * Holds the guide controller so the delayed task can remove it.
     */
    private var guideDelete: Controller? = null

    /**
     * Resets paging and the no-more-data flag before asking for page 1, so load-more works again
     * after a list had been exhausted.
     */
    fun reFreshData() {
        dataAdapter.pageIndex = 1
        page.setNoMoreData(false)
        queryData(isRefresh = true)
    }

    /**
     * Swaps the list's query key and analytics link, marks the queue as not replaced so the next
     * tap loads the new songs into the player, and requests page 1 again, which also fetches the
     * queue list.
     */
    fun switchData(extra: String, linkContent: String?) { //换数据
        entity?.extra = extra
        entity?.linkContent = linkContent
        bigDataSource.linkContent = linkContent
        dataAdapter.pageIndex = 1
        isReplaceFinish = false
        page.setNoMoreData(false)
        page.closeHeaderOrFooter()
        queryData()
    }

    fun loadMoreData() {
        queryData()
    }

    /**
     * notifyVisibleItemChanged receives the layout manager and dataAdapter so that only the song
     * rows on screen are redrawn.
     */
    private fun notifySelectItemChanged(state: Int) {
        if (state == BasePlayerManager.IS_LOADING ||
            state == BasePlayerManager.IS_PLAYING ||
            state == BasePlayerManager.IS_STOP ||
            state == BasePlayerManager.IS_PAUSE ||
            state == BasePlayerManager.IS_CHANGED) {
            Timber.tag("AdapterExt").d("当前更新状态：$state")
            val layoutManager = binding.recycle.layoutManager as LinearLayoutManager
            concatAdapter?.let {
                it.notifyVisibleItemChanged(layoutManager, dataAdapter)
            }
        }
    }

    private fun notifyDownloadUIState() {
        headerAdapter.notifyDownloadUIState()
    }

    private fun notifyMusicUIState(musicType: MusicType) {
        dataAdapter.notifyMusicUIState(musicType)
    }

    fun notifyPlayListUIState() {
        headerAdapter.notifyPlayListTitleUIState()
    }

    /**
     * An error or empty state clears the count, tells the host the list is empty, turns load-more
     * off and shows the error row, but only while on page 1; a failed later page leaves the loaded
     * rows alone. Any other state hides the error row and restores load-more for the songType.
     */
    override fun onPageLoadSate(loadState: LoadStatus) {
        super.onPageLoadSate(loadState)
        if (loadState == LoadStatus.NET_ERROR ||  //网络错误
            loadState == LoadStatus.LOADING_NO_DATA ||  //无数据
            loadState == LoadStatus.LOADING_ERROR) { //加载错误
            if (dataAdapter.pageIndex == 1) { //只有第一页才显示错误UI
                totalCount = 0
                notifyPlayListUIState()
                fragmentListener?.dataChanged(mutableListOf())
                page.setEnableLoadMore(false) //不能再加载更多
                headerAdapter.notifyErrorUIState(true)
            }
        } else {
            headerAdapter.notifyErrorUIState(false)
            checkIsNeedEnableLoadMore()
        }
    }

    fun tryPlayAll() {
        if (musicListData.isEmpty()) {
            context?.let {
                ToastManager.showCustomToast(it, it.getString(R.string.no_music))
            }
        } else playAll()
    }

    /**
     * Requests the whole list in one go, capped by the config count. With count 200: totalCount 50
     * gives 50, while totalCount 0 or 500 gives 200.
     */
    private fun playAll() { //播放所有使用后台申请数量播放
        val count = CommonApplicationManager.musicConfig?.current_play_count ?: 200
        val offset = if (totalCount in 1 until count) totalCount else count
        queryData(offset, true, true, 1)
    }

    /**
     * This is the adapter's own list, so deleteItem removes from it directly before calling
     * notifyItemRemoved.
     */
    private val musicListData: MutableList<MusicType> //获取真正数据 去掉header
        get() {
            return dataAdapter.data
        }

    /**
     * Counts every row in front of the songs. With one outer item, two headers and 30 songs, 33 -
     * 30 = 3.
     */
    private val extraSize: Int get() = concatAdapter?.itemCount?.minus(musicListData.size) ?: 0
    private val headerData: MutableList<PlayListHeaderEntity> get() = headerAdapter.data

    //删除某项
    private fun deleteItem(childPosition: Int) {
        // The row is removed from the screen and the count is lowered first; the stored or remote
        // deletion follows according to songType.
        viewModel.viewModelScope.launch {
            // Also stored in the field so deleteSuccess can post the unliked id.
            val deleteItem = dataAdapter.getItem(childPosition).also { this@PlayListFragment.deleteItem = it }
            withContext(Dispatchers.Main) {
                musicListData.removeAt(childPosition)
                dataAdapter.notifyItemRemoved(childPosition)
                if (totalCount > 0) totalCount--
                notifyPlayListUIState()
                fragmentListener?.dataChanged(musicListData)
                // An emptied list switches to the no-data state.
                if (musicListData.isEmpty()) {
                    viewModel.loadingState.value = LoadStatus.LOADING_NO_DATA
                }
                // Runs last so the VIP header reflects the list after removal.
                checkIsExitVipMusic()
            }
            when (entity?.songType) {
                0 -> { //当前列表
                    // The current list removes the song from the player and finishes at once,
                    // without a view-model call.
                    MediaManager.removeMusic(deleteItem)
                    deleteSuccess()
                }

                1 -> { //取消我喜欢
                    // No deleteSuccess call here; this fragment runs it when deleteMusicData
                    // emits.
                    viewModel.deleteLike(mutableListOf(deleteItem))
                }

                2 -> { //最近播放
                    viewModel.deleteRecent(mutableListOf(deleteItem))
                }

                7 -> { //歌曲单
                    entity?.extra?.let {
                        viewModel.deleteMusicForSongMenu(it, mutableListOf(deleteItem))
                    }
                }

                3 -> { //本地
                    val localMusicDao = BaseApplicationManager.zennefenRoom.localMusicDao()
                    // The local list deletes the matching database row by id, name and author,
                    // then removes the audio and video files if they exist.
                    localMusicDao.deleteLocalMusicMatch(
                        deleteItem.music_id,
                        deleteItem.music_name ?: "",
                        deleteItem.author ?: ""
                    )
                    //所在本地音频路径和视频路径
                    val audioFileMP3 = File(deleteItem.download_file_mp3 ?: "")
                    val audioFileMP4 = File(deleteItem.download_file_mp4 ?: "")
                    if (audioFileMP3.exists()) audioFileMP3.delete()
                    if (audioFileMP4.exists()) audioFileMP4.delete()
                    deleteSuccess()
                }
            }
        }
    }

    //添加侧滑手势
    private fun openSwipeDelete() {
        // The creator receives a global position, so it is mapped to a child adapter first; only
        // song rows get a delete item, and header and outer rows get no menu.
        binding.recycle.setSwipeMenuCreator { leftMenu, _, position ->
            val pair = concatAdapter?.let { getChildAdapterAndLocalPosition(it, position) } ?: return@setSwipeMenuCreator
            if (pair.first !is PlayListAdapter) return@setSwipeMenuCreator //只有底层数据才可以滑动
            context?.let {
                // Builds the delete button: 67dp by 53dp, text size 13.
                val menuItem = SwipeMenuItem(context).apply {
                    setTextColorResource(R.color.color_white_80)
                    setBackground(R.color.color_ce5250)
                    setText(context?.getString(R.string.delete))
                    textSize = 13
                    width = DisplayUtils.dpToPx(it, 67f).toInt()
                    height = DisplayUtils.dpToPx(it, 53f).toInt()
                }
                leftMenu.addMenuItem(menuItem)
            }
        }
    }

    //全局位置转换为子适配器及其内部位置
    private fun getChildAdapterAndLocalPosition(
        concatAdapter: ConcatAdapter,
        globalPosition: Int
    ): Pair<RecyclerView.Adapter<*>, Int>? {
        // Walks the adapters subtracting each count. With counts 1, 3 and 20, global 5 becomes 4
        // after the first and 1 after the second, which gives (dataAdapter, 1); a position past
        // the end returns null.
        var position = globalPosition
        for (adapter in concatAdapter.adapters) {
            val itemCount = adapter.itemCount
            if (position < itemCount) return adapter to position
            position -= itemCount
        }
        return null
    }

    private fun slidingDelete(menuBridge: SwipeMenuBridge, position: Int) {
        // The menu closes before the delete so the removed row is not left open.
        menuBridge.closeMenu()
        // 根据 position 删除
        deleteItem(position)
    }

    //添加拖动
    private fun openDrag() {
        binding.recycle.setLongPressDragEnabled(true)
        binding.recycle.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder
            ): Boolean {
                // Converts absolute positions into song indexes. With extraSize 3, moving
                // from absolute 5 to 6 swaps songs 2 and 3.
                val fromPosition = srcHolder.absoluteAdapterPosition - extraSize
                val toPosition = targetHolder.absoluteAdapterPosition - extraSize
                Timber.d("触发拖动：fromPosition=$fromPosition toPosition=$toPosition")
                // Both ends must be song rows; returning false keeps a song from being dropped
                // into the header area.
                if (canDrag(srcHolder) && canDrag(targetHolder)) {
                    val adapter = dataAdapter
                    val data = musicListData
                    when (entity?.songType) {
                        0 -> { //当前播放器列表
                            // onItemMove fires for each step of a drag, so swapping neighbours
                            // moves the song one place at a time; the player queue mirrors each
                            // step through moveTo.
                            Collections.swap(data, fromPosition, toPosition)
                            adapter.notifyItemMoved(fromPosition, toPosition)
                            MediaManager.moveTo(fromPosition, toPosition)
                        }

                        1 -> { //我喜欢
                            // Taken before the swap, so it is the song being dragged.
                            dragItem = dataAdapter.getItem(fromPosition)
                            Collections.swap(data, fromPosition, toPosition)
                            adapter.notifyItemMoved(fromPosition, toPosition)
                            // After the swap, the item just before the dragged song sets the new
                            // order. Position 0 has no predecessor, so the value is empty.
                            preSort =
                                if (toPosition > 0) dataAdapter.getItem(toPosition - 1).sort
                                else "" //转移到第一个地方 直接置空
                        }
                    }
                    return true
                }
                return false
            }

            // Dismissal only logs; deletion goes through the swipe menu.
            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
                Timber.d("调用了滑动删除")
            }
        })
        binding.recycle.setOnItemStateChangedListener { holder, state ->
            if (holder.itemView !is SwipeMenuLayout) return@setOnItemStateChangedListener
            // Shadow changes target the row's content_view inside the swipe layout; other item
            // views are skipped.
            val childView =
                holder.itemView.findViewById<RelativeLayout>(R.id.content_view)
            when (state) {
                ItemTouchHelper.ACTION_STATE_IDLE -> { //用户手指抬放
                    Timber.d("拖动监听： 手指松开")
                    closeShadow(childView)
                    // The liked-list order is saved only when the finger lifts, using the last
                    // preSort from the drag.
                    if (entity?.songType == 1) dragItem?.let {
                        //我喜欢 拖动抬起
                        viewModel.dragToOrder(it, preSort) {
                            dragItem = null
                        }
                    }
                }

                ItemTouchHelper.ACTION_STATE_DRAG -> { //手指在拖动
                    openShadow(childView)
                    Timber.d("拖动监听： 正在拖动")
                }

                ItemTouchHelper.ACTION_STATE_SWIPE -> { //滑动状态
                    Timber.d("拖动监听： 滑动删除")
                }
            }
        }
    }

    /**
     * Needs both a song-row holder and a position at or after the first song.
     */
    private fun canDrag(holder: RecyclerView.ViewHolder): Boolean {
        return holder is PlayListAdapter.PlayListHolder && ((holder.absoluteAdapterPosition - startDataPosition) >= 0)
    }

    //引导
    private fun showGuideUI(itemView: View) {

        //判断需要弹引导
        val guideHasShow = MMKVUtil.mmkv.decodeBool("guideDeleteLabel", false)
        // Shown at most once per install; the "guideDeleteLabel" flag is written below and also
        // checked in updateList.
        if (guideHasShow) {
            return
        }
        // Waits for layout so getLocationInWindow returns the row's real position.
        itemView.doOnSafeNextLayout {
            context?.let {
                val location = IntArray(2)
                itemView.getLocationInWindow(location) // 获取相对于窗口的位置
                val y = location[1]// 相对于窗口顶部的高度

                val left = 0f
                // The highlight runs the full screen width from 50dp above the row to 13dp below
                // that line. With y 400 at density 3: top 250, bottom 439.
                val top = y.toFloat() - DisplayUtils.dpToPx(it, 50f)
                val right = ScreenUtils.getScreenWidth(it).toFloat()
                val bottom = DisplayUtils.dpToPx(it, 63f) + top

                Timber.d("itemView 高度=${itemView.height}  宽度=${itemView.width}")

                val rectF = RectF(left, top, right, bottom)
                val builder = NewbieGuide.with(this@PlayListFragment)
                    .setLabel("guideDeleteLabel")
                // Built on binding.frameRoot with a show count of 1 and the layout placed below
                // the highlight.
                guideDelete = builder.addGuidePage(
                    GuidePage.newInstance().addHighLight(
                        rectF, RelativeGuide(R.layout.guide_list_delete_layout, Gravity.BOTTOM)
                    )
                )
                    .anchor(binding.frameRoot)
                    .setShowCounts(1)
                    .setOnGuideChangedListener(object : OnGuideChangedListener {
                        override fun onShowed(controller: Controller?) {
                        }

                        override fun onRemoved(controller: Controller?) {
                            // Closing the guide also closes the demo swipe menu.
                            binding.recycle.smoothCloseMenu()
                        }
                    }).build()
                guideDelete?.show()
                binding.recycle.postDelayed({
                    // headerData.size is the position of the first song when the header rows are
                    // the only rows in front of it; the menu opens 500ms later as a demonstration,
                    // unless the view has gone by then.
                    if (isInitialized()) binding.recycle.smoothOpenLeftMenu(headerData.size + 0) //演示一下删除
                }, 500)

                // Removes the guide after 2.5 seconds; only the final remove runs on the main
                // thread.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    delay(2500)
                    withContext(Dispatchers.Main) {
                        guideDelete?.remove()
                    }
                }
                // Set as soon as the guide shows, so it does not appear again.
                MMKVUtil.put("guideDeleteLabel", true)
            }
        }
    }

    //View开启阴影
    private fun openShadow(childView: View) {
        // Clips to a plain rectangle and lifts the row so the dragged item casts a shadow.
        childView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRect(0, 0, view.width, view.height)
            }
        }
        childView.clipToOutline = true
        childView.elevation = 5F
    }

    //关闭阴影
    private fun closeShadow(childView: View) {
        // Restores the background-based outline and zero elevation after the drag.
        childView.outlineProvider = ViewOutlineProvider.BACKGROUND
        childView.clipToOutline = false
        childView.elevation = 0F
    }

    //检查是否存在VIP歌曲
    private fun checkIsExitVipMusic(finishListener: (() -> Unit)? = null) {
        // Only the current and local lists scan for VIP songs and add or remove their VIP header
        // row. The callback always runs on the main thread, and for other types it runs at once.
        if (entity?.songType == 0 || entity?.songType == 3) {  //只有当前列表才开启 本地列表也开启
            val snapshot = musicListData.toList()
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                val vipIndex = snapshot.indexOfFirst { it.price_type == PriceType.VIP_TYPE.code }
                withContext(Dispatchers.Main) {
                    // For songType 3 the fragment must still have an activity. A VIP song adds the
                    // local VIP row, and none removes it.
                    if (entity?.songType == 3 && activity != null) {
                        if (vipIndex >= 0) headerAdapter.addLocalVipModel()
                        else headerAdapter.removeModel(PlayListHeaderAdapter.ItemType.PLAY_LOCAL_LIST_VIP)
                    }
                    // For songType 0, a VIP user or a list without VIP songs removes the
                    // current-list VIP row.
                    if (entity?.songType == 0) {
                        if (isVip() || vipIndex < 0) {
                            headerAdapter.removeModel(PlayListHeaderAdapter.ItemType.PLAY_CURRENT_LIST_VIP)
                        } else headerAdapter.addCurrentVipModel()
                    }
                    finishListener?.invoke()
                }
            }
        } else finishListener?.invoke()
    }

    /**
     * Page start and stop are reported to analytics only when initPageType assigned a page type.
     */
    override fun onResume() {
        super.onResume()
        if (pageType.isNotEmpty()) {
            BigDataUtil.onPageStart(pageType, from)
        }
    }

    override fun onStop() {
        super.onStop()
        if (pageType.isNotEmpty()) {
            BigDataUtil.onPageStop(pageType)
        }
    }

    /**
     * Retrying from the error page reloads from page 1.
     */
    override fun onPageErrorRetry() {
        super.onPageErrorRetry()
        reFreshData()
    }

    /**
     * Maps songType and source to an analytics page type and source code. Unlisted combinations
     * leave pageType empty and skip page analytics, but setCurrentPageId is still called with that
     * empty value.
     */
    private fun initPageType() {
        when (entity?.songType) {
            11 -> { //主题歌曲
                pageType = "themeSongPage"
                bigDataSource.fromType = "0"
            }

            5 -> { //主题歌手
                if (from == "homePage") {
                    pageType = "homeSingerPage"
                    bigDataSource.fromType = "2"

                }
            }

            4 -> {//二级分类
                if (from == "ClassifyPage") {
                    pageType = "secondClassifyPage"
                    bigDataSource.fromType = "1"
                } else if (from == "searchPage") {
                    pageType = "secondClassifyPage"
                    bigDataSource.fromType = "7"
                }
            }
            15 ->{
                bigDataSource.fromType = "15"
                if (from == "homePage") {
                    pageType = "recommendSongList"
                }
            }
            9 -> { //最新音乐
                if (from == "homePage") {
                    bigDataSource.fromType = "3"
                } else if (from == "searchPage") {
                    bigDataSource.fromType = "8"
                }
                pageType = "newSongList"
            }

            8 -> { //最热音乐
                if (from == "homePage") {
                    bigDataSource.fromType = "3"
                } else if (from == "searchPage") {
                    bigDataSource.fromType = "8"
                }
                pageType = "hotSongList"
            }

            3 -> { //下载
                pageType = "myPage"
                bigDataSource.fromType = "11"

            }

            2 -> { //最近
                pageType = "myPage"
                bigDataSource.fromType = "10"
            }

            1 -> { //最喜欢
                pageType = "myPage"
                bigDataSource.fromType = "9"
            }
            7 -> {//歌曲单
                bigDataSource.fromType = "12"
                pageType = "myPage"
            }
            18 -> {//foryou 近期

                bigDataSource.fromType = "14"
                if (from == "homePage") pageType = "recentlySongList"
            }
            13 ->{
                //foryou 每日
                bigDataSource.fromType = "14"
                if (from == "homePage") pageType = "dailySongList"
            }
            16 ->{//foryou 喜欢的歌手
                bigDataSource.fromType = "14"
                if (from == "homePage") pageType = "homeSingerPage"
            }
        }
        fragmentListener?.setCurrentPageId(pageType)
    }

    /**
     * True only when the paid product is a single-music purchase.
     */
    private fun checkPayForVip(extra: String): Boolean {
        return extra.payForMusic() == BasePayViewModel.PAY_FOR_SINGLE_MUSIC
    }

    /**
     * Checks every loaded row with the paid id; each match is checked separately.
     */
    private fun checkPayState(musicId: String) {
        viewModel.viewModelScope.launch {
            musicListData.forEachIndexed { index, musicType ->
                if (musicType.music_id == musicId) viewModel.checkPayState(musicType)
            }
        }
    }

    //播放音乐引用
    fun playMusicItem(musicType: MusicType, bigDataSource: BigDataSource) {
        // The current list plays the song directly, since it already is the player queue.
        if (entity?.songType == 0) { //当前播放列表 播放音乐
            PlayUtil.playItem(musicType, bigDataSource)
            return
        }
        if (checkIsReplaceList()) {
            // When replacement is needed, the song is played inside the replaced queue; if the
            // queue list has not arrived yet it is fetched instead, and this tap does not start
            // playback.
            if (allMusicList.isNotEmpty()) {
                MediaManager.prepareMusicList(allMusicList,true,musicType, false, bigDataSource) {
                    // ERROR_REMOVED triggers a broadcast refresh of local lists; MainScope is used
                    // because the callback may run off the main thread.
                    if (it.errorType == ErrorType.ERROR_REMOVED) MainScope().launch {
                        ToastManager.showCustomToast(R.string.music_already_remove)
                        LiveEventBus.get("refresh_local_list", Boolean::class.javaObjectType).post(true)
                    }
                    isReplaceFinish = true
                }
            } else queryLimitData()
        } else PlayUtil.playItem(musicType, bigDataSource)
    }

    //需要替换列表 替换未完成 或 与MediaManager内列表歌曲总数不相同就替换
    private fun checkIsReplaceList(): Boolean {
        // Replacement is needed while the last replacement has not finished, or when the player's
        // queue size differs from allMusicList, for example 200 versus 150.
        if (isReplaceFinish) {
            if (allMusicList.size != MediaManager.getTotalSize()) {
                Timber.d("需要替换列表")
                return true
            } else return false
        } else {
            Timber.d("需要替换列表2")
            return true
        }
    }

    /**
     * The index is searched on a background dispatcher and offset by extraSize to reach the
     * absolute row; a song not in the list causes no scroll.
     */
    fun scrollToPosition(item: MusicType?) {
        item?.let { playItem ->
            val snapshot = musicListData.toList()
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                val index = snapshot.indexOfFirst { it.music_id == playItem.music_id }
                if (index > -1) {
                    withContext(Dispatchers.Main) {
                        // The song lands 146 dp below the top, past the header rows.
                        val headValue = context?.let { DisplayUtils.dpToPx(it, 146f).toInt() } ?: 0
                        (binding.recycle.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(index + extraSize, headValue)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the songs' data through the network helper, then redraws the song rows on screen.
     */
    private fun reFreshCurrentPlayList(list: List<MusicType>) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            GlobNetUtil.refreshMusicData(list)
            withContext(Dispatchers.Main) {
                val manager = binding.recycle.layoutManager as LinearLayoutManager
                concatAdapter?.notifyVisibleItemChanged(manager, dataAdapter)
            }
        }
    }

    /**
     * Three states: a logged-in non-VIP user sees the expired notice and the join button; a VIP
     * sees the VIP notice without the button; a logged-out user sees the join button with the VIP
     * notice.
     */
    private fun reFreshLocalVipUI(itemBinding: PlayLocalListVipLayoutBinding) {
        with(itemBinding) {
            if (isUserLogin()) {
                if (!isVip()) {
                    imgVipBg.setBackgroundResource(R.drawable.img_vip_bg_def)
                    mtGoVip.isVisible = true
                    imgVip.loadImage(R.drawable.ic_playlist_vip)
                    tvVipNotice.text = getString(R.string.vip_local_notice_time_out)
                } else {
                    mtGoVip.isGone = true
                    tvVipNotice.text = getString(R.string.vip_local_notice)
                    imgVip.loadImage(R.drawable.icon_home_vip)
                    imgVipBg.setBackgroundResource(R.drawable.img_tab_vip_bg_weiyu)
                }
            } else {
                imgVipBg.setBackgroundResource(R.drawable.img_vip_bg_def)
                mtGoVip.isVisible = true
                imgVip.loadImage(R.drawable.ic_playlist_vip)
                tvVipNotice.text = getString(R.string.vip_local_notice)
            }
        }
    }

    //侧滑菜单的删除按钮点击
    private fun setClickDelete(holder: PlayListAdapter.PlayListHolder) {
        // The swipe layout's first child is the menu view, and its first item's tag carries the
        // bridge. The song index is computed at click time as absolute position minus extraSize.
        val itemView = holder.itemView
        if (itemView is SwipeMenuLayout) {
            val menuView = itemView.getChildAt(0)
            if (menuView is SwipeMenuView && menuView.childCount > 0) {
                val item = menuView.getChildAt(0)
                val bridge = item.tag
                if (bridge is SwipeMenuBridge) {
                    item.setDebouncedClickListener {
                        slidingDelete(bridge, holder.absoluteAdapterPosition - extraSize)
                    }
                }
            }
        }
    }

}
