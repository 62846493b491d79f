/*
 * One song category (genre) as the category list returns it.
 */
package com.lanbetix.common.zennefen.domain

data class SuggestListItemData(
    var id: String? = null,
    var cover: String? = null,
    var background: String? = null,
    var name: String? = null,
    var zh_name: String? = null
)
