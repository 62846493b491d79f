/*
 * One page of songs: the records, the total count, the list's cover and title, the paging cursor
 * (countId) and the id of what the list belongs to (extraId).
 */
package com.lanbetix.common.zennefen.net.bean

data class MusicListData(
    var records: MutableList<MusicType>? = null,
    var total: Int? = null,
    var cover: String? = null,
    var title: String? = null,
    var countId: String? = null,
    var extraId: String? = null
)
