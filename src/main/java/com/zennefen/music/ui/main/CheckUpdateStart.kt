/*
 * Starts the activity's step sequence; does nothing when stepOperate is null.
 */
package com.zennefen.music.ui.main

internal fun MainMusicActivity.checkUpdateStart() {
    stepOperate?.start()
}
