/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which the package registry doesn't
 * serve: the platform WebViewClient, open for the app to extend.
 */
package com.just.agentweb

open class WebViewClient : android.webkit.WebViewClient()
