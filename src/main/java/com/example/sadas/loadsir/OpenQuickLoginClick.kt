/*
 * A (View) -> Unit click action that opens QuickLoginActivity from the context it was built with.
 */
package com.example.sadas.loadsir

import android.content.Context
import android.view.View
import com.example.sadas.ui.login.QuickLoginActivity

private class OpenQuickLoginClick(
    private val context: Context
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        QuickLoginActivity.startActivity(context)
    }
}
