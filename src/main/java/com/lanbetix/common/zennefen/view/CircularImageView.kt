/*
 * An image view clipped to the largest circle that fits it.
 */
package com.lanbetix.common.zennefen.view

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

open class CircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedCornerImageView(context, attrs, defStyleAttr) {
    override fun outline(path: Path, rect: RectF) {
        path.addCircle(rect.centerX(), rect.centerY(), minOf(rect.width(), rect.height()) / 2f, Path.Direction.CW)
    }
}
