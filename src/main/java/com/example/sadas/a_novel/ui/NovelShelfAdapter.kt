/*
 * Binds each NovelMediaInfo to a shelf row and leaves opening and removing to the owner's two
 * callbacks. Listeners are set again on every bind, so a recycled row acts on the item it now
 * shows.
 */
package com.example.sadas.a_novel.ui

import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ItemShelfBinding
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.loadImage

/**
 * Rows of the bookshelf: cover and name open the novel, "remove" takes it off the shelf.
 */
class NovelShelfAdapter(
    private val onOpen: (NovelMediaInfo) -> Unit,
    private val onRemove: (NovelMediaInfo) -> Unit
) : BaseBindingAdapter<ItemShelfBinding, NovelMediaInfo>() {

    override fun convertPlus(binding: ItemShelfBinding, item: NovelMediaInfo) {
        binding.tvName.text = item.name
        binding.ivCover.loadImage(item.cover, ImageOptions())
        binding.root.singleClick { onOpen(item) }
        binding.tvRemove.singleClick { onRemove(item) }
    }
}
