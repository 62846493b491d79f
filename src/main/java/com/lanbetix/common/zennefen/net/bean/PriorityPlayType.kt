/*
 * Which file of a song plays first: the mp3 or the mp4 (video).
 */
package com.lanbetix.common.zennefen.net.bean

enum class PriorityPlayType(val code: Int) {
    PRIORITY_PLAY_MP3(0),
    PRIORITY_PLAY_MP4(1),
}
