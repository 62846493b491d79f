/*
 * The DAO class that Room's code generator would write for EventDataDao, written by hand in the
 * shape of CurrentMusicDao_Impl (this build runs no annotation processing). The insert leaves the
 * id to SQLite's AUTOINCREMENT; the delete matches rows by id.
 */
package com.lanbetix.common.zennefen.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetix.common.zennefen.net.bean.EventData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class EventDataDao_Impl implements EventDataDao {
  /**
   * Both adapters reuse one compiled statement each on this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventData> __insertionAdapterOfEventData;

  private final EntityDeletionOrUpdateAdapter<EventData> __deletionAdapterOfEventData;

  public EventDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters 1 to 4 are bound in the column order of the INSERT text below, so the two must
    // change together.
    this.__insertionAdapterOfEventData = new EntityInsertionAdapter<EventData>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final EventData entity) {
        if (entity.getEventId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEventId());
        }
        if (entity.getCompoundId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCompoundId());
        }
        statement.bindLong(3, entity.getCreateTime());
        // An id of 0 is bound as NULL so that SQLite assigns the next AUTOINCREMENT value.
        if (entity.getId() == 0) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, an event carrying an existing id, for example 5, deletes row 5 and
        // writes the new values under id 5. An event with id 0 gets the next id, for example 6.
        return "INSERT OR REPLACE INTO `event_data` (`eventId`,`compoundId`,`createTime`,`id`) VALUES (?,?,?,?)";
      }
    };
    // Only the id is bound, so the other fields of the passed event are ignored. An event that was
    // never read back still has id 0 and matches no row.
    this.__deletionAdapterOfEventData = new EntityDeletionOrUpdateAdapter<EventData>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final EventData entity) {
        statement.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `event_data` WHERE `id` = ?";
      }
    };
  }

  @Override
  public Object insertEventData(final EventData eventData,
      final Continuation<? super Unit> continuation) {
    // The second argument, true, runs the work on Room's transaction executor while the caller
    // suspends. The explicit begin and end roll the insert back if it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventData.insert(eventData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteEventData(final EventData eventData,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is 0 or 1 because id is the key, and
          // that count is dropped here.
          __deletionAdapterOfEventData.handle(eventData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllEventData(final Continuation<? super List<EventData>> continuation) {
    final String _sql = "SELECT * FROM event_data ORDER BY createTime ASC";
    // The pooled query has 0 bind arguments and is released in the finally block below. The
    // cancellation signal lets a cancelled coroutine abort the running query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EventData>>() {
      @Override
      public List<EventData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter. A missing
          // column throws before any row is read.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfCompoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "compoundId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // getCount sizes the list. The rows arrive oldest first by createTime, and rows with
          // equal times have no guaranteed order.
          final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EventData _item;
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpCompoundId;
            if (_cursor.isNull(_cursorIndexOfCompoundId)) {
              _tmpCompoundId = null;
            } else {
              _tmpCompoundId = _cursor.getString(_cursorIndexOfCompoundId);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The arguments follow EventData's constructor order: eventId, compoundId, createTime,
            // id.
            _item = new EventData(_tmpEventId,_tmpCompoundId,_tmpCreateTime,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
