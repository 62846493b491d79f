/*
 * Kinds of target a configured entry (banner, buoy, push) opens; value is the server's type code.
 */
package com.lanbetix.common.zennefen.conl

enum class ConfigTypeEnum(val value: String) {
    URL("1"),/**打开网页*/
    PLAY_PAGE("2"),/**播放歌曲*/
    THEME_PAGE("3"),/**主题音乐*/
    SINGER_PAGE("4"),/**歌手*/
    CATEGORY_PAGE("5"),/**歌曲分类*/
}
