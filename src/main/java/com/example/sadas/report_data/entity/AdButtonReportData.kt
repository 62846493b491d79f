package com.example.sadas.report_data.entity

/**
 * Event eventAdButton: a tap on a locked episode's button, buttonType "1" the rewarded ad, "2"
 * buy VIP.
 */
data class AdButtonReportData(
    val mediaType: String,
    val mediaName: String,
    val episodeName: String,
    val episodeNum: String,
    val buttonType: String
)
