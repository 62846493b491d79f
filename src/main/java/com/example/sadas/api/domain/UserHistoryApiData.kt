package com.example.sadas.api.domain

import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.entity.VideoMediaInfo

/**
 * The first page of the user's histories: audio books listened to, dramas watched, novels read.
 */
data class UserHistoryApiData(
    val audio: List<MediaInfo>?,
    val video: List<VideoMediaInfo>?,
    val novel: List<NovelMediaInfo>?
)
