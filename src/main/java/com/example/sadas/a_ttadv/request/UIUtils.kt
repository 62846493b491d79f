/*
 * Detaches a view from its parent ViewGroup, if it has one.
 */
package com.example.sadas.a_ttadv.request

import android.view.View
import android.view.ViewGroup

object UIUtils {
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
