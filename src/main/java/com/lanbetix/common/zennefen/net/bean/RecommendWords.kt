/*
 * A search word the server suggests.
 */
package com.lanbetix.common.zennefen.net.bean

data class RecommendWords(var name: String = "")
