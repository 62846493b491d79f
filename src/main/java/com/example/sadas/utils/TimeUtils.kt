/*
 * Day-level checks and short date strings for millisecond timestamps. The Calendar checks compare
 * year, month and day in the device time zone against a reference time: the server time when it is
 * positive, otherwise the device clock. The modulo checks cut the current time to the device time
 * zone's day boundary.
 */
package com.example.sadas.utils

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val MD = "MM-dd"//月-日
val YMD = "yyyy-MM-dd"//年-月-日

/**
 * 时间戳是否是今天之前
 */
fun isTodayBefore(timestamp: Long): Boolean {
    val current = System.currentTimeMillis()
    // The remainder is taken from the epoch moved by the device zone's offset, so the boundary is
    // local midnight, as in isToday. Example in UTC: current 100,000,000 % 86,400,000 =
    // 13,600,000, so todayBegin is 86,400,000.
    val todayBegin = current - ((current + TimeZone.getDefault().getOffset(current)) % (24 * 60 * 60 * 1000)) // 获取今天的起始时间戳（凌晨）
    return timestamp < todayBegin
}

/**
 * 时间戳是否是昨天
 */
fun isYesterday(time: Long, serviceTime: Long = 0): Boolean {
    val calendar = Calendar.getInstance()
    // A zero or negative serviceTime falls back to the device clock.
    if (serviceTime <= 0) {
        calendar.timeInMillis = System.currentTimeMillis()
    } else {
        calendar.timeInMillis = serviceTime
    }
    val targetCalendar = Calendar.getInstance()
    // Calendar.add below rolls months and years back, so a reference of 1 January matches 31
    // December of the year before.
    targetCalendar.timeInMillis = time
    // 设置为昨天
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    //是否同日
    return calendar[Calendar.YEAR] == targetCalendar[Calendar.YEAR]
            && calendar[Calendar.MONTH] == targetCalendar[Calendar.MONTH]
            && calendar[Calendar.DAY_OF_MONTH] == targetCalendar[Calendar.DAY_OF_MONTH]
}

/**
 * 时间戳是否是前天
 */
fun isBeforeYesterday(time: Long, serviceTime: Long = 0): Boolean {
    val calendar = Calendar.getInstance()
    // The reference rule is the same as in isYesterday, but the offset is two days.
    if (serviceTime <= 0) {
        calendar.timeInMillis = System.currentTimeMillis()
    } else {
        calendar.timeInMillis = serviceTime
    }
    val targetCalendar = Calendar.getInstance()
    targetCalendar.timeInMillis = time
    // 设置为前天
    calendar.add(Calendar.DAY_OF_MONTH, -2)
    //是否同日
    return calendar[Calendar.YEAR] == targetCalendar[Calendar.YEAR]
            && calendar[Calendar.MONTH] == targetCalendar[Calendar.MONTH]
            && calendar[Calendar.DAY_OF_MONTH] == targetCalendar[Calendar.DAY_OF_MONTH]
}

/**
 * 时间戳是否在今年
 */
fun isThisYear(time: Long, serviceTime: Long = 0): Boolean {
    val calendar = Calendar.getInstance()
    if (serviceTime <= 0) {
        calendar.timeInMillis = System.currentTimeMillis()
    } else {
        calendar.timeInMillis = serviceTime
    }
    val targetCalendar = Calendar.getInstance()
    // Only the year field is compared, so 31 December and the next 1 January differ.
    targetCalendar.timeInMillis = time
    //是否同年
    return calendar[Calendar.YEAR] == targetCalendar[Calendar.YEAR]
}

/**
 * 时间戳是否是今天
 */
fun isToday(time: Long): Boolean {
    return DateUtils.isToday(time)
}

/**
 * 获取时间戳中的"年-月-日"
 */
fun getYMD(time: Long): String {
    var result = ""
    try {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        //结果集
        result = SimpleDateFormat(YMD, Locale.getDefault()).format(calendar.time)
    } catch (ex: Exception) {
    }
    // Any exception is swallowed, so the empty initial result is returned.
    return result
}

/**
 * 获取时间戳中的"月-日"
 */
fun getMD(time: Long): String {
    var result = ""
    try {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        //结果集
        result = SimpleDateFormat(MD, Locale.getDefault()).format(calendar.time)
    } catch (ex: Exception) {
    }
    // Failures also return the empty initial result.
    return result
}

/**
 * 时间戳是否是七天前
 */
fun isSevenDayBefore(timestamp: Long): Boolean {
    val current = System.currentTimeMillis()
    // The boundary is today's local start, as in isTodayBefore, minus six days, not seven. The
    // check is inclusive, so a timestamp exactly at that instant counts.
    val sevenDayBegin =
        current - ((current + TimeZone.getDefault().getOffset(current)) % (24 * 60 * 60 * 1000)) - 24 * 6 * 60 * 60 * 1000 // 获取7天前的起始时间戳（凌晨）
    return timestamp <= sevenDayBegin
}
