package com.example.sadas.ext

import android.content.Context
import java.util.Calendar

/**
 * A chapter's viewMode (see ApiService.chapterList): 0 free, 1 VIP, 2 VIP or a rewarded ad.
 */
fun Int.isCharge(): Boolean = this != 0

/**
 * A charged chapter that this user has not got (isBuy) stays locked.
 */
fun novelIsLock(viewModel: Int, isBuy: Boolean): Boolean = viewModel.isCharge() && !isBuy

@JvmName("novelIsLockOf")
fun Int.novelIsLock(isBuy: Boolean): Boolean = novelIsLock(this, isBuy)

/**
 * A locked chapter that a rewarded ad may also open.
 */
fun Int.isShowAdvAward(isBuy: Boolean): Boolean = this == 2 && novelIsLock(this, isBuy)

/**
 * True for a time before today's midnight.
 */
fun isYesterdayOrEarlier(time: Long): Boolean {
    val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return time < today.timeInMillis
}

val Context.screenWidth: Int
    get() = getScreenWidth()

val Context.screenHeight: Int
    get() = getScreenHeight()
