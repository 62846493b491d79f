/*
 * Builds the overlays a page lays over its content: PageStateView joins a container on its first
 * show call and then switches its child views by status, while injectLoadingView wraps a content
 * view in a new FrameLayout with a hidden spinner layer above it. Both layers are clickable, so
 * while shown they take the touches meant for the views beneath.
 */
package com.example.sadas.base

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.example.sadas.R
import com.example.sadas.loadsir.LoadContentStatus

/**
 * The load-state views of a page, laid over its state container: a spinner while loading, a
 * retry text on error (a tap calls onRetry), a no-data text when empty; on success it goes away.
 */
internal class PageStateView(context: Context, private val onRetry: () -> Unit) : FrameLayout(context) {
    private val progressBar = ProgressBar(context)
    private val textView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        isClickable = true
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun show(container: View?, status: LoadContentStatus) {
        // Without a ViewGroup, null included, nothing is added or changed.
        val group = container as? ViewGroup ?: return
        // Joins only once, filling the container; being appended last, it draws above the children
        // already there.
        if (parent == null) group.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        visibility = if (status == LoadContentStatus.SUCCESS) View.GONE else View.VISIBLE
        progressBar.visibility = if (status == LoadContentStatus.DEFAULT_LOADING) View.VISIBLE else View.GONE
        // A status outside these four leaves the overlay visible with both children gone.
        textView.visibility = if (status == LoadContentStatus.ERROR || status == LoadContentStatus.EMPTY) View.VISIBLE else View.GONE
        when (status) {
            LoadContentStatus.ERROR -> {
                textView.setText(R.string.load_error_retry_text)
                textView.setOnClickListener { onRetry() }
            }
            LoadContentStatus.EMPTY -> {
                textView.setText(R.string.no_data_text)
                // Cleared so the no-data text does not retry after an earlier ERROR set a
                // listener.
                textView.setOnClickListener(null)
            }
            else -> {}
        }
    }
}

/**
 * Wraps a page's content with a loading overlay that follows pageLoadingShow.
 */
internal fun injectLoadingView(content: View): Pair<FrameLayout, View> {
    val context = content.context
    val root = FrameLayout(context)
    root.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val loading = FrameLayout(context).apply {
        isClickable = true
        visibility = View.GONE
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    root.addView(loading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // First is the root to use in place of content, second the layer whose visibility to toggle.
    return root to loading
}
