package com.example.sadas.burial_point

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One report event waiting to be sent; data is its JSON text.
 */
@Entity(tableName = "burialPoint")
data class BurialPointTask(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val data: String
)
