/*
 * Stand-in for StarrySky's interceptor type (com.lzx.starrysky), which the package registry
 * doesn't serve. An interceptor is asked before a song plays: it calls callback.onNext to let
 * it play or callback.onInterrupt to stop it.
 */
package com.lzx.starrysky.intercept

abstract class StarrySkyInterceptor {

    interface InterceptorCallback {
        fun onNext(songUrl: String?)

        fun onInterrupt(message: String?)
    }

    abstract fun process(songUrl: String?, callback: InterceptorCallback)
}
