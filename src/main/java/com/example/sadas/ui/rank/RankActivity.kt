/*
 * Shows the listening rank from RankViewModel. initData requests the rank list once. Three
 * observers then copy the date text, the ranked list into RankAdapter, and the user's own entry
 * into the bottom row. The back arrow finishes the page.
 */
package com.example.sadas.ui.rank

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityRankBinding
import com.example.sadas.ext.singleClick

/**
 * The listening rank: its date, the ranked users in order, and the user's own rank below.
 */
class RankActivity : BaseVmActivity<RankViewModel, ActivityRankBinding>() {

    private val adapter = RankAdapter()

    override fun getViewBinding() = ActivityRankBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_rank

    override fun viewModelClass() = RankViewModel::class.java

    override fun initView() {
        binding.rvRankList.adapter = adapter
    }

    override fun initData() {
        mViewModel.fetchRankList()
    }

    override fun initObserver() {
        mViewModel.rankDateText.observe(this) { binding.tvRankDate.text = it }
        mViewModel.rankList.observe(this) { adapter.setList(it) }
        // A rankNum of 0 shows the not-in-top text instead of a number. Minutes get the min_text
        // suffix, so 12 shows "12" followed by that string.
        mViewModel.meRankInfo.observe(this) {
            binding.tvMeRankNum.text =
                if (it.rankNum == 0) getString(R.string.not_in_top_rank_text) else it.rankNum.toString()
            binding.tvMeNickName.text = it.nickName
            binding.tvMePlayTime.text = "${it.playTimeInMinute}${getString(R.string.min_text)}"
        }
    }

    override fun initListener() {
        binding.ivBack.singleClick { finish() }
    }

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, RankActivity::class.java))
        }
    }
}
