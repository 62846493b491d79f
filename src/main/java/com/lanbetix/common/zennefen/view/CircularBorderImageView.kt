/*
 * A circular image view with a thin light border.
 */
package com.lanbetix.common.zennefen.view

import android.content.Context
import android.util.AttributeSet

class CircularBorderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CircularImageView(context, attrs, defStyleAttr) {
    init {
        borderWidth = 2 * resources.displayMetrics.density
    }
}
