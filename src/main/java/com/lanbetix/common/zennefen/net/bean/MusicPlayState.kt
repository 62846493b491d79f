/*
 * Pairs an immutable state code with a mutable, optional extra value.
 */
package com.lanbetix.common.zennefen.net.bean

data class MusicPlayState(
    val state: Int,         // 播放状态码
    var extraParam: Any? = null    // 额外参数
)
