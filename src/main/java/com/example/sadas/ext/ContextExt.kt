/*
 * Helpers that tolerate null for colors and strings, read the screen size, and open system
 * settings or the browser. Several extensions have a top-level twin whose JvmName ends in Of, so
 * Java callers get a plain static method.
 */
package com.example.sadas.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * A null context gives 0 (transparent).
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context?, @ColorRes id: Int): Int = context?.getColorCompat(id) ?: 0

/**
 * A null context gives "".
 */
fun Context?.getStringCompat(@StringRes id: Int): String = this?.getString(id) ?: ""

@JvmName("getStringCompatOf")
fun getStringCompat(context: Context?, @StringRes id: Int): String = context.getStringCompat(id)

/**
 * Turns null into an empty string.
 */
fun String?.getStringCompat(): String = this ?: ""

/**
 * In pixels, taken from the resources' current display metrics.
 */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

@JvmName("getScreenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

@JvmName("getScreenHeightOf")
fun getScreenHeight(context: Context): Int = context.getScreenHeight()

fun Context.areNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(this).areNotificationsEnabled()

/**
 * Opens the system page of this app's notification settings, or the app details page where the
 * system has none.
 */
fun Context.openNotificationSettingPage() {
    // The per-app notification settings page exists from Android 8 (O). Older systems get the app
    // details page instead, addressed by a package: URI.
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    }
    // NEW_TASK lets a context that is not an activity start the page.
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Opens url in the phone's browser; an address no app can open is ignored.
 */
fun Context.openBrowserWithUrl(url: String) {
    // Only ActivityNotFoundException is caught, so a url that no app handles ends here silently.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
    }
}

@JvmName("openBrowserWithUrlOf")
fun openBrowserWithUrl(context: Context, url: String) = context.openBrowserWithUrl(url)
