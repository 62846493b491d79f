/*
 * Holds playback position and total length, both in milliseconds, immutably.
 */
package com.lanbetix.common.zennefen.net.bean

data class MusicProgressState(
    val currentProgressMs: Long,  // 当前播放到哪里
    val totalDurationMs: Long     // 歌曲总时长
)
