/*
 * Activities that show the floating download bar: a tap on the bar opens the download list.
 */
package com.zennefen.music.base

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.zennefen.music.ui.download.DownloadActivity
import com.lanbetix.common.zennefen.base.activity.BaseFragmentActivity
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel

abstract class BaseDownloadActivity<VB : ViewBinding, VM : BaseViewModel> : BaseFragmentActivity<VB, VM>() {
    override fun toggleDownload() {
        startActivity(Intent(this, DownloadActivity::class.java))
    }
}
