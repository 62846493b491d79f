/*
 * Shows the suggestion items as drawer rows with a cover, a name and a background that cycles
 * through six drawables. setData swaps the list and rebinds everything, and onBindViewHolder fills
 * each row from itemList by position. Only taps on vInd are reported, through the single listener
 * set with setOnItemClickListener, which receives vInd and the item at that position.
 */
package com.zennefen.music.ui.songclassify

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemSongClassifyDrawerBinding
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class SongClassifyDrawerAdapter(private var itemList: List<SuggestListItemData>) :
    RecyclerView.Adapter<SongClassifyDrawerAdapter.IndViewHolder>() {

    fun setData(newList: List<SuggestListItemData>) {
        itemList = newList
        notifyDataSetChanged()
    }

    /**
     * Null until setOnItemClickListener is called; the safe call ignores taps made before then.
     */
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndViewHolder {
        val binding = ItemSongClassifyDrawerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return IndViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IndViewHolder, position: Int) {
        // position % 6 picks the drawable, so positions 0 and 6 both get bg_vibe_1.
        holder.binding.flBg.background = when (position % 6) {
            0 -> ContextCompat.getDrawable(holder.binding.root.context, R.drawable.bg_vibe_1)
            1 -> ContextCompat.getDrawable(holder.binding.root.context, R.drawable.bg_vibe_2)
            2 -> ContextCompat.getDrawable(holder.binding.root.context, R.drawable.bg_vibe_3)
            3 -> ContextCompat.getDrawable(holder.binding.root.context, R.drawable.bg_vibe_4)
            4 -> ContextCompat.getDrawable(holder.binding.root.context, R.drawable.bg_vibe_5)
            else -> ContextCompat.getDrawable(holder.binding.root.context, R.drawable.bg_vibe_6)
        }
        Glide.with(holder.binding.root.context).load(itemList[position].cover)
            .into(holder.binding.ivCover)
        holder.binding.tvVibes.text = itemList[position].name
        // Only vInd reacts to taps here, and the listener receives vInd itself as the view.
        holder.binding.vInd.setDebouncedClickListener {
            listener?.onItemClick(holder.binding.vInd, itemList[position])
        }
    }

    /**
     * The count follows the list last passed to the constructor or to setData.
     */
    override fun getItemCount(): Int = itemList.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class IndViewHolder(val binding: ItemSongClassifyDrawerBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(view: View, data: SuggestListItemData)
    }
}
