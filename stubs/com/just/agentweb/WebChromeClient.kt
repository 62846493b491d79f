/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), which the package registry
 * doesn't serve: the platform WebChromeClient, which also moves AgentWeb's progress bar.
 */
package com.just.agentweb

import android.view.View
import android.webkit.WebView

open class WebChromeClient : android.webkit.WebChromeClient() {

    internal var indicator: View? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        indicator?.apply {
            scaleX = newProgress / 100f
            visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }
    }
}
