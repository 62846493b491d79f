package com.example.sadas.ui.login

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.example.sadas.R
import com.example.sadas.ext.singleClick

/**
 * Asks for consent to the operator's agreement (operatorName) and the app's policies before a
 * one-tap or WeChat login; agreeing runs the listener, then the dialog closes.
 */
class QuickLoginPolicyDialog(activity: Activity, private val operatorName: String) : Dialog(activity) {
    private var onAgreeClickListener: (() -> Unit)? = null

    fun setOnAgreeClickListener(listener: () -> Unit) {
        onAgreeClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_quick_login_policy)
        findViewById<TextView>(R.id.tvContent).text = context.getString(R.string.only_quick_login_policy, operatorName)
        findViewById<TextView>(R.id.tvAgree).singleClick {
            onAgreeClickListener?.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).singleClick { dismiss() }
    }
}
