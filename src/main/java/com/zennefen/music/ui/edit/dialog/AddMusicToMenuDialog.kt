/*
 * Bottom dialog that adds songs to the user's song menus. It lists "my likes" (id "-1") and the
 * user's own menus under an "add new" row that creates a menu. In single mode a tap adds the
 * songs to that menu at once; in multi mode taps check menus and the confirm button adds the
 * songs to every checked one. Adding to "my likes" likes each song.
 */
package com.zennefen.music.ui.edit.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.zennefen.music.R
import com.zennefen.music.databinding.AddMusicToMenuDialogLayoutBinding
import com.zennefen.music.net.GlobNetUtil
import com.zennefen.music.ui.songmenu.dialog.CreateSongMenuDialog
import com.zennefen.music.util.ReportDataUtils
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.launch

class AddMusicToMenuDialog(private val list: MutableList<MusicType>) :
    BaseDialog<AddMusicToMenuDialogLayoutBinding>() {

    /** The model of the "add new" row above the menus. */
    private object AddNewSong

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AddMusicToMenuDialogLayoutBinding.inflate(inflater, container, false)

    override fun isCancel(): Boolean = true

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 0.7f).toInt())
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.6f)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun setupViews() {
        super.setupViews()
        binding.recycle.setup {
            singleMode = true
            addType<SongMenuEntity>(R.layout.dialog__multi_item_song_list_layout)
            addType<AddNewSong>(R.layout.me_item_add_new_song_layout)
            onBind(SongListItemBinder(this, this@AddMusicToMenuDialog))
            onChecked { position, checked, _ ->
                if (checked && singleMode) addToMenus(listOf(models!![position] as SongMenuEntity))
            }
        }
        binding.recycle.bindingAdapter.addHeader(AddNewSong)
    }

    override fun setupData() {
        super.setupData()
        loadMenus()
    }

    override fun listener() {
        super.listener()
        binding.ivClose.setDebouncedClickListener { dismiss() }
        binding.mtMulti.setDebouncedClickListener {
            val adapter = binding.recycle.bindingAdapter
            adapter.checkedPosition.toList().forEach { adapter.setChecked(it, false) }
            adapter.singleMode = !adapter.singleMode
            binding.mtSure.isVisible = !adapter.singleMode
            adapter.notifyDataSetChanged()
        }
        binding.mtSure.setDebouncedClickListener {
            val adapter = binding.recycle.bindingAdapter
            val menus = adapter.checkedPosition.map { adapter.models!![it] as SongMenuEntity }
            if (menus.isEmpty()) ToastManager.showCustomToast(requireContext(), R.string.please_select_data)
            else addToMenus(menus)
        }
    }

    /** "My likes" and the user's own menus. */
    private fun loadMenus() {
        lifecycleScope.launch {
            runCatching {
                RetrofitClient.getApiGather.querySongMenuList(ReportDataUtils.deviceId, 1, 0, 0, 1).apiData()
            }.onSuccess { binding.recycle.models = it ?: mutableListOf() }
        }
    }

    fun showCreateSongDialog() {
        CreateSongMenuDialog().apply {
            setCreateMenuStateListener { loadMenus() }
        }.show(childFragmentManager, "CreateSongMenuDialog")
    }

    private fun addToMenus(menus: List<SongMenuEntity>) {
        lifecycleScope.launch {
            val ids = list.joinToString(",") { it.music_id }
            val result = runCatching {
                menus.forEach { menu ->
                    // makeCollect toggles, so only the songs not liked yet (2) go to it
                    if (menu.id == "-1") list.filter { it.is_collect == 2 }.forEach { GlobNetUtil.makeCollect(it, {}, isShowToast = false) }
                    else RetrofitClient.getApiGather.addMusicToSongMenu(menu.id ?: "", ids).apiData()
                }
            }
            if (result.isSuccess) {
                ToastManager.showCustomToast(requireContext(), R.string.add_to_menu_success_notice)
                dismissAllowingStateLoss()
            }
        }
    }
}
