/*
 * Keeps ChapterInfoEntity rows in the SQLite table `chapters` through Room, in the style of
 * NovelDao_Impl: one REPLACE insertion adapter, three reusable DELETE statements and three reads.
 * getChapterByIndex blocks the calling thread; every other call is a suspend call run through
 * CoroutinesRoom.execute. A row has 14 columns: writes bind them by position in the order of the
 * INSERT column list, reads find them by name and pass them to the 14-argument constructor in
 * that order. detailsData and contentData go through Converters as JSON text.
 */
package com.example.sadas.a_novel.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.sadas.a_novel.entity.NovelDetailsEntity;
import com.example.sadas.a_novel.entity.NovelTextByIdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ChapterDao on one RoomDatabase; every write runs inside a database transaction and
 * every read releases its pooled query in a finally block, so a failing statement leaves neither
 * an open transaction nor a held statement.
 */
@SuppressWarnings("unchecked")
public final class ChapterDao_Impl implements ChapterDao {
  private final RoomDatabase __db;

  /**
   * Shared by insertChapters and insertChapter, so both write rows the same way, replacing any
   * stored row with the same key.
   */
  private final EntityInsertionAdapter<ChapterInfoEntity> __insertionAdapterOfChapterInfoEntity;

  /**
   * One Converters instance turns detailsData and contentData into JSON text on write and back
   * into objects on read; it is made here, which is why getRequiredConverters returns nothing.
   */
  private final Converters __converters = new Converters();

  /**
   * Each of the three delete statements is compiled once and reused: a call acquires it, binds its
   * arguments and releases it after the transaction ends.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChaptersByUserIdAndNovelId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChaptersByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChapterBySubSetId;

  /**
   * Builds the insertion adapter and the three delete statements once, against the same database,
   * for reuse by every call.
   */
  public ChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterInfoEntity = new EntityInsertionAdapter<ChapterInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions in bind: userId is 1, novelId 2 and so on
        // to lastUpdated at 14; a column added or moved here must be moved in bind too, and read
        // by name in __entityOfCursor.
        return "INSERT OR REPLACE INTO `chapters` (`userId`,`novelId`,`novelSubSetId`,`isBuy`,`novelSubsetName`,`novelSubsetNameCn`,`playCount`,`index`,`viewModel`,`selected`,`isDetails`,`detailsData`,`contentData`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterInfoEntity value) {
        // Nullable text columns bind SQL NULL rather than a string when the field is null, the
        // same pattern for positions 1, 2, 3, 5, 6, 7, 12 and 13.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getNovelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNovelId());
        }
        if (value.getNovelSubSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNovelSubSetId());
        }
        // Booleans are stored as integers: isBuy true binds 1, false binds 0; selected and
        // isDetails at 10 and 11 follow the same rule, and __entityOfCursor reads any nonzero
        // value back as true.
        final int _tmp = value.isBuy() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getNovelSubsetName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNovelSubsetName());
        }
        if (value.getNovelSubsetNameCn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNovelSubsetNameCn());
        }
        if (value.getPlayCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlayCount());
        }
        // index and viewModel are plain ints widened to long; they have no null case.
        stmt.bindLong(8, value.getIndex());
        stmt.bindLong(9, value.getViewModel());
        final int _tmp_1 = value.getSelected() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.isDetails() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // Both objects are stored as the JSON text the converter makes of them.
        final String _tmp_3 = __converters.fromBookDetailsEntity(value.getDetailsData());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = __converters.fromContentEntity(value.getContentData());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // lastUpdated is the value getLastUpdated takes the MAX of for one user and novel.
        stmt.bindLong(14, value.getLastUpdated());
      }
    };
    // Removes every chapter of one novel for one user; a null userId or novelId binds NULL, and
    // since = NULL is never true in SQL, nothing is deleted then.
    this.__preparedStmtOfDeleteChaptersByUserIdAndNovelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from chapters where userId = ? AND novelId = ?";
        return _query;
      }
    };
    // Removes all chapters of one user across every novel.
    this.__preparedStmtOfDeleteAllChaptersByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from chapters where userId = ?";
        return _query;
      }
    };
    // Removes the chapter rows that match user, novel and sub-set id.
    this.__preparedStmtOfDeleteChapterBySubSetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from chapters where userId = ? AND novelId = ? AND novelSubSetId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the list in one transaction: if any row fails, the exception skips
   * setTransactionSuccessful and endTransaction rolls every row back; an empty list commits
   * nothing.
   */
  @Override
  public Object insertChapters(final List<ChapterInfoEntity> chapters, final Continuation<? super Unit> continuation) {
    // true marks a write, which Room dispatches to its transaction executor; the reads below pass
    // false.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChapterInfoEntity.insert(chapters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same as insertChapters for one row; a row whose key is already stored is replaced, not
   * duplicated.
   */
  @Override
  public Object insertChapter(final ChapterInfoEntity chapter, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChapterInfoEntity.insert(chapter);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteChaptersByUserIdAndNovelId(final String userId, final String novelId,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The bindings go on the shared statement before the transaction starts; release in the
        // finally block lets the next call acquire it again, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChaptersByUserIdAndNovelId.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (novelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, novelId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed, e.g. 3 for a novel with three
          // stored chapters, or 0 when none matched.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChaptersByUserIdAndNovelId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the count of removed rows, 0 when the user had none.
   */
  @Override
  public Object deleteAllChaptersByUserId(final String userId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChaptersByUserId.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllChaptersByUserId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * All three ids must match; with a null id no row matches and 0 is returned.
   */
  @Override
  public Object deleteChapterBySubSetId(final String userId, final String novelId,
      final String novelSubSetId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChapterBySubSetId.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (novelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, novelId);
        }
        _argIndex = 3;
        if (novelSubSetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, novelSubSetId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChapterBySubSetId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the user's chapters of one novel sorted by index ascending, or an empty list when
   * there are none; the arguments are bound on the calling thread before the query is handed to
   * CoroutinesRoom.
   */
  @Override
  public Object getChaptersByUserIdAndNovelId(final String userId, final String novelId,
      final Continuation<? super List<ChapterInfoEntity>> continuation) {
    // index is quoted because INDEX is an SQL keyword.
    final String _sql = "SELECT * FROM chapters WHERE userId = ? AND novelId = ? ORDER BY `index`";
    // Takes a pooled query sized for 2 arguments; _statement.release in the finally block returns
    // it to the pool once the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    // The signal lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read, dispatched without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChapterInfoEntity>>() {
      @Override
      public List<ChapterInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count so the list need not grow while rows are added.
          final List<ChapterInfoEntity> _result = new ArrayList<ChapterInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityOfCursor(_cursor));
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
   * Blocking lookup of one chapter; null when there is none (the Kotlin declaration says
   * non-null, so a caller must only ask for an index that exists).
   */
  @Override
  public ChapterInfoEntity getChapterByIndex(final String novelId, final String userId, final int index) {
    // Unlike the other queries, novelId is the first argument and userId the second, matching this
    // method's parameter order.
    final String _sql = "SELECT * FROM chapters WHERE novelId = ? AND userId = ? AND `index` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, index);
    // Runs on the caller's thread without a coroutine; Room throws here if the thread is inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ChapterInfoEntity _result;
      // LIMIT 1 plus moveToFirst reads at most one row; when none matches, e.g. index 12 of a
      // novel stored only up to 11, the result is null.
      if (_cursor.moveToFirst()) {
        _result = __entityOfCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * MAX gives NULL when the user has no row for the novel, which is returned as null.
   */
  @Override
  public Object getLastUpdated(final String userId, final String novelId, final Continuation<? super Long> continuation) {
    // Gives the newest lastUpdated among the user's chapters of the novel; e.g. rows with 100, 250
    // and 180 give 250.
    final String _sql = "SELECT MAX(lastUpdated) FROM chapters WHERE userId = ? AND novelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (novelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, novelId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // A MAX query without GROUP BY always returns one row, so the NULL check on column 0 is
          // what tells no chapters apart from a stored 0.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getLong(0);
          } else {
            _result = null;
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
   * Maps the cursor's current row by column name, in the constructor's order.
   */
  private ChapterInfoEntity __entityOfCursor(final Cursor _cursor) {
    // Column positions are looked up by name for each row, so they do not depend on the table's
    // column order; a missing column throws.
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfNovelId = CursorUtil.getColumnIndexOrThrow(_cursor, "novelId");
    final int _cursorIndexOfNovelSubSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "novelSubSetId");
    final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuy");
    final int _cursorIndexOfNovelSubsetName = CursorUtil.getColumnIndexOrThrow(_cursor, "novelSubsetName");
    final int _cursorIndexOfNovelSubsetNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "novelSubsetNameCn");
    final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
    final int _cursorIndexOfViewModel = CursorUtil.getColumnIndexOrThrow(_cursor, "viewModel");
    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
    final int _cursorIndexOfIsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetails");
    final int _cursorIndexOfDetailsData = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsData");
    final int _cursorIndexOfContentData = CursorUtil.getColumnIndexOrThrow(_cursor, "contentData");
    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
    final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
    final String _tmpNovelId = _cursor.isNull(_cursorIndexOfNovelId) ? null : _cursor.getString(_cursorIndexOfNovelId);
    final String _tmpNovelSubSetId = _cursor.isNull(_cursorIndexOfNovelSubSetId) ? null : _cursor.getString(_cursorIndexOfNovelSubSetId);
    // Columns read without a null check are the ones bind always writes as numbers: isBuy, index,
    // viewModel, selected, isDetails and lastUpdated.
    final boolean _tmpIsBuy = _cursor.getInt(_cursorIndexOfIsBuy) != 0;
    final String _tmpNovelSubsetName = _cursor.isNull(_cursorIndexOfNovelSubsetName) ? null : _cursor.getString(_cursorIndexOfNovelSubsetName);
    final String _tmpNovelSubsetNameCn = _cursor.isNull(_cursorIndexOfNovelSubsetNameCn) ? null : _cursor.getString(_cursorIndexOfNovelSubsetNameCn);
    final String _tmpPlayCount = _cursor.isNull(_cursorIndexOfPlayCount) ? null : _cursor.getString(_cursorIndexOfPlayCount);
    final int _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
    final int _tmpViewModel = _cursor.getInt(_cursorIndexOfViewModel);
    final boolean _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
    final boolean _tmpIsDetails = _cursor.getInt(_cursorIndexOfIsDetails) != 0;
    final String _tmpDetailsData = _cursor.isNull(_cursorIndexOfDetailsData) ? null : _cursor.getString(_cursorIndexOfDetailsData);
    // A NULL detailsData column reaches the converter as null; what comes back for null is decided
    // by Converters.
    final NovelDetailsEntity _tmpDetailsData_1 = __converters.toBookDetailsEntity(_tmpDetailsData);
    final String _tmpContentData = _cursor.isNull(_cursorIndexOfContentData) ? null : _cursor.getString(_cursorIndexOfContentData);
    final NovelTextByIdEntity _tmpContentData_1 = __converters.toContentEntity(_tmpContentData);
    final long _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
    // Arguments go in the constructor's order, which is the same as the INSERT column order in the
    // insertion adapter.
    return new ChapterInfoEntity(_tmpUserId,_tmpNovelId,_tmpNovelSubSetId,_tmpIsBuy,_tmpNovelSubsetName,_tmpNovelSubsetNameCn,_tmpPlayCount,_tmpIndex,_tmpViewModel,_tmpSelected,_tmpIsDetails,_tmpDetailsData_1,_tmpContentData_1,_tmpLastUpdated);
  }

  /**
   * Empty because Converters is created in this class rather than supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
