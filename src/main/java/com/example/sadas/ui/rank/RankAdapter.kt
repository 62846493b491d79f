/*
 * Binds one RankInfo per row: the rank number as text, a circle-cropped avatar with the default
 * head drawable, the nickname, the VIP mark only when isVip is true, and the minutes with the unit
 * string.
 */
package com.example.sadas.ui.rank

import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ItemRankBinding
import com.example.sadas.entity.RankInfo
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.loadImage

/**
 * Rows of the listening rank: rank, avatar, name, VIP mark and minutes listened.
 */
class RankAdapter : BaseBindingAdapter<ItemRankBinding, RankInfo>() {

    override fun convertPlus(binding: ItemRankBinding, item: RankInfo) {
        binding.tvRankNum.text = item.rankNum.toString()
        // loadImage also uses the placeholder as the error image, so a failed avatar load shows
        // the default head as well.
        binding.ivAvatar.loadImage(item.avatarUrl, ImageOptions().apply {
            circleCrop = true
            placeholder = R.drawable.ic_user_head_pic_default
        })
        binding.tvNickName.text = item.nickName
        binding.tvVip.isVisible = item.isVip
        binding.tvPlayTime.text = "${item.playTimeInMinute}${context.getString(R.string.min_text)}"
    }
}
