/*
 * Row kinds, each with the TYPE code that entities return as itemType and providers register
 * under.
 */
package com.zennefen.music.multi_load

/**
 * @Description: 容器类型枚举
 */

enum class ProviderEnum(val TYPE: Int) {
    ARTIST_PROVIDER(1),
    SONG_GENRE_PROVIDER(2),
    THEME_PROVIDER(3),
    MV_PROVIDER(4),
    TOP_NEW_PROVIDER(5),
    SINGLE_PROVIDER(7),
    MONDAY_PROVIDER(9),
    MADE_FOR_YOU_PROVIDER(10),
    BANNER_PROVIDER(13);
}
