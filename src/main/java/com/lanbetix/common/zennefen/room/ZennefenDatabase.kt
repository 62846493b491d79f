/*
 * The module's Room database: the current play queue (current_music), the songs kept on the
 * device (local_music) and the analytics events waiting to be reported (event_data). There is no
 * annotation processing in this build: ZennefenDatabase_Impl and the DAO _Impl classes are
 * written by hand in the shape Room generates.
 */
package com.lanbetix.common.zennefen.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lanbetix.common.zennefen.net.bean.EventData
import com.lanbetix.common.zennefen.net.bean.LocalMusicFile
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.room.dao.CurrentMusicDao
import com.lanbetix.common.zennefen.room.dao.EventDataDao
import com.lanbetix.common.zennefen.room.dao.LocalMusicDao

@Database(entities = [MusicType::class, LocalMusicFile::class, EventData::class], version = 1, exportSchema = false)
abstract class ZennefenDatabase : RoomDatabase() {
    abstract fun currentMusicDao(): CurrentMusicDao
    abstract fun localMusicDao(): LocalMusicDao
    abstract fun eventDataDao(): EventDataDao
}
