/*
 * A Room DAO for audio downloads that declares no query methods.
 */
package com.example.sadas.download.dao

import androidx.room.Dao

@Dao
interface AudioDownloadDao
