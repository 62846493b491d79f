/*
 * Room implementation of BurialPointTaskDao over one RoomDatabase; the DAO declares no query, so this only
 * holds the database for the statements to come.
 */
package com.example.sadas.burial_point;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BurialPointTaskDao_Impl implements BurialPointTaskDao {
  private final RoomDatabase __db;

  public BurialPointTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
