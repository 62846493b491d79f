/*
 * Stand-in for BRV's RecyclerView.setModels (com.drake.brv.utils), which the package registry
 * doesn't serve. It is a function of its own (the app imports it by this name), in its own file
 * because its JVM signature is that of the models property setter.
 */
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setModels(models: List<Any?>?) {
    bindingAdapter.models = models
}
