/*
 * Holds a play-list header item's view type, sort order, optional binding and error-UI flag.
 */
package com.lanbetix.common.zennefen.domain

import androidx.viewbinding.ViewBinding

data class PlayListHeaderEntity(
    var itemViewType: Int,
    var sort: Int = 0,
    var contentBinding: ViewBinding? = null,
    var isShowErrorUI: Boolean = false
)
