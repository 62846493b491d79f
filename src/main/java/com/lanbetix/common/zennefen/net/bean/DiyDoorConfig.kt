/*
 * The custom entry on the home page: what it opens (type, type_value) and its image.
 */
package com.lanbetix.common.zennefen.net.bean

data class DiyDoorConfig(
    var type: String? = null,
    var image: String? = null,
    var type_value: String? = null
)
