/*
 * Adapter of a BannerViewPager: pages are inflated from getLayoutId and filled by bindData with
 * the data item of their real position; with more than one item the pages loop.
 */
package com.zennefen.music.view.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.zennefen.music.view.banner.utils.BannerUtils

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    val mList: MutableList<T> = mutableListOf()

    internal var pageClickListener: ((View, Int) -> Unit)? = null

    val isCanLoop: Boolean get() = mList.size > 1

    @LayoutRes
    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<T>

    abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return createViewHolder(parent, itemView, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val realPosition = BannerUtils.getRealPosition(position, mList.size)
        holder.itemView.setOnClickListener { pageClickListener?.invoke(it, realPosition) }
        bindData(holder, mList[realPosition], realPosition, mList.size)
    }

    override fun getItemCount(): Int = if (isCanLoop) mList.size * BannerUtils.MAX_VALUE else mList.size

    fun setData(list: List<T>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }
}
