/*
 * Opens the welfare page with its entry extras and shows them. The long startActivity puts
 * isSignIn, from and the four optional ids on a bare Intent. The short one sets the target class
 * on that Intent and starts it, and does nothing without a context.
 */
package com.example.sadas.ui.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.ext.showPassedValues

/**
 * The welfare (tasks and points) page, in its plain form: it shows where it was opened from.
 */
class TaskWelfareActivity : AppCompatActivity() {
    companion object {
        /**
         * Null ids are still put as extras, so reading them back gives null.
         */
        fun startActivity(
            context: Context?,
            isSignIn: Boolean = false,
            from: String = "",
            mediaId: String? = null,
            subEpisodeId: String? = null,
            source: String? = null,
            pageId: String? = null
        ) {
            startActivity(context, Intent().putExtra("isSignIn", isSignIn).putExtra("from", from)
                .putExtra("mediaId", mediaId).putExtra("subEpisodeId", subEpisodeId)
                .putExtra("source", source).putExtra("pageId", pageId))
        }

        /**
         * Accepts any prepared Intent. setClass replaces whatever component the Intent already
         * had, so callers only need to fill in the extras.
         */
        fun startActivity(context: Context?, intent: Intent) {
            context ?: return
            context.startActivity(intent.setClass(context, TaskWelfareActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassedValues()
    }
}
