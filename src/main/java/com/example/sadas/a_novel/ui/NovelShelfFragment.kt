/*
 * Lists the shelf held by NovelShelfViewModel, which is fetched once at start and again on each
 * refresh event. The empty text shows while the list is empty. Opening starts NewReadActivity with
 * the page id and true; removing goes to the view model.
 */
package com.example.sadas.a_novel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentShelfBinding
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The novels on the user's bookshelf: a tap opens the reader, "remove" takes a novel off the
 * shelf. It reloads when the reader posts novel_shelf_refresh.
 */
class NovelShelfFragment : BaseVmFragment<NovelShelfViewModel, FragmentShelfBinding>() {

    /**
     * Built along with the fragment. The callbacks read context and mViewModel only when clicked.
     */
    private val adapter = NovelShelfAdapter(
        onOpen = { NewReadActivity.startActivity(context, it.id, PAGE_ID, "", "", true) },
        onRemove = { mViewModel.removeFromShelf(it) }
    )

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentShelfBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.fragment_shelf

    override fun viewModelClass() = NovelShelfViewModel::class.java

    override fun initView() {
        binding.rvShelf.adapter = adapter
        binding.tvEmpty.setText(R.string.not_collect_text)
    }

    override fun initData() {
        mViewModel.fetchShelf()
    }

    override fun initObserver() {
        mViewModel.shelf.observe(viewLifecycleOwner) {
            // setList replaces the whole list each time.
            adapter.setList(it)
            binding.tvEmpty.isVisible = it.isEmpty()
        }
        // The posted value is ignored; any post triggers a refetch.
        LiveEventBus.get("novel_shelf_refresh", Boolean::class.java).observe(viewLifecycleOwner) {
            mViewModel.fetchShelf()
        }
    }

    companion object {
        private const val PAGE_ID = "bookShelfPage"

        fun newInstance(mode: String) = NovelShelfFragment().apply {
            arguments = Bundle().apply { putString("mode", mode) }
        }
    }
}
