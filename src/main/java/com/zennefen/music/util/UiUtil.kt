/*
 * Gives a recommended-mode view one of six vibe backgrounds, chosen from its list position.
 */
package com.zennefen.music.util

import android.view.View
import androidx.core.content.ContextCompat
import com.zennefen.music.R

object UiUtil {

    /**
     * Adjust the recommended mode background according to the position
     */
    fun setRecommendModeBg(view: View, position: Int) {
        // The six drawables repeat every six positions: position 7 gives 7 % 6 = 1, so bg_vibe_2.
        // A negative position leaves a negative remainder and falls through to bg_vibe_6.
        view.background = when(position%6){
            0 -> ContextCompat.getDrawable(view.context, R.drawable.bg_vibe_1)
            1 -> ContextCompat.getDrawable(view.context, R.drawable.bg_vibe_2)
            2 -> ContextCompat.getDrawable(view.context, R.drawable.bg_vibe_3)
            3 -> ContextCompat.getDrawable(view.context, R.drawable.bg_vibe_4)
            4 -> ContextCompat.getDrawable(view.context, R.drawable.bg_vibe_5)
            else -> ContextCompat.getDrawable(view.context, R.drawable.bg_vibe_6)
        }
    }
}
