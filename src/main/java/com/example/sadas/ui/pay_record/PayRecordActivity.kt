/*
 * Opens the plain page under the pay-record title, with no content override. startActivity does
 * nothing when context is null.
 */
package com.example.sadas.ui.pay_record

import android.content.Context
import android.content.Intent
import com.example.sadas.R
import com.example.sadas.ui.history.PlainPageActivity

/**
 * The user's payments.
 */
class PayRecordActivity : PlainPageActivity() {

    override fun titleRes() = R.string.pay_record_text

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, PayRecordActivity::class.java))
        }
    }
}
