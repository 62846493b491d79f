package com.example.sadas.report_data

import com.example.sadas.utils.LogHelper
import com.google.gson.Gson

/**
 * Plain stand-in for the app's analytics reporting (no analytics service is rebuilt): page starts
 * and ends and each event with its data, as JSON, go to the log only.
 */
object ReportDataHelper {
    private const val TAG = "ReportDataHelper"
    private val gson = Gson()

    fun reportEvent(eventId: String, data: Any) {
        LogHelper.d(TAG, "$eventId ${gson.toJson(data)}")
    }

    fun onPageStart(pageId: String) {
        LogHelper.d(TAG, "page start $pageId")
    }

    fun onPageEnd(pageId: String) {
        LogHelper.d(TAG, "page end $pageId")
    }
}
