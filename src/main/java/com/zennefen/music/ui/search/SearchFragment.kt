/*
 * The search page, as the main screen's search tab and inside SearchActivity. An empty box shows
 * SearchGuideView (history, recommended words, categories, hot and new charts); typing shows the
 * keyword suggestions, and a search (the search button, the keyboard's search key, a suggestion, a
 * history or recommended word) shows the songs found, page by page. The history is kept in MMKV,
 * newest first, and every page showing it is told through SEARCH_HISTORY_CHANGE.
 */
package com.zennefen.music.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.databinding.FragmentSearchMusicBinding
import com.zennefen.music.databinding.ItemSearchKeywordsBinding
import com.zennefen.music.databinding.ItemSearchMusicResultBinding
import com.zennefen.music.util.PlayUtil
import com.lanbetix.common.zennefen.base.fragment.BaseFragment
import com.lanbetix.common.zennefen.constant.FLOAT_GLOBE_HEIGHT_CHANGED
import com.lanbetix.common.zennefen.constant.PLAY_STATE_CHANGED
import com.lanbetix.common.zennefen.constant.SEARCH_HISTORY_CHANGE
import com.lanbetix.common.zennefen.domain.SongType
import com.lanbetix.common.zennefen.ext.hideSoftInput
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.launch

/**
 * Three views take turns: the guide, the suggestion list and the paged results. showGuide and
 * search switch between them, and the text watcher opens the suggestion list. searchKey holds the
 * key of the results on screen; it drives load-more and stops search's own setText from reopening
 * the suggestions. The view model's live data fills the guide, the suggestions and the results.
 * The history is one MMKV string, rebuilt by historyList and written by saveHistory, and every
 * change is announced on SEARCH_HISTORY_CHANGE so all guides refresh.
 */
class SearchFragment : BaseFragment<FragmentSearchMusicBinding, SearchViewModel>() {

    companion object {
        /**
         * The history is stored under this key as one string, with words joined by "\n".
         */
        private const val HISTORY_KEY = "search_history"
        /**
         * After a search, saveHistory keeps at most this many words and drops the oldest.
         */
        private const val HISTORY_MAX = 20

        @JvmStatic
        fun newInstance(from: String) = SearchFragment().apply {
            arguments = Bundle().apply { putString("from", from) }
        }
    }

    /**
     * This is empty while the guide shows and set to the key at the start of every search.
     */
    private var searchKey = ""
    /**
     * Every result played from this page is reported with this source: the search song type and
     * fromType "6".
     */
    private val bigDataSource = BigDataSource(songType = SongType.SONG_TYPE_SEARCH, fromType = "6")

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSearchMusicBinding.inflate(inflater, container, false)

    override fun getViewModelClass() = SearchViewModel::class.java

    override fun setupViews() {
        super.setupViews()
        binding.rvSuggest.setup {
            addType<String>(R.layout.item_search_keywords)
            onBind { getBinding<ItemSearchKeywordsBinding>().tvContent.text = getModel<String>() }
            // Tapping a suggestion starts a search with from code 4.
            onClick(R.id.tv_content) { search(getModel(), 4) }
        }
        binding.recycleSong.setup {
            addType<MusicType>(R.layout.item_search_music_result)
            onBind {
                val item = getModel<MusicType>()
                with(getBinding<ItemSearchMusicResultBinding>()) {
                    brMusicName.text = item.music_name
                    brPersonName.text = item.author
                    imgHead.loadImage(item.cover, R.drawable.ic_default_placeholder)
                    PlayUtil.setVipStateImg(imgCharge, item)
                    PlayUtil.synPlayState(playState, item)
                }
            }
            // A result tap plays that song, reported with the fragment's bigDataSource.
            onClick(R.id.rel_root) { PlayUtil.playItem(getModel(), bigDataSource) }
        }
        // Pull-to-refresh is off; new searches reset the page through search() instead.
        binding.page.setEnableRefresh(false)
        // Load-more asks for the page's current index with searchKey, so later pages keep the key
        // of the shown results.
        binding.page.onLoadMore { viewModel.searchOnSite(searchKey, index) }
        // The guide makes its blocks at its first layout; the history fills its block
        binding.searchGuideView.doOnLayout { updateHistory() }
    }

    override fun setListener() {
        super.setListener()
        // search() calls setText, which fires this watcher. Because searchKey already equals the
        // text, for example "abc", the watcher does not reopen the suggestions. Emptying the box
        // goes back to the guide and clears searchKey.
        binding.etSuggest.doAfterTextChanged {
            val text = it?.toString()?.trim() ?: ""
            binding.ivClearInput.isVisible = text.isNotEmpty()
            if (text.isEmpty()) showGuide()
            else if (text != searchKey) {
                binding.rvSuggest.isVisible = true
                viewModel.queryKeyWordForOnSite(text)
            }
        }
        binding.etSuggest.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(inputKey(), 1)
            // Only the search action is reported as handled; any other action keeps its default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // inputKey falls back to the hint, which the recommended-word cycle keeps changing, so
        // searching with an empty box searches that word.
        binding.tvSearch.setDebouncedClickListener { search(inputKey(), 1) }
        // Clearing the text fires the watcher with an empty string, which calls showGuide.
        binding.ivClearInput.setDebouncedClickListener { binding.etSuggest.setText("") }
        binding.searchGuideView.searchListener = { key, from -> search(key, from) }
        // The empty string makes historyList return an empty list, and the post makes each guide
        // redraw its history.
        binding.searchGuideView.clearHistory = {
            MMKVUtil.put(HISTORY_KEY, "")
            LiveEventBus.get(SEARCH_HISTORY_CHANGE, Boolean::class.javaObjectType).post(true)
        }
    }

    override fun setupData() {
        super.setupData()
        // Guide data is requested once, when the fragment sets up its data.
        viewModel.querySearchGuideViewData()
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()
        viewModel.recommendWordsLiveData.observe(viewLifecycleOwner) {
            binding.searchGuideView.setRecommendData(it)
            // Hint cycling starts only when there is at least one recommended word.
            if (!it.isNullOrEmpty()) viewModel.startCycleShowRecommend(it)
        }
        viewModel.cycleLiveData.observe(viewLifecycleOwner) { binding.etSuggest.hint = it }
        viewModel.hotLiveData.observe(viewLifecycleOwner) {
            binding.searchGuideView.updateHotTopList(it?.toMutableList() ?: mutableListOf())
        }
        viewModel.newLiveData.observe(viewLifecycleOwner) {
            binding.searchGuideView.updateNewTopList(it?.toMutableList() ?: mutableListOf())
        }
        viewModel.cateLiveData.observe(viewLifecycleOwner) {
            binding.searchGuideView.updateCategaryData(it?.toMutableList())
        }
        // keyResultLiveData is collected as a flow in the view's lifecycle scope, so collection
        // ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.keyResultLiveData.collect {
                // Suggestions that arrive after a search has started are dropped.
                if (binding.rvSuggest.isVisible) binding.rvSuggest.models = it
            }
        }
        viewModel.searchResultLiveData.observe(viewLifecycleOwner) {
            val list = it?.records ?: mutableListOf()
            // Only an empty first page brings the toast; an empty later page just ends load-more.
            if (binding.page.index == 1 && list.isEmpty()) {
                ToastManager.showCustomToast(requireContext(), R.string.search_music_empty_ytub)
            }
            binding.page.addData(list, binding.recycleSong.bindingAdapter)
            binding.page.finishLoadMore()
            // More pages are asked for while fewer songs than the total are shown.
            val loaded = binding.recycleSong.bindingAdapter.mutable.size
            // For example, with total 45 and pages of 20, 20 and 5, loaded reaches 45 and
            // load-more turns off. An empty page or a null result (total 0) also turns it off.
            binding.page.setEnableLoadMore(list.isNotEmpty() && loaded < (it?.total ?: 0))
        }
        viewModel.searchFailedLiveData.observe(viewLifecycleOwner) {
            if (it) ToastManager.showCustomToast(requireContext(), R.string.load_fail)
            // Every failure ends the pending load as failed; the toast shows only when the value
            // is true.
            binding.page.finishLoadMore(false)
        }
        LiveEventBus.get(SEARCH_HISTORY_CHANGE, Boolean::class.javaObjectType)
            .observe(viewLifecycleOwner) { updateHistory() }
        LiveEventBus.get(PLAY_STATE_CHANGED, Int::class.javaObjectType).observe(viewLifecycleOwner) {
            // The guide always gets the new state; the results list is redrawn only while it is
            // visible.
            binding.searchGuideView.notifySelectItemChanged(it)
            if (binding.page.isVisible) binding.recycleSong.bindingAdapter.notifyDataSetChanged()
        }
        LiveEventBus.get(FLOAT_GLOBE_HEIGHT_CHANGED, Int::class.javaObjectType)
            .observeSticky(viewLifecycleOwner) { binding.searchGuideView.notifyFloatGlobeHeightChanged(it) }
    }

    /**
     * The typed text wins; the hint is used only when the box is blank, and a null hint gives "",
     * which search() ignores.
     */
    private fun inputKey(): String =
        binding.etSuggest.text.toString().trim().ifEmpty { binding.etSuggest.hint?.toString() ?: "" }

    /**
     * from is the source code sent with the search record: 1 typed, 2 recommended word, 3 history,
     * 4 suggestion.
     */
    private fun search(key: String, from: Int) {
        // An empty key does nothing, so a blank box with no hint starts no search.
        if (key.isEmpty()) return
        // This is set before the setText below so the watcher sees the same key and leaves the
        // suggestions hidden.
        searchKey = key
        // The index goes back to 1 so the results observer treats the reply as a first page.
        binding.page.index = 1
        binding.etSuggest.setText(key)
        binding.etSuggest.setSelection(key.length)
        binding.etSuggest.hideSoftInput()
        binding.rvSuggest.isVisible = false
        binding.searchGuideView.isVisible = false
        binding.page.isVisible = true
        // Old results are cleared so that page 1's addData starts from an empty list.
        binding.recycleSong.models = emptyList<MusicType>()
        saveHistory(key)
        viewModel.addSearchRecord(key, 1, from)
        // The flag is true only for searches started from a suggestion (from 4).
        BigDataUtil.uploadSearchEvent(key, from == 4)
        viewModel.searchOnSite(key, 1)
    }

    private fun showGuide() {
        searchKey = ""
        binding.rvSuggest.isVisible = false
        binding.page.isVisible = false
        binding.searchGuideView.isVisible = true
    }

    private fun historyList(): MutableList<String> =
        MMKVUtil.get(HISTORY_KEY, "").split("\n").filter { it.isNotEmpty() }.toMutableList()

    private fun saveHistory(key: String) {
        // For example, history [b, a, c] and key "a": remove gives [b, c] and add(0) gives [a, b,
        // c]. take keeps the newest 20, and a repeated key moves to the front instead of appearing
        // twice.
        val list = historyList().apply { remove(key); add(0, key) }.take(HISTORY_MAX)
        MMKVUtil.put(HISTORY_KEY, list.joinToString("\n"))
        // This post also reaches this fragment's own observer, which redraws its history block
        // through updateHistory.
        LiveEventBus.get(SEARCH_HISTORY_CHANGE, Boolean::class.javaObjectType).post(true)
    }

    private fun updateHistory() {
        // This runs at the guide's first layout and on every SEARCH_HISTORY_CHANGE, and reads MMKV
        // again each time.
        binding.searchGuideView.updateHistoryData(historyList())
    }
}
