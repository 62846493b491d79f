/*
 * A one-line text view that scrolls its text when it doesn't fit, without needing focus.
 */
package com.lanbetix.common.zennefen.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : MusicTextView(context, attrs, defStyleAttr) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    override fun isFocused(): Boolean = true
}
