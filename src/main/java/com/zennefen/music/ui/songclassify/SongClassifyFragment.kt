/*
 * Shows the song categories in a pull-to-refresh list and starts playback of a category from it.
 * The view model fills the list through songClassifyLivedata; each result goes to the adapter,
 * ends the refresh and is forwarded to the host through OnFragmentBackListener. A row tap opens
 * PlayListActivity for that category. A play tap asks the view model for the category's tracks;
 * songClassifyDetailLivedata then queues them in MediaManager and highlights the row.
 * songClassifyAdapter is lateinit, so setupViews must run before onPause or any observer uses it.
 */
package com.zennefen.music.ui.songclassify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zennefen.music.CommonApplicationManager
import com.zennefen.music.databinding.FragmentSongClassifyBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.playlist.PlayListActivity
import com.lanbetix.common.zennefen.base.fragment.BaseFragment
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil

class SongClassifyFragment : BaseFragment<FragmentSongClassifyBinding, SongClassifyViewModel>() {
    /**
     * Passed to every prepareMusicList call: songType is set once in init, while linkContent is
     * overwritten on each play.
     */
    private var bigDataSource: BigDataSource = BigDataSource()
    private lateinit var songClassifyAdapter: SongClassifyAdapter
    private var listener: OnFragmentBackListener? = null

    init {
        bigDataSource.songType = 4
    }

    override fun getViewModelClass(): Class<SongClassifyViewModel> = SongClassifyViewModel::class.java

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSongClassifyBinding {
        return FragmentSongClassifyBinding.inflate(inflater, container, false)
    }

    override fun onPageLoadFinish() {
        binding.page.setEnableRefresh(true)
    }

    override fun onPageContentProvide(): View {
        return binding.consRoot
    }

    override fun onPageErrorRetry() {
        setupData()
    }

    override fun setupData() {
        viewModel.querySongClassifyList()
    }

    override fun setupViews() {
        binding.page.setEnableLoadMore(false)
        songClassifyAdapter = SongClassifyAdapter(ArrayList())
        songClassifyAdapter.setOnItemClickListener(object :
            SongClassifyAdapter.OnItemClickListener {
            override fun onItemClick(view: View, data: SuggestListItemData) {
                // The category's cover serves as both cover and background, and its id travels as
                // extra.
                PlayListActivity.start(requireContext(), PlayEntityData().apply {
                    songType = 4
                    cover = data.cover
                    background = data.cover
                    name = data.name
                    extra = data.id
                }, "ClassifyPage")
            }

            override fun onItemPlayClick(view: View, data: SuggestListItemData) {
                // Uses current_play_count from the music config, or 200 when that lookup yields
                // null; the value goes to the query's offset parameter.
                val playCount = CommonApplicationManager.musicConfig?.current_play_count ?: 200
                //根据歌单id搜索list列表
                viewModel.querySongClassifyDetailList(data.id ?: "", playCount)
            }
        })
        binding.rvClassify.adapter = songClassifyAdapter
        binding.rvClassify.itemAnimator = null
        binding.page.setOnRefreshListener {
            viewModel.querySongClassifyList()
        }
    }

    override fun setListener() {
        super.setListener()
    }

    override fun onPause() {
        super.onPause()
        // Resets the highlighted id to an empty string whenever the page pauses, so a highlight
        // set by a play does not persist.
        songClassifyAdapter.setPlayId("")
    }

    override fun onResume() {
        super.onResume()
        BigDataUtil.onPageStart("ClassifyPage", "searchPage")
    }

    override fun onStop() {
        super.onStop()
        BigDataUtil.onPageStop("ClassifyPage")
    }

    override fun setObserveViewModel() {
        // first is the category id that was queried and second the fetched data; null data, null
        // records or an empty list leave playback and the highlight unchanged.
        viewModel.songClassifyDetailLivedata.observe(this) { itPair ->
            itPair.second?.records?.let { list ->
                if (list.isNotEmpty()) {
                    val playQueueItemBuilderList: MutableList<MusicType> = list.toMutableList()
                    // Playback starts from the first track, with the whole list queued behind it.
                    val first = list[0]
                    bigDataSource.linkContent = songClassifyAdapter.getZHName(itPair.first)
                    MediaManager.prepareMusicList(
                        playQueueItemBuilderList, true, first,
                        true, bigDataSource
                    )
                    //设置高亮显示
                    songClassifyAdapter.setPlayId(itPair.first)
                }
            }
        }
        // A null list is skipped entirely, including finishRefresh.
        viewModel.songClassifyLivedata.observe(this) { list: List<SuggestListItemData>? ->
            list?.let {
                songClassifyAdapter.setData(it.toMutableList())
                binding.page.finishRefresh()
                listener?.updateDrawerList(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is used only if it implements OnFragmentBackListener; otherwise
        // updateDrawerList is never called.
        if (context is OnFragmentBackListener) {
            listener = context
        }
    }

    interface OnFragmentBackListener {
        fun updateDrawerList(list: List<SuggestListItemData>)
    }
}
