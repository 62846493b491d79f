/*
 * Binds each function entry of the user page. The name string is chosen by the entry's id, and
 * every entry gets the same icon drawable. The red dot shows when showReadPoint is set.
 */
package com.example.sadas.ui.user

import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ListItemUserFunctionBinding
import com.example.sadas.entity.UserFunctionInfo

/**
 * The function grid of the "my" page: each entry's icon and name by its id, and its red dot.
 */
class UserFunctionAdapter(list: ArrayList<UserFunctionInfo>, private val fragment: UserFragment) :
    BaseBindingAdapter<ListItemUserFunctionBinding, UserFunctionInfo>(list) {

    override fun convertPlus(binding: ListItemUserFunctionBinding, item: UserFunctionInfo) {
        // Ids 0 to 6 map to fixed strings. Any other id, for example 7 or -1, falls through to
        // help and feedback.
        val name = when (item.id) {
            0 -> R.string.message_center_text
            1 -> R.string.pay_record_text
            2 -> R.string.bought_text
            3 -> R.string.collect_text
            4 -> R.string.my_download_text
            5 -> R.string.top_rank_list_text
            6 -> R.string.timing_text
            else -> R.string.help_and_feedback
        }
        // The string is resolved through the fragment that was passed to the constructor.
        binding.tvFunctionName.text = fragment.getString(name)
        binding.ivFunctionIcon.setImageResource(R.drawable.ic_user_function)
        binding.vRedPoint.isVisible = item.showReadPoint
    }
}
