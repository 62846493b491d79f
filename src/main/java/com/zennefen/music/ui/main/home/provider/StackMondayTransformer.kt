/*
 * Pins ViewPager2 pages in place as a stack instead of letting them slide: translationX cancels
 * each page's scroll offset, the page within threshold of centre sits on top at full height, and
 * side pages shrink vertically, sink in Z and darken through an optional overlay. The middle
 * handler blends the side handlers' offsets so movement stays continuous at ±threshold.
 */
package com.zennefen.music.ui.main.home.provider

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zennefen.music.R
import com.lihang.ShadowLayout
import kotlin.math.abs

class StackMondayTransformer : ViewPager2.PageTransformer {

    // 常量配置
    private val minScale = 0.85f
    private val threshold = 0.1f // 中间页面的位置判定阈值
    private val maxZ = 2f    // 中间页面的Z值
    private val minZ = -1f   // 左右页面的Z值

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width.toFloat()
        // 获取 ShadowLayout 的实际宽度而不是整个 page 的宽度
        val shadowLayout = page.findViewById<ShadowLayout>(R.id.shadowLayout)
        val shadowLayoutWidth = shadowLayout.width.toFloat()
        // Half the gap between page and card width; 1080 and 900 give 90.
        val margin = (pageWidth - shadowLayoutWidth) / 2 // 基于 ShadowLayout 的宽度计算边距
        val overlay = page.findViewById<View?>(R.id.overlay)

        // 设置Z轴顺序（确保中间页面在最前面）
        page.translationZ = calculateZIndex(position)

        // 处理不同页面的位置逻辑
        when {
            position < -threshold -> handleLeftPage(page, position, pageWidth)
            position > threshold -> handleRightPage(page, position, pageWidth, shadowLayoutWidth)
            else -> handleMiddlePage(page, position, pageWidth, shadowLayoutWidth, margin)
        }
        overlay?.apply {
            val maxAlpha = 0.30f

            val absPosition = abs(position)
            // The overlay darkens linearly and saturates at threshold: position 0.05 gives 0.15,
            // anything from 0.1 on gives 0.30.
            alpha = maxAlpha.coerceAtMost(absPosition / threshold * maxAlpha)
        }
    }

    // 计算Z轴顺序
    private fun calculateZIndex(position: Float): Float {
        return when {
            abs(position) <= threshold -> maxZ // 中间页面
            else -> {
                val factor = if (position > 0) {
                    (position - threshold) / (1 - threshold) // 右侧页面
                } else {
                    (-position - threshold) / (1 - threshold) // 左侧页面
                }
                // Position 0.55 gives factor 0.5 and Z 0.5; position 1 gives minZ, so farther
                // pages sit lower.
                maxZ - (maxZ - minZ) * factor // 从 maxZ 到 minZ 渐变
            }
        }
    }

    // 处理左侧页面
    private fun handleLeftPage(page: View, position: Float, screenWidth: Float) {
        val baseScale = minScale + (1 - minScale) * (1 + position) // 缩小比例
        // Pages far off, such as position -8, give a negative scale and fall back to 0.9.
        page.scaleY = if (baseScale > 0f) baseScale else 0.9f // 处理负缩放
        page.translationX = -screenWidth * position
    }

    // 处理右侧页面
    private fun handleRightPage(page: View, position: Float, screenWidth: Float, pageWidth: Float) {
        val baseScale = minScale + (1 - minScale) * (1 - position) // 缩小比例
        page.scaleY = if (baseScale > 0f) baseScale else 0.9f // 处理负缩放
        // Same pinning as the left side, shifted right by the page-minus-card gap.
        page.translationX = -screenWidth * position + (screenWidth - pageWidth)
    }

    // 处理中间页面
    private fun handleMiddlePage(page: View, position: Float, screenWidth: Float, pageWidth: Float, margin: Float) {
        // 确保中间页面完全可见
        page.scaleY = 1f
        page.translationX = if (position < 0) {
            // At -threshold this equals the left handler's offset of 0.1 times width, and it
            // reaches margin at 0.
            interpolate(screenWidth * threshold, margin, (position + threshold) / threshold)
        } else {
            interpolate(margin, -screenWidth * threshold + (screenWidth - pageWidth), position / threshold)
        }
    }

    // 线性插值函数
    private fun interpolate(start: Float, end: Float, factor: Float): Float {
        return start + (end - start) * factor
    }
}
