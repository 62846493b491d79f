/*
 * Draws TemplateVideoMediaStaggered items from their VideoMediaInfo as view type 3 at the default
 * name size. Unlike its sibling providers, it takes fromPage first and the click lambda second, so
 * callers must pass the arguments in that order.
 */
package com.example.sadas.brvah.provider

import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.report_data.entity.TemplateReportData

/** A short drama of the watching history. */
class UserHistoryVideoMediaStaggeredProvider(
    fromPage: String,
    private val onClick: (VideoMediaInfo, TemplateReportData) -> Unit
) : TemplateProvider<TemplateVideoMediaStaggered>(TemplateVideoMediaStaggered::class.java, fromPage) {
    override val itemViewType = 3
    override fun name(item: TemplateVideoMediaStaggered) = item.data.name
    override fun cover(item: TemplateVideoMediaStaggered) = item.data.cover
    override fun position(item: TemplateVideoMediaStaggered) = item.position
    override fun onClick(item: TemplateVideoMediaStaggered, templateReportData: TemplateReportData) =
        onClick(item.data, templateReportData)
}
