/*
 * Stand-in for ShadowLayout (com.lihang), which the package registry doesn't serve: a FrameLayout
 * whose setLayoutBackground fills it with a plain colour and whose setShadowColor colours the
 * platform shadow of its outline (API 28 and up; shown when the view has elevation). The
 * library's own drawn shadows, corners and strokes are not here.
 */
package com.lihang

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var shadowColor = 0
        private set

    fun setLayoutBackground(color: Int) {
        setBackgroundColor(color)
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = color
            outlineSpotShadowColor = color
        }
    }
}
