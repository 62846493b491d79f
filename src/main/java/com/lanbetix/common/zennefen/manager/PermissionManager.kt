/*
 * Checks of special permissions the lock-screen player needs.
 */
package com.lanbetix.common.zennefen.manager

import android.content.Context
import android.provider.Settings

object PermissionManager {
    fun isSystemAlertWindowPermissionGranted(context: Context): Boolean = Settings.canDrawOverlays(context)
}
