package com.example.sadas.entity

/**
 * A short drama in the watching history: the episode last played and the position in it (ms).
 */
data class VideoMediaInfo(
    val id: String = "",
    val name: String? = null,
    val cover: String? = null,
    val playRecordProgress: Long? = null,
    val playRecordSubEpisodeVideoId: String? = null
)
