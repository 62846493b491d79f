/*
 * The list of downloads in progress: one DownloadAdapter row per DownloadManager task, refreshed
 * whenever the manager reports a change. A finished download leaves the list (it is then in the
 * local songs); with no task left the empty notice shows.
 */
package com.zennefen.music.ui.download

import android.view.View
import androidx.core.view.isVisible
import com.zennefen.music.base.BaseCommonActivity
import com.zennefen.music.databinding.ActivityDownloadBinding
import com.zennefen.music.multi_load.DownloadAdapter
import com.zennefen.music.ui.playlist.PlayViewModel
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener

class DownloadActivity : BaseCommonActivity<ActivityDownloadBinding, PlayViewModel>() {

    private lateinit var adapter: DownloadAdapter

    override fun getViewBinding() = ActivityDownloadBinding.inflate(layoutInflater)

    override fun getViewModelClass() = PlayViewModel::class.java

    override fun getDownloadView(): Pair<View?, Boolean> = Pair(null, false)

    override fun toggleDownload() {
    }

    override fun setupViews() {
        super.setupViews()
        adapter = DownloadAdapter(this)
        binding.recycle.adapter = adapter
        updateList()
    }

    override fun setListener() {
        super.setListener()
        binding.imgBack.setDebouncedClickListener { finish() }
    }

    override fun setObserveViewModel() {
        super.setObserveViewModel()
        BaseApplicationManager.downloadManager.floatDownloadShow.observe(this) { updateList() }
    }

    private fun updateList() {
        // Copies, so a later change of a task is seen as a change by the diff.
        val files = BaseApplicationManager.downloadManager.downloadTask.map { it.downloadFile.copy() }
        adapter.updateData(files)
        binding.mtNoData.isVisible = files.isEmpty()
    }
}
