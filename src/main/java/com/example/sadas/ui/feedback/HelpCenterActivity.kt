/*
 * A PlainPageActivity titled help and feedback. It gives no content, so only the title and the
 * back arrow show.
 */
package com.example.sadas.ui.feedback

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.ui.history.PlainPageActivity

/**
 * Help and feedback.
 */
class HelpCenterActivity : PlainPageActivity() {

    override fun titleRes() = R.string.help_and_feedback

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }
}
