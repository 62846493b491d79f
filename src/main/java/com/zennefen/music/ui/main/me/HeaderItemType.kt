/*
 * Item type codes that MeAdapter matches against each entity's itemType.
 */
package com.zennefen.music.ui.main.me

enum class HeaderItemType(val itemType : Int) {
    MeHeader(0),
    CommonMenu(1),
    CustomMenu(2),
    MeMemberShare(3),
    MeFooter(4)
}
