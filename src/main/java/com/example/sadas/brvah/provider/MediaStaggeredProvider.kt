/*
 * Maps a TemplateMediaStaggered item onto TemplateProvider's cover-and-name row, with the caller's
 * textSize for the name and view type 1 for its rows.
 */
package com.example.sadas.brvah.provider

import com.example.sadas.entity.MediaInfo
import com.example.sadas.report_data.entity.TemplateReportData

/** An audio book of a recommendation list. */
class MediaStaggeredProvider(
    private val onClick: (MediaInfo, TemplateReportData) -> Unit,
    fromPage: String,
    textSize: Float
) : TemplateProvider<TemplateMediaStaggered>(TemplateMediaStaggered::class.java, fromPage, textSize) {
    override val itemViewType = 1
    override fun name(item: TemplateMediaStaggered) = item.data.name
    override fun cover(item: TemplateMediaStaggered) = item.data.cover
    override fun position(item: TemplateMediaStaggered) = item.position
    /**
     * Resolves to the constructor lambda, since only it takes a MediaInfo.
     */
    override fun onClick(item: TemplateMediaStaggered, templateReportData: TemplateReportData) =
        onClick(item.data, templateReportData)
}
