/*
 * Room queries on chapters scoped by userId and novelId: reads sort by the index column,
 * inserts overwrite rows with the same userId, novelId, novelSubSetId and index, and deletes return how
 * many rows went.
 */
package com.example.sadas.a_novel.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChapterDao {
    /**
     * Backticks are needed because index is an SQL keyword.
     */
    @Query("SELECT * FROM chapters WHERE userId = :userId AND novelId = :novelId ORDER BY `index`")
    suspend fun getChaptersByUserIdAndNovelId(userId: String, novelId: String): List<ChapterInfoEntity>

    @Query("SELECT * FROM chapters WHERE novelId = :novelId AND userId = :userId AND `index` = :index LIMIT 1")
    fun getChapterByIndex(novelId: String, userId: String, index: Int): ChapterInfoEntity?

    /**
     * MAX yields NULL when the user has no rows for this novel, so the result is null rather than
     * 0.
     */
    @Query("SELECT MAX(lastUpdated) FROM chapters WHERE userId = :userId AND novelId = :novelId")
    suspend fun getLastUpdated(userId: String, novelId: String): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChapters(chapters: List<ChapterInfoEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChapter(chapter: ChapterInfoEntity)

    @Query("DELETE from chapters where userId = :userId AND novelId = :novelId")
    suspend fun deleteChaptersByUserIdAndNovelId(userId: String, novelId: String): Int

    @Query("DELETE from chapters where userId = :userId")
    suspend fun deleteAllChaptersByUserId(userId: String): Int

    /**
     * Matches every index of that subset, since the primary key also holds index.
     */
    @Query("DELETE from chapters where userId = :userId AND novelId = :novelId AND novelSubSetId = :novelSubSetId")
    suspend fun deleteChapterBySubSetId(userId: String, novelId: String, novelSubSetId: String): Int
}
