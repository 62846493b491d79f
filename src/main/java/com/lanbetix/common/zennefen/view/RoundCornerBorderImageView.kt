/*
 * A rounded-corner image view with a thin light border.
 */
package com.lanbetix.common.zennefen.view

import android.content.Context
import android.util.AttributeSet

class RoundCornerBorderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedCornerImageView(context, attrs, defStyleAttr) {
    init {
        borderWidth = resources.displayMetrics.density
    }
}
