/*
 * Draws TemplateNovelMediaStaggered items as view type 4 at the default name size of 12, taking
 * name and cover from their NovelMediaInfo; a click sends that NovelMediaInfo and its report data
 * to the caller's lambda.
 */
package com.example.sadas.brvah.provider

import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.report_data.entity.TemplateReportData

/** A novel of the reading history. */
class UserHistoryNovelMediaStaggeredProvider(
    private val onClick: (NovelMediaInfo, TemplateReportData) -> Unit,
    fromPage: String
) : TemplateProvider<TemplateNovelMediaStaggered>(TemplateNovelMediaStaggered::class.java, fromPage) {
    override val itemViewType = 4
    override fun name(item: TemplateNovelMediaStaggered) = item.data.name
    override fun cover(item: TemplateNovelMediaStaggered) = item.data.cover
    override fun position(item: TemplateNovelMediaStaggered) = item.position
    override fun onClick(item: TemplateNovelMediaStaggered, templateReportData: TemplateReportData) =
        onClick(item.data, templateReportData)
}
