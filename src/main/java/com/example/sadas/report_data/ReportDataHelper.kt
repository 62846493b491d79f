package com.example.sadas.report_data

import com.example.sadas.SadaApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent

/**
 * The app's analytics: events and page visits go to Umeng (pages are counted by hand, see
 * MobclickAgent.PageMode.LEGACY_MANUAL in SadaApplication). An event's data object is sent as
 * its fields.
 */
object ReportDataHelper {
    private val fieldsType = object : TypeToken<Map<String, Any?>>() {}.type

    fun reportEvent(eventId: String, data: Any) {
        val fields: Map<String, Any?> = Gson().fromJson(Gson().toJson(data), fieldsType) ?: emptyMap()
        MobclickAgent.onEventObject(SadaApplication.application, eventId,
            fields.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
    }

    fun onPageStart(pageId: String) = MobclickAgent.onPageStart(pageId)

    fun onPageEnd(pageId: String) = MobclickAgent.onPageEnd(pageId)
}
