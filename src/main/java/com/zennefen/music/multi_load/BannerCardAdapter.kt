/*
 * Shows banner images in a carousel that reports three times the data size, mapping each adapter
 * position back to the real list and passing clicks to onItemClick with the real index. A
 * single-banner list gets equal rounded corners on its image.
 */
package com.zennefen.music.multi_load

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemMusicBannerBinding
import com.lanbetix.common.zennefen.domain.BannerData
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class BannerCardAdapter(private var itemList: List<BannerData>) : RecyclerView.Adapter<BannerCardAdapter.CardHolder>() {
    var onItemClick: ((view: View, data: BannerData, position: Int) -> Unit)? = null
    inner class CardHolder(val binding: ItemMusicBannerBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val binding = ItemMusicBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * Decided at inflate time: only a one-element list gives holders 12dp corners on all four
         * sides, and other sizes keep the layout's default.
         */
        if (itemList.size == 1) {
            val dp12 = DisplayUtils.dpToPx(parent.context, 12f)
            binding.ivTrack.setRadius(dp12, dp12, dp12, dp12)
        }


        return CardHolder(binding)
    }

    // The list is repeated three times to give the carousel room to scroll
    override fun getItemCount(): Int = itemList.size * 3

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // With 4 banners, position 9 maps to 9 % 4 = 1. An empty list reports a count of 0, so no
        // bind runs with a zero divisor.
        val actualPos = position % itemList.size
        holder.binding.ivTrack.loadImage(
            imageUrl = itemList[actualPos].image,
            errorLoadRes = R.drawable.error_mv
        )
        holder.binding.ivTrack.setDebouncedClickListener {
            onItemClick?.invoke(holder.binding.ivTrack, itemList[actualPos], actualPos)
        }
    }
}
