/*
 * Room implementation of SearchHistoryDao over one RoomDatabase; the DAO declares no query, so this only
 * holds the database for the statements to come.
 */
package com.example.sadas.search.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
