/*
 * Holds the shared request and loading-state plumbing for screens' view models. Every network call
 * goes through executeTask, which launches in viewModelScope. Results and failures are then
 * published to MutableLiveData fields for the UI to observe. The showLoading* helpers turn a page
 * number and a nullable mode flag into either the showLoading flag or a LoadStatus. The companion
 * builds JSON bodies for requests.
 */
package com.lanbetix.common.zennefen.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.load.LoadStatus
import com.lanbetix.common.zennefen.manager.storeUserInfo
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.UserInfoData
import com.lanbetix.common.zennefen.utils.launchTask

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import timber.log.Timber

abstract class BaseViewModel : ViewModel() {
    //加载状态
    val loadingState = MutableLiveData<LoadStatus>()

    //网络数据加载状态
    val showLoading = MutableLiveData<Boolean>()

    /**
     * Set to true through postValue only after fetched user info has been stored, so it can reach
     * observers after userInfoLiveData does.
     */
    val userInfoCondition = MutableLiveData<Boolean>()
    /**
     * The first value is the musicDetailType the caller passed, so one observer can tell requests
     * apart. The second is null when the request failed.
     */
    var musicDetailLiveData = MutableLiveData<Pair<Int, MusicType?>>()

    //用户信息
    val userInfoLiveData = MutableLiveData<UserInfoData?>()

    /* *
    * 请求pay状态, 失败时刷新vip状态
    * */
    fun checkPayState(musicType: MusicType) {
        // Any failure of the check publishes the same music type on vipStateRefresh. The success
        // path publishes nothing here.
        executeTask({
            payStateCheck(musicType, this)
        }, {
            vipStateRefresh.value = musicType
        })
    }

    // vip 状态刷新
    val vipStateRefresh = MutableLiveData<MusicType>()

    /**
     * Reads the song's current purchase state from the server into musicType and publishes it on
     * vm.vipStateRefresh.
     */
    private suspend fun payStateCheck(musicType: MusicType, vm: BaseViewModel) {
        RetrofitClient.getApiGather.musicDetail(musicType.music_id).apiData()?.let {
            musicType.is_buy = it.is_buy
            musicType.price_type = it.price_type
        }
        vm.vipStateRefresh.value = musicType
    }

    /**获取用户信息*/
    fun getUserInfo() {
        executeTask({
            // A null result skips storing and both LiveData updates.
            RetrofitClient.getApiGather.getUserInfo().apiData<UserInfoData?>().apply {
                this?.let {
                    storeUserInfo(it, "")
                    userInfoCondition.postValue(true)
                    userInfoLiveData.value = it
                    BaseApplicationManager.operateFun.saveUserHeadAndNickName(it.avatar ?: "", it.nickName ?: "")
                }
            }.apply {
                // Runs for null results too, logging the text "null".
                Timber.e(this.toString())
            }
        }, { }, displayError = false)
    }


    /* *
    * 获取音乐详情
    * @isShowLoading 是否显示加载
    * @musicDetailType 请求类型
    * */
    fun getMusicData(musicId: String, isShowLoading: Boolean, musicDetailType: Int = 0) {
        executeTask({
            if (isShowLoading) showLoading.value = true
            // If musicDetail throws, the line that hides loading is skipped. The failure block
            // below hides it instead.
            musicDetailLiveData.value = Pair(musicDetailType, RetrofitClient.getApiGather.musicDetail(musicId).apiData())
            if (isShowLoading) showLoading.value = false
        }, {
            musicDetailLiveData.value = Pair(musicDetailType, null)
            if (isShowLoading) showLoading.value = false
        })
    }

    /**
     * 协程请求二次封装.
     * @param action 请求结果处理
     * @param onFailure 请求错误信息处理.
     * @param onCancel 请求取消处理.
     * @param displayError 是否显示错误信息,默认显示
     */
    fun executeTask(
        action: suspend () -> Unit,
        onFailure: (suspend (Throwable) -> Unit)? = null,
        onCancel: (suspend (Exception) -> Unit)? = null,
        displayError: Boolean = true
    ): Job {
        // A null onCancel is wrapped into a no-op lambda, so launchTask always gets a handler.
        return viewModelScope.launchTask(displayError, onFailure, { onCancel?.invoke(it) }, { }, action)
    }

    /**
     * 开启协程异步任务.
     * @param task 协程处理函数
     * return 异步执行的Deferred结果
     */
    fun <T> startAsync(task: suspend () -> T): Deferred<T> {
        // Bound to viewModelScope, so the task is cancelled when the ViewModel is cleared. Errors
        // surface when the caller awaits.
        return viewModelScope.async { task() }
    }

    /**
     * 停止任务
     */
    protected fun stopTask(taskJob: Job?) {
        // Null, finished or already-cancelled jobs are left untouched.
        if (taskJob != null && taskJob.isActive && !taskJob.isCompleted && !taskJob.isCancelled) {
            taskJob.cancel()
        }
    }

    /**
     * Only page 1 changes state. For example, (1, true) shows the spinner, (1, false) sets
     * LOADING, and (2, true) or (1, null) do nothing.
     */
    fun showLoadingState(mPage: Int, isOnlyLoading: Boolean?) {
        if (mPage == 1) {
            if (isOnlyLoading == null) return
            if (isOnlyLoading) showLoading.value = true
            else loadingState.value = LoadStatus.LOADING
        }
    }

    /**
     * For example, (1, true, false) hides the spinner. (1, true, false) with isOnlyLoading false
     * sets LOADING_NO_DATA.
     */
    fun showLoadingFinish(mPage: Int, dataIsNull: Boolean, isOnlyLoading: Boolean?) {
        if (mPage == 1) {
            if (isOnlyLoading == null) return
            if (isOnlyLoading) showLoading.value = false
            else if (dataIsNull) loadingState.value = LoadStatus.LOADING_NO_DATA
            else loadingState.value = LoadStatus.LOADING_SUCCESS
        }
    }

    /**
     * Pairs with showLoadingState. On page 1 it hides the spinner, or sets NET_ERROR when
     * isOnlyLoading is false.
     */
    fun showLoadingFailed(mPage: Int, isOnlyLoading: Boolean?) {
        if (mPage == 1) {
            if (isOnlyLoading == null) return
            if (isOnlyLoading) showLoading.value = false
            else loadingState.value = LoadStatus.NET_ERROR
        }
    }

    companion object {
        private const val TAG = "BaseViewModel"

        /**
         * 构建json请求体
         */
        fun buildJsonRequestBody(params: Map<String, Any?>): RequestBody {
            // Serializes the map with org.json and sends it as a UTF-8 JSON request body.
            return JSONObject(params).toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        }

        fun buildJson(params: Map<String, Any?>): String {
            // Gives the same JSON text as buildJsonRequestBody, without wrapping it as a request
            // body.
            return JSONObject(params).toString()
        }
    }
}
