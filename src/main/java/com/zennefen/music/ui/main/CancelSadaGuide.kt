/*
 * Logs the cancellation, then removes guideSadaNava, skipping the removal when it is null.
 */
package com.zennefen.music.ui.main

import timber.log.Timber

internal fun MainMusicActivity.cancelSadaGuide() {
    Timber.d("取消引导")
    guideSadaNava?.remove()
}
