package com.example.sadas.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.ext.showPassedValues

/**
 * The splash ad page, in its plain form: it shows the start flags it was opened with (the ad
 * SDK stand-in is never ready, so the splash never opens it).
 */
class AdvActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context?, isApplicationStart: Boolean, paramsBack: (Intent) -> Unit) {
            context ?: return
            val intent = Intent(context, AdvActivity::class.java)
            paramsBack(intent)
            context.startActivity(intent.putExtra("isApplicationStart", isApplicationStart))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPassedValues()
    }
}
