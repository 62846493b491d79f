/*
 * Date and duration text for the player, the timer and the event reports.
 */
package com.lanbetix.common.zennefen.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** Whether the time (ms) falls on today. */
    fun isSameDay(timeMillis: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    /** Today as month/day and weekday, e.g. "06/03 星期二" (in the current language). */
    fun getMDAndWeek(): String = SimpleDateFormat("MM/dd EEEE", Locale.getDefault()).format(Date())

    /** A play position in seconds as "mm:ss", e.g. 125 gives "02:05". */
    fun calculateTime(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** A remaining time in seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    fun formatSeconds(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
        else String.format(Locale.US, "%02d:%02d", minutes, rest)
    }

    fun timestampToString(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(timeMillis))
}
