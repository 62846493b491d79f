/*
 * Turns on Timber's debug log output when asked to (once per process).
 */
package com.lanbetix.common.zennefen.utils

import timber.log.Timber

object LogUtils {
    fun init(isDebug: Boolean) {
        if (isDebug && Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
