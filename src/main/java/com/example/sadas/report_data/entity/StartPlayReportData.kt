package com.example.sadas.report_data.entity

/**
 * Event eventStartPlay: the content (type "novel"), its episode (chapter) title and 1-based
 * number, whether that episode is charged, and the last episode number.
 */
data class StartPlayReportData(
    val mediaType: String,
    val mediaName: String,
    val episodeName: String,
    val episodeNum: String,
    val isCharge: Boolean,
    val totalEpisodeNum: String
)
