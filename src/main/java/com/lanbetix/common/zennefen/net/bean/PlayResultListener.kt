package com.lanbetix.common.zennefen.net.bean

/**
 * 相应事件状态
 */
data class PlayResultListener(
    var isFinish: Boolean = false, ///事件是否结束 ：true 是
    var errorType: ErrorType? = null
)
