/*
 * Play-result callback that only sets the fragment's isReplaceFinish to true, ignoring the result
 * it receives.
 */
package com.zennefen.music.ui.playlist

import com.lanbetix.common.zennefen.net.bean.PlayResultListener

class SetObserveViewModelReplaceFinishListener(
    private val fragment: PlayListFragment
) : (PlayResultListener) -> Unit {

    override fun invoke(it: PlayResultListener) {
        fragment.isReplaceFinish = true
    }
}
