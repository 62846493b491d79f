/*
 * Stand-in for AgentWeb's settings types (com.just.agentweb), which the package registry doesn't
 * serve. AbsAgentWebSettings.toSetting turns on what web pages need (JavaScript, DOM storage,
 * wide viewport) on the web view and keeps its WebSettings for the app to change further.
 */
package com.just.agentweb

import android.webkit.WebSettings
import android.webkit.WebView

interface IAgentWebSettings<T : WebSettings> {
    val webSettings: T
}

abstract class AbsAgentWebSettings : IAgentWebSettings<WebSettings> {

    private var settings: WebSettings? = null

    override val webSettings: WebSettings
        get() = settings ?: throw IllegalStateException("toSetting has not run")

    open fun toSetting(webView: WebView?): IAgentWebSettings<*> {
        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            settings = this
        }
        return this
    }

    abstract fun bindAgentWebSupport(agentWeb: AgentWeb?)
}
