/*
 * Room access object for BurialPointTask rows, implemented by BurialPointTaskDao_Impl.
 */
package com.example.sadas.burial_point

import androidx.room.Dao

@Dao
interface BurialPointTaskDao
