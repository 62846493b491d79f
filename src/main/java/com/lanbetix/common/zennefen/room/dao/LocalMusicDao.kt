/*
 * Room data-access interface for local_music, the songs kept on this device. A song is matched by
 * its music id together with its title and artist. Every call suspends.
 */
package com.lanbetix.common.zennefen.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanbetix.common.zennefen.net.bean.LocalMusicFile

@Dao
interface LocalMusicDao {
    @Query("SELECT * FROM local_music WHERE id = :musicId AND title = :name AND artist = :author LIMIT 1")
    suspend fun getLocalMusic(musicId: String, name: String, author: String): LocalMusicFile?

    /**
     * The newest `limit` songs, last stored first.
     */
    @Query("SELECT * FROM local_music ORDER BY rowid DESC LIMIT :limit")
    suspend fun getLocalMusic(limit: Int): List<LocalMusicFile>

    @Query("SELECT * FROM local_music ORDER BY rowid DESC")
    suspend fun getAllLocalMusic(): List<LocalMusicFile>

    @Query("SELECT COUNT(*) FROM local_music")
    suspend fun getLocalMusicCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocalMusic(localMusic: LocalMusicFile)

    @Delete
    suspend fun deleteLocalMusic(localMusic: LocalMusicFile)

    @Query("DELETE FROM local_music WHERE id = :musicId AND title = :name AND artist = :author")
    suspend fun deleteLocalMusicMatch(musicId: String, name: String, author: String)
}
