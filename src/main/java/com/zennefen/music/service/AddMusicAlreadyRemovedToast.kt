/*
 * Shows a custom toast with the music-already-removed string resource when invoked.
 */
package com.zennefen.music.service

import com.zennefen.music.R
import com.lanbetix.common.zennefen.manager.ToastManager

class AddMusicAlreadyRemovedToast {
    operator fun invoke() {
        ToastManager.showCustomToast(R.string.music_already_remove)
    }
}
