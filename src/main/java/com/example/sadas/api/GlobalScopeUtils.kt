/*
 * Runs one background block at a time on the IO dispatcher. Each lanuch call cancels the previous
 * job, and any exception from the block, including cancellation, is logged rather than rethrown.
 */
package com.example.sadas.api

import com.example.sadas.utils.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private var job: Job? =  null

fun lanuch(block: suspend () -> Unit) {
    job?.cancel()
    job = GlobalScope.launch(Dispatchers.IO) {
        try {
            block.invoke()
        } catch (e: Exception) {
            LogHelper.e("e: ${e.message}")
        }
    }
}
