package com.example.sadas.report_data.entity

/**
 * Event eventPageVisit, sent when a page is left: the page, the time it came to the front and
 * the time it left (ms), and where it was opened from.
 */
data class PageLeaveReportData(
    val pageId: String,
    val pageName: String,
    val pageInTime: String,
    val pageOutTime: String,
    val fromPageId: String,
    val fromEventId: String,
    val fromMediaId: String,
    val fromAudioId: String
)
