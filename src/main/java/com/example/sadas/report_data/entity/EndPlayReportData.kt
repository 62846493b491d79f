package com.example.sadas.report_data.entity

/**
 * Event eventEndPlay: as StartPlayReportData, with the time played (ms) and whether it ran to the
 * end.
 */
data class EndPlayReportData(
    val mediaType: String,
    val mediaName: String,
    val episodeName: String,
    val episodeNum: String,
    val playTime: String,
    val isCharge: Boolean,
    val isComplete: Boolean,
    val totalEpisodeNum: String
)
