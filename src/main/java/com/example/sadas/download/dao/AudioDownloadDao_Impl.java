/*
 * Room implementation of AudioDownloadDao over one RoomDatabase; the DAO declares no query, so this only
 * holds the database for the statements to come.
 */
package com.example.sadas.download.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AudioDownloadDao_Impl implements AudioDownloadDao {
  private final RoomDatabase __db;

  public AudioDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
