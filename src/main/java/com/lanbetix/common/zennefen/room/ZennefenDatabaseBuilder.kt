/*
 * Opens the one ZennefenDatabase of the process (file zennefen.db in the app's database folder).
 */
package com.lanbetix.common.zennefen.room

import android.content.Context
import androidx.room.Room

object ZennefenDatabaseBuilder {
    @Volatile
    private var instance: ZennefenDatabase? = null

    fun getInstance(context: Context): ZennefenDatabase {
        return instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, ZennefenDatabase::class.java, "zennefen.db")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
