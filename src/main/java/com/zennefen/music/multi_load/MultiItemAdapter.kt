/*
 * Feeds a RecyclerView with a mixed list of MultiItemEntity rows, each drawn by the provider
 * registered for its itemType. Providers are registered once in init. When needLoadMore is true,
 * ZennefenLoadMoreView becomes the footer and the library's load-more trigger is passed on to
 * onLoadMoreListener. Attaching adds LoadDecoration and turns off item animation.
 */
package com.zennefen.music.multi_load

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider

class MultiItemAdapter(
    needLoadMore: Boolean,
    providers: List<ZennefenBindingProvider<out ViewBinding, out MultiItemEntity>>
) : BaseProviderMultiAdapter<MultiItemEntity>(arrayListOf()),
    LoadMoreModule {

    /**
     * Read each time load-more fires, so it can be set after construction; while null, the trigger
     * does nothing.
     */
    var onLoadMoreListener: (() -> Unit)? = null

    init {
        providers.forEach {
            @Suppress("UNCHECKED_CAST")
            addItemProvider(it as BaseItemProvider<MultiItemEntity>)
        }
        if (needLoadMore) {
            loadMoreModule.run {
                loadMoreView = ZennefenLoadMoreView()
                setOnLoadMoreListener {
                    onLoadMoreListener?.invoke()
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(LoadDecoration())
        recyclerView.itemAnimator = null
    }

    override fun getItemType(data: List<out MultiItemEntity>, position: Int): Int {
        // The row's own itemType picks the provider, e.g. an ArtistPlateEntity returns 1 by
        // default and so goes to ArtistMultiProvider.
        return data[position].itemType
    }

    fun notifyFloatGlobeHeightChanged(floatHeight: Int) {
        // Does nothing when another footer view is installed.
        if (loadMoreModule.loadMoreView is ZennefenLoadMoreView) {
            (loadMoreModule.loadMoreView as ZennefenLoadMoreView).notifyFloatGlobeHeightChanged(
                floatHeight
            )
        }
    }

}
