/*
 * Shows the song list for one PlayEntityData received through the intent. The list itself lives in
 * a PlayListFragment placed into frame_content, while this class builds the header adapter that
 * callers get from getOutAdapter. Binding the header's title row stores headerBinding, and
 * onScrolled needs it to fade the header as totalDy grows toward a 270 dp threshold. Event bus
 * messages reload the fragment, close the screen, or fill in a missing name and cover from loaded
 * list data. When songType is 3 there is no download view and no header fade, and an extra scan
 * row is added.
 */
package com.zennefen.music.ui.playlist

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.base.BaseGlobeActivity
import com.zennefen.music.databinding.ActivityPlayListLayoutBinding
import com.zennefen.music.databinding.PlayListOutFrameHeaderBinding
import com.zennefen.music.ui.scan.ScanActivity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.PlayListHeaderEntity
import com.lanbetix.common.zennefen.net.bean.MusicListData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import timber.log.Timber

class PlayListActivity : BaseGlobeActivity<ActivityPlayListLayoutBinding, PlayViewModel>(),
    PlayListFragment.OnFragmentBackListener {

    /**
     * Running sum of every vertical scroll delta passed to onScrolled. It is never reset, so it
     * follows the list position only while every scroll goes through that method.
     */
    var totalDy = 0
    private var headerAdapter: PlayListOutHeaderAdapter? = null
    private var playListFragment: PlayListFragment? = null
    private var entity: PlayEntityData? = null
    private val rect = Rect()
    private var offsetY = 0f
    /**
     * Set only when the title row is bound while entity is non-null. Until then onScrolled changes
     * nothing.
     */
    private var headerBinding: PlayListOutFrameHeaderBinding? = null

    companion object {
        @JvmStatic
        fun start(context: Context, entity: PlayEntityData, from: String) {
            val starter = Intent(context, PlayListActivity::class.java)
                .putExtra("entity", entity)
                .putExtra("from", from)
            context.startActivity(starter)
        }
    }

    override fun dataChanged(list: List<MusicType>) {
        super.dataChanged(list)
    }

    override fun getGlobeView() = binding.consRoot

    override fun getViewBinding() = ActivityPlayListLayoutBinding.inflate(layoutInflater)

    /**
     * For songType 3 this returns no view and false. Every other type gets the title bar and true.
     */
    override fun getDownloadView(): Pair<View?, Boolean> {
        if (entity?.songType == 3) {
            return Pair(null, false)
        }
        return Pair(binding.consTitle, true)
    }

    override fun setupViews() {
        super.setupViews()
        // Converted to pixels once. On a density-3 screen this gives 810 px, the scroll distance
        // over which the header fades.
        offsetY = DisplayUtils.dpToPx(this@PlayListActivity, 270f)
        entity = intent.getParcelableExtra("entity")
        val from = intent.getStringExtra("from")
        fromPage = from ?: ""
        initUI()
        // Without an entity extra no fragment is created, and frame_content stays empty.
        playListFragment = entity?.let {
            PlayListFragment.newInstance(fromPage, it)
        }
        playListFragment?.let {
            switchContent(R.id.frame_content, null, it, "playListFragment")
        }
    }

    override fun setupData() {
        super.setupData()
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()
        LiveEventBus.get("DELETE_MUSIC_SUCCESS_FROM_EDIT", String::class.java)
            .observe(this) {
                playListFragment?.reFreshData()
            }
        LiveEventBus.get("go_listen", Boolean::class.java)
            .observe(this) {
                finish()
            }

        // Acts only when the entity still has no name. It copies the missing cover and title from
        // the loaded list and rebinds the header row. For songType 4 and 5 it also rewrites the
        // toolbar title, and in every case it reloads the background image.
        LiveEventBus.get("refresh_ui", MusicListData::class.java)
            .observe(this) {
                if (entity != null && (entity?.name.isNullOrEmpty()) && it != null) {
                    if (entity?.cover.isNullOrEmpty() || entity?.name.isNullOrEmpty()) {
                        if (entity?.cover.isNullOrEmpty()) {
                            entity?.cover = it.cover
                        }
                        if (entity?.name.isNullOrEmpty()) {
                            entity?.name = it.title
                        }
                        headerAdapter?.notifyPlayListTitleUIState()
                        when (entity?.songType) {
                            4 -> {
                                binding.mtTitle.text = entity?.name ?: getString(R.string.song_type)
                            }

                            5 -> {
                                binding.mtTitle.text = entity?.name ?: getString(R.string.author_type)
                            }
                        }
                        binding.imgBg.loadImage(it.cover)
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setListener() {
        super.setListener()
        binding.imgBack.setDebouncedClickListener {
            finish()
        }
    }

    private fun initUI() {
        entity?.let {
            binding.mtTitle.text = it.name
            binding.imgBg.loadImage(it.cover)
            // songType 3 shows the toolbar title from the start, because its header is hidden and
            // onScrolled returns before it could reveal the title.
            if (entity?.songType == 3) {
                binding.mtTitle.isVisible = true
            }
        }
    }

    override fun setCurrentPageId(pageId: String) {
        this.currentPage = pageId
    }

    /**
     * Builds the adapter on the first call only. Later calls return the same instance, so the bind
     * callbacks and the rows are set up once.
     */
    override fun getOutAdapter() = headerAdapter ?: let {
        initAdapter()
        headerAdapter!!
    }

    private fun initAdapter() {
        val adapter = PlayListOutHeaderAdapter()
        // The title holder captures headerBinding and is filled from the entity. The scan holder
        // opens ScanActivity when its button is tapped.
        adapter.bind = { viewHolder, _ ->
            if (viewHolder is PlayListOutHeaderAdapter.PlayListOutTitleHolder) {
                if (entity != null) {
                    headerBinding = viewHolder.binding
                    refreshHeaderUI(entity!!.songType, entity!!, viewHolder.binding)
                }
            } else if (viewHolder is PlayListOutHeaderAdapter.PlayListOutScanHolder) {
                viewHolder.binding.relGo.setDebouncedClickListener {
                    startActivity(Intent(this@PlayListActivity, ScanActivity::class.java))
                }
            }

        }
        adapter.onPayload = { _, _, _ ->

        }
        headerAdapter = adapter

        // The title row is always first. songType 3 adds a scan row after it.
        val data = mutableListOf<PlayListHeaderEntity>()
        data.add(PlayListHeaderEntity(PlayListOutHeaderAdapter.ItemType.PLAY_LIST_OUT_TITLE.type))
        if (entity?.songType == 3) {
            data.add(PlayListHeaderEntity(PlayListOutHeaderAdapter.ItemType.PLAY_LIST_SCAN.type))
        }
        headerAdapter?.setData(data)
    }

    private fun refreshHeaderUI(
        songType: Int,
        data: PlayEntityData,
        headerBinding: PlayListOutFrameHeaderBinding
    ) {
        // The branch picks the placeholder drawable and the center icon. viewBg is shown only when
        // a cover string exists. Types 3 and 7 return early, and all other types fall through to
        // set mtName below.
        when (songType) {
            1 -> {
                //我喜欢的歌曲
                headerBinding.imgHeader.loadImage(
                    data.cover,
                    placeHolder = R.drawable.shape_bg_like_default_r4
                )
                headerBinding.imgCenter.isVisible = true
                headerBinding.imgCenter.setImageResource(R.drawable.ic_like)
                if (data.cover.isNullOrEmpty().not()) {
                    headerBinding.viewBg.isVisible = true
                }
            }

            2, 18 -> {
                headerBinding.imgHeader.loadImage(
                    data.cover,
                    placeHolder = R.drawable.shape_bg_current_default_r4
                )
                if (data.cover.isNullOrEmpty().not()) {
                    headerBinding.viewBg.isVisible = true
                }
                headerBinding.imgCenter.isVisible = true
                headerBinding.imgCenter.setImageResource(R.drawable.ic_current)
            }

            3 -> {
                //scan的本地歌曲
                headerBinding.frameHeader.isVisible = false
                headerBinding.mtName.isVisible = false
                headerBinding.mtName.text = data.name
                return
            }

            7 -> {
                //自定义歌单的歌曲列表
                headerBinding.imgHeader.loadImage(
                    data.cover,
                    placeHolder = R.drawable.ic_custom_song_default
                )
                headerBinding.imgCenter.isVisible = true
                headerBinding.imgCenter.setImageResource(R.drawable.ic_custom_song)
                if (data.cover.isNullOrEmpty().not()) {
                    headerBinding.viewBg.isVisible = true
                }
                headerBinding.mtName.text = data.name
                return
            }

            else -> {
                headerBinding.imgHeader.loadImage(
                    data.cover,
                    placeHolder = R.drawable.ic_custom_song_default
                )
            }
        }
        headerBinding.mtName.text = data.name

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (entity?.songType == 3) {
            return
        }
        // Grows by every dy, so scrolling back up reduces it again.
        totalDy += dy
        if (entity?.songType == 3) {
            return
        }
        headerBinding?.let {
            // Worked example with offsetY at 810: when totalDy is 405 the alpha is 1 minus 0.5,
            // which is 0.5.
            it.frameHeader.alpha =
                1 - if (totalDy > offsetY) 0f else (totalDy / offsetY)
            // Below the threshold the toolbar title stays invisible but keeps its layout space; at
            // or past it the title is shown.
            if (totalDy < offsetY) {
                binding.mtTitle.isInvisible = true
            } else {
                binding.mtTitle.isVisible = true
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // At rest this logs the accumulated totalDy next to the RecyclerView's own computed
        // offset, so the two can be compared.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Timber.d("SCROLL_STATE_IDLE  totalDy=$totalDy   Offset=${recyclerView.computeVerticalScrollOffset()}")
        }

    }

    override fun getViewModelClass(): Class<PlayViewModel> {
        return PlayViewModel::class.java
    }
}
