/*
 * Data-access calls for the novel table; each lookup and single delete matches on both novelId
 * and userId.
 */
package com.example.sadas.a_novel.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NovelDao {

    /**
     * REPLACE makes this an upsert: an existing (novelId, userId) row is swapped whole, so callers
     * must pass every field, reading progress included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateNovel(novel: Novel)

    @Query("SELECT * FROM novel WHERE novelId = :novelId AND userId = :userId")
    fun getNovelById(novelId: String, userId: String): Novel?

    @Query("SELECT * FROM novel")
    fun getAllBooks(): List<Novel>

    @Query("DELETE FROM novel WHERE novelId = :novelId AND userId = :userId")
    suspend fun deleteNovelById(novelId: String, userId: String)

    /**
     * Returns how many rows were removed, 0 when the user has none.
     */
    @Query("DELETE FROM novel WHERE userId = :userId")
    suspend fun deleteAllNovelsByUserId(userId: String): Int
}
