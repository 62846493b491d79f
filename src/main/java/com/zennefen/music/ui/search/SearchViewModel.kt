/*
 * Backs the search screen by calling the shared API gatherer and publishing each result through
 * its own LiveData for the UI to observe. Typed keywords go through a MutableSharedFlow that is
 * debounced and switched to the latest request before being shared as keyResultLiveData. The load
 * methods move loadingState to LOADING and then to LOADING_SUCCESS around their request.
 * querySearchGuideViewData runs four guide requests at once, and its final state depends on what
 * all four return.
 */
package com.zennefen.music.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.load.LoadStatus
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.RecommendWords
import com.lanbetix.common.zennefen.net.bean.SearchDataEntiy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel() {
    val keyWordsListData = MutableLiveData<List<String>>() //数据类型：list(searchKey) 关键词返回列表结果
    val searchResultLiveData = MutableLiveData<SearchDataEntiy>()
    val recommendWordsLiveData = MutableLiveData<List<RecommendWords>>()
    val hotLiveData = MutableLiveData<List<MusicType>>()
    val newLiveData = MutableLiveData<List<MusicType>>()
    val cateLiveData = MutableLiveData<List<SuggestListItemData>>()
    val cycleLiveData = MutableLiveData<String>()  //单个推荐词
    val searchFailedLiveData = MutableLiveData<Boolean>()
    /**
     * Has no replay or buffer, so an emit with no collector of keyResultLiveData is dropped rather
     * than queued.
     */
    private val query = MutableSharedFlow<String>()

    // Debounced keyword input; only the latest query's result is kept
    val keyResultLiveData: SharedFlow<List<String>> = query.debounce(300)
        .filter { it.isNotEmpty() }
        .flatMapLatest { keyword ->
            flow {
                emit(RetrofitClient.getApiGather.queryKeyWords(keyword).apiData() ?: emptyList())
            }.catch { emit(emptyList()) }
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    fun queryKeyWordForOnSite(keywords: String?) = executeTask({
        // A null keyword becomes "", which the filter discards, so it only cancels a pending
        // debounced lookup.
        query.emit(keywords ?: "")
    })

    fun searchOnSite(key: String?, page: Int) = executeTask({
        searchResultLiveData.value = RetrofitClient.getApiGather.searchOnSite(key, page).apiData()
    }, {
        // Every failure raises searchFailedLiveData, true only for the first page.
        searchFailedLiveData.value = page == 1
    })

    fun queryRecommend() = executeTask({
        recommendWordsLiveData.value = RetrofitClient.getApiGather.getRecommendWords().apiData()
    })

    fun queryHotTopData(offset: Int) = executeTask({
        // LOADING_SUCCESS is set before hotLiveData, so observers of loadingState run before the
        // list arrives.
        loadingState.value = LoadStatus.LOADING
        val list = RetrofitClient.getApiGather.queryHotList(offset).apiData()
        loadingState.value = LoadStatus.LOADING_SUCCESS
        hotLiveData.value = list
    })

    fun queryNewTopData(offset: Int) = executeTask({
        loadingState.value = LoadStatus.LOADING
        val list = RetrofitClient.getApiGather.queryNewList(offset).apiData()
        loadingState.value = LoadStatus.LOADING_SUCCESS
        newLiveData.value = list
    })

    fun queryCateData() = executeTask({
        loadingState.value = LoadStatus.LOADING
        val list = RetrofitClient.getApiGather.querySearchTypeList().apiData()
        loadingState.value = LoadStatus.LOADING_SUCCESS
        cateLiveData.value = list
    })

    /**
     * Runs on Dispatchers.Default, so it must use postValue. Each word is shown for 3 s, and the
     * loop ends after the last one. Each call starts its own loop, and the caller gets back the
     * Job.
     */
    fun startCycleShowRecommend(data: List<RecommendWords>) = viewModelScope.launch(Dispatchers.Default) {
        data.forEach {
            cycleLiveData.postValue(it.name)
            delay(3000)
        }
    }

    fun addSearchRecord(search_name: String?, search_type: Int, source_type: Int) = executeTask({
        RetrofitClient.getApiGather.addSearchRecord(search_name, search_type, source_type)
    })

    fun querySearchGuideViewData() {
        executeTask({
            loadingState.value = LoadStatus.LOADING
            // Each request catches its own exception and returns an empty list, so one failure
            // cannot stop the other three.
            val recommendWordsAsync = viewModelScope.async {
                try {
                    RetrofitClient.getApiGather.getRecommendWords().apiData()
                } catch (e: Exception) {
                    arrayListOf()
                }
            }
            val hotListAsync = startAsync {
                try {
                    RetrofitClient.getApiGather.queryHotList(50).apiData()
                } catch (e: Exception) {
                    arrayListOf()
                }
            }
            val newListAsync = startAsync {
                try {
                    RetrofitClient.getApiGather.queryNewList(50).apiData()
                } catch (e: Exception) {
                    arrayListOf()
                }
            }
            val querySearchTypeAsync = startAsync {
                try {
                    RetrofitClient.getApiGather.querySearchTypeList().apiData()
                } catch (e: Exception) {
                    arrayListOf()
                }
            }
            // All four results are awaited before any LiveData is set, so observers receive the
            // guide data together.
            val recommendWords = recommendWordsAsync.await()
            val hotList = hotListAsync.await()
            val newList = newListAsync.await()
            val querySearchTypeList = querySearchTypeAsync.await()
            recommendWordsLiveData.value = recommendWords
            hotLiveData.value = hotList
            newLiveData.value = newList
            cateLiveData.value = querySearchTypeList
            // Reports an error only when all four lists are null or empty. For example, an empty
            // hot list plus three failed calls gives LOADING_ERROR, but one non-empty list gives
            // LOADING_SUCCESS.
            if (recommendWords.isNullOrEmpty() && hotList.isNullOrEmpty() && newList.isNullOrEmpty() && querySearchTypeList.isNullOrEmpty()) {
                loadingState.value = LoadStatus.LOADING_ERROR
            } else {
                loadingState.value = LoadStatus.LOADING_SUCCESS
            }
        })
    }
}
