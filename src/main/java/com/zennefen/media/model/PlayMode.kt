/*
 * How the queue goes on after a song. The codes are stored (MMKV) and MediaManager.changePlayMode
 * steps through them by adding one, so they run ALL, ONE, SHUFFLE from 0.
 */
package com.zennefen.media.model

enum class PlayMode(val code: Int) {
    REPEAT_MODE_ALL(0),
    REPEAT_MODE_ONE(1),
    REPEAT_MODE_SHUFFLE(2),
}
