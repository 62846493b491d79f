/*
 * Runs a task in this scope: success follows when the task finishes, error (and, when
 * displayError, a toast with the failure) when it throws, cancel when the scope cancels it.
 */
package com.lanbetix.common.zennefen.utils

import com.lanbetix.common.zennefen.R
import com.lanbetix.common.zennefen.manager.ToastManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

fun CoroutineScope.launchTask(
    displayError: Boolean = true,
    error: (suspend (Throwable) -> Unit)? = null,
    cancel: suspend (Exception) -> Unit = {},
    success: suspend () -> Unit = {},
    task: suspend () -> Unit
): Job = launch {
    try {
        task()
        success()
    } catch (e: CancellationException) {
        cancel(e)
        throw e
    } catch (e: Throwable) {
        Timber.e(e)
        if (displayError) ToastManager.showCustomToast(R.string.common_request_failed)
        error?.invoke(e)
    }
}
