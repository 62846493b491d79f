/*
 * A PlainPageActivity titled with the bought text and no content; startActivity ignores a null
 * context.
 */
package com.example.sadas.ui.history

import android.content.Context
import android.content.Intent
import com.example.sadas.R

/**
 * What the user has bought.
 */
class HasBoughtActivity : PlainPageActivity() {

    override fun titleRes() = R.string.bought_text

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, HasBoughtActivity::class.java))
        }
    }
}
