/*
 * Describes one laid-out reader page: its text lines, height, place within the chapter and book,
 * loading and error state, optional details data and ad view.
 */
package com.example.sadas.a_novel.read.text

import android.view.View
import com.example.sadas.a_novel.entity.NovelDetailsEntity

data class TextPage(
    var index: Int = 0,
    var isLoading: Boolean,
    var isError: Boolean,
    var title: String = "",
    val textLines: MutableList<TextLine> = ArrayList(),
    var pageSize: Int = 0,//总页数
    var chapterSize: Int = 0,//总章节数
    var chapterIndex: Int = 0,
    var height: Float = 0f,
    val contentType: Int = 1,//内容类型
    var detailsData: NovelDetailsEntity? = null,
    val adView: View? = null,//用于广告
    val viewModel: Int = 0,
    val isBuy: Boolean = false//是否购买了此章
)
