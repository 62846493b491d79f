/*
 * Where a play request came from, for the play report: the list's songType, the source code
 * (fromType) and the list's link text.
 */
package com.lanbetix.common.zennefen.net.bean

data class BigDataSource(
    var songType: Int = 0,
    var fromType: String? = null,
    var linkContent: String? = null
)
