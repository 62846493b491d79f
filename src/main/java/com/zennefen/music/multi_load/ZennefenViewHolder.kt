/*
 * A BRVAH view holder that keeps the ViewBinding its row was inflated from.
 */
package com.zennefen.music.multi_load

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ZennefenViewHolder<VB : ViewBinding>(val binding: VB?, view: android.view.View = binding!!.root) : BaseViewHolder(view)
