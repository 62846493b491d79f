/*
 * Hosts a web page in an AgentWeb container built around a JsBridge WebView, with a title bar that
 * starts from the launch extra and then follows the page's own title. Callers start it through the
 * companion helpers, which put the URL and title extras that initView reads. The page calls back
 * through a JavaScript object named "android". It can close the screen, asking other screens via
 * LiveEventBus to switch tabs, or it can claim a VIP share. A claim goes to WebViewModel, and the
 * result returns to the page as a call to onClaimVipFinish. Back navigation walks the web history
 * before it closes the activity.
 */
package com.example.sadas.ui.web

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.example.sadas.R
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityWebBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.store.isLogin
import com.example.sadas.ui.login.QuickLoginActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import org.json.JSONObject

class WebActivity : BaseVmActivity<WebViewModel, ActivityWebBinding>() {

    /**
     * Set in initView and read by onBackPressed to step back through web history.
     */
    private lateinit var agentWeb: AgentWeb
    /**
     * The WebView that AgentWeb wraps, kept as a field so the claim callback can run script on it
     * after the network call returns.
     */
    lateinit var jsBridgeWebView: BridgeWebView

    companion object {
        const val URL_KEY = "url_key"
        const val URL_TITLE_KEY = "url_title_key"
        /**
         * 对外提供启动的方法
         */
        fun startActivity(context: Context?, url: String, urlTitle: String) {
            // A null context makes the call do nothing.
            context?.let {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra(URL_KEY, url)
                intent.putExtra(URL_TITLE_KEY, urlTitle)
                context.startActivity(intent)
            }
        }
        /**
         * 对外提供启动的方法
         */
        fun startActivity(context: Context?, intent: Intent, url: String, urlTitle: String) {
            context?.let {
                // Reuses the caller's intent, keeping any extras it already carries, and only
                // retargets it at this activity.
                intent.setClassName(it, WebActivity::class.java.name)
                intent.putExtra(URL_KEY, url)
                intent.putExtra(URL_TITLE_KEY, urlTitle)
                context.startActivity(intent)
            }
        }
    }
    override fun viewModelClass(): Class<WebViewModel> = WebViewModel::class.java

    override fun getViewBinding() = ActivityWebBinding.inflate(layoutInflater)


    override fun layoutRes(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
        // Shows the launch title until the page reports its own.
        binding.tvTitle.text = intent.getStringExtra(URL_TITLE_KEY)
        val webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                title?.let {
                    if (!title.contains("http")) {
                        binding.tvTitle.text = title
                    }
                }

            }
        }
        /**
         * web设置黑色状态栏文字
         */

        changeStatusBarDarkMode(true)
        jsBridgeWebView = BridgeWebView(this).apply {
            settings.javaScriptEnabled = true
            // Exposed to page script as window.android. Only methods marked @JavascriptInterface
            // are callable, and they run on a WebView background thread, not the main thread.
            addJavascriptInterface(object {
                @JavascriptInterface
                fun onPageBack(type: String) {
                    // A type other than home or user posts nothing, but the activity still
                    // finishes.
                    when (type) {
                        //跳转首页
                        "home" -> {
                            LiveEventBus.get("switch_to_home", Boolean::class.java).post(true)
                        }
                        //跳转我的页面
                        "user" -> {
                            LiveEventBus.get("switch_to_user", Boolean::class.java).post(true)
                        }
                    }
                    this@WebActivity.finish()
                }

                @JavascriptInterface
                fun onClaimVip(data: String?) {
                    try {
                        data?.let {
                            // Null or empty data is ignored, and the page gets no reply.
                            if (data.isNotEmpty()) {
                                // Switches to the main thread because the bridge call arrives on a
                                // background thread and the code below starts activities and uses
                                // the view model.
                                this@WebActivity.runOnUiThread {
                                    //未登录 跳转快速登录
                                    if (!isLogin()) {
                                        // When the user is not logged in, the page gets no
                                        // onClaimVipFinish call for this attempt.
                                        QuickLoginActivity.startActivity(this@WebActivity)
                                    } else {
                                        // The result reaches the page as
                                        // onClaimVipFinish(isSuccess, phone). JSONObject.quote
                                        // turns the number into a JS string literal, so an empty
                                        // number becomes "".
                                        mViewModel.xJReceive(it) { isSuccess, phoneNumber ->
                                            jsBridgeWebView.evaluateJavascript(
                                                "javascript:onClaimVipFinish($isSuccess,${JSONObject.quote(phoneNumber)})",
                                                null
                                            )
                                        }

                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }, "android")

        }
        // The -1 values in the layout params are MATCH_PARENT, so the web view fills
        // flWebContainer.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.flWebContainer, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 2)
            .setWebChromeClient(webChromeClient)
            .setWebViewClient(object : WebViewClient() {
                // AgentWeb installs this client on the view, so the JsBridge handling of
                // BridgeWebViewClient is forwarded here by hand.
                private val jsBridgeWebViewClient = BridgeWebViewClient(jsBridgeWebView)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Bridge message URLs are consumed here, and any other URL falls back to
                    // AgentWeb's default handling.
                    if (jsBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                // Gives the request-based overload the same routing, passing the request URL as a
                // string.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest
                ): Boolean {
                    if (jsBridgeWebViewClient.shouldOverrideUrlLoading(
                            view,
                            request.url.toString()
                        )
                    ) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after AgentWeb's own handling so the bridge can set up its script once
                    // the page has loaded.
                    jsBridgeWebViewClient.onPageFinished(view, url)
                }
            })
            .setWebView(jsBridgeWebView)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                    val iAgentWebSettings = super.toSetting(webView)
                    // Disables the cache so each open fetches the page fresh.
                    iAgentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                    return iAgentWebSettings
                }

                override fun bindAgentWebSupport(agentWeb: AgentWeb?) {}
            }).createAgentWeb()
            .ready()
            .go(intent.getStringExtra(URL_KEY))
    }

    override fun initListener() {
        binding.ivBack.singleClick {
            // Routes the toolbar back button through the same history-aware logic as the system
            // back key.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // back() returns true when the web view could go back a page, so the activity closes only
        // when there is no history left.
        if (!agentWeb.back()) {
            super.onBackPressed()
        }
    }
}
