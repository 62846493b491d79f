/*
 * Shows a bottom-sheet menu of actions for one track: add to playlist, sleep timer, download,
 * feedback, share and ringtone. On every resume it fills the header from the MusicType, shows the
 * timer countdown when opened from the player, and looks up download state off the main thread.
 * Each action hands off to another dialog, activity or utility and then usually dismisses this
 * one. The timer countdown reads and rewrites the persisted "music_timer" value once per second
 * while the dialog is visible. A pay-success event also closes the dialog.
 */
package com.zennefen.music.view.dialog

import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.databinding.ViewMoreDialogLayoutBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.download.DownloadActivity
import com.zennefen.music.ui.edit.dialog.AddMusicToMenuDialog
import com.zennefen.music.ui.ringtone.RingtoneActivity
import com.zennefen.music.ui.setup.SongFeedBackActivity
import com.zennefen.music.util.DownloadUtils
import com.zennefen.music.util.PlayUtil
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.base.BaseDialog
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.RetrofitClient
import com.lanbetix.common.zennefen.net.bean.DownloadTask
import com.lanbetix.common.zennefen.net.bean.LocalMusicFile
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.lanbetix.common.zennefen.utils.PermissionUtil
import com.lanbetix.common.zennefen.utils.TimeUtils
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import com.lanbetix.common.zennefen.utils.shareApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * FileName: BottomMoreDialog
 * Description: 更多
 */
class BottomMoreDialog(
    private val fm: FragmentManager,
    private val musicType: MusicType,
    private val isPlayerEnter: Boolean,
    private val sourcePage: String = ""
) : BaseDialog<ViewMoreDialogLayoutBinding>() {

    /**
     * Countdown coroutine started by startTimer; it is cancelled in both onStop and onDismiss so
     * it never outlives the visible dialog.
     */
    private var timerJob: Job? = null

    override fun onStart() {
        super.onStart()

        // Window layout, gravity and dim are applied here because the dialog window exists by
        // onStart.
        setupDialogAppearance()
    }

    override fun onStop() {
        super.onStop()

        // Stops the countdown while hidden, so the persisted timer is not decremented by this
        // dialog in the background.
        timerJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not once, so download state and timer text are refreshed after
        // returning from a permission prompt or another screen.
        initViewData()
    }

    override fun isCancel(): Boolean = true

    private fun initViewData() {
        with(binding) {
            tvName.text = musicType.music_name
            tvAuthor.text = musicType.author
            ivCover.loadImage(musicType.cover)
            // The timer row is only offered when the dialog was opened from the player.
            llTimer.visibility = if (isPlayerEnter) View.VISIBLE else View.GONE
            PlayUtil.setVipStateImg(tagVip, musicType)
            // The VIP tag shows only for the VIP and pay price types; every other price type hides
            // it.
            when (musicType.price_type) {
                PriceType.VIP_TYPE.code,
                PriceType.PAY_TYPE.code -> {
                    tagVip.visibility = View.VISIBLE
                }

                else -> {
                    tagVip.visibility = View.GONE
                }
            }
        }

        if (isPlayerEnter) {
            // Shows the stored value immediately so the text is correct before the first countdown
            // tick arrives.
            val time = MMKVUtil.mmkv.decodeInt("music_timer", 0)
            setTimerView(time)
            startTimer()
        }

        setDownloadView()
    }

    private fun setupDialogAppearance() {
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.6f)
            setWindowAnimations(R.style.BottomDialogAnimation)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun startTimer() {
        // With the timer switch off no coroutine is started and timerJob keeps its previous value.
        val switch = MMKVUtil.mmkv.decodeBool("music_timer_switch", false)
        if (switch) {
            timerJob?.cancel()
            timerJob = viewLifecycleOwner.lifecycleScope.launch {
                // Each loop emits the stored seconds, writes back one less, then waits a second;
                // it stops after emitting a value of 0 or less and stores -1. Example: stored 3
                // emits 3, 2, 1, 0, then -1 is written.
                flow {
                    while (true) {
                        val time = MMKVUtil.mmkv.decodeInt("music_timer", 0)
                        emit(time)
                        if (time <= 0) {
                            MMKVUtil.mmkv.encode("music_timer", -1)
                            break
                        }
                        val newTime = time - 1
                        MMKVUtil.mmkv.encode("music_timer", newTime)
                        delay(1000)
                    }
                }.flowOn(Dispatchers.IO).collect {
                    setTimerView(it)
                }
            }
        }
    }

    private fun setTimerView(time: Int) {
        val switch = MMKVUtil.mmkv.decodeBool("music_timer_switch", false)
        // Blank text when the switch is off or no time remains; for example, a time of 0 or -1
        // shows nothing.
        binding.tvTimer.text = if (switch && time > 0) {
            TimeUtils.formatSeconds(time)
        } else {
            ""
        }
    }

    private fun isTimerRunning(): Boolean {
        return MMKVUtil.mmkv.decodeBool("music_timer_switch", false) &&
                MMKVUtil.mmkv.decodeInt("music_timer", 0) >= 0
    }

    private fun setDownloadView() {
        // The database query and the task scan run on IO; only the view update switches back to
        // Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val title = musicType.music_name ?: ""
            val author = musicType.author ?: ""
            // Null name or author are passed as empty strings, so the lookup always receives
            // non-null title and author arguments.
            val downloadFile = BaseApplicationManager.zennefenRoom.localMusicDao().getLocalMusic(
                musicType.music_id,
                title,
                author
            )
            // A task matches if its URL equals either the main file or the mp3 file of this track.
            val task = BaseApplicationManager.downloadManager.downloadTask.firstOrNull {
                it.downloadFile.downloadUrl == musicType.file || it.downloadFile.downloadUrl == musicType.file_mp3
            }
            withContext(Dispatchers.Main) {
                updateDownloadView(downloadFile, task)
            }
        }
    }

    private fun updateDownloadView(localMusic: LocalMusicFile?, downloadTask: DownloadTask?) {
        // An active download takes priority over a local copy, so a track that is both downloaded
        // and re-downloading shows "downloading".
        val (iconRes, textRes) = when {
            downloadTask != null -> Pair(R.drawable.ic_download, R.string.downloading)
            localMusic.isDownloaded() -> Pair(R.drawable.ic_downloaded, R.string.downloaded)
            else -> Pair(R.drawable.ic_download, R.string.download)
        }

        with(binding) {
            ivDownload.background = context?.getDrawable(iconRes)
            tvDownload.text = getString(textRes)
        }

        // Copies non-empty local paths into the shared musicType instance, so any holder of that
        // object sees the downloaded file locations.
        localMusic?.let {
            if (it.localPath.isNotEmpty()) musicType.download_file_mp4 = it.localPath
            if (it.localMp3Path.isNotEmpty()) musicType.download_file_mp3 = it.localMp3Path
        }
    }

    /**
     * If the track has no main file, only the mp3 path is compared; if it has no mp3, only the
     * main path is compared; otherwise both must match. A null record is never downloaded.
     */
    private fun LocalMusicFile?.isDownloaded(): Boolean {
        return when {
            this == null -> false
            musicType.file.isNullOrEmpty() -> mp3Path == musicType.file_mp3
            musicType.file_mp3.isNullOrEmpty() -> path == musicType.file
            else -> path == musicType.file && mp3Path == musicType.file_mp3
        }
    }

    override fun listener() {
        super.listener()

        with(binding) {
            llAddPlaylist.setDebouncedClickListener { showAddToPlaylistDialog() }
            llTimer.setDebouncedClickListener { showTimerDialog() }
            llDownload.setDebouncedClickListener { handleDownloadClick() }
            llFeedback.setDebouncedClickListener { showFeedbackActivity() }
            llShare.setDebouncedClickListener {
                // Share details come from this dialog's musicType.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val id = musicType.music_id
                    if (id != null) {
                        withContext(Dispatchers.IO) {
                            // The detail request runs on IO; a null result falls back to the plain
                            // app share below.
                            val type = RetrofitClient.getApiGather.musicDetail(id)
                                .apiData<MusicType>()
                            withContext(Dispatchers.Main) {
                                if (type == null) {
                                    shareApp(context, childFragmentManager)
                                } else {
                                    shareApp(
                                        context,
                                        childFragmentManager,
                                        type.shareUrl,
                                        type.music_name,
                                        type.author
                                    )
                                }
                            }
                        }
                    } else {
                        // With no track id the plain app share is used without a network
                        // call.
                        shareApp(context, childFragmentManager)
                    }
                }
            }
            llRingtone.setDebouncedClickListener { requestStoragePermission() }
        }
    }

    private fun showAddToPlaylistDialog() {
        // Without an attached activity nothing is shown, but the dialog is still dismissed.
        activity?.let {
            AddMusicToMenuDialog(mutableListOf(musicType))
                .show(it.supportFragmentManager, "AddMusicToMenuDialog")
        }
        dismiss()
    }

    private fun showTimerDialog() {
        activity?.let {
            BottomTimerDialog().apply { show(it.supportFragmentManager) }
        }
        dismiss()
    }

    private fun handleDownloadClick() {
        // When status equals 2, only the music_already_remove title is shown; the dialog stays
        // open and nothing is downloaded.
        if (musicType.status == 2) {
            CenterDialog().apply {
                this@BottomMoreDialog.context?.let { title = it.getString(R.string.music_already_remove) }
            }.show(childFragmentManager)
            return
        }

        // If the VIP check fails, the method returns without dismissing, leaving that check's own
        // UI in charge.
        if (!PlayUtil.checkVipBeforeNextStep(fm, musicType, requireContext())) return

        // Re-scans active tasks at click time instead of trusting the label set on resume.
        val task = BaseApplicationManager.downloadManager.downloadTask.firstOrNull {
            it.downloadFile.downloadUrl == musicType.file || it.downloadFile.downloadUrl == musicType.file_mp3
        }
        // An in-progress task opens the download list rather than starting a second download.
        if (task != null) {
            ToastManager.showCustomToast(requireActivity(), R.string.downloading)
            startActivity(Intent(requireActivity(), DownloadActivity::class.java))
        } else {
            DownloadUtils.checkDownload(
                mutableListOf(musicType),
                fm,
                isPlayerEnter,
                false,
                {},
                {},
                {}
            )
        }

        // Reached for both the existing-task and new-download branches.
        dismiss()

        if (sourcePage.isNotEmpty()) {
            // The click event is only reported when a source page was supplied.
            BigDataUtil.uploadClickEvent("按钮", "download", sourcePage)
        }
    }

    private fun showFeedbackActivity() {
        SongFeedBackActivity.start(requireActivity(), musicType)
        dismiss()
    }

    private fun requestStoragePermission() {
        // Same removed-track and VIP guards as the download action, in the same order.
        if (musicType.status == 2) {
            CenterDialog().apply {
                this@BottomMoreDialog.context?.let { title = it.getString(R.string.music_already_remove) }
            }.show(childFragmentManager)
            return
        }

        if (!PlayUtil.checkVipBeforeNextStep(fm, musicType, requireContext())) return

        // The dialog itself is passed as the permission host, so the result callback arrives while
        // it is still attached.
        PermissionUtil.checkAndRequestStoragePermission(this@BottomMoreDialog,
            object : PermissionUtil.PermissionListener {
                override fun callBack(result: Boolean) {
                    // On denial nothing happens and the dialog stays open; on grant the event is
                    // logged, the ringtone screen opens and the dialog closes.
                    if (result) {
                        BigDataUtil.uploadClickEvent(
                            "按钮",
                            "ring",
                            sourcePage,
                            "",
                            musicType.music_name
                        )
                        RingtoneActivity.start(requireActivity(), musicType)
                        dismiss()
                    }
                }
            })
    }

    override fun observeViewModel() {
        super.observeViewModel()

        LiveEventBus.get(
            BaseApplicationManager.operateFun.paySuccessChannel(),
            String::class.java
        ).observe(this, Observer {
            // The state-loss variant avoids an exception if the event arrives after the host has
            // saved its state.
            dismissAllowingStateLoss()
        })
    }

    override fun setupViews() {
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewMoreDialogLayoutBinding {
        return ViewMoreDialogLayoutBinding.inflate(layoutInflater)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A second cancel here covers dismissals that do not pass through onStop first.
        timerJob?.cancel()
    }

    fun show(manager: FragmentManager) {
        // Always uses the fixed tag "BottomMoreDialog" for the fragment transaction.
        super.show(manager, "BottomMoreDialog")
    }

}
