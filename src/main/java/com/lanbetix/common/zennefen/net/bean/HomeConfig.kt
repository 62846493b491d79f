/*
 * Holds a config entry with two names; weight defaults to -1.
 */
package com.lanbetix.common.zennefen.net.bean

data class HomeConfig(
    var id: String? = null,
    var zh_name: String? = null, // 中文名
    var uy_name: String? = null,
    var type: String? = null,
    var weight: Int = -1
)
