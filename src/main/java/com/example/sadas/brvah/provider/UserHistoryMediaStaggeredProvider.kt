/*
 * Handles the same TemplateMediaStaggered items as MediaStaggeredProvider, but under view type 2
 * and at TemplateProvider's default name size of 12.
 */
package com.example.sadas.brvah.provider

import com.example.sadas.entity.MediaInfo
import com.example.sadas.report_data.entity.TemplateReportData

/** An audio book of the listening history. */
class UserHistoryMediaStaggeredProvider(
    private val onClick: (MediaInfo, TemplateReportData) -> Unit,
    fromPage: String
) : TemplateProvider<TemplateMediaStaggered>(TemplateMediaStaggered::class.java, fromPage) {
    override val itemViewType = 2
    override fun name(item: TemplateMediaStaggered) = item.data.name
    override fun cover(item: TemplateMediaStaggered) = item.data.cover
    override fun position(item: TemplateMediaStaggered) = item.position
    /**
     * Passes the wrapped MediaInfo, not the item, to the caller's lambda, together with the
     * fromPage and position report data.
     */
    override fun onClick(item: TemplateMediaStaggered, templateReportData: TemplateReportData) =
        onClick(item.data, templateReportData)
}
