/*
 * One search_history row holding a term and its time; Room assigns the id on insert while it is 0.
 */
package com.example.sadas.search.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val searchTerm: String,
    val timestamp: Long
)
