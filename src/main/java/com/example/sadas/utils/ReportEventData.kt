package com.example.sadas.utils

import com.example.sadas.SadaApplication
import com.example.sadas.api.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads one analytics event of the music module (data: its JSON) to the app's server. The
 * module keeps the event until then: a sent one is deleted, a failed one kept for a later try.
 */
suspend fun reportEventData(eventData: Any?, data: String?) {
    eventData ?: return
    try {
        RetrofitClient.API_SERVICE.reportEvent(
            data.orEmpty().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ).apiData()
        SadaApplication.mainMusicModule?.deleteFailedReportData(eventData)
    } catch (e: Exception) {
        LogHelper.e("reportEventData: ${e.message}")
        SadaApplication.mainMusicModule?.addFailedReportData(eventData)
    }
}
