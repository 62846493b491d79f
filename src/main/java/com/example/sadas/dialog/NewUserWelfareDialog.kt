package com.example.sadas.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.example.sadas.R
import com.example.sadas.ext.singleClick

/**
 * 新人福利弹窗, shown after a first login: text is the welfare the new user got (the server's
 * newUserGuide text).
 */
class NewUserWelfareDialog(activity: Activity, private val text: String) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_user_welfare)
        findViewById<TextView>(R.id.tvContent).text = context.getString(R.string.new_user_welfare_content, text)
        findViewById<TextView>(R.id.tvIKnow).singleClick { dismiss() }
    }
}
