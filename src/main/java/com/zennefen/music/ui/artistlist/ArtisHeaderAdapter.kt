/*
 * A single-item RecyclerView adapter for an artist header. Callers fill the view through three
 * optional callbacks: onCreateHolder right after inflation, bind on full binds, and onPayload on
 * partial binds. Any step whose callback is unset leaves the view untouched.
 */
package com.zennefen.music.ui.artistlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennefen.music.databinding.ArtisHeaderLayoutBinding

class ArtisHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called on every full bind. The position is always 0, since getItemCount returns 1.
     */
    var bind: ((headerViewHolder: ArtisHeaderLayoutHolder, position: Int) -> Unit)?=null
    var onPayload: ((headerViewHolder: ArtisHeaderLayoutHolder, position: Int,payloads: MutableList<Any>) -> Unit)?=null
    var onCreateHolder: ((headerViewHolder: ArtisHeaderLayoutHolder)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtisHeaderLayoutHolder {
        val holder = ArtisHeaderLayoutHolder(
            ArtisHeaderLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        onCreateHolder?.invoke(holder)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind?.invoke(holder as ArtisHeaderLayoutHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload binds go to onPayload only when it is set and payloads is non-empty. Otherwise
        // super falls back to the two-argument onBindViewHolder, which runs bind.
        if (onPayload != null && payloads.isNotEmpty()) {
            onPayload?.invoke(holder as ArtisHeaderLayoutHolder, position,payloads)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
       return 1
    }

    inner class ArtisHeaderLayoutHolder(val binding: ArtisHeaderLayoutBinding):
        RecyclerView.ViewHolder(binding.root)
}
