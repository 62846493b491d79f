/*
 * Stand-in for NewbieGuide (com.app.hubert.guide), which the package registry doesn't serve.
 * with() starts a Builder for an activity or a fragment; the Controller it builds shows the
 * guide pages over the activity. Only the members the app calls are here.
 */
package com.app.hubert.guide

import android.app.Activity
import androidx.fragment.app.Fragment
import com.app.hubert.guide.core.Builder

object NewbieGuide {
    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity, null)

    @JvmStatic
    fun with(fragment: Fragment): Builder = Builder(fragment.requireActivity(), fragment)
}
