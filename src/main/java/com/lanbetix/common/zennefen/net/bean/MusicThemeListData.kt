/*
 * A theme (topic) play list: id, name, background image, cover and its songs.
 */
package com.lanbetix.common.zennefen.net.bean

data class MusicThemeListData(
    var id: String = "",
    var name: String? = "",
    var bg_img: String? = "",
    var cover: String? = "",
    var music_list: List<MusicType>? = null
)
