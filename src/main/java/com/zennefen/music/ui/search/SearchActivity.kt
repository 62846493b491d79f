/*
 * The search page opened from the home search bar: a SearchFragment under a back button, with the
 * floating player bar of every music screen.
 */
package com.zennefen.music.ui.search

import android.content.Context
import android.content.Intent
import android.view.View
import com.zennefen.music.R
import com.zennefen.music.base.BaseGlobeActivity
import com.zennefen.music.databinding.ActivityMusicSearchBinding
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

/**
 * setupViews reads "from" into fromPage and marks currentPage as "searchPage". It then puts a
 * SearchFragment built with that fromPage into frame_content. getGlobeView hands the base class
 * consRoot as the view the floating player bar belongs to.
 */
class SearchActivity : BaseGlobeActivity<ActivityMusicSearchBinding, SearchViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, from: String) {
            context.startActivity(Intent(context, SearchActivity::class.java).putExtra("from", from))
        }
    }

    override fun getViewBinding() = ActivityMusicSearchBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SearchViewModel::class.java

    override fun getGlobeView(): View = binding.consRoot

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun setupViews() {
        super.setupViews()
        // fromPage must be set before newInstance below, which copies it into the fragment's
        // arguments.
        fromPage = intent.getStringExtra("from") ?: ""
        currentPage = "searchPage"
        // Searching and results all happen in this fragment; the activity itself only handles the
        // back button.
        switchContent(R.id.frame_content, null, SearchFragment.newInstance(fromPage), "searchFragment")
    }

    override fun setListener() {
        super.setListener()
        binding.imgBack.setDebouncedClickListener { finish() }
    }
}
