/*
 * What a page's content shows: loading, the loaded content, the empty page, or an error page.
 */
package com.lanbetix.common.zennefen.load

enum class LoadStatus {
    LOADING,
    LOADING_SUCCESS,
    LOADING_NO_DATA,
    LOADING_ERROR,
    NET_ERROR
}
