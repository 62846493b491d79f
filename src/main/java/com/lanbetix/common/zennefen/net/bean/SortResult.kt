/*
 * The new sort key of a song after it was dragged in the liked list.
 */
package com.lanbetix.common.zennefen.net.bean

data class SortResult(var sort: String = "")
