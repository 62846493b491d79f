/*
 * A PlainPageActivity titled with my_download_text. startActivity does nothing for a null context
 * and otherwise launches the screen with a plain explicit intent.
 */
package com.example.sadas.download.ui

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.ui.history.PlainPageActivity

/**
 * The audio books the user downloaded.
 */
class MyAudioDownloadActivity : PlainPageActivity() {

    override fun titleRes() = R.string.my_download_text

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, MyAudioDownloadActivity::class.java))
        }
    }
}
