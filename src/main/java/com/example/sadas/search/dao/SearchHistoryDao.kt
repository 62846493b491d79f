/*
 * Room DAO for the search_history table, with no queries declared.
 */
package com.example.sadas.search.dao

import androidx.room.Dao

@Dao
interface SearchHistoryDao
