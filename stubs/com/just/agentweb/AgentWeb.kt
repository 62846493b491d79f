/*
 * Stand-in for AgentWeb (com.just.agentweb), which the package registry doesn't serve: the
 * builder chain the app calls, over a real android.webkit.WebView. createAgentWeb() puts the web
 * view (the given one, or a new one) and a thin progress bar into the given parent, installs the
 * clients and settings; go() loads the URL and back() goes back in the page history. No other
 * AgentWeb feature (file chooser, download, permission handling) is here.
 */
package com.just.agentweb

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

class AgentWeb private constructor(val webView: WebView) {

    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    /** Goes one page back; false when there is no page to go back to. */
    fun back(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    class AgentBuilder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        private var indicatorColor = -1
        private var indicatorHeightDp = 0
        private var chromeClient: WebChromeClient? = null
        private var viewClient: WebViewClient? = null
        private var webView: WebView? = null
        private var securityType = SecurityType.DEFAULT_CHECK
        private var settings: AbsAgentWebSettings? = null

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        /** A progress bar of [color] (-1: the default colour) and [heightDp] dp over the page. */
        fun useDefaultIndicator(color: Int, heightDp: Int) = apply {
            indicatorColor = color
            indicatorHeightDp = heightDp
        }

        fun setWebChromeClient(client: WebChromeClient) = apply { chromeClient = client }

        fun setWebViewClient(client: WebViewClient) = apply { viewClient = client }

        fun setWebView(webView: WebView) = apply { this.webView = webView }

        fun setSecurityType(type: SecurityType) = apply { securityType = type }

        fun setAgentWebWebSettings(settings: AbsAgentWebSettings) = apply { this.settings = settings }

        fun createAgentWeb(): PreAgentWeb {
            val view = webView ?: WebView(activity)
            val agentWeb = AgentWeb(view)
            val container = FrameLayout(activity)
            container.addView(view, FrameLayout.LayoutParams(-1, -1))
            val indicator = if (indicatorHeightDp > 0) View(activity).apply {
                setBackgroundColor(if (indicatorColor == -1) DEFAULT_INDICATOR_COLOR else indicatorColor)
                pivotX = 0f
                scaleX = 0f
                val height = (indicatorHeightDp * activity.resources.displayMetrics.density).toInt()
                container.addView(this, FrameLayout.LayoutParams(-1, height, Gravity.TOP))
            } else null
            val agentSettings = settings ?: object : AbsAgentWebSettings() {
                override fun bindAgentWebSupport(agentWeb: AgentWeb?) {}
            }
            agentSettings.toSetting(view)
            if (securityType == SecurityType.STRICT_CHECK) {
                view.settings.allowFileAccess = false
                view.settings.allowContentAccess = false
            }
            agentSettings.bindAgentWebSupport(agentWeb)
            view.webViewClient = viewClient ?: WebViewClient()
            view.webChromeClient = (chromeClient ?: WebChromeClient()).also { it.indicator = indicator }
            parent?.addView(container, layoutParams ?: ViewGroup.LayoutParams(-1, -1))
            return PreAgentWeb(agentWeb)
        }
    }

    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        fun ready(): PreAgentWeb = this

        /** Loads [url] (nothing when it is null) and returns the AgentWeb. */
        fun go(url: String?): AgentWeb {
            url?.let { agentWeb.webView.loadUrl(it) }
            return agentWeb
        }
    }

    companion object {
        private val DEFAULT_INDICATOR_COLOR = Color.parseColor("#1AAD19")

        @JvmStatic
        fun with(activity: Activity): AgentBuilder = AgentBuilder(activity)
    }
}
