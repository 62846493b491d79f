/*
 * Shows shelf fragments in a ViewPager whose page set depends on enableShortVideoModule. When it
 * is on, there are two pages, NovelShelfFragment at 0 and PlayShelfFragment at 1, under a visible
 * tab strip. When it is off, there is only PlayShelfFragment, the tab strip is hidden and a spacer
 * takes its place. The two tab labels switch pages on click, and a page-change listener recolours
 * them so the selected page's label uses text_color_seven and the other uses text_color_thirteen.
 * It has no view-model logic and uses BaseViewModel directly.
 */
package com.example.sadas.ui.collect

import android.content.Context
import android.content.Intent
import android.view.View
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayShelfFragment
import com.example.sadas.a_novel.ui.NovelShelfFragment
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityCollectLayoutBinding
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.store.enableShortVideoModule
import androidx.viewpager.widget.ViewPager

class CollectActivity : BaseVmActivity<BaseViewModel, ActivityCollectLayoutBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // Nothing is built or started for a null context.
            if (context == null) return
            val intent = Intent(context, CollectActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityCollectLayoutBinding {
        return ActivityCollectLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        changeStatusBarDarkMode(true)

        // With at most two pages, a limit of 2 keeps every shelf fragment alive, so switching tabs
        // never recreates one.
        binding.vP.offscreenPageLimit = 2
        binding.vP.adapter = BaseFragmentPagerAdapter(
            supportFragmentManager, if (enableShortVideoModule) listOf(
                NovelShelfFragment.newInstance("insideMode"),
                PlayShelfFragment.newInstance("insideMode")
            ) else listOf(PlayShelfFragment.newInstance("insideMode"))
        )

        // flTab and vSpace are always opposite: one is visible and the other is gone.
        binding.flTab.visibility = if (enableShortVideoModule) View.VISIBLE else View.GONE
        binding.vSpace.visibility = if (enableShortVideoModule) View.GONE else View.VISIBLE

        // Sets the starting colours, because the page-change listener fires only when the page
        // changes. On a fresh adapter currentItem is 0, so the novel label gets text_color_seven
        // and the sound-book label gets text_color_thirteen.
        binding.tvNovelTab.setTextColor(
            getColorCompat(
                if (binding.vP.currentItem == 0) R.color.text_color_seven else R.color.text_color_thirteen
            )
        )

        binding.tvSoundBookTab.setTextColor(
            getColorCompat(
                if (binding.vP.currentItem == 1) R.color.text_color_seven else R.color.text_color_thirteen
            )
        )
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.singleClick {
            finish()
        }

        binding.tvNovelTab.singleClick {
            binding.vP.currentItem = 0
        }

        binding.tvSoundBookTab.singleClick {
            binding.vP.currentItem = 1
        }

        binding.vP.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Example: selecting page 1 gives tvSoundBookTab text_color_seven and tvNovelTab
            // text_color_thirteen.
            override fun onPageSelected(position: Int) {
                binding.tvNovelTab.setTextColor(
                    getColorCompat(
                        if (position == 0) R.color.text_color_seven else R.color.text_color_thirteen
                    )
                )
                binding.tvSoundBookTab.setTextColor(
                    getColorCompat(
                        if (position == 1) R.color.text_color_seven else R.color.text_color_thirteen
                    )
                )
            }
        })
    }

    override fun layoutRes() = R.layout.activity_collect_layout

    override fun viewModelClass() = BaseViewModel::class.java
}
