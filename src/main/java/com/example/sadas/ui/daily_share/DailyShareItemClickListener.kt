/*
 * Handles a tap on a daily share item's like button. It first reports a "like" event tagged with
 * the item's date as year/month/day. Then, if the fragment still has a context, it opens quick
 * login for a signed-out user or asks the fragment's view model to toggle the like.
 */
package com.example.sadas.ui.daily_share

import android.view.View
import com.example.sadas.entity.DailyShareItemInfo
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PlayPageClickReportData
import com.example.sadas.store.isLogin
import com.example.sadas.ui.login.QuickLoginActivity

internal class DailyShareItemClickListener(
    private val dailyShareItemInfo: DailyShareItemInfo,
    private val fragment: DailyShareItemFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        ReportDataHelper.reportEvent(
            "eventPlayPageClick",
            PlayPageClickReportData(
                "like", "everyday",
                "${dailyShareItemInfo.publishYear}/${dailyShareItemInfo.publishMonth}/${dailyShareItemInfo.publishDay}",
                "0", "1"
            )
        )
        // If the fragment is detached and its context is null, only the report is sent.
        fragment.context?.let {
            if(!isLogin()){
                //未登录
                QuickLoginActivity.startActivity(it)
            }else{
                //已登录执行点赞/取消点赞
                fragment.mViewModel.fetchLikeOrDislikeDailyShare(dailyShareItemInfo)
            }
        }
    }
}
