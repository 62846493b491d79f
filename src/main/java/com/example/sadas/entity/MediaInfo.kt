package com.example.sadas.entity

/**
 * An audio book as lists show it (recommendations, listening history); playRecordSubEpisodeVideoId
 * is the episode last played.
 */
data class MediaInfo(
    val id: String = "",
    val name: String? = null,
    val cover: String? = null,
    val playRecordSubEpisodeVideoId: String? = null
)
