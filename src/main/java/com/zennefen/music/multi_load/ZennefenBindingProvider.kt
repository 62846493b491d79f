/*
 * A BRVAH item provider that inflates a ViewBinding for its rows instead of a layout id: the
 * binding is kept on the row's ZennefenViewHolder and handed to bindViewHolder with the item.
 */
package com.zennefen.music.multi_load

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ZennefenBindingProvider<VB : ViewBinding, T : MultiItemEntity>(override val itemViewType: Int) :
    BaseItemProvider<T>() {

    override val layoutId: Int = 0

    abstract fun bindViewHolder(binding: VB, item: T)

    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        ZennefenViewHolder(createViewBinding(LayoutInflater.from(parent.context), parent))

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: T) {
        (helper as ZennefenViewHolder<VB>).binding?.let { bindViewHolder(it, item) }
    }

    /** A change with a payload ("refresh") binds the row again as well. */
    override fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) = convert(helper, item)

    /**
     * Spaces the cards of a horizontal list: the first gets marginPx at its start, the last at its
     * end, and every other card half of it at its start.
     */
    fun setRvMargin(view: View, position: Int, size: Int, marginPx: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = if (position == 0) marginPx.toInt() else (marginPx / 2).toInt()
        params.marginEnd = if (position == size - 1) marginPx.toInt() else 0
        view.layoutParams = params
    }
}
