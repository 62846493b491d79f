/*
 * The paged refresh layout of the song lists: BRV's PageRefreshLayout under the module's name.
 */
package com.zennefen.music.view

import android.content.Context
import android.util.AttributeSet
import com.drake.brv.PageRefreshLayout

class CusPageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PageRefreshLayout(context, attrs)
