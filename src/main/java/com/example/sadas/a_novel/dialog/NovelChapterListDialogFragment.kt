/*
 * Shows a bottom sheet of chapters paged by NovelChapterListDialogViewModel. initData gives the
 * view model the novel id and reading index and asks for the first page. The view model answers
 * through pageDataWithType with lists tagged by direction, which are prepended, appended or
 * swapped in. refreshEnable and loadMoreStatus switch the pull-down and the adapter's load-more
 * footer. Tapping a row passes its entity to the listener and closes the dialog.
 */
package com.example.sadas.a_novel.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.a_novel.read.help.ReadNovelConfig
import com.example.sadas.a_novel.viewmodel.NovelChapterListDialogViewModel
import com.example.sadas.base.BaseVmDialogFragment
import com.example.sadas.base.PageStateView
import com.example.sadas.databinding.DialogNovelChapterListBinding
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.novelIsLock
import com.example.sadas.ext.screenHeight

/**
 * The chapter list of the novel being read, at the bottom of the screen: it opens on the page of
 * the current chapter, pulling down loads the page before, scrolling to the end the page after.
 * A picked chapter goes to the listener.
 */
class NovelChapterListDialogFragment :
    BaseVmDialogFragment<NovelChapterListDialogViewModel, DialogNovelChapterListBinding>() {

    /**
     * Kept only on this instance, not in the arguments. While it is unset, a tap just closes the
     * dialog.
     */
    private var selectedChapterListener: ((ChapterInfoEntity) -> Unit)? = null
    private val adapter = ChapterAdapter()
    /**
     * Created on the first status and then reused, so its retry action, which reloads the first
     * page, is bound only once.
     */
    private var pageStateView: PageStateView? = null

    companion object {
        private const val NOVEL_ID = "novel_id"
        private const val CHAPTER_ID = "chapter_id"
        private const val DUR_INDEX = "dur_index"

        fun newInstance(novelId: String, chapterId: String, durIndex: Int) = NovelChapterListDialogFragment().apply {
            arguments = bundleOf(NOVEL_ID to novelId, CHAPTER_ID to chapterId, DUR_INDEX to durIndex)
        }
    }

    fun setSelectedChapterListener(listener: (ChapterInfoEntity) -> Unit) {
        selectedChapterListener = listener
    }

    fun show(manager: FragmentManager) = show(manager, "NovelChapterListDialogFragment")

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogNovelChapterListBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.dialog_novel_chapter_list

    override fun viewModelClass() = NovelChapterListDialogViewModel::class.java

    /**
     * The dialog window exists only once the dialog is built, so it is sized here. It takes the
     * full width and two thirds of the screen, for example 1600 px of a 2400 px screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, requireContext().screenHeight * 2 / 3)
        }
    }

    override fun initView() {
        // The background and title colour come from the reader's current theme config, so the list
        // matches the open page.
        binding.root.setBackgroundResource(ReadNovelConfig.mConfig.mChapterListDialogBgRes)
        binding.tvTitle.setTextColor(requireContext().getColorCompat(ReadNovelConfig.mConfig.mContentTextColor))
        // Must be set before the first page arrives, since only rows whose novelSubSetId equals it
        // are highlighted and scrolled to.
        adapter.chapterId = arguments?.getString(CHAPTER_ID) ?: "0"
        binding.rvChapterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChapterList.adapter = adapter
        // Both start off. The adapter's LoadMoreModule does the load-more, and pull-down is turned
        // on only when refreshEnable posts true.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
    }

    override fun initData() {
        // Without arguments, the id is empty and the index is -1. With arguments but no dur_index
        // key, getInt gives 0.
        mViewModel.init(arguments?.getString(NOVEL_ID) ?: "", arguments?.getInt(DUR_INDEX) ?: -1)
        // 0 asks for the first page; initListener uses -1 for the page before and 1 for the page
        // after.
        mViewModel.loadData(0)
    }

    override fun initObserver() {
        mViewModel.loadContentStatus.observe(viewLifecycleOwner) {
            val view = pageStateView ?: PageStateView(requireContext()) { mViewModel.loadData(0) }.also { pageStateView = it }
            view.show(binding.flContainer, it)
        }
        mViewModel.refreshEnable.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.setEnableRefresh(it)
        }
        mViewModel.loadMoreStatus.observe(viewLifecycleOwner) {
            when (it) {
                // End shows the no-more footer and Fail the retry footer. Any other status just
                // ends the current load.
                LoadMoreStatus.End -> adapter.loadMoreModule.loadMoreEnd()
                LoadMoreStatus.Fail -> adapter.loadMoreModule.loadMoreFail()
                else -> adapter.loadMoreModule.loadMoreComplete()
            }
        }
        mViewModel.pageDataWithType.observe(viewLifecycleOwner) { pageData ->
            binding.tvTitle.text = getString(R.string.novel_chapter_list_title_text, mViewModel.dataTotal)
            pageData.forEach { (next, list) ->
                when (next) {
                    -1 -> {
                        // Inserted at position 0 so the earlier page sits above the rows already
                        // shown; then the pull-down spinner is ended.
                        adapter.addData(0, list)
                        binding.refreshLayout.finishRefresh()
                    }
                    1 -> adapter.addData(list)
                    else -> {
                        // Any other tag replaces the whole list and scrolls to the current
                        // chapter. If that chapter is not on this page, no scroll is made.
                        adapter.setList(list)
                        adapter.data.indexOfFirst { it.novelSubSetId == adapter.chapterId }.takeIf { it >= 0 }
                            ?.let { binding.rvChapterList.scrollToPosition(it) }
                    }
                }
            }
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { mViewModel.loadData(-1) }
        adapter.loadMoreModule.setOnLoadMoreListener { mViewModel.loadData(1) }
        // The position indexes adapter.data. The listener runs before dismiss.
        adapter.setOnItemClickListener { _, _, position ->
            selectedChapterListener?.invoke(adapter.data[position])
            dismiss()
        }
    }

    /**
     * The current chapter shows in the theme's text colour, the others dimmed; a locked one
     * shows the lock.
     */
    private class ChapterAdapter : BaseQuickAdapter<ChapterInfoEntity, BaseViewHolder>(R.layout.item_novel_chapter_list),
        LoadMoreModule {
        var chapterId = ""

        /**
         * The lock icon is gone unless novelIsLock(item.viewModel, item.isBuy) is true, and it is
         * set on every bind, so a recycled row never keeps a stale icon.
         */
        override fun convert(holder: BaseViewHolder, item: ChapterInfoEntity) {
            val isCurrent = item.novelSubSetId == chapterId
            holder.setText(R.id.tvChapterName, item.novelSubsetName)
                .setTextColor(
                    R.id.tvChapterName,
                    context.getColorCompat(if (isCurrent) ReadNovelConfig.mConfig.mContentTextColor else ReadNovelConfig.mConfig.mSmallTitleTextColor)
                )
                .setGone(R.id.ivLock, !novelIsLock(item.viewModel, item.isBuy))
        }
    }
}
