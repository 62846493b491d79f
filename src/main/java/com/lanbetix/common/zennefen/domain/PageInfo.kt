/*
 * Timing record of one page for the page-view report: where it was entered from, when it started
 * and how long it was shown (seconds).
 */
package com.lanbetix.common.zennefen.domain

data class PageInfo(val pageSign: String, val pageName: String) {
    var fromPageId: String = ""
    var startDuration: Long = 0L
    var stayDuration: Long = 0L
}
