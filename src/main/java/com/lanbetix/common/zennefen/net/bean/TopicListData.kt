/*
 * One page of theme play lists.
 */
package com.lanbetix.common.zennefen.net.bean

data class TopicListData(
    var records: MutableList<MusicThemeListData>? = null,
    var total: Int? = null
)
