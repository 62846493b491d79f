/*
 * Shows a full-width bottom dialog that offers two download choices for a list of music items.
 * Each choice passes every item to the shared download manager with a different boolean flag, may
 * start a mobile-data report, then runs chooseClick, confirm and success in that order and
 * dismisses the dialog. The close icon runs fail instead. When the views are set up, each item's
 * local record is read on an IO coroutine and handed back on the main thread to
 * setupLocalMusicFile, together with this dialog and the item.
 */
package com.zennefen.music.view.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zennefen.music.R
import com.zennefen.music.databinding.ViewFormatDialogLayoutBinding
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.net.bean.LocalMusicFile
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.NetUtils
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BottomFormatDialog(val musicTypeList: List<MusicType>, val isNeedUploadEvent: Boolean, val success: () -> Unit,
                         val fail: () -> Unit, val confirm: () -> Unit, val chooseClick: () -> Unit) :
    BaseDialog<ViewFormatDialogLayoutBinding>() {

    /**
     * The window is styled here because the dialog window exists by onStart: full width, content
     * height, pinned to the bottom, dimmed at 0.6, with a transparent background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.6F);  //调节透明度
            setWindowAnimations(R.style.BottomDialogAnimation);
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setupData() {
        super.setupData()
    }

    override fun listener() {
        super.listener()

        binding.tvMp3.setDebouncedClickListener {
            if (isNeedUploadEvent) {

            }
            // Every item is toggled with false, and the mobile-data check runs inside the loop, so
            // reportMobileDownload is launched once per item; for example, three items on mobile
            // data start three reports.
            for (musicType in musicTypeList) {
                BaseApplicationManager.downloadManager.toggleDownload(musicType, false)
                if (NetUtils.isMobileDataActive(BaseApplicationManager.mBaseApp)) {
                    CoroutineScope(Dispatchers.Main).launch { reportMobileDownload() }
                }
            }
            chooseClick.invoke()
            confirm.invoke()
            success.invoke()
            dismiss()
        }
        binding.tvMp4.setDebouncedClickListener {
            if (isNeedUploadEvent) {

            }
            // The true flag is used for every item, and reportMobileDownloadAll is launched once
            // at most. An empty list skips both the toggles and the report, but the callbacks and
            // the dismiss still run.
            if (musicTypeList.isNotEmpty()) {
                for (musicType in musicTypeList) {
                    BaseApplicationManager.downloadManager.toggleDownload(musicType, true)
                }
                if (NetUtils.isMobileDataActive(BaseApplicationManager.mBaseApp)) {
                    CoroutineScope(Dispatchers.Main).launch { reportMobileDownloadAll() }
                }
            }
            chooseClick.invoke()
            confirm.invoke()
            success.invoke()
            dismiss()
        }
        binding.ivClose.setDebouncedClickListener {
            fail.invoke()
            dismiss()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewFormatDialogLayoutBinding {
        // Inflates with the fragment's own layoutInflater and no container, so the inflater and
        // container parameters are ignored.
        return ViewFormatDialogLayoutBinding.inflate(layoutInflater)
    }

    override fun isCancel(): Boolean {
        return false
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "BottomFormatDialog")
    }

    override fun setupViews() {
        // Room lookups stay off the main thread. Each item switches to Main on its own, so
        // setupLocalMusicFile is called once per item, in list order. Missing name or author
        // fields are queried as empty strings.
        CoroutineScope(Dispatchers.IO).launch {
            for (musicType in musicTypeList) {
                val localMusic = BaseApplicationManager.zennefenRoom.localMusicDao().getLocalMusic(
                    musicType.music_id,
                    musicType.music_name ?: "",
                    musicType.author ?: ""
                )
                withContext(Dispatchers.Main) { setupLocalMusicFile(localMusic, this@BottomFormatDialog, musicType) }
            }
        }
    }
}

/**
 * With one song, a format the song lacks or has already downloaded can't be chosen (it shows
 * faded). A batch leaves both choices open.
 */
private fun setupLocalMusicFile(localMusic: LocalMusicFile?, dialog: BottomFormatDialog, musicType: MusicType) {
    if (dialog.musicTypeList.size != 1) return
    with(dialog.binding) {
        tvMp3.isEnabled = !musicType.file_mp3.isNullOrEmpty() && localMusic?.localMp3Path.isNullOrEmpty()
        tvMp4.isEnabled = !musicType.file.isNullOrEmpty() && localMusic?.localPath.isNullOrEmpty()
        tvMp3.alpha = if (tvMp3.isEnabled) 1f else 0.4f
        tvMp4.alpha = if (tvMp4.isEnabled) 1f else 0.4f
    }
}

/** Reports a download over mobile data, once per mp3 song. */
private fun reportMobileDownload() {
    BigDataUtil.uploadClickEvent("按钮", "mobileDownload", "下载格式")
}

/** Reports an mp4 batch download over mobile data. */
private fun reportMobileDownloadAll() {
    BigDataUtil.uploadClickEvent("按钮", "mobileDownloadAll", "下载格式")
}
