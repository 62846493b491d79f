package com.example.sadas.ext

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import com.example.sadas.utils.ToastUtils
import com.lanbetix.common.zennefen.ext.hideSoftInput

fun showToast(context: Context?, @StringRes id: Int) = ToastUtils.showToast(context, context.getStringCompat(id))

fun showToast(context: Context?, msg: String) = ToastUtils.showToast(context, msg)

fun Activity.showToast(@StringRes id: Int) = showToast(this, id)

fun Activity.showToast(msg: String) = showToast(this, msg)

/**
 * The number with its middle four digits hidden: 13812345678 gives 138****5678; a number of
 * another length is shown as it is.
 */
fun String.safePhone(): String = if (length == 11) replaceRange(3, 7, "****") else this

@JvmName("safePhoneOf")
fun safePhone(phone: String): String = phone.safePhone()

/**
 * safePhone with its two digit groups swapped (5678****138), so that a right-to-left line shows
 * them in the reading order of safePhone.
 */
fun safePhoneReversed(phone: String): String =
    if (phone.length == 11) phone.substring(7) + "****" + phone.substring(0, 3) else phone

/**
 * True when the event lies inside this view on the screen.
 */
fun View.touchEventInView(ev: MotionEvent): Boolean {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
}

/**
 * A press outside this field takes its focus and hides the keyboard.
 */
fun EditText.needHideSoftInput(ev: MotionEvent?) {
    if (ev?.action == MotionEvent.ACTION_DOWN && !touchEventInView(ev)) {
        clearFocus()
        hideSoftInput()
    }
}
