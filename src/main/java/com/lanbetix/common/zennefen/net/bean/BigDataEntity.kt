/*
 * Holds the state of one playback session: track identity, timing, source, and membership and like
 * flags. Position and played time are atomic holders, so threads can update them in place without
 * replacing the object.
 */
package com.lanbetix.common.zennefen.net.bean

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

data class BigDataEntity(
    var singId: String? = "",
    var singName: String? = "",
    var playbackPosition: AtomicLong = AtomicLong(0L),
    //当前播放时长
    var playDuration: AtomicInteger = AtomicInteger(0),
    //剩余时长
    var remainingDuration: Long = 0L,
    //总时长
    var totalDuration: Long = 0L,
    //来源
    var fromType: String? = "",
    //会员类型
    var isVip: Int? = null,
    //收藏状况
    var isLike: Int? = null,
    var linkContent: String? = "",
    var singType: Int? = null,
    var playMode: Int? = null,
)
