/*
 * A song menu (play list) of the user: id ("-1" liked, "-2" recent, "-3" local, else own menus),
 * cover, name, song count and the first songs.
 */
package com.lanbetix.common.zennefen.net.bean

data class SongMenuEntity(
    var id: String? = null,
    var cover: String? = null,
    var name: String? = null,
    var count: Int = 0,
    var music: MutableList<MusicType> = mutableListOf()
)
