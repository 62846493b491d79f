package com.example.sadas.brvah.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.example.sadas.brvah.provider.TemplateProvider

/**
 * A list of template items, each shown by the first of the providers that accepts it.
 */
open class UserHistoryListAdapter(private val providers: ArrayList<out TemplateProvider<*>>) :
    BaseProviderMultiAdapter<Any>() {

    init {
        providers.forEach { addItemProvider(it) }
    }

    override fun getItemType(data: List<Any>, position: Int): Int =
        providers.first { it.accepts(data[position]) }.itemViewType
}
