/*
 * Shows the saved-items screen as a tabbed pager of shelf fragments, all created with
 * "insideMode". When enableShortVideoModule is on, it has two pages, the novel shelf and then the
 * play shelf. Otherwise it has only the play shelf. The tab strip is bound to the pager, and the
 * tab bar is hidden when there is at most one page. Each page change restyles the tab labels. When
 * the host is CollectActivity, the history entry and background are hidden. On resume, the host
 * activity is asked to switch the status bar to dark mode.
 */
package com.example.sadas.ui.collect

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayShelfFragment
import com.example.sadas.a_novel.ui.NovelShelfFragment
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentNovelBookAndSoundBookHistoryBinding
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.ui.history.HistoryActivity
import com.example.sadas.view.SadaTextView

/**
 * 收藏
 */
class CollectFragment : BaseVmFragment<BaseViewModel, FragmentNovelBookAndSoundBookHistoryBinding>() {

    companion object {
        /**
         * Takes no arguments, so every instance starts the same and gets its pages in initView.
         */
        fun newInstance() = CollectFragment()
    }


    /**
     * Returns the plain BaseViewModel; nothing in this fragment calls a view model method.
     */
    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_novel_book_and_sound_book_history
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNovelBookAndSoundBookHistoryBinding {
        return FragmentNovelBookAndSoundBookHistoryBinding.inflate(inflater, container, false)
    }

    override fun initView() {

        //收藏页面不展示历史入口和背景
        if (activity is CollectActivity) {
            // INVISIBLE keeps the views' space in the layout, so the rest of the header does not
            // shift.
            binding.tvCollectHistory.visibility = View.INVISIBLE
            binding.imgBg.visibility = View.INVISIBLE
        }

        //ViewPager页码缓存
        binding.vpCollectContent.offscreenPageLimit = 2
        //短视频模块开关
        val fragmentList = if (enableShortVideoModule) {
            // Built from the same flag and in the same order as titleList below, so each title
            // sits at the same index as its page.
            listOf(
                NovelShelfFragment.newInstance("insideMode"),
                PlayShelfFragment.newInstance("insideMode")
            )
        } else {
            // With the module off, the play shelf is the only page, at index 0.
            listOf(PlayShelfFragment.newInstance("insideMode"))
        }
        val titleList = if (enableShortVideoModule) {
            listOf(
                getStringCompat(context, R.string.book_text),
                getStringCompat(context, R.string.sound_book_text)
            )
        } else {
            listOf(getStringCompat(context, R.string.sound_book_text))
        }
        // Uses childFragmentManager so the page fragments belong to this fragment rather than to
        // the activity.
        binding.vpCollectContent.adapter = BaseFragmentPagerAdapter(childFragmentManager, fragmentList, titleList)
        binding.stlDiscoverTab.setViewPager(binding.vpCollectContent)
        // Falls back to 0 if no adapter is set; with the module off the count is 1, so the tab bar
        // below is hidden.
        val size = binding.vpCollectContent.adapter?.count ?:0
        if (size <= 1){
            binding.titleDiscoverContainer.visibility = View.INVISIBLE
        }
    }

    override fun initListener() {
        binding.tvCollectHistory.singleClick {
            HistoryActivity.startActivity(context)
        }

        binding.vpCollectContent.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The empty state array matches any state, so it must come last; a selected tab
                // takes text_color_five and every other tab takes text_color_thirteen.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                )
                val textColors = intArrayOf(
                    getColorCompat(context,R.color.text_color_five),
                    getColorCompat(context,R.color.text_color_thirteen)
                )
                val selectColor = getColorCompat(context,R.color.bg_color_seven)
                val colorStateList = ColorStateList(states, textColors)
                // Visits tab indices 0 and 1 and sizes each label by its selected state: 16f when
                // selected, 14f otherwise.
                repeat(2) {
                    binding.stlDiscoverTab.getTabAt(it).findViewById<SadaTextView>(R.id.tvTab).apply {
                        setTextColor(colorStateList)
                        textSize = if (isSelected) 16f else 14f
                    }
                }
                binding.stlDiscoverTab.setSelectedIndicatorColors(selectColor)
            }
        })

        // The listener is registered first, so this jump from page 0 to page 1 fires
        // onPageSelected and styles the tabs; with two pages this opens the play shelf.
        binding.vpCollectContent.setCurrentItem(1, false)

    }

    override fun onResume() {
        // Runs on every resume, so the dark status bar is restored after returning from another
        // screen.
        super.onResume()
        (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
    }
}
