/*
 * Sets up the search guide screen's outer list, which has two sections: a hot section for
 * HotListData and a recently updated section for NewListData. When each section holder is created,
 * its binding is stored on searchGuideView, empty debounced click handlers are attached to its
 * "more" and title views, and a nested list of MusicType items is set up inside it. Hot items
 * attach their click handlers once, at creation, and refresh cover, tag, subscribe, check and play
 * state on every bind. Recently updated items attach their handlers on every bind and switch check
 * and play visibility on the item id.
 */
package com.zennefen.music.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.zennefen.music.R
import com.zennefen.music.databinding.SearchHotItemLayoutBinding
import com.zennefen.music.databinding.SearchHotLayoutBinding
import com.zennefen.music.databinding.SearchNewLayoutBinding
import com.lanbetix.common.zennefen.domain.HotListData
import com.lanbetix.common.zennefen.domain.NewListData
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import timber.log.Timber

// 搜索引导页外层列表的 setup：热播区域与最近更新区域
internal class SearchGuideRecycleSetup(
    private val searchGuideView: SearchGuideView
) : (BindingAdapter, RecyclerView) -> Unit {
    /**
     * The class has the shape of a (BindingAdapter, RecyclerView) function, so an instance can
     * stand in for a setup block; each section layout is keyed by the class of its data item.
     */
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
                    adapter.addType<HotListData>(R.layout.search_hot_layout)
                    adapter.addType<NewListData>(R.layout.search_new_layout)
                    // This runs once per newly created holder, not per bind, so each nested setup
                    // happens only once per section holder; a recreated holder overwrites the
                    // stored binding with the newest one.
                    adapter.onCreate {
                        // item 初始化
                        if (itemViewType == R.layout.search_hot_layout) {
                            // 热播区域，避免重复 bind
                            searchGuideView.searchHotBinding = getBinding<SearchHotLayoutBinding>() // 初始化热播 View
                            Timber.d("测试一下  searchHotBinding 获取新值=${searchGuideView.searchHotBinding} ")
                            // The "more" container and the title share the same debounced handler,
                            // so tapping either does the same thing.
                            listOf(
                                searchGuideView.searchHotBinding?.llMore, searchGuideView.searchHotBinding?.mtTitle
                            ).forEach {
                                it?.setDebouncedClickListener {
                                }
                            }
                            searchGuideView.searchHotBinding?.recycleHot?.setup {
                                addType<MusicType>(R.layout.search_hot_item_layout)

                                onCreate {
                                    when (itemViewType) {
                                        R.layout.search_hot_item_layout -> {
                                            // The cast holds because this nested list registers
                                            // only the hot item layout.
                                            val binding = viewBinding as SearchHotItemLayoutBinding
                                            // 点击时读取当前位置，避免复用后错位
                                            binding.ivCover.setDebouncedClickListener(500) {
                                                searchGuideView.VideoOnItemClick(itemView, bindingAdapterPosition)
                                            }
                                            // The play button goes to the same click callback as
                                            // the cover, so both open the item at its current
                                            // position.
                                            binding.mtPlay.setDebouncedClickListener(500) {
                                                searchGuideView.VideoOnItemClick(itemView, bindingAdapterPosition)
                                            }
                                        }
                                    }
                                }

                                onBind {
                                    // 热播的资源绑定
                                    if (itemViewType == R.layout.search_hot_item_layout) {
                                        val binding = viewBinding as SearchHotItemLayoutBinding
                                        // _data is the MusicType of this row, so the cover, tag,
                                        // subscribe, check and play state all come from one item.
                                        val data = _data as MusicType
                                        searchGuideView.loadMusicCover(data, binding)
                                        // 写入卡片数据
                                        binding.root.tag = data
                                        // 更新订阅、勾选与播放按钮的显示状态
                                        searchGuideView.setSubscribeIconWhenOnBind(this, binding, data)

                                        searchGuideView.setCheckBoxByData(data, binding.mtCheck)

                                        searchGuideView.setPlayButtonByTracks(data, binding.mtPlay)
                                    }
                                }
                            }
                        } else if (itemViewType == R.layout.search_new_layout) {
                            // Same pattern as the hot section: keep the binding for later use,
                            // then wire the header and the nested list.
                            searchGuideView.searchNewBinding = getBinding<SearchNewLayoutBinding>() // 初始化最近更新 View
                            listOf(
                                searchGuideView.searchNewBinding?.llMore, searchGuideView.searchNewBinding?.mtTitle
                            ).forEach {
                                it?.setDebouncedClickListener {
                                }
                            }
                            // 初始化最近更新 View
                            searchGuideView.searchNewBinding?.recycleNew?.setup {
                                // The recently updated items reuse the hot item layout, so the
                                // same binding class is cast below.
                                addType<MusicType>(R.layout.search_hot_item_layout)

                                onBind {
                                    if (itemViewType == R.layout.search_hot_item_layout) {
                                        // 绑定最近更新的 UI 资源
                                        searchGuideView.loadMusicCover(
                                            _data as MusicType, viewBinding as SearchHotItemLayoutBinding
                                        ) // 绑定封面图
                                        // These listeners are set on every bind and replace the
                                        // previous ones; bindingAdapterPosition is read at click
                                        // time, so a reused holder reports its current row.
                                        listOf(
                                            (viewBinding as SearchHotItemLayoutBinding).mtTitle,
                                            (viewBinding as SearchHotItemLayoutBinding).mtSubTitle
                                        ).forEach {
                                            it.setDebouncedClickListener(500) {
                                                searchGuideView.VideoOnItemClick(itemView, bindingAdapterPosition)
                                            }
                                        }
                                        // An id of -1 shows the check view and hides the play
                                        // button; any other id hides the check view and leaves the
                                        // play button's visibility as it already was.
                                        if ((_data as MusicType).id == -1L) {
                                            (viewBinding as SearchHotItemLayoutBinding).mtCheck.visibility = View.VISIBLE
                                            (viewBinding as SearchHotItemLayoutBinding).mtPlay.visibility =
                                                View.INVISIBLE
                                        } else {
                                            (viewBinding as SearchHotItemLayoutBinding).mtCheck.visibility =
                                                View.INVISIBLE
                                        }
                                    }
                                }

                                // A payload bind runs this empty block, so a partial update
                                // changes nothing in the row.
                                onPayload {
                                }
                            }
                        }

                    }

                    // The outer bind step does nothing, so section content comes only from what
                    // onCreate sets up and what the nested lists bind.
                    adapter.onBind {
                    }
    }
}
