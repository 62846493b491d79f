/*
 * Room data-access interface for the tab_current_music_bean table of MusicType rows; every call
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
     * Returns every row with the highest id first, or an empty list when the table is empty.
     */
    @Query("SELECT * FROM tab_current_music_bean ORDER BY id DESC")
    suspend fun getAllCurrentMusic(): List<MusicType>
    /**
     * Null when no row has this musicId; LIMIT 1 picks a single row if several share it.
     */
    @Query("SELECT * FROM tab_current_music_bean WHERE (musicId= :musicId) LIMIT 1")
    suspend fun getCurrentMusic(musicId: String): MusicType?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addReplaceCurrentMusic(currentMusic: MusicType)
    @Delete
    suspend fun deleteCurrentMusic(currentMusic: MusicType?)
    @Update
    suspend fun updateMusic(vararg musicType: MusicType)
    @Query("DELETE FROM tab_current_music_bean WHERE musicId = :musicId")
    suspend fun deleteCurrentMusicByMusicId(musicId: String)
    @Query("DELETE FROM tab_current_music_bean")
    suspend fun deleteAllMusic(): Unit
    /**
     * Newest `limit` rows by id: limit 3 over ids 1 to 10 gives 10, 9, 8.
     */
    @Query("SELECT * FROM tab_current_music_bean ORDER BY id DESC LIMIT :limit")
    suspend fun getCurrentMusicByLimit(limit: Int): List<MusicType>
    /**
     * Here `sort` is a row count, not an order: sort 3 over ids 1 to 10 gives the oldest rows 1,
     * 2, 3.
     */
    @Query("SELECT * FROM tab_current_music_bean ORDER BY id ASC LIMIT :sort")
    suspend fun getMusicListBySort(sort: Int): List<MusicType>
    @Update
    suspend fun updateMusics(list:List<MusicType>)
}
