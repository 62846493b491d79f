/*
 * Room data-access interface for event_data, the analytics events whose report failed and that
 * wait for BigDataUtil.uploadLocalEvent. Every call suspends.
 */
package com.lanbetix.common.zennefen.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanbetix.common.zennefen.net.bean.EventData

@Dao
interface EventDataDao {
    @Query("SELECT * FROM event_data ORDER BY createTime ASC")
    suspend fun getAllEventData(): List<EventData>

    /** An event that is stored again (same id) replaces its row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEventData(eventData: EventData)

    @Delete
    suspend fun deleteEventData(eventData: EventData)
}
