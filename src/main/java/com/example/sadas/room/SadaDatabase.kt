/*
 * getInstance builds one database per process on first use, and callers reach each table through
 * the DAO getters, e.g. SadaDatabase.getInstance().mediaPlayRecordDao(). The two converter classes
 * apply to every entity listed below.
 */
package com.example.sadas.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.blankj.utilcode.util.Utils
import com.example.sadas.a_novel.dao.ChapterDao
import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.a_novel.dao.Converters
import com.example.sadas.a_novel.dao.Novel
import com.example.sadas.a_novel.dao.NovelConverters
import com.example.sadas.a_novel.dao.NovelDao
import com.example.sadas.burial_point.BurialPointTask
import com.example.sadas.burial_point.BurialPointTaskDao
import com.example.sadas.download.dao.AudioDownloadDao
import com.example.sadas.download.dao.AudioDownloadTaskCountEntity
import com.example.sadas.download.dao.DownloadEntity
import com.example.sadas.room.dao.MediaPlayRecordDao
import com.example.sadas.room.table.MediaPlayRecordEntity
import com.example.sadas.search.dao.SearchHistoryDao
import com.example.sadas.search.dao.SearchHistoryEntity

/**
 * The app's database (file sada_database). Its implementation is the hand-kept SadaDatabase_Impl,
 * which Room finds by name; the schema is the one written there.
 */
@Database(
    entities = [MediaPlayRecordEntity::class, ChapterInfoEntity::class, BurialPointTask::class,
        SearchHistoryEntity::class, DownloadEntity::class, Novel::class, AudioDownloadTaskCountEntity::class],
    version = 8,
    exportSchema = false
)
@TypeConverters(Converters::class, NovelConverters::class)
abstract class SadaDatabase : RoomDatabase() {
    abstract fun mediaPlayRecordDao(): MediaPlayRecordDao

    abstract fun chapterDao(): ChapterDao

    abstract fun novelDao(): NovelDao

    abstract fun burialPointTaskDao(): BurialPointTaskDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun audioDownloadDao(): AudioDownloadDao

    companion object {
        @Volatile
        private var instance: SadaDatabase? = null

        /**
         * The Application comes from blankj's Utils.getApp(), whose first call must be on the main
         * thread.
         */
        fun getInstance(): SadaDatabase = instance ?: synchronized(this) {
            // Checked again inside the lock: when two threads both saw null, the second one finds
            // the database the first built instead of building another. With
            // fallbackToDestructiveMigration and no migrations added, upgrading from an older
            // version drops and recreates the tables, so the stored play records, downloads and
            // search history are lost.
            instance ?: Room.databaseBuilder(Utils.getApp(), SadaDatabase::class.java, "sada_database")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
