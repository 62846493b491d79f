/*
 * Holds every option ConfirmDialogFragment reads: texts for the title/content pair or the single
 * body, button labels, callbacks, an optional extra view and layout tweaks, with defaults so
 * callers set only what differs.
 */
package com.example.sadas.dialog

import android.view.View

data class ConfirmDialogConfig(
    val title: String? = null,
    val content: String? = null,
    val negativeText: String = "取消",
    val positiveText: String = "确定",
    // 正文文案，与title，content互斥
    val bodyText: String? = null,
    val canceledOnTouchOutside: Boolean = true,
    // -10086 表示不设置文字方向
    val contentDirection: Int = -10086,
    val onPositiveClickListener: (() -> Unit)? = null,
    val onNegativeClickListener: (() -> Unit)? = null,
    val view: View? = null,
    // 文本左右边距，默认为0
    val contentMarginHorizontal: Int = 0,
    // 确认按钮倒计时秒数，倒计时结束前不可点击，0 表示不倒计时
    val countDownTime: Int = 0
)
