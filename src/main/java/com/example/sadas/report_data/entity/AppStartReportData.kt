package com.example.sadas.report_data.entity

/**
 * Event eventStartType: startType "0" for a cold start, "1" for a warm one.
 */
data class AppStartReportData(val startType: String, val isAdvShow: String, val isAdvClick: String)
