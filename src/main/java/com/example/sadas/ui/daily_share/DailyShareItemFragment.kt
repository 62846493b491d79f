/*
 * The id arrives in the arguments set by newInstance. initView asks the view model to fetch that
 * share, and every value the view model posts, whether from the fetch or from a like toggle,
 * redraws the date, the text and the like button.
 */
package com.example.sadas.ui.daily_share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.sadas.R
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentDailyShareItemBinding
import com.example.sadas.ext.singleClick

/**
 * One daily share, as the server gives it for its id: its date, its text, and the like button
 * (DailyShareItemClickListener).
 */
class DailyShareItemFragment : BaseVmFragment<DailyShareItemViewModel, FragmentDailyShareItemBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDailyShareItemBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.fragment_daily_share_item

    override fun viewModelClass() = DailyShareItemViewModel::class.java

    override fun initView() {
        // The !! throws right away when the fragment was made without newInstance and so has no
        // id.
        mViewModel.fetchDailyShare(requireArguments().getString(ID_KEY)!!)
    }

    override fun initObserver() {
        mViewModel.dailyShareInfo.observe(viewLifecycleOwner) { info ->
            binding.tvDate.text = "${info.publishYear}/${info.publishMonth}/${info.publishDay}"
            binding.tvContent.text = info.content
            // likeCount fills the chosen string; e.g. 12 likes puts 12 into either the liked text
            // or the like text.
            binding.tvLike.text = getString(if (info.isLike) R.string.liked_text else R.string.like_text, info.likeCount)
            // The listener is replaced on each update, so it is always built with the newest info.
            binding.tvLike.singleClick(action = DailyShareItemClickListener(info, this))
        }
    }

    companion object {
        private const val ID_KEY = "id"

        fun newInstance(id: String) = DailyShareItemFragment().apply {
            arguments = Bundle().apply { putString(ID_KEY, id) }
        }
    }
}
