/*
 * Stacks banner pages: pages after the current one stay in place and are raised above it. Pages
 * before it are slid back under it and shrunk vertically, by an amount set by offsetPageLimit.
 */
package com.zennefen.music.ui.main.home.provider

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zennefen.music.R
import com.lanbetix.common.zennefen.view.RoundedCornerImageView

/**
 *Banner文本、图排列类
 *
 * */
class BannerStackTransformer(val offsetPageLimit: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position > 0) {
            page.translationX = 0f
            page.scaleY = 1f
            page.translationZ = position
        } else if (position == 0f) {
            page.translationZ = 0f
            page.translationX = 0f
            page.scaleY = 1f
            // With a single banner, the current page shifts left by half the gap between page
            // width and image width.
            if (offsetPageLimit == 0) {
                page.translationX =
                    -((page.width - page.findViewById<RoundedCornerImageView>(R.id.iv_track).width) / 2f)
            }
        } else {
            if (offsetPageLimit > 0) {
                // With limit 2, position -1 moves the page right by its width minus half the
                // width-image gap, with scaleY 0.84.
                page.translationX =
                    (-page.width * position) - (-((page.width - page.findViewById<RoundedCornerImageView>(
                        R.id.iv_track
                    ).width) / offsetPageLimit) * position)
                val scale = 1 + 0.16f * position
                page.scaleY = if (scale > 0) scale else 0.52f
                page.translationZ = position
            }
        }
    }
}
