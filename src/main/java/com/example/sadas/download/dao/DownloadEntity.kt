package com.example.sadas.download.dao

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One downloaded (or downloading) episode of an audio album.
 */
@Entity(tableName = "audio_download", indices = [Index("albumId"), Index("albumSubSetId")])
data class DownloadEntity(
    val ext: String,
    val albumName: String,
    val albumNameCn: String,
    val albumId: String,
    @PrimaryKey val albumSubSetId: String,
    val albumSubSetName: String,
    val albumSubsetNameCn: String,
    val status: Int,
    val progress: Float,
    val posterUrl: String,
    val mainVip: Boolean,
    val isLast: Boolean,
    val endStatus: Int,
    val updateTime: String,
    val url: String,
    val urlDownloadExpire: String,
    val fileSize: Long,
    val fileSizeDownloadExpire: Long,
    val duration: Long,
    val durationDownloadExpire: Long,
    val sortNum: Int,
    val fileStatus: Int,
    val fileName: String,
    val albumDesc: String,
    val shareUrl: String,
    val playProgressTime: Long,
    val playCompleteOnce: Boolean,
    val timestamp: Long
)
