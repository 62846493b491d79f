/*
 * The home page configuration: the floating entry, the custom entry and the ordered sections.
 */
package com.lanbetix.common.zennefen.net.bean

data class HomeConfigResult(
    var buoy: BuoyConfig? = null,
    var diydoor: DiyDoorConfig? = null,
    var circle: List<HomeConfig>? = null
)
