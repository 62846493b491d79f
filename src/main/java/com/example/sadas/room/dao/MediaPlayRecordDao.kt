package com.example.sadas.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MediaPlayRecordDao {
    /**
     * Gives userId the play records kept while nobody was logged in: getUserId() is "-1" before
     * the first login and "" after a logout.
     */
    @Query("UPDATE media_play_record SET user_id = :userId WHERE user_id IN ('-1', '')")
    suspend fun updateRecordBelong(userId: String)
}
