/*
 * What the main screen tells its tab fragments: which tab is shown, the page the user came from
 * (for page analytics) and whether the floating mini-player bar may show.
 */
package com.zennefen.music.ui.main

interface MainFragmentCallBack {
    fun isSelectHomePage(): Boolean
    fun isSelectSearchPage(): Boolean
    fun isSelectVipPage(): Boolean
    fun isSelectMinePage(): Boolean
    fun childFromPageId(): String
    var isCanShowGlobalView: Boolean
}
