/*
 * Stand-in for BRV's RecyclerView extensions (com.drake.brv.utils), which the package registry
 * doesn't serve: setup installs a BindingAdapter (and a vertical LinearLayoutManager when the list
 * has none), grid sets a GridLayoutManager, bindingAdapter and models reach the adapter.
 */
package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    val adapter = BindingAdapter()
    this.adapter = adapter
    adapter.block(this)
    return adapter
}

fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter
        ?: throw IllegalStateException("RecyclerView has no BindingAdapter: call setup first")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }
