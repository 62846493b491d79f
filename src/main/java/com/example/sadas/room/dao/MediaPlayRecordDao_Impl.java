/*
 * Room implementation of MediaPlayRecordDao: one reusable UPDATE that hands the play records kept
 * without a logged-in user to a user id, run as a suspend call through CoroutinesRoom.execute.
 */
package com.example.sadas.room.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class MediaPlayRecordDao_Impl implements MediaPlayRecordDao {
  private final RoomDatabase __db;

  /**
   * One compiled UPDATE is shared across calls: acquire hands it out and release gives it back,
   * which is why release sits in the finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecordBelong;

  public MediaPlayRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateRecordBelong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE media_play_record SET user_id = ? WHERE user_id IN ('-1', '')";
        return _query;
      }
    };
  }

  @Override
  public Object updateRecordBelong(final String userId, final Continuation<? super Unit> continuation) {
    // Passing true runs the callable on Room's transaction executor, off the calling coroutine's
    // thread, and resumes the caller when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordBelong.acquire();
        int _argIndex = 1;
        // A null userId binds SQL NULL, so the matched rows would end up with user_id NULL.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          // Example: with userId "42", records at '-1' and at '' both become '42', while a record
          // at '7' is left alone.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran and rolls back otherwise;
          // the statement is released in both cases.
          __db.endTransaction();
          __preparedStmtOfUpdateRecordBelong.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The only argument is a String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
