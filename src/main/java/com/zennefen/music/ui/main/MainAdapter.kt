/*
 * Pages of the main screen's ViewPager2: the tab fragments, in the order given.
 */
package com.zennefen.music.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainAdapter(activity: FragmentActivity, private val fragments: MutableList<Fragment?>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]!!
}
