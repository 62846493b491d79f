/*
 * Stand-in for NewbieGuide's V4ListenerFragment (com.app.hubert.guide), which the package
 * registry doesn't serve: a view-less child fragment (tag "listener_fragment") that passes its
 * host's lifecycle to a FragmentLifecycle, so a guide started from a fragment goes with its view.
 */
package com.app.hubert.guide.lifecycle

import androidx.fragment.app.Fragment

class V4ListenerFragment : Fragment() {

    private var fragmentLifecycle: FragmentLifecycle? = null

    fun setFragmentLifecycle(lifecycle: FragmentLifecycle) {
        fragmentLifecycle = lifecycle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentLifecycle?.onDestroyView()
    }
}
