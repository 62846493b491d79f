package com.example.sadas.ext

import android.content.Context
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.R

/**
 * The distribution channel: the manifest's UMENG_CHANNEL meta-data, "default" without one.
 */
fun getChannel(context: Context): String = try {
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.getString("UMENG_CHANNEL") ?: "default"
} catch (e: PackageManager.NameNotFoundException) {
    "default"
}

/**
 * The plain form of a screen that the app only opens: its title (the manifest label), the values
 * its caller passed (the intent's extras, one "name: value" a line) and a back button.
 */
fun AppCompatActivity.showPassedValues() {
    setContentView(R.layout.activity_passed_values)
    findViewById<TextView>(R.id.tvTitle).text = title
    val extras = intent.extras
    findViewById<TextView>(R.id.tvValues).text =
        extras?.keySet()?.sorted()?.joinToString("\n") { "$it: ${extras.get(it)}" }.orEmpty()
    findViewById<TextView>(R.id.tvBack).singleClick { finish() }
}
