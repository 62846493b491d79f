package com.example.sadas.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Base of the app's view models: launch runs a request on the main thread's scope and hands any
 * failure to its error lambda; pageLoadingShow drives the page's loading overlay and
 * loadContentStatus its load-state views (see BaseVmActivity / BaseVmFragment).
 */
open class BaseViewModel : ViewModel() {
    val pageLoadingShow = MutableLiveData<Boolean>()

    val loadContentStatus = MutableLiveData<LoadContentStatus>()

    /**
     * Runs block in viewModelScope. A failure (an ApiException from apiData(), a network error,
     * ...) is shown as a toast when showErrorToast is set and is then passed to error; a
     * cancelled job reports nothing.
     */
    fun launch(
        block: suspend () -> Unit,
        error: ((Throwable) -> Unit)? = null,
        showErrorToast: Boolean = true
    ): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogHelper.e(TAG, "launch error: $e")
            if (showErrorToast) e.message?.let { ToastUtils.showToast(Utils.getApp(), it) }
            error?.invoke(e)
        }
    }

    companion object {
        private const val TAG = "BaseViewModel"

        /**
         * 构建json请求体
         */
        fun buildJsonRequestBody(params: Map<String, Any?>): RequestBody =
            JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
