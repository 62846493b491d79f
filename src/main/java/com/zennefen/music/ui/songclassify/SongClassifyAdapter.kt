/*
 * Shows a vertical stack of suggestion cards, each with a cover, a name, a rotating background and
 * a play/pause control. Callers swap the list with setData and mark the current playlist with
 * setPlayId, and both calls rebind every row. onBindViewHolder compares each item's id with
 * playListId to decide whether that row's control plays or pauses. Because getItemViewType returns
 * the position, onCreateViewHolder builds a holder for one specific position and can fix its
 * margins and stacking order when it is created. Taps go to the single OnItemClickListener and are
 * split into card taps and play taps.
 */
package com.zennefen.music.ui.songclassify

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennefen.music.R
import com.zennefen.music.databinding.ItemSongClassifyBinding
import com.lanbetix.common.zennefen.domain.SuggestListItemData
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class SongClassifyAdapter(private var itemList: List<SuggestListItemData>) :
    RecyclerView.Adapter<SongClassifyAdapter.IndViewHolder>() {

    private var listener: OnItemClickListener? = null
    /**
     * Compared against each item's id during binding, so the matching row shows the playing state;
     * setPlayId updates it and rebinds all rows.
     */
    var playListId: String = ""


    fun setData(newList: List<SuggestListItemData>) {
        itemList = newList
        notifyDataSetChanged()
    }

    fun setPlayId(playId: String) {
        playListId = playId
        notifyDataSetChanged()
    }

    /**
     * Returns the zh_name of the first item with a matching id, or null when no item matches or
     * that item's zh_name is null.
     */
    fun getZHName(playId: String) : String? {
        return itemList.find { it.id == playId }?.zh_name
    }

    // viewType is the item position; cards after the first overlap the previous one
    // through a negative top margin and are stacked below it via translationZ.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndViewHolder {
        val binding = ItemSongClassifyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val params = binding.frameRoot.layoutParams as ViewGroup.MarginLayoutParams
        // Position 0 gets a 40dp top margin, and every later position gets -42.5dp.
        params.topMargin =
            DisplayUtils.dpToPx(if (viewType == 0) binding.frameRoot.context else binding.frameRoot.context, if (viewType == 0) 40f else -42.5f).toInt()
        binding.frameRoot.layoutParams = params
        // For example, position 3 gets translationZ -3, so each earlier card is drawn above the
        // cards after it.
        binding.frameRoot.translationZ = -viewType.toFloat()
        return IndViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IndViewHolder, position: Int) {
        // Both icons are set on every bind before the state is chosen, so play() or pause() always
        // has these resources.
        holder.binding.ivPlay.setPauseIcon(R.drawable.img_stop_vibe)
        holder.binding.ivPlay.setPlayingIcon(R.raw.anim_playing_white_72)
        // Only the last position gets 58.5dp below it, from the current itemList.size.
        val params = holder.binding.frameRoot.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin =
            if (position == itemList.size - 1) DisplayUtils.dpToPx(holder.binding.frameRoot.context, 58.5f)
                .toInt() else 0
        holder.binding.frameRoot.layoutParams = params
        if (playListId == itemList[position].id) {
            holder.binding.ivPlay.play()
        } else {
            holder.binding.ivPlay.pause()

        }
        // Backgrounds cycle through six drawables; position 7 gives 7 % 6 = 1, which selects
        // bg_vibe_2.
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
        // The lambda captures the bound position and reads itemList at click time.
        holder.binding.flBg.setDebouncedClickListener {
            listener?.onItemClick(holder.binding.flBg, itemList[position])
        }
        // The cover and the play icon share one handler, and both report ivCover as the clicked
        // view.
        listOf(holder.binding.ivCover, holder.binding.ivPlay).forEach {
            it.setDebouncedClickListener {
                listener?.onItemPlayClick(holder.binding.ivCover, itemList[position])
            }
        }
    }

    override fun getItemCount(): Int = itemList.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Because every position has its own view type, holders are only reused for the same position,
     * which keeps the per-position margins and translationZ set in onCreateViewHolder correct.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class IndViewHolder(val binding: ItemSongClassifyBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(view: View, data: SuggestListItemData)
        fun onItemPlayClick(view: View, data: SuggestListItemData)
    }
}
