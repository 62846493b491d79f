/*
 * Lets the user select tracks from a list and act on them in batch: add them to a menu, download
 * them or delete them. Rows come either from the list inside the entity passed to start or from
 * paged queries through PlayViewModel, and updateList appends each page to the adapter. The
 * selection lives in selectMusicTypeList, which drives each row's selected state, the counter text
 * and every action. Deletion takes a different route for each songType and always ends in
 * deleteSuccess, which drops the selected rows and clears the selection. While select-all is on,
 * rows from later pages are selected as they arrive.
 */
package com.zennefen.music.ui.edit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.base.BaseDownloadActivity
import com.zennefen.music.databinding.ActivityEditListLayoutBinding
import com.zennefen.music.ui.edit.dialog.AddMusicToMenuDialog
import com.zennefen.music.ui.playlist.PlayViewModel
import com.zennefen.music.util.DownloadUtils
import com.zennefen.music.util.PlayUtil
import com.zennefen.music.view.dialog.CenterDialog
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.domain.PlayEntityData
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.manager.isVip
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.utils.DisplayUtils
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class EditListActivity : BaseDownloadActivity<ActivityEditListLayoutBinding, PlayViewModel>() {

    /**
     * Read from the intent in setupData. Its songType decides which buttons show, whether paging
     * is allowed and which delete path runs. When it is null, no query is made and delete does
     * nothing.
     */
    private var entity: PlayEntityData? = null
    private var from: String = ""
    /**
     * Kept free of duplicates by addSelectItem. Membership is checked with MusicType equality.
     */
    private val selectMusicTypeList = ArrayList<MusicType>()

    override fun getViewBinding(): ActivityEditListLayoutBinding = ActivityEditListLayoutBinding.inflate(layoutInflater)

    override fun getDownloadView(): Pair<View, Boolean> = Pair(binding.consTitle, true)

    override fun getViewModelClass(): Class<PlayViewModel> = PlayViewModel::class.java

    override fun onPageContentProvide(): View = binding.frameRoot

    override fun setupViews() {
        super.setupViews()
        // Starts with an empty selection each time the views are built.
        selectMusicTypeList.clear()
        binding.recycle.setup {
            addType<MusicType>(R.layout.item_edit_list_music_layout)
            onBind {
                val musicType = getModel<MusicType>()
                itemView.findViewById<TextView>(R.id.br_music_name).text = musicType.music_name
                itemView.findViewById<TextView>(R.id.br_person_name).text = musicType.author
                // Selected state is worked out again on every bind because views are recycled, so
                // a reused view cannot keep another row's highlight.
                itemView.isSelected = selectMusicTypeList.contains(musicType)
                // Tapping toggles the row. Only this row and the counter are updated, with no full
                // rebind.
                itemView.setOnClickListener {
                    if (selectMusicTypeList.contains(musicType)) {
                        selectMusicTypeList.remove(musicType)
                    } else {
                        addSelectItem(musicType)
                    }
                    itemView.isSelected = selectMusicTypeList.contains(musicType)
                    binding.mtNum.text =
                        String.format(resources.getString(R.string.edit_select_desc), selectMusicTypeList.size)
                }
            }
            // Empty handler; selection is tracked by the click listener above, not by the
            // adapter's checked state.
            onChecked { _, _, _ -> }

        }
        showShadow(binding.lineOperate)

    }

    /**
     * 给View设置阴影
     */
    private fun showShadow(childView: View) {
        val corner = DisplayUtils.dpToPx(this@EditListActivity, 11f)
        childView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle starts 2dp above the top and ends one corner radius below the
                // bottom. The bottom rounded corners therefore fall outside the view, and only the
                // top corners show as rounded.
                outline.setRoundRect(
                    0,
                    -DisplayUtils.dpToPx(this@EditListActivity, 2f).toInt(),
                    view.width,
                    view.height + corner.toInt(),
                    corner
                )
            }
        }
        childView.clipToOutline = true
        childView.elevation = 5f
        // The spot shadow colour can only be set from API 28. Earlier versions get a drawable
        // background instead.
        if (Build.VERSION.SDK_INT >= 28) {
            childView.outlineSpotShadowColor = Color.WHITE
        } else {
            childView.setBackgroundResource(R.drawable.bg_ebefe6_tl11_tr11)
        }

    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()

        // Each page response is appended by updateList. A null response gives null records, which
        // ends paging with no more data.
        viewModel.pageListData.observe(this, Observer { info ->
            updateList(info?.records)
        })

        // This emission is the success signal for the like, recent and menu deletions made through
        // the view model.
        viewModel.deleteMusicData.observe(this) {
            deleteSuccess()
        }

        LiveEventBus.get("go_listen", Boolean::class.java).observe(this) {
            finish()
        }

    }

    /**
     * Order matters here. The selection must still hold the deleted items while removeAll and the
     * broadcast read it, so it is cleared last, on the main thread.
     */
    private fun deleteSuccess() {
        binding.mtNum.text = String.format(resources.getString(R.string.edit_select_desc), 0)
        ToastManager.showCustomToast(this, resources.getString(R.string.deleted))
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            binding.recycle.bindingAdapter.mutable.removeAll(selectMusicTypeList)
            //假如是删除喜欢,需要通知其他Activity状态改变
            if (entity?.songType == 1) {
                // One pair per deleted item, holding its music_id and false, so listeners mark
                // each one as no longer liked.
                val result = ArrayList<Pair<Any?, Boolean>>()
                //告诉外面喜欢状态变了
                selectMusicTypeList.forEach { musicType ->
                    result.add(Pair<Any?, Boolean>(musicType.music_id, false))
                }

                //发送广播
                LiveEventBus.get("COLLECT_STATE_BATCH_CHANGED", List::class.java).post(result)


            }
            withContext(Dispatchers.Main) {
                selectMusicTypeList.clear()
                notifyDataChanged()
                LiveEventBus.get("DELETE_MUSIC_SUCCESS_FROM_EDIT", String::class.java).post(from)
            }

        }
    }

    /**
     * Public; nothing in this class calls it.
     */
    fun hideOperateAction() {
        binding.lineOperate.isVisible = false
    }

    /**
     * Guards all three action buttons: with nothing selected it shows a toast and returns false.
     */
    private fun checkData(): Boolean {
        return if (selectMusicTypeList.isNullOrEmpty()) {
            ToastManager.showCustomToast(this, R.string.please_select_data)
            false
        } else {
            true
        }
    }


    override fun setupData() {
        super.setupData()

        from = intent.getStringExtra("from") ?: ""
        entity = intent?.getParcelableExtra("entity")

        binding.mtNum.text = String.format(resources.getString(R.string.edit_select_desc), 0)
        // A preloaded list is shown without any request; otherwise the first page is queried. With
        // a null entity the list is null too, and upData then does nothing.
        if (entity?.list.isNullOrEmpty()) {
            upData()
        } else {
            updateList(entity?.list)
        }

        // Pull-to-refresh is off; only load-more brings in further pages.
        binding.page.setEnableRefresh(false)
        binding.page.onLoadMore {
            upData()
        }
        checkIsNeedEnableLoadMore()
        checkIsCanDelete()
        checkIsCanDownload()

    }

    /**
     * Returns true as soon as PlayUtil flags any selected item.
     */
    private fun isInvalidData():Boolean{
        selectMusicTypeList.forEach {
            if (PlayUtil.isInvalid(it)){
                return true
            }
        }
        return false
    }

    override fun setListener() {
        super.setListener()


        //加入我的歌单
        binding.lineAddSong.setDebouncedClickListener {
            if (!checkData()) {
                return@setDebouncedClickListener
            }
            if (isInvalidData()){
                ToastManager.showCustomToast(this,R.string.add_song_notice)
                return@setDebouncedClickListener
            }


            AddMusicToMenuDialog(selectMusicTypeList).show(supportFragmentManager, "AddMusicToMenuDialog")

        }
        //下载
        binding.lineDownload.setDebouncedClickListener {
            if (!checkData()) {
                return@setDebouncedClickListener
            }
            if (isInvalidData()){
                ToastManager.showCustomToast(this,R.string.download_notice)
                return@setDebouncedClickListener
            }

            // One locked item blocks the whole batch: an item is locked when it is VIP-priced and
            // the user is not VIP, or when it is paid and not bought. For example, three selected
            // items with one PAY_TYPE item whose is_buy is false give a toast and no download.
            val hasVipLocked = selectMusicTypeList.any {
                (it.price_type == PriceType.VIP_TYPE.code && !isVip()) ||
                        (it.price_type == PriceType.PAY_TYPE.code && !it.is_buy)
            }
            if (hasVipLocked) {
                ToastManager.showCustomToast(
                    this@EditListActivity,
                    R.string.download_has_pay_vip
                )
            } else {
                // After coins are paid, every row is bound again so its per-row state can change.
                DownloadUtils.checkDownload(
                    selectMusicTypeList,
                    supportFragmentManager,
                    autoDownload = false,
                    hideAD = true,
                    onCancel = {},
                    onShowMembership = {},
                    onPayCoinsClick = { notifyDataChanged() },
                )
            }
        }
        //删除
        binding.lineDelete.setDebouncedClickListener {
            if (!checkData()) {
                return@setDebouncedClickListener
            }
            // Passes the live selection list itself, so the delete paths and deleteSuccess work on
            // the same items.
            deleteMusic(selectMusicTypeList)
        }


        binding.imgBack.setDebouncedClickListener {
            finish()
        }

        //改变全选状态
        binding.mtSelect.setOnClickListener {
            // Turning select-all off clears the selection and rebinds every row.
            if (binding.mtSelect.isSelected) {
                binding.mtSelect.isSelected = false
                selectMusicTypeList.clear()
                binding.mtNum.text =
                    String.format(resources.getString(R.string.edit_select_desc), 0)
                notifyDataChanged()
            } else {
                binding.mtSelect.isSelected = true
                // Turning it on clears the selection first, then adds every MusicType in the
                // adapter on the main thread. The counter and rebind happen on the main
                // thread, and the duplicate check keeps the count equal to the number of distinct
                // rows.
                selectMusicTypeList.clear()
                CoroutineScope(Dispatchers.Main).launch {
                    binding.recycle.bindingAdapter.models?.forEach {
                        if (it is MusicType) {
                            addSelectItem(it)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        binding.mtNum.text =
                            String.format(resources.getString(R.string.edit_select_desc), selectMusicTypeList.size)
                        notifyDataChanged()
                    }
                }
            }


        }
    }

    fun addSelectItem(data: MusicType) {
        if (!selectMusicTypeList.contains(data)) {
            selectMusicTypeList.add(data)
        }
    }

    /**
     * A full rebind, so every row's selected state is worked out again.
     */
    fun notifyDataChanged() {
        binding.recycle.bindingAdapter.notifyDataSetChanged()
    }

    private fun checkIsCanDownload() {
        // songType 3 hides the download action.
        if (entity?.songType == 3) {
            binding.frameDownload.isGone = true
        }
    }

    private fun checkIsCanDelete() {
        // These song types hide the delete action.
        if (entity?.songType in listOf(
                4, 5, 11,
                12, 8, 9, 13, 16, 15
            )
        ) {
            binding.frameDelete.isGone = true
        }
    }


    private fun checkIsNeedEnableLoadMore() {
        // Paging is off for these song types and on for all others, including a null entity.
        if (entity?.songType in listOf(3, 8, 9, 0, 13, 15)) {
            binding.page.setEnableLoadMore(false)
        } else {
            binding.page.setEnableLoadMore(true)
        }


    }

    /**
     * 重新接口进行数据更新
     */
    private fun upData() {
        // Sends the songType, the current page index and the entity's extra (empty when null); the
        // other arguments are fixed: pages of 20, like the play lists.
        entity?.let {
            viewModel.queryDataList(
                it.songType,
                binding.page.index,
                20,
                it.extra ?: "",
                null, 0
            )
        }

    }

    private fun updateList(list: List<MusicType>?) {
        // An empty page ends paging with no more data; otherwise only the current load is
        // finished.
        if (list.isNullOrEmpty()) {
            binding.page.finishLoadMoreWithNoMoreData()
        } else {
            binding.page.finishLoadMore()
        }

        // While select-all is on, new rows join the selection so that "all" stays true. For
        // example, with 20 rows selected and 20 more arriving, the counter shows 40.
        if (binding.mtSelect.isSelected) {
            //表示需要进行数据校验,将数据都全部添加进选中列表中
            list?.apply {
                forEach {
                    addSelectItem(it)
                }
            }
            //刷新
            binding.mtNum.text =
                String.format(resources.getString(R.string.edit_select_desc), selectMusicTypeList.size)
        }


        // The rows reach the adapter after the selection update, so their first bind already shows
        // them as selected.
        binding.page.addData(list, binding.recycle.bindingAdapter)
    }




    /**
     * Shows a confirm dialog. Only type 1 goes on to delete, and a songType with no branch below
     * does nothing once the dialog is dismissed.
     */
    private fun deleteMusic(data: List<MusicType>) {
        Timber.d("当前删除的项=${data.size}")
        val dialog = CenterDialog()
        dialog.title = resources.getString(R.string.delete_music_desc)
        dialog.shareChannel = { type ->
            dialog.dismissAllowingStateLoss()
            if (type == 1) {
                //点击了确定
                when (entity?.songType) {
                    1 -> {//删除喜欢
                        viewModel.deleteLike(data)
                    }

                    2, 18 -> {//删除播放记录
                        viewModel.deleteRecent(data)
                    }

                    3 -> {//删除本地的文件和数据库
                        // For each item, removes the Room row matching its id, name and author
                        // (nulls become empty), then deletes its mp3 and mp4 files if they exist.
                        // Delete results are ignored. deleteSuccess is called directly because no
                        // view-model LiveData fires on this path.
                        val items = data.toList()
                        CoroutineScope(Dispatchers.IO).launch {
                            items.forEach {
                                //先删除Room数据库中的数据
                                BaseApplicationManager.zennefenRoom.localMusicDao().deleteLocalMusicMatch(
                                    it.music_id, it.music_name ?: "", it.author ?: "")

                                val mp3FilePath = it.download_file_mp3 ?: ""
                                val mp3File = File(mp3FilePath)
                                if (mp3File.exists()) {
                                    @Suppress("UNUSED_VARIABLE")
                                    val deleted = mp3File.delete()
                                }

                                val mp4FilePath = it.download_file_mp4 ?: ""
                                val mp4File = File(mp4FilePath)
                                if (mp4File.exists()) {
                                    @Suppress("UNUSED_VARIABLE")
                                    val deleted = mp4File.delete()
                                }
                            }
                            withContext(Dispatchers.Main) {
                                deleteSuccess()
                            }
                        }
                    }

                    7 -> {//删除点歌单中的数据

                        // No request is made when the entity has no extra.
                        entity?.extra?.let {
                            viewModel.deleteMusicForSongMenu(it, data)
                        }
                    }
                }


            }


        }
        dialog.show(supportFragmentManager, "deleteMusicDialog")
    }

    companion object {
        /**
         * The entity is sent as a parcelable extra, which setupData reads back with
         * getParcelableExtra.
         */
        @JvmStatic
        fun start(context: Context, entity: PlayEntityData, from: String) {
            val intent = Intent(context, EditListActivity::class.java)
            intent.putExtra("entity", entity)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

}
