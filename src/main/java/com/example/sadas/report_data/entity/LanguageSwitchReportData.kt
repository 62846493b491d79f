package com.example.sadas.report_data.entity

/**
 * Event eventLaSwitching: the language switched from.
 */
data class LanguageSwitchReportData(val language: String)
