/*
 * Shows one cover image per AuthorData in artistList and reports taps to onItemClickListener as a
 * list index. Items are read straight from the passed-in list, so callers who change that list
 * must notify the adapter themselves.
 */
package com.zennefen.music.ui.artistlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zennefen.music.R
import com.lanbetix.common.zennefen.net.bean.AuthorData
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class ImageTitleAdapter(val artistList: ArrayList<AuthorData>) : RecyclerView.Adapter<ImageTitleAdapter.TitleViewHolder>() {

    var onItemClickListener: ((index: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_artist_title, parent, false)
        return TitleViewHolder(view)
    }

    override fun getItemCount(): Int = artistList.size

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.imageView.loadImage(artistList[position].cover)
        // The lambda captures the position it was bound with, so the reported index is the
        // bind-time one. Taps are debounced by setDebouncedClickListener.
        holder.imageView.setDebouncedClickListener {
            onItemClickListener?.invoke(position)
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)
    }
}
