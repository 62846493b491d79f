/*
 * ReportDataHelper turns each of these into a field map through Gson, so the property names become
 * the event's keys.
 */
package com.example.sadas.report_data.entity

/** Event data of ReportDataHelper.reportEvent, one class per event kind. */
data class ClickReportData(val buttonName: String)

/**
 * A page visit: the in and out times, plus the page, event, audio and book it came from, all kept
 * as strings.
 */
data class PageLeaveReportData(
    val pageId: String,
    val pageName: String,
    val inTime: String,
    val outTime: String,
    val fromPageId: String,
    val fromEventId: String,
    val fromAudioId: String,
    val fromBookId: String
)

/**
 * isCharge stays a Boolean in the map, while the index and count are sent as strings.
 */
data class StartPlayReportData(
    val mediaType: String,
    val mediaName: String,
    val episodeName: String,
    val episodeIndex: String,
    val isCharge: Boolean,
    val episodeCount: String
)

/**
 * Like StartPlayReportData, plus playTime and whether the episode was played to the end.
 */
data class EndPlayReportData(
    val mediaType: String,
    val mediaName: String,
    val episodeName: String,
    val episodeIndex: String,
    val playTime: String,
    val isCharge: Boolean,
    val isComplete: Boolean,
    val episodeCount: String
)

data class AdButtonReportData(
    val mediaType: String,
    val mediaName: String,
    val episodeName: String,
    val episodeIndex: String,
    val buttonType: String
)

data class BookToAudioReportData(
    val novelName: String,
    val chapterName: String,
    val chapterIndex: String,
    val albumName: String
)

data class PlayPageClickReportData(
    val buttonName: String,
    val pageType: String,
    val contentName: String,
    val episodeIndex: String,
    val isLogin: String
)
