package com.example.sadas.brvah.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.example.sadas.brvah.provider.TemplateProvider

/**
 * A paged list of template items: reaching its end calls the load-more listener, and
 * setLoadMoreStatus reports how that load went.
 */
class RecommendListAdapter(providers: ArrayList<out TemplateProvider<*>>) :
    UserHistoryListAdapter(providers), LoadMoreModule {

    fun setOnLoadMoreListener(listener: () -> Unit) {
        loadMoreModule.setOnLoadMoreListener { listener() }
    }
}
