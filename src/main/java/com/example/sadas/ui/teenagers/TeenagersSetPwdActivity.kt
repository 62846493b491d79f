/*
 * Opens the plain page under the teenager-mode title. TeenagersActivity opens it both for turning
 * the mode on and for turning it off.
 */
package com.example.sadas.ui.teenagers

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.ui.history.PlainPageActivity

/**
 * Setting the password of teenager mode.
 */
class TeenagersSetPwdActivity : PlainPageActivity() {

    override fun titleRes() = R.string.teenagers_model_text

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, TeenagersSetPwdActivity::class.java))
        }
    }
}
