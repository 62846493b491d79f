package com.example.sadas.ui.media_type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.ext.showPassedValues

/**
 * The list of one media type, in its plain form: it shows the type it was opened for.
 */
class MediaTypeActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context?, typeId: String, fromPageId: String?, mInstanceName: String?) {
            context ?: return
            context.startActivity(Intent(context, MediaTypeActivity::class.java).putExtra("typeId", typeId)
                .putExtra("fromPageId", fromPageId).putExtra("mInstanceName", mInstanceName))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassedValues()
    }
}
