/*
 * Records a playback pause: track identity, interruption kind, plain Long timings, and membership
 * and like flags.
 */
package com.lanbetix.common.zennefen.net.bean

data class BigDataPauseEvent(
    var singId: String? = "",
    var singName: String? = "",
    var singType: Int? = null,
    var interruptType: Int? = null,
    var playDuration: Long = 0L,
    var remainingDuration: Long = 0L,
    var isVip: Int? = null,
    var isLike: Int? = null,
)
