/*
 * Binds each package row, turning prices held in fen into yuan text with two decimals and a ¥
 * sign.
 */
package com.example.sadas.ui.user

import android.graphics.Paint
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ListItemVipPackageBinding
import com.example.sadas.entity.VipPackageInfo

/**
 * The VIP packages of the "my" page: name, price and the struck-through original price (yuan).
 */
class VipPackageAdapter(list: ArrayList<VipPackageInfo>) :
    BaseBindingAdapter<ListItemVipPackageBinding, VipPackageInfo>(list) {

    override fun convertPlus(binding: ListItemVipPackageBinding, item: VipPackageInfo) {
        binding.tvPackageName.text = item.name
        binding.tvPackagePrice.text = "¥${yuan(item.price)}"
        // A null original price leaves that view's text null, so the view shows nothing.
        binding.tvPackageOriginalPrice.text = item.originalPrice?.let { "¥${yuan(it)}" }
        // OR keeps the view's other paint flags. The strike is set again on every bind, including
        // rows that are reused.
        binding.tvPackageOriginalPrice.paintFlags =
            binding.tvPackageOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Divides by 100.0, so 1990 fen gives 19.90. A null price counts as 0 and shows 0.00.
     */
    private fun yuan(fen: Int?) = "%.2f".format((fen ?: 0) / 100.0)
}
