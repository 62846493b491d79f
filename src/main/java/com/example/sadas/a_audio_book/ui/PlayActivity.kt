/*
 * Opens PlayActivity with its ids and flags as intent extras, which onCreate shows through
 * showPassedValues. The short startActivity supplies a new Intent and sets the push flag to false.
 * The long one writes into the Intent it is given.
 */
package com.example.sadas.a_audio_book.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.ext.showPassedValues

/**
 * The audio book player, in its plain form: it shows the item it was opened for.
 */
class PlayActivity : AppCompatActivity() {
    companion object {
        /**
         * isFromNovel may be null and is then passed as false; position defaults to -1.
         */
        fun startActivity(
            context: Context?,
            id: String,
            episodeId: String?,
            fromPageId: String?,
            mInstanceName: String?,
            bookId: String?,
            isFromNovel: Boolean? = false,
            position: Int = -1
        ) = startActivity(context, Intent(), id, episodeId, fromPageId, mInstanceName, bookId, isFromNovel ?: false, false, position)

        fun startActivity(
            context: Context?,
            intent: Intent,
            id: String,
            episodeId: String?,
            fromPageId: String?,
            mInstanceName: String?,
            bookId: String?,
            isFromNovel: Boolean,
            isFromPush: Boolean,
            position: Int
        ) {
            context ?: return
            // setClass points the given intent at PlayActivity, keeping any extras it already
            // holds except those with the same names, which the puts below replace.
            context.startActivity(intent.setClass(context, PlayActivity::class.java)
                .putExtra("id", id).putExtra("episodeId", episodeId).putExtra("fromPageId", fromPageId)
                .putExtra("mInstanceName", mInstanceName).putExtra("bookId", bookId)
                .putExtra("isFromNovel", isFromNovel).putExtra("isFromPush", isFromPush).putExtra("position", position))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassedValues()
    }
}
