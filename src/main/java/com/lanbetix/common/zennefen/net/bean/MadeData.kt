/*
 * Groups a title, untyped list, id and weight; nothing nullable.
 */
package com.lanbetix.common.zennefen.net.bean

data class MadeData(
    var title: String,
    var musicTypeList: List<Any>,
    var id: Int,
    var weight: Int
)
