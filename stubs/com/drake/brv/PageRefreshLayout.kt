/*
 * Stand-in for BRV's PageRefreshLayout (com.drake.brv), which the package registry doesn't
 * serve. It is the served SmartRefreshLayout plus page counting: index is the page to load next
 * (from 1), onLoadMore runs a block on load-more, and addData appends a page to the adapter and
 * moves index on.
 */
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /** The page to request next; pages count from 1. */
    var index = 1

    fun onLoadMore(block: PageRefreshLayout.() -> Unit) {
        setOnLoadMoreListener { block() }
    }

    /** Appends [data] to [adapter] (a BindingAdapter) and moves index to the next page. */
    fun addData(data: List<Any?>?, adapter: RecyclerView.Adapter<*>?) {
        if (data.isNullOrEmpty()) return
        (adapter as? BindingAdapter)?.addModels(data)
        index++
    }
}
