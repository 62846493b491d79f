/*
 * Fetches the top-rank list from the API and turns it into LiveData for a rank screen: a numbered
 * list of entries, the ranking date text and a separate entry for the current user. Both are built
 * in one launch block, list first, so the current user's rank can be looked up in the list just
 * built.
 */
package com.example.sadas.ui.rank

import androidx.lifecycle.MutableLiveData

import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.TopRankApiData
import com.example.sadas.base.BaseViewModel
import com.example.sadas.entity.RankInfo

class RankViewModel : BaseViewModel() {
    /**
     * Holds the current user's entry; its rankNum is 0 when the user is not in the list.
     */
    val meRankInfo = MutableLiveData<RankInfo>()
    val rankList = MutableLiveData<List<RankInfo>>()
    val rankDateText = MutableLiveData<String>()

    fun fetchRankList() {
        launch(block = {
            val res = RetrofitClient.API_SERVICE.getRankList()
            val data = res.apiData()
            rankDateText.value = data.rankingDate.orEmpty()
            val rankList = data.list
            val listSize = rankList?.size ?: 0
            val otherRankList = ArrayList<RankInfo>()
            // 构造榜单用户数据
            for (i in 0 until listSize) {
                // The !! cannot fail here: listSize is 0 when the list is null, so the loop body
                // never runs.
                val rankUser = rankList!![i]
                // Minutes are truncated, e.g. playTime 150000 gives "2"; with a single entry,
                // isRank1 and isBottom are both true.
                val rankInfo = RankInfo(
                    rankNum = i + 1,
                    userId = rankUser.sadaUserId ?: -1,
                    nickName = rankUser.nickName ?: "unknown",
                    playTimeInMinute = ((rankUser.playTime ?: 0L) / 60000).toString(),
                    avatarUrl = rankUser.avatar.orEmpty(),
                    isRank1 = i == 0,
                    isVip = rankUser.isVip ?: false,
                    isBottom = i == listSize - 1
                )
                otherRankList.add(rankInfo)
            }
            this@RankViewModel.rankList.value = otherRankList
            // 构造摘星用户数据
            val thisRankUser = otherRankList.firstOrNull {
                it.userId == data.sadaUserId
            }
            val rankNum = thisRankUser?.let {
                // The entry was taken from this same list, so the result equals that entry's own
                // rankNum.
                otherRankList.indexOf(thisRankUser) + 1
            } ?: 0
            meRankInfo.value = RankInfo(
                rankNum = rankNum,
                userId = data.sadaUserId ?: 0,
                nickName = data.nickName ?: "unknown",
                playTimeInMinute = ((data.playTime ?: 0L) / 60000).toString(),
                avatarUrl = data.avatar.orEmpty(),
                isRank1 = false,
                isVip = data.isVip ?: false,
                isBottom = false
            )
        })
    }
}
