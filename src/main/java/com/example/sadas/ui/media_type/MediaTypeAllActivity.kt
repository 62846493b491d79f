package com.example.sadas.ui.media_type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.ext.showPassedValues

/**
 * All media types, in its plain form: it shows the tab it was opened on.
 */
class MediaTypeAllActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context?, tabId: Int, fromPageId: String?, mInstanceName: String?) {
            context ?: return
            context.startActivity(Intent(context, MediaTypeAllActivity::class.java).putExtra("tabId", tabId)
                .putExtra("fromPageId", fromPageId).putExtra("mInstanceName", mInstanceName))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassedValues()
    }
}
