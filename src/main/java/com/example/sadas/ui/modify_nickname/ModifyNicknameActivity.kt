/*
 * Opens the plain page under the modify-nickname title. Its content is the nickname that
 * startActivity passed in.
 */
package com.example.sadas.ui.modify_nickname

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.ui.history.PlainPageActivity

/**
 * Changing the nickname, starting from the one the user has.
 */
class ModifyNicknameActivity : PlainPageActivity() {

    override fun titleRes() = R.string.modify_nickname_text

    /**
     * Returns null when the activity was started without NICKNAME_KEY, for example by an intent
     * built elsewhere.
     */
    override fun content(): String? = intent.getStringExtra(NICKNAME_KEY)

    companion object {
        private const val NICKNAME_KEY = "nickname_key"

        fun startActivity(context: Context?, nickname: String) {
            context?.startActivity(Intent(context, ModifyNicknameActivity::class.java).putExtra(NICKNAME_KEY, nickname))
        }
    }
}
