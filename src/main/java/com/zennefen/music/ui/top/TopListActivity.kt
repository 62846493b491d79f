/*
 * Shows one of two song charts inside a single PlayListFragment placed in frame_content, chosen
 * first from the launching intent and later by the two tab views. Each switch restyles the header,
 * flips the tab selection, records the current page name and builds a fresh fragment whose
 * PlayEntityData carries songType 8 or 9. The list size reported back through dataChanged updates
 * the shared title bar. The bar's play-all button forwards to whichever fragment was created last,
 * so playListFragment must always refer to the fragment currently shown.
 */
package com.zennefen.music.ui.top

import android.content.Context
import android.content.Intent
import android.view.View
import com.zennefen.music.R
import com.zennefen.music.base.BaseGlobeActivity
import com.zennefen.music.databinding.ActivityTopListLayoutBinding
import com.zennefen.music.databinding.PlayListTopTitleLayoutBinding
import com.zennefen.music.ui.playlist.PlayListFragment
import com.zennefen.music.ui.playlist.PlayViewModel
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class TopListActivity : BaseGlobeActivity<ActivityTopListLayoutBinding, PlayViewModel>(),
    PlayListFragment.OnFragmentBackListener {

    /**
     * Null until setupData has switched to a chart; the play-all listener uses a safe call, so a
     * tap before that does nothing.
     */
    private var playListFragment: PlayListFragment? = null

    companion object {
        @JvmStatic
        fun start(context: Context, songType: Int, from: String) {
            Intent(context, TopListActivity::class.java).apply {
                putExtra("songType", songType)
                putExtra("from", from)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun getGlobeView(): View = binding.consRoot
    override fun getViewModelClass() = PlayViewModel::class.java

    override fun getViewBinding() = ActivityTopListLayoutBinding.inflate(layoutInflater)

    override fun getDownloadView(): Pair<View?, Boolean> {
        return binding.consTitle to true
    }

    override fun setupViews() {
        super.setupViews()
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()
    }

    override fun setupData() {
        super.setupData()
        // The source page must be set before the switch below, because each switch passes
        // getFromPage() into the new fragment; a missing extra becomes an empty string.
        fromPage = intent.getStringExtra("from") ?: ""
        // A missing extra defaults to 8, so the hot chart opens; a value other than 8 or 9 matches
        // no branch and leaves the content area without a fragment.
        when (intent.getIntExtra("songType", 8)) {
            8 -> {
                //热歌榜
                switchHotTop()
            }

            9 -> {
                //新歌榜
                switchNewTop()
            }
        }
    }

    override fun setListener() {
        super.setListener()
        binding.imgBack.setDebouncedClickListener { finish() }
        binding.mtHot.setDebouncedClickListener {
            // Tapping the tab that is already selected is ignored, so the list is not rebuilt and
            // reloaded for no change.
            if (binding.mtHot.isSelected.not())
                switchHotTop()
        }
        binding.mtNew.setDebouncedClickListener {
            if (binding.mtNew.isSelected.not())
                switchNewTop()
        }

        binding.include.consPlayAll.setDebouncedClickListener {
            playListFragment?.tryPlayAll()
        }
    }

    private fun switchHotTop() {
        binding.lineContent.setBackgroundResource(R.drawable.grd_3f1c2b_0d0f0b_270_bl23_br23)
        binding.imgTopBg.setImageResource(R.drawable.ic_top_hot_bg)
        // These selection flags are what the tab listeners test to skip redundant switches, so
        // they must change together with the fragment.
        binding.mtHot.isSelected = true
        binding.mtNew.isSelected = false
        currentPage = "hotSongList"
        // Every switch creates a new fragment instance, replaces the reference and puts it into
        // frame_content under the same fixed tag.
        playListFragment = PlayListFragment.newInstance(
            fromPage,
            PlayEntityData().apply {
                songType = 8
                linkContent = "热歌"
            })
        switchContent(R.id.frame_content, null, playListFragment!!, "playListFragment")
    }

    private fun switchNewTop() {
        binding.lineContent.setBackgroundResource(R.drawable.grd_1e3e29_0d0f0b_270_bl23_br23)
        binding.imgTopBg.setImageResource(R.drawable.ic_top_new)
        binding.mtHot.isSelected = false
        binding.mtNew.isSelected = true
        currentPage = "newSongList"
        playListFragment = PlayListFragment.newInstance(
            fromPage,
            PlayEntityData().apply {
                songType = 9
                linkContent = "新歌"
            })
        switchContent(R.id.frame_content, null, playListFragment!!, "playListFragment")
    }


    override fun dataChanged(list: List<MusicType>) {
        super.dataChanged(list)
        list.size.let {
            updateCount(binding.include, it)
        }
    }


    private fun updateCount(itemBinding: PlayListTopTitleLayoutBinding, totalCount: Int) {
        // For a list of 12 entries the count_songs string is formatted with 12; any count above
        // zero gets the playable icon.
        itemBinding.mtCount.text = getString(R.string.count_songs).format(totalCount)
        if (totalCount > 0) {
            itemBinding.imgPlay.setImageResource(R.drawable.sel_play_mv_switch)
        } else {
            itemBinding.imgPlay.setImageResource(R.drawable.img_track_pause_dis_enable)
        }
    }


}
