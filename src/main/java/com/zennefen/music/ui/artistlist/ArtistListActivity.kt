/*
 * Shows a horizontally snapping carousel of authors above a play list fragment, and keeps the
 * fragment's content matched to whichever author is selected. setupViews reads the launch extras,
 * builds the header adapter whose holder creation wires up the carousel, and adds a
 * PlayListFragment for the starting author. For song type 16 the view model's recent-author list
 * replaces the carousel models. Taps, idle scrolls and the initial index all select through
 * notifySelectPosition, which resizes items with payload updates, and through switchData, which
 * forwards to the fragment. selectPosition holds a model index, and the adapter's header count is
 * added whenever the adapter is notified.
 */
package com.zennefen.music.ui.artistlist

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.base.BaseGlobeActivity
import com.zennefen.music.databinding.ActivityArtistListBinding
import com.zennefen.music.databinding.ArtisHeaderLayoutBinding
import com.zennefen.music.databinding.LayoutItemArtistTitleBinding
import com.zennefen.music.ui.playlist.PlayListFragment
import com.zennefen.music.ui.playlist.PlayViewModel
import com.lanbetix.common.zennefen.domain.FooterContent
import com.lanbetix.common.zennefen.domain.HeaderContent
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.AuthorData
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hosts the carousel and the play list, and receives the fragment's back callback through
 * OnFragmentBackListener.
 */
class ArtistListActivity : BaseGlobeActivity<ActivityArtistListBinding, PlayViewModel>(),
    PlayListFragment.OnFragmentBackListener{
    /**
     * Fragment created in setupViews; switchData forwards the selected author to it.
     */
    private var playListFragment: PlayListFragment?=null
    /**
     * Authors passed in by the caller; they are also the carousel's first models.
     */
    private var artistList = arrayListOf<AuthorData>()
    /**
     * Song type from the intent, 5 by default; only 16 triggers the recent-author query in
     * setupData.
     */
    private var mSongType = 5
    private var linkContent : String? = ""
    /**
     * Starting author position, used for the fragment's first data and for the initial scroll and
     * selection.
     */
    private var index = 0
    private var headerAdapter: ArtisHeaderAdapter? = null
    /**
     * Binding of the header holder, set when the adapter creates it; until then every carousel
     * call through itemBinding?.apply does nothing.
     */
    internal var itemBinding: ArtisHeaderLayoutBinding? = null

    companion object {
        @JvmStatic
        fun start(context: Context, title: String?, artistList: ArrayList<AuthorData>, index: Int,songType: Int,linkContent:String? ="") {
            context.startActivity(
                Intent(context, ArtistListActivity::class.java)
                    .putParcelableArrayListExtra("list", artistList)
                    .putExtra("title", title)
                    .putExtra("index", index)
                    .putExtra("songType", songType)
                    .putExtra("linkContent", linkContent)

            )
        }
    }

    override fun getViewBinding(): ActivityArtistListBinding {
        return ActivityArtistListBinding.inflate(layoutInflater)
    }

    override fun getGlobeView(): View {
        return binding.consRoot
    }

    override fun getViewModelClass(): Class<PlayViewModel> {
        return PlayViewModel::class.java
    }

    override fun setCurrentPageId(pageId: String) {
    }

    override fun getDownloadView(): Pair<View, Boolean> {
        return binding.consTitle to true
    }

    override fun onPageContentProvide(): View {
        return binding.frameRoot
    }

    override fun setupViews() {
        super.setupViews()
        // A missing extra yields an empty list, so the fragment data below falls back to empty
        // strings.
        artistList = intent.getParcelableArrayListExtra<AuthorData>("list") ?: arrayListOf()
        mSongType = intent.getIntExtra("songType", 5)
        linkContent = intent.getStringExtra("linkContent")
        binding.mtTitle.text = intent.getStringExtra("title")
        index = intent.getIntExtra("index", 0)
        initRecycleView()

        val data: PlayEntityData = PlayEntityData()
        data.songType = mSongType
        data.cover = if (artistList.isEmpty()) "" else artistList[index].cover
        data.name = if (artistList.isEmpty()) "" else artistList[index].name
        data.total = 0
        // extra carries the starting author's id, which identifies the author to the fragment.
        data.extra = if (artistList.isEmpty()) "" else artistList[index].id
        data.linkContent = linkContent
        val fragment = PlayListFragment.newInstance("", data)
        switchContent(R.id.frame_content, null, fragment, "playListFragment")
        playListFragment = fragment
    }

    override fun setupData() {
        super.setupData()
        // Only song type 16 loads authors from the view model; other types show just the passed
        // list.
        if (mSongType == 16) {
            updateAuthor()
        }
    }

    override fun setListener() {
        super.setListener()
        binding.imgBack.setDebouncedClickListener {
            finish()
        }
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()
        // Replaces the carousel models with the loaded authors. When the screen was started
        // without a list, the first selection has not happened yet, so the author at index is
        // centered and sent to the fragment, but only if the list is long enough.
        viewModel.recentAuthorData.observe(this) {
            itemBinding?.apply {
                rvArtist.models = it
                if (artistList.isEmpty()) {
                    rvArtist.models?.let { models ->
                        if (models.size > index) {
                            scrollToPositionCenter(models[index] as AuthorData, index)
                            switchData(models[index] as AuthorData)
                        }
                    }
                }
            }
        }

        // A "go_listen" event on the bus closes this screen.
        LiveEventBus.get("go_listen", Boolean::class.javaObjectType).observe(this) {
            finish()
        }


    }

    private fun updateAuthor() {
        // Passes whether a list came with the intent, so the view model can tell the two launch
        // modes apart.
        viewModel.queryRecentAuthor(artistList.isNotEmpty())

    }

    /**
     * The carousel lives inside the header holder of ArtisHeaderAdapter, so its whole setup runs
     * in setOnCreateHolder when that holder is created, not when this method returns.
     */
    private fun initRecycleView() {
        headerAdapter =
            ArtisHeaderAdapter().apply {
                onCreateHolder = {
                    itemBinding = it.binding
                    itemBinding?.apply {
                        rvArtist.setup {
                            singleMode = true
                            addType<AuthorData>(R.layout.layout_item_artist_title)
                            addType<HeaderContent>(R.layout.layout_item_artist_header)
                            addType<FooterContent>(R.layout.layout_item_artist_footer)
                            // Handles the partial updates sent by notifySelectPosition: the
                            // "scale" payload enlarges the item and any other payload, such as
                            // "reset", restores the index-based size. The background view is
                            // hidden only on the selected item.
                            onPayload { payloads ->
                                getBinding<LayoutItemArtistTitleBinding>().apply {
                                    Timber.d("onPayload = $payloads  position=$modelPosition")
                                    payloads.forEach {
                                        viewBg.visibility =
                                            if (selectPosition == modelPosition) View.GONE else View.VISIBLE
                                        changeImageSize(image, modelPosition, it == "scale")
                                    }
                                }
                            }
                            // Full bind of an author item: loads the cover, makes a tap select it
                            // unless it is already selected, and sizes it by selection.
                            onBind {
                                if (itemViewType == R.layout.layout_item_artist_title) {
                                    getBinding<LayoutItemArtistTitleBinding>().apply {
                                        image.loadImage(getModel<AuthorData>().cover)
                                        image.setDebouncedClickListener {
                                            if (selectPosition != modelPosition) {
                                                // A tap both scrolls the tapped author into place
                                                // and switches the fragment to it.
                                                var AuthorData =
                                                    rvArtist.models?.get(modelPosition) as AuthorData
                                                scrollToPositionCenter(AuthorData, modelPosition)
                                                switchData(AuthorData)
                                            }
                                        }
                                        Timber.d("onBind = $modelPosition")
                                        viewBg.visibility =
                                            if (selectPosition == modelPosition) View.GONE else View.VISIBLE
                                        changeImageSize(
                                            image,
                                            modelPosition,
                                            selectPosition == modelPosition
                                        )
                                    }
                                } else if (itemViewType == R.layout.layout_item_artist_header) {

                                } else {

                                }
                            }

                            onChecked { position, checked, allChecked ->

                            }
                        }
                        // SnapHelper.attachToRecyclerView throws if a fling listener is already
                        // set, so the snap helper is attached only once even if the holder is
                        // created again.
                        if (rvArtist.onFlingListener == null) {
                            linearSnapHelper = LinearSnapHelper()
                            linearSnapHelper?.attachToRecyclerView(rvArtist)
                        }
                        // 添加头部和尾部
                        rvArtist.bindingAdapter.addFooter(FooterContent(), 0)
                        // With one header, each adapter position is the model position plus
                        // headerCount, which is why selection code adds or subtracts it.
                        rvArtist.bindingAdapter.addHeader(HeaderContent(), 0)

                        rvArtist.models = artistList
                        rvArtist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                // When scrolling stops, the snapped view's adapter position minus
                                // the header count gives the model index. For example, adapter
                                // position 3 with one header gives model 2, which is selected if
                                // it differs from the current one, and centering is then checked
                                // again.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // 获取 snap view
                                    linearSnapHelper?.findSnapView(rvArtist.layoutManager)?.let { snapView ->

                                        // 获取 snap view 的位置
                                        rvArtist.layoutManager?.getPosition(snapView)?.let { position ->

                                            // 获取位置
                                            var moldePosition = position - rvArtist.bindingAdapter.headerCount

                                            if (selectPosition != moldePosition) {
                                                var entity = rvArtist.models?.get(moldePosition) as AuthorData

                                                select(entity, moldePosition)
                                            }
                                            Timber.d("滚动 SCROLL_STATE_IDLE  modePosition=${moldePosition}")
                                            checkIsCenter(moldePosition)
                                        }
                                    }
                                }
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                            }
                        })
                        // When a list was passed, the starting author is selected and scrolled to
                        // here; the fragment already got it in setupViews.
                        if (artistList.size > index) {
                            scrollToPositionCenter(artistList[index], index)
                        }



                    }
                }

                onPayload = { holder, position, payloads ->
                }
            }
    }

    internal var linearSnapHelper: LinearSnapHelper? = null
    /**
     * Pending centering check, kept so that a newer request can cancel it.
     */
    private var checkJob: Job? = null

    /**
     * 滚动到指定位置,并且居中
     * */
    internal fun scrollToPositionCenter(entity: AuthorData, position: Int) {
        // Does nothing if the position is already selected. Otherwise it updates selection
        // visuals, jumps with offset 0, then lets checkIsCenter smooth-scroll to the snap point.
        // It does not switch the fragment, so callers call switchData themselves.
        if (selectPosition != position) {
            notifySelectPosition(entity, position)
            itemBinding?.apply {
                var layoutManager = rvArtist.layoutManager
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
            checkIsCenter(position)
        }
    }

    /**
     * 检查是否居中
     * */
    internal fun checkIsCenter(position: Int) {
        Timber.d("进入 checkIsCenter position=$position")
        // Cancelling the previous job means rapid calls yield one check. For example, calls at 0
        // ms and 100 ms produce a single check around 300 ms.
        checkJob?.cancel()
        checkJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
            // Waits 200 ms, then switches to the main thread and posts to the RecyclerView so the
            // check runs after the pending layout pass.
            delay(200)
            withContext(Dispatchers.Main){
                itemBinding?.apply {
                    rvArtist.post {
                        // 获取 snap view
                        linearSnapHelper?.findSnapView(rvArtist.layoutManager)?.let { snapView ->

                            // 获取 snap view 的位置
                            rvArtist.layoutManager?.let { layoutManager ->
                                layoutManager.getPosition(snapView)

                                // 计算最终的居中
                                var distance = linearSnapHelper?.calculateDistanceToFinalSnap(
                                    rvArtist.layoutManager!!, snapView
                                )
                                distance?.let {
                                    Timber.d(" 选中居中的位置 position=$position  distance=${it[0]}")
                                    // Scrolls only when the horizontal distance to the snap point
                                    // is nonzero. That scroll ends in an idle state, which calls
                                    // checkIsCenter again, and the cycle stops once the distance
                                    // is 0.
                                    if (it[0] != 0)
                                        rvArtist.smoothScrollBy(it[0], it[1])
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * A null entity or a null id sends nothing to the fragment.
     */
    internal fun switchData(entity: AuthorData?) {
        entity?.id?.let { id ->
            playListFragment?.switchData(id,entity.name_cn)
        }
    }

    /**
     * 选中
     * */
    internal fun select(entity: AuthorData, position: Int) {
        if (selectPosition != position) {
            notifySelectPosition(entity, position)
            switchData(entity)
        }
    }
    /**
     * Sends "reset" to the old item and "scale" to the new one, both shifted by the header count,
     * stores the new model index and shows the author's author field in the name label.
     */
    private fun notifySelectPosition(entity: AuthorData?, position: Int) {
        if (selectPosition != position) {
            // NO_POSITION means nothing was selected yet, so there is no old item to shrink.
            if (selectPosition != RecyclerView.NO_POSITION) {
                itemBinding?.apply {
                    rvArtist.bindingAdapter.notifyItemChanged(
                        selectPosition + rvArtist.bindingAdapter.headerCount,
                        "reset"
                    )
                }
            }
            selectPosition = position
            itemBinding?.apply {
                rvArtist.adapter?.notifyItemChanged(
                    position + rvArtist.bindingAdapter.headerCount,
                    "scale"
                )
                mtName.text = entity?.author
            }
        }
    }

    /**
     * Model index of the selected author, or NO_POSITION before the first selection; bind and
     * payload code compare modelPosition against it.
     */
    internal var selectPosition = RecyclerView.NO_POSITION

    /**
     * 改变item 大小
     * */
    internal fun changeImageSize(itemView: ImageView, index: Int, isSelect: Boolean) {
        Timber.d("尺寸变化的项：position=${index},selectPosition=${selectPosition}")
        if (isSelect) {
            itemView.layoutParams.width = DisplayUtils.dpToPx(this,125f).toInt()
            itemView.layoutParams.height = DisplayUtils.dpToPx(this,200f).toInt()
        } else {
            when (index % 3) {
                0 -> {
                    itemView.layoutParams.width = DisplayUtils.dpToPx(this,80f).toInt()
                    itemView.layoutParams.height = DisplayUtils.dpToPx(this,91f).toInt()
                }

                1 -> {
                    itemView.layoutParams.width = DisplayUtils.dpToPx(this,110f).toInt()
                    itemView.layoutParams.height = DisplayUtils.dpToPx(this,176f).toInt()
                }

                2 -> {
                    itemView.layoutParams.width =DisplayUtils.dpToPx(this,95f).toInt()
                    itemView.layoutParams.height = DisplayUtils.dpToPx(this,143f).toInt()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPageErrorRetry() {
        super.onPageErrorRetry()
        // Retrying reruns the author query whatever the song type.
        updateAuthor()
    }

    override fun getOutAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        // Gives the base class the header adapter that hosts the carousel.
        return headerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
    }

}
