package com.example.sadas.report_data.entity

/**
 * Where a list item that was clicked sits: its template instance and position.
 */
data class TemplateReportData(val instanceName: String?, val position: Int?)
