package com.example.sadas.ui.history

import android.content.Context
import android.content.Intent
import com.example.sadas.R

/**
 * The play history, opened on one of its tabs (0 audio books, 1 dramas, 2 novels).
 */
class HistoryActivity : PlainPageActivity() {

    override fun titleRes() = R.string.history_text

    override fun content(): String? = resources.getStringArray(R.array.history_tab_text).getOrNull(intent.getIntExtra(INDEX_KEY, 0))

    companion object {
        private const val INDEX_KEY = "index_key"

        fun startActivity(context: Context?, index: Int = 0) {
            context?.startActivity(Intent(context, HistoryActivity::class.java).putExtra(INDEX_KEY, index))
        }
    }
}
