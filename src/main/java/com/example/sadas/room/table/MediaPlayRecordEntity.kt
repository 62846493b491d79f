package com.example.sadas.room.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where one user stopped in one episode of a medium.
 */
@Entity(tableName = "media_play_record")
data class MediaPlayRecordEntity(
    @ColumnInfo(name = "media_id") val mediaId: String,
    @PrimaryKey @ColumnInfo(name = "sub_episode_id") val subEpisodeId: String,
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "play_progress_time") val playProgressTime: Long,
    @ColumnInfo(name = "update_time") val updateTime: Long,
    @ColumnInfo(name = "play_complete_once") val playCompleteOnce: Boolean
)
