/*
 * Loads the song categories and a category's tracks for SongClassifyFragment. Each query runs in
 * executeTask, sets loading state 1, fetches through RetrofitClient, stores the result in LiveData
 * and reports finish; the error block reports failure instead.
 */
package com.zennefen.music.ui.songclassify

import androidx.lifecycle.MutableLiveData
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicListData

class SongClassifyViewModel : BaseViewModel() {
    val songClassifyLivedata = MutableLiveData<List<SuggestListItemData>>()
    val songClassifyDetailLivedata = MutableLiveData<Pair<String, MusicListData?>>()

    //查询分类
    fun querySongClassifyList() {
        executeTask({
            showLoadingState(1,false)
            val searchTypeList = RetrofitClient.getApiGather.querySearchTypeList()
                .apiData<List<SuggestListItemData>?>()
            songClassifyLivedata.value = searchTypeList
            showLoadingFinish(
                1,
                if (searchTypeList == null) false else searchTypeList.isEmpty(),
                false
            )
        }, {
            showLoadingFailed(1,false)
        })
    }

    //查询当前分类下的详细歌曲列表
    fun querySongClassifyDetailList(id: String, offset: Int) {
        executeTask({
            showLoadingState(1,true)
            val data = RetrofitClient.getApiGather.querySearchDetailList(1, id, offset)
                .apiData<MusicListData?>()
            // The id is paired with the data so the observer knows which row to highlight.
            songClassifyDetailLivedata.value = Pair(id, data)
            showLoadingFinish(
                1,
                if (data == null) false else data.records?.isEmpty() == true,
                true
            )
        }, {
            showLoadingFailed(1,true)
        })
    }
}
