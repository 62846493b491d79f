package com.example.sadas.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /**
     * Shows msg as a short toast; without a context nothing is shown.
     */
    fun showToast(context: Context?, msg: String) {
        context ?: return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
