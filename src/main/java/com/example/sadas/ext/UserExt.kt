package com.example.sadas.ext

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.example.sadas.utils.isSevenDayBefore

fun Context?.getDrawableCompat(@DrawableRes id: Int): Drawable? = this?.let { ContextCompat.getDrawable(it, id) }

/** True when every one of the permissions is granted. */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/** True when this time (ms) lies 7 days back or more (see isSevenDayBefore). */
fun Long.canShowDialogAfter7Days(): Boolean = isSevenDayBefore(this)

/**
 * What a payment was for, from the extra of a pay result "payFor=orderId=packageId" ("1" VIP).
 */
fun String.payFor(): String = split("=").getOrNull(0) ?: ""

/** Ends a load-more of the adapter with the status: done, nothing more, or failed. */
fun BaseQuickAdapter<*, *>.setLoadMoreStatus(status: LoadMoreStatus) {
    if (this !is LoadMoreModule) return
    when (status) {
        LoadMoreStatus.Complete -> loadMoreModule.loadMoreComplete()
        LoadMoreStatus.End -> loadMoreModule.loadMoreEnd()
        LoadMoreStatus.Fail -> loadMoreModule.loadMoreFail()
        else -> {}
    }
}
