/*
 * One page of search results: the songs found for the key and how many there are in all.
 */
package com.lanbetix.common.zennefen.net.bean

class SearchDataEntiy(
    var records: MutableList<MusicType>? = null,
    var total: Int? = null
)
