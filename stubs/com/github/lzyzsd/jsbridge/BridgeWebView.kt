/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which the package registry doesn't serve:
 * a WebView that passes messages between the page and native handlers. BridgeWebViewClient puts
 * window.WebViewJavascriptBridge into each loaded page (registerHandler, callHandler). A page
 * message comes in as a yy:// URL and goes to the handler registered under its name; replies and
 * native calls go back through evaluateJavascript. Messages carry strings.
 */
package com.github.lzyzsd.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import org.json.JSONObject

fun interface CallBackFunction {
    fun onCallBack(data: String?)
}

fun interface BridgeHandler {
    fun handler(data: String?, function: CallBackFunction)
}

open class BridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private val handlers = HashMap<String, BridgeHandler>()
    private val responseCallbacks = HashMap<String, CallBackFunction>()
    private var pendingMessages: MutableList<JSONObject>? = ArrayList()
    private var callbackCount = 0

    init {
        webViewClient = BridgeWebViewClient(this)
    }

    fun registerHandler(name: String, handler: BridgeHandler) {
        handlers[name] = handler
    }

    /** Calls the page's handler [name] with [data]; its reply goes to [callback]. */
    fun callHandler(name: String, data: String?, callback: CallBackFunction?) {
        val message = JSONObject().put("handlerName", name).put("data", data)
        if (callback != null) {
            val id = "java_cb_${++callbackCount}_${System.currentTimeMillis()}"
            responseCallbacks[id] = callback
            message.put("callbackId", id)
        }
        pendingMessages?.add(message) ?: dispatch(message)
    }

    /** A message from the page: a reply to a native call, or a call of a native handler. */
    internal fun handleMessage(json: String) {
        val message = JSONObject(json)
        val responseId = message.optString("responseId")
        if (responseId.isNotEmpty()) {
            responseCallbacks.remove(responseId)?.onCallBack(message.optNullable("responseData"))
            return
        }
        val callbackId = message.optString("callbackId")
        val handler = handlers[message.optString("handlerName")] ?: return
        handler.handler(message.optNullable("data")) { reply ->
            if (callbackId.isNotEmpty()) {
                dispatch(JSONObject().put("responseId", callbackId).put("responseData", reply))
            }
        }
    }

    /** Called when a page has loaded: puts the bridge into it and sends what waited for it. */
    internal fun onPageLoaded() {
        evaluateJavascript(BRIDGE_JS, null)
        val waiting = pendingMessages ?: return
        pendingMessages = null
        waiting.forEach { dispatch(it) }
    }

    private fun dispatch(message: JSONObject) {
        post { evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative($message);", null) }
    }

    private fun JSONObject.optNullable(name: String): String? = if (isNull(name)) null else optString(name)

    internal companion object {
        const val SCHEME = "yy://message/"

        private val BRIDGE_JS = """
            (function() {
              if (window.WebViewJavascriptBridge) return;
              var handlers = {}, callbacks = {}, uid = 0;
              function send(message) {
                var frame = document.createElement('iframe');
                frame.style.display = 'none';
                frame.src = '$SCHEME' + encodeURIComponent(JSON.stringify(message));
                document.documentElement.appendChild(frame);
                setTimeout(function() { frame.parentNode.removeChild(frame); }, 0);
              }
              window.WebViewJavascriptBridge = {
                registerHandler: function(name, handler) { handlers[name] = handler; },
                callHandler: function(name, data, callback) {
                  var message = { handlerName: name, data: data };
                  if (callback) {
                    var id = 'cb_' + (++uid) + '_' + Date.now();
                    callbacks[id] = callback;
                    message.callbackId = id;
                  }
                  send(message);
                },
                _handleMessageFromNative: function(message) {
                  if (message.responseId) {
                    var callback = callbacks[message.responseId];
                    delete callbacks[message.responseId];
                    if (callback) callback(message.responseData);
                    return;
                  }
                  var handler = handlers[message.handlerName];
                  if (handler) handler(message.data, function(reply) {
                    if (message.callbackId) send({ responseId: message.callbackId, responseData: reply });
                  });
                }
              };
              var event = document.createEvent('Events');
              event.initEvent('WebViewJavascriptBridgeReady');
              document.dispatchEvent(event);
            })();
        """.trimIndent()
    }
}
