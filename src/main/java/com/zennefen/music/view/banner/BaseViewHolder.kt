/*
 * View holder of a banner page.
 */
package com.zennefen.music.view.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
