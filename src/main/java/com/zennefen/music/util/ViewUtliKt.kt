/*
 * Runs an action on a view's next global layout, first waiting for the view to be attached if it
 * isn't yet. doOnSafeNextLayout decides when to schedule, and the private doOnNextLayout posts a
 * one-time layout listener.
 */
package com.zennefen.music.util

import android.view.View
import android.view.ViewTreeObserver
import timber.log.Timber

fun View.doOnSafeNextLayout(action:(view:View)->Unit){
    Timber.d("isAttachedToWindow=${this.isAttachedToWindow}")
    if(this.isAttachedToWindow){
        this.doOnNextLayout(action)
    }else {
        // The attach listener removes itself after its first call, so later re-attaches don't
        // schedule the action again.
        this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
                Timber.d("isAttachedToWindow two=${v.isAttachedToWindow}")
                this@doOnSafeNextLayout.doOnNextLayout(action)
                v.removeOnAttachStateChangeListener(this)
            }
            override fun onViewDetachedFromWindow(v: View) {}

        })
    }
}

// Runs action once, on the first global layout after the posted call while the view is attached
private fun View.doOnNextLayout(action:(view:View)->Unit){
    this.post {
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (this@doOnNextLayout.isAttachedToWindow) {
                    // The observer is fetched again here rather than captured, so removal targets
                    // the view's current observer.
                    this@doOnNextLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    action(this@doOnNextLayout)
                }
            }
        })
    }
}
