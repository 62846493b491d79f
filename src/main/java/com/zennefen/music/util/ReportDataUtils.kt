/*
 * Identity sent with the music module's reports and per-device requests: the host's device id.
 */
package com.zennefen.music.util

import com.lanbetix.common.zennefen.BaseApplicationManager

object ReportDataUtils {
    val deviceId: String
        @JvmName("deviceIdValue") get() = getDeviceId()

    fun getDeviceId(): String = BaseApplicationManager.operateFun.getDeviceId()
}
