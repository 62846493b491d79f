/*
 * Hosts SongClassifyFragment in frame_content alongside a right-edge drawer of suggested items.
 * The fragment sends the drawer's items back through OnFragmentBackListener.updateDrawerList,
 * which feeds the drawer adapter built in setupViews. Tapping a drawer item opens PlayListActivity
 * with a PlayEntityData made from that item. The drawer is locked closed for gestures, so only the
 * ivMore button toggles it, and its width is set to 80% of the screen.
 */
package com.zennefen.music.ui.songclassify

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zennefen.music.R
import com.zennefen.music.base.BaseGlobeActivity
import com.zennefen.music.databinding.ActivitySongClassifyLayoutBinding
import com.zennefen.music.ui.playlist.PlayListActivity
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class SongClassifyActivity : BaseGlobeActivity<ActivitySongClassifyLayoutBinding, SongClassifyViewModel>(),
        SongClassifyFragment.OnFragmentBackListener{

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SongClassifyActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until setupViews runs; an updateDrawerList call before that is silently ignored.
     */
    private var songClassifyDrawerAdapter: SongClassifyDrawerAdapter? = null

    override fun getGlobeView(): View = binding.consRoot

    override fun getViewBinding(): ActivitySongClassifyLayoutBinding {
        return ActivitySongClassifyLayoutBinding.inflate(layoutInflater)
    }

    override fun getDownloadView(): Pair<View, Boolean> {
        return Pair(binding.consTitle, true)
    }

    override fun getViewModelClass(): Class<SongClassifyViewModel> {
        return SongClassifyViewModel::class.java
    }

    override fun setupViews() {
        super.setupViews()

        val fragment = SongClassifyFragment()
        switchContent(R.id.frame_content, null, fragment, "SongClassifyFragment")

        // Lock mode blocks only user swipes, while the openDrawer and closeDrawer calls in
        // setListener still work.
        binding.drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        songClassifyDrawerAdapter = SongClassifyDrawerAdapter(mutableListOf())
        songClassifyDrawerAdapter?.let {
            it.setOnItemClickListener(object : SongClassifyDrawerAdapter.OnItemClickListener{
                override fun onItemClick(view: View, data: SuggestListItemData) {
                    PlayListActivity.start(this@SongClassifyActivity,
                            PlayEntityData().apply {
                                songType = 4
                                cover = data.cover
                                background = data.background
                                name = data.name
                                extra = data.id
                            }, "ClassifyPage")
                }
            })
            binding.rvVibes.adapter = it
        }
        // Runs after the adapter is attached so the drawer is sized before it is first opened.
        setDrawerWidth()

    }


    override fun setListener() {
        super.setListener()

        binding.imgBack.setDebouncedClickListener {
            finish()
        }

        binding.ivMore.setDebouncedClickListener {
            // Toggles the end-side drawer: the same button closes it when open and opens it when
            // closed.
            if (binding.drawerlayout.isDrawerOpen(GravityCompat.END)) {
                binding.drawerlayout.closeDrawer(GravityCompat.END)
            } else {
                binding.drawerlayout.openDrawer(GravityCompat.END)
            }
        }
    }

    /**
     * Adds nothing beyond the base class; the drawer data arrives through updateDrawerList
     * instead.
     */
    override fun setupData() {
        super.setupData()
    }


    // The drawer takes 80% of the screen width
    private fun setDrawerWidth() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        // On a 1080 px wide screen this is 864; toInt truncates, so 1081 × 0.8 = 864.8 also gives
        // 864.
        val drawerWidth = (screenWidth * 0.8).toInt()
        val layoutParams = binding.llDrawer.layoutParams
        layoutParams.width = drawerWidth
        binding.llDrawer.layoutParams = layoutParams
    }

    /**
     * Called by the hosted fragment through OnFragmentBackListener with the full list to show in
     * the drawer.
     */
    override fun updateDrawerList(list: List<SuggestListItemData>) {
        songClassifyDrawerAdapter?.setData(list)
    }


}
