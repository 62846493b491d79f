/*
 * Opens the short video player. startActivity puts the video id and its optional playback settings
 * into the intent as extras, and onCreate calls showPassedValues.
 */
package com.example.sadas.a_short_video.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.ext.showPassedValues

/**
 * The short video player, in its plain form: it shows the video it was opened for.
 */
class ShortVideoDetailActivity : AppCompatActivity() {
    companion object {
        /**
         * Shorthand for the overload below, using a new Intent.
         */
        fun startActivity(
            context: Context?,
            id: String,
            subEpisodeId: String?,
            startPlayTime: Long?,
            isAutoPlay: Boolean?,
            fromPage: String?,
            fragmentPath: String?,
            tjBookId: String?
        ) = startActivity(context, Intent(), id, subEpisodeId, startPlayTime, isAutoPlay, fromPage, fragmentPath, tjBookId)

        /**
         * The caller's intent keeps its own extras and flags, but its target class is set to this
         * activity.
         */
        fun startActivity(
            context: Context?,
            intent: Intent,
            id: String,
            subEpisodeId: String?,
            startPlayTime: Long?,
            isAutoPlay: Boolean?,
            fromPage: String?,
            fragmentPath: String?,
            tjBookId: String?
        ) {
            // A null context starts nothing.
            context ?: return
            // startPlayTime and isAutoPlay are nullable, so they go in as boxed Serializable
            // extras, not primitive long or boolean ones.
            context.startActivity(intent.setClass(context, ShortVideoDetailActivity::class.java)
                .putExtra("id", id).putExtra("subEpisodeId", subEpisodeId).putExtra("startPlayTime", startPlayTime)
                .putExtra("isAutoPlay", isAutoPlay).putExtra("fromPage", fromPage)
                .putExtra("fragmentPath", fragmentPath).putExtra("tjBookId", tjBookId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassedValues()
    }
}
