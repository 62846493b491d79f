/*
 * The music module's server settings: how many songs the current play list keeps and how many
 * seconds of a paid song may be played free.
 */
package com.lanbetix.common.zennefen.net.bean

data class MusicConfig(
    var current_play_count: Int? = null,
    var free_music_time: Int = 0
)
