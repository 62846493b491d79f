/*
 * Room data-access interface for the current_music table of MusicType rows; every call
 * suspends, so it must run from a coroutine.
 */
package com.lanbetix.common.zennefen.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanbetix.common.zennefen.net.bean.MusicType

@Dao
interface CurrentMusicDao {
    /**
     * Returns every row in local_insert_sort order, or an empty list when the table is empty.
     */
    @Query("SELECT * FROM current_music order by local_insert_sort ASC")
    suspend fun getAllCurrentMusic(): List<MusicType>
    /**
     * Null when no row has this music_id (the primary key).
     */
    @Query("SELECT * FROM current_music WHERE music_id = :musicId")
    suspend fun getCurrentMusic(musicId: String): MusicType?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addReplaceCurrentMusic(currentMusic: MusicType)
    @Delete
    suspend fun deleteCurrentMusic(currentMusic: MusicType?)
    @Update
    suspend fun updateMusic(vararg musicType: MusicType)
    @Query("DELETE FROM current_music WHERE music_id = :musicId")
    suspend fun deleteCurrentMusicByMusicId(musicId: String)
    @Query("DELETE FROM current_music")
    suspend fun deleteAllMusic(): Unit
    /**
     * First `limit` rows by local_insert_sort: limit 3 over sorts 1 to 10 gives 1, 2, 3.
     */
    @Query("SELECT * FROM current_music order by local_insert_sort ASC LIMIT :limit")
    suspend fun getCurrentMusicByLimit(limit: Int): List<MusicType>
    /**
     * Rows from local_insert_sort `sort` on: sort 8 over sorts 1 to 10 gives 8, 9, 10.
     */
    @Query("SELECT * FROM current_music WHERE local_insert_sort >= :sort order by local_insert_sort ASC")
    suspend fun getMusicListBySort(sort: Int): List<MusicType>
    @Update
    suspend fun updateMusics(list:List<MusicType>)
}
