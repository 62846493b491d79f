/*
 * One Room row per id, holding a count of queued tasks and a count of already finished ones.
 */
package com.example.sadas.download.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AudioDownloadTaskCountTable")
data class AudioDownloadTaskCountEntity(
    @PrimaryKey val id: Int,
    val queueCount: Int,
    val alreadyFinishedCount: Int
)
