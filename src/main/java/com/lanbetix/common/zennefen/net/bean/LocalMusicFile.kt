/*
 * A song kept on this device: its music id, title, artist and cover, the remote mp3 and mp4
 * addresses it was downloaded from (mp3Path, path) and the local files (localMp3Path, localPath),
 * plus the type and purchase fields of the MusicType it came from. Table local_music.
 */
package com.lanbetix.common.zennefen.net.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_music")
data class LocalMusicFile(
    @PrimaryKey
    var id: String = "",
    var title: String? = "",
    var artist: String? = "",
    var coverPath: String? = null,
    var mp3Path: String? = "",
    var path: String? = "",
    var localMp3Path: String = "",
    var localPath: String = "",
    var type: String = MusicTypeData.SERVICE_MUSIC.code,
    var price_type: Int? = null,
    var is_buy: Boolean = false
)
