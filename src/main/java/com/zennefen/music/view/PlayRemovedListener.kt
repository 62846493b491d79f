/*
 * Reacts to a play result for a hot song row. When the song is reported removed, it shows a toast
 * and clears the row's selected state so the row can be tapped again; other error types leave it
 * selected.
 */
package com.zennefen.music.view

import com.zennefen.music.R
import com.zennefen.music.databinding.SearchHotItemLayoutBinding
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.bean.ErrorType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class PlayRemovedListener(private val itemHotBinding: SearchHotItemLayoutBinding): (PlayResultListener) -> Unit  {
    override fun invoke(result: PlayResultListener) {
        if (result.errorType == ErrorType.ERROR_REMOVED) {
            // MainScope runs on the main dispatcher, so the toast and the view change run on the
            // main thread whichever thread delivers the result.
            MainScope().launch {
                ToastManager.showCustomToast(R.string.music_already_remove)
                itemHotBinding.root.isSelected = false
            }
        }
    }
}
