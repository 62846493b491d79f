/*
 * Binds each GiveRecord row by showing its nickName in tvPhone, or an empty string when the
 * nickname is null.
 */
package com.example.sadas.ui.menbershare

import com.example.sadas.api.domain.GiveRecord
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ItemMemberShareRecordLayoutBinding

class MemberShareRecordAdapter :
    BaseBindingAdapter<ItemMemberShareRecordLayoutBinding, GiveRecord>() {

    override fun convertPlus(binding: ItemMemberShareRecordLayoutBinding, item: GiveRecord) {
        binding.tvPhone.text = item.nickName ?: ""
    }
}
