/*
 * One analytics event kept until it is reported: the event id, its parameters as JSON text and
 * when it happened (ms). Stored in the event_data table until an upload succeeds.
 */
package com.lanbetix.common.zennefen.net.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event_data")
data class EventData(
    var eventId: String = "",
    var compoundId: String = "",
    var createTime: Long = 0L,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
)
