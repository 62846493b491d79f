/*
 * Shows toasts from any thread (they are posted to the main thread). showOnceToast replaces the
 * toast it showed before instead of queueing another.
 */
package com.lanbetix.common.zennefen.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.lanbetix.common.zennefen.BaseApplicationManager

object ToastManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read and written only inside runnables posted to the main handler, so every access happens
     * on the main thread.
     */
    private var onceToast: Toast? = null

    fun showCustomToast(@StringRes resId: Int) {
        showCustomToast(BaseApplicationManager.mBaseApp, resId)
    }

    fun showCustomToast(context: Context, @StringRes resId: Int) {
        showCustomToast(context, context.getString(resId))
    }

    fun showCustomToast(context: Context, text: String) {
        // The application context keeps the queued toast from referring to an activity that may be
        // gone before the runnable runs.
        val appContext = context.applicationContext ?: context
        mainHandler.post { Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show() }
    }

    fun showOnceToast(context: Context, @StringRes resId: Int) {
        val appContext = context.applicationContext ?: context
        mainHandler.post {
            // Cancels the previous once-toast so quick repeated calls show only the latest; toasts
            // shown by showCustomToast are never cancelled here.
            onceToast?.cancel()
            onceToast = Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).also { it.show() }
        }
    }
}
