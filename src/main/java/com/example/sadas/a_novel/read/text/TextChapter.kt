/*
 * Holds one chapter's laid-out pages with index helpers; page() returns null when the index is out
 * of range.
 */
package com.example.sadas.a_novel.read.text

/**
 * 章节数据
 */
data class TextChapter(
    val title: String,                         //章节标题
    val titleCn: String,                       //标题中文
    val chapterId: String,                     //章节id
    val pages: MutableList<TextPage>,                 //页面数据（排好版用于显示的页）
    val chaptersSize: Int,                     //章节数
    val isDetails: Boolean = false,
    val viewModel: Int,
    val isBuy: Boolean
) {

    fun page(index: Int) = pages.getOrNull(index)

    fun getLastPage() = pages.lastOrNull()

    /**
     * This is -1 for an empty chapter, so isLastIndex(0) is then true.
     */
    fun getLastIndex() = pages.lastIndex

    fun getPageSize() = pages.size

    //判断是否是最后一页
    fun isLastIndex(index: Int) = index >= pages.size - 1
}
