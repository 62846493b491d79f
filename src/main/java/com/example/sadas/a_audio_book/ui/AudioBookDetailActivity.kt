package com.example.sadas.a_audio_book.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.ext.showPassedValues

/**
 * The audio book's detail page, in its plain form: it shows the book it was opened for.
 */
class AudioBookDetailActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context?, id: String, fromPageId: String?, mInstanceName: String?, bookId: String) {
            context ?: return
            context.startActivity(Intent(context, AudioBookDetailActivity::class.java)
                .putExtra("id", id).putExtra("fromPageId", fromPageId)
                .putExtra("mInstanceName", mInstanceName).putExtra("bookId", bookId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassedValues()
    }
}
