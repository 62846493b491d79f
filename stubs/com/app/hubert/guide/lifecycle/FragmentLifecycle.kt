/*
 * Stand-in for NewbieGuide's fragment lifecycle callbacks (com.app.hubert.guide), which the
 * package registry doesn't serve. FragmentLifecycleAdapter does nothing in each, for overriding.
 */
package com.app.hubert.guide.lifecycle

interface FragmentLifecycle {
    fun onDestroyView()
}

open class FragmentLifecycleAdapter : FragmentLifecycle {
    override fun onDestroyView() {
    }
}
