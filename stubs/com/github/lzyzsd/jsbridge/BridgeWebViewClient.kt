/*
 * Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge), which the package
 * registry doesn't serve: takes the page's yy:// bridge messages to the BridgeWebView (any other
 * URL is left to the caller) and puts the bridge into each page that has finished loading.
 */
package com.github.lzyzsd.jsbridge

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

open class BridgeWebViewClient(private val webView: BridgeWebView) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null || !url.startsWith(BridgeWebView.SCHEME)) return false
        webView.handleMessage(Uri.decode(url.substring(BridgeWebView.SCHEME.length)))
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.onPageLoaded()
    }
}
