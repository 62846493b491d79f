/*
 * The DAO class that Room's code generator would write for LocalMusicDao, written by hand in the
 * shape of CurrentMusicDao_Impl (this build runs no annotation processing). Writes go through an
 * insertion adapter, a deletion adapter by id and a shared delete statement, each in a
 * transaction through CoroutinesRoom.execute; reads bind a pooled RoomSQLiteQuery and copy each
 * row column by column into a LocalMusicFile.
 */
package com.lanbetix.common.zennefen.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetix.common.zennefen.net.bean.LocalMusicFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class LocalMusicDao_Impl implements LocalMusicDao {
  /**
   * The database every adapter and query in this class runs against; CoroutinesRoom.execute also
   * uses it to pick where each call runs.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by insertLocalMusic. It binds the eleven fields of one LocalMusicFile into an
   * INSERT OR REPLACE, so inserting a song whose key already exists overwrites the stored row
   * instead of failing.
   */
  private final EntityInsertionAdapter<LocalMusicFile> __insertionAdapterOfLocalMusicFile;

  /**
   * Adapter used by deleteLocalMusic. It binds only the id, so it removes every row with that id
   * whatever its title and artist, unlike deleteLocalMusicMatch, which needs all three to match.
   */
  private final EntityDeletionOrUpdateAdapter<LocalMusicFile> __deletionAdapterOfLocalMusicFile;

  /**
   * Single DELETE statement reused by deleteLocalMusicMatch; each acquire must be paired with
   * exactly one release so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalMusicMatch;

  /**
   * Builds the two adapters and the shared statement around the given database; they only hold SQL
   * text and binding code here, and nothing reaches the database until a method runs.
   */
  public LocalMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalMusicFile = new EntityInsertionAdapter<LocalMusicFile>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final LocalMusicFile entity) {
        // Positions 1 to 11 follow the column list in createQuery below, so adding or moving a
        // column means changing both together. A null field binds SQL NULL because bindString does
        // not accept null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getArtist() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getArtist());
        }
        if (entity.getCoverPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCoverPath());
        }
        if (entity.getMp3Path() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMp3Path());
        }
        if (entity.getPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPath());
        }
        if (entity.getLocalMp3Path() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocalMp3Path());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalPath());
        }
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getType());
        }
        // price_type is a nullable Integer; it is unboxed for bindLong only after the null check,
        // so a missing price is stored as NULL rather than 0.
        if (entity.getPrice_type() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getPrice_type());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods turn
        // any nonzero value back into true.
        final int _tmp = entity.is_buy() ? 1 : 0;
        statement.bindLong(11, _tmp);
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on a key constraint is deleted and the new one
        // inserted, so the replaced song also gets a new rowid. Because the list queries order by
        // rowid, a re-inserted song normally moves to the front.
        return "INSERT OR REPLACE INTO `local_music` (`id`,`title`,`artist`,`coverPath`,`mp3Path`,`path`,`localMp3Path`,`localPath`,`type`,`price_type`,`is_buy`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfLocalMusicFile = new EntityDeletionOrUpdateAdapter<LocalMusicFile>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final LocalMusicFile entity) {
        // Only the id is bound, matching the single placeholder in the DELETE below.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `local_music` WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteLocalMusicMatch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The three placeholders are bound in the order id, title, artist by
        // deleteLocalMusicMatch.
        final String _query = "DELETE FROM local_music WHERE id = ? AND title = ? AND artist = ?";
        return _query;
      }
    };
  }

  /**
   * The true flag marks this as a write, so Room runs the callable in its transaction context. The
   * Continuation parameter and Object return are how the Kotlin suspend function appears to Java:
   * the result is either Unit or a suspension marker.
   */
  @Override
  public Object insertLocalMusic(final LocalMusicFile localMusic,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          // The adapter acquires its statement, binds the entity through bind above, executes it
          // and releases the statement again.
          __insertionAdapterOfLocalMusicFile.insert(localMusic);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLocalMusic(final LocalMusicFile localMusic,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the id-only DELETE; a null id binds NULL, and since id = NULL is never
          // true in SQL, nothing is deleted.
          __deletionAdapterOfLocalMusicFile.handle(localMusic);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLocalMusicMatch(final String musicId, final String name, final String author,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement if no other call holds it, otherwise a freshly
        // compiled one; the arguments are bound before the transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalMusicMatch.acquire();
        int _argIndex = 1;
        // A null argument binds NULL, and because NULL never compares equal in SQL, a delete with
        // any null argument removes no row.
        if (musicId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, musicId);
        }
        _argIndex = 2;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 3;
        if (author == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, author);
        }
        // The outer finally releases the statement even if beginTransaction or the delete throws,
        // so a failed call does not keep the shared statement checked out.
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so deleting a song that is not stored succeeds
            // silently. For example, id "a" with a title that differs from the stored one deletes
            // 0 rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteLocalMusicMatch.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The three arguments are bound on the caller's thread before execute switches context; the
   * query is a read, so false is passed and no transaction is opened.
   */
  @Override
  public Object getLocalMusic(final String musicId, final String name, final String author,
      final Continuation<? super LocalMusicFile> continuation) {
    final String _sql = "SELECT * FROM local_music WHERE id = ? AND title = ? AND artist = ? LIMIT 1";
    // A pooled query sized for 3 arguments; it must go back to the pool exactly once, which the
    // finally block in call does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (musicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, musicId);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalMusicFile>() {
      @Override
      public LocalMusicFile call() throws Exception {
        // Runs the bound query against __db; the column positions are looked up by name right
        // after, so the order in which SELECT * returns columns does not matter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the table lacks a column, so a schema without, say,
          // localPath fails the read instead of returning a half-filled song.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
          final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfLocalMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "localMp3Path");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrice_type = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfIs_buy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
          final LocalMusicFile _result;
          // Because of LIMIT 1 there is at most one row. When nothing matches, moveToFirst is
          // false and the method returns null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final String _tmpCoverPath;
            if (_cursor.isNull(_cursorIndexOfCoverPath)) {
              _tmpCoverPath = null;
            } else {
              _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            }
            final String _tmpMp3Path;
            if (_cursor.isNull(_cursorIndexOfMp3Path)) {
              _tmpMp3Path = null;
            } else {
              _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpLocalMp3Path;
            if (_cursor.isNull(_cursorIndexOfLocalMp3Path)) {
              _tmpLocalMp3Path = null;
            } else {
              _tmpLocalMp3Path = _cursor.getString(_cursorIndexOfLocalMp3Path);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // A NULL price_type stays null here; it is not read as 0, which would make it look
            // like a stored price.
            final Integer _tmpPrice_type;
            if (_cursor.isNull(_cursorIndexOfPrice_type)) {
              _tmpPrice_type = null;
            } else {
              _tmpPrice_type = _cursor.getInt(_cursorIndexOfPrice_type);
            }
            final boolean _tmpIs_buy;
            final int _tmp;
            // is_buy is read as an int and any nonzero value becomes true, the reverse of the 1/0
            // written by the insert adapter.
            _tmp = _cursor.getInt(_cursorIndexOfIs_buy);
            _tmpIs_buy = _tmp != 0;
            // The eleven values are passed in the same order as the insert's column list.
            _result = new LocalMusicFile(_tmpId,_tmpTitle,_tmpArtist,_tmpCoverPath,_tmpMp3Path,_tmpPath,_tmpLocalMp3Path,_tmpLocalPath,_tmpType,_tmpPrice_type,_tmpIs_buy);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released. Both run in finally, so they
          // also happen when a column lookup or row read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns at most limit songs, newest rowid first. For example, songs stored as A, B, C, D with
   * limit 2 give [D, C]. Under SQLite rules, a limit of 0 gives an empty list and a negative limit
   * gives every row.
   */
  @Override
  public Object getLocalMusic(final int limit,
      final Continuation<? super List<LocalMusicFile>> continuation) {
    final String _sql = "SELECT * FROM local_music ORDER BY rowid DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long argument rather than written into the SQL text, so one pooled
    // query shape serves every limit.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalMusicFile>>() {
      @Override
      public List<LocalMusicFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
          final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfLocalMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "localMp3Path");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrice_type = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfIs_buy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
          // The list is sized from the row count up front. moveToNext starts before the first row,
          // so each row is visited once, and an empty table yields an empty list, never null.
          final List<LocalMusicFile> _result = new ArrayList<LocalMusicFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalMusicFile _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final String _tmpCoverPath;
            if (_cursor.isNull(_cursorIndexOfCoverPath)) {
              _tmpCoverPath = null;
            } else {
              _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            }
            final String _tmpMp3Path;
            if (_cursor.isNull(_cursorIndexOfMp3Path)) {
              _tmpMp3Path = null;
            } else {
              _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpLocalMp3Path;
            if (_cursor.isNull(_cursorIndexOfLocalMp3Path)) {
              _tmpLocalMp3Path = null;
            } else {
              _tmpLocalMp3Path = _cursor.getString(_cursorIndexOfLocalMp3Path);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpPrice_type;
            if (_cursor.isNull(_cursorIndexOfPrice_type)) {
              _tmpPrice_type = null;
            } else {
              _tmpPrice_type = _cursor.getInt(_cursorIndexOfPrice_type);
            }
            final boolean _tmpIs_buy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIs_buy);
            _tmpIs_buy = _tmp != 0;
            _item = new LocalMusicFile(_tmpId,_tmpTitle,_tmpArtist,_tmpCoverPath,_tmpMp3Path,_tmpPath,_tmpLocalMp3Path,_tmpLocalPath,_tmpType,_tmpPrice_type,_tmpIs_buy);
            // Items are added in cursor order, so the list keeps the rowid DESC order of the
            // query.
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
   * Same row mapping as getLocalMusic(limit) without the LIMIT clause, so it loads the whole table
   * into memory at once.
   */
  @Override
  public Object getAllLocalMusic(final Continuation<? super List<LocalMusicFile>> continuation) {
    final String _sql = "SELECT * FROM local_music ORDER BY rowid DESC";
    // No arguments to bind, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalMusicFile>>() {
      @Override
      public List<LocalMusicFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
          final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfLocalMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "localMp3Path");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrice_type = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfIs_buy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
          final List<LocalMusicFile> _result = new ArrayList<LocalMusicFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalMusicFile _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            final String _tmpCoverPath;
            if (_cursor.isNull(_cursorIndexOfCoverPath)) {
              _tmpCoverPath = null;
            } else {
              _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            }
            final String _tmpMp3Path;
            if (_cursor.isNull(_cursorIndexOfMp3Path)) {
              _tmpMp3Path = null;
            } else {
              _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpLocalMp3Path;
            if (_cursor.isNull(_cursorIndexOfLocalMp3Path)) {
              _tmpLocalMp3Path = null;
            } else {
              _tmpLocalMp3Path = _cursor.getString(_cursorIndexOfLocalMp3Path);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpPrice_type;
            if (_cursor.isNull(_cursorIndexOfPrice_type)) {
              _tmpPrice_type = null;
            } else {
              _tmpPrice_type = _cursor.getInt(_cursorIndexOfPrice_type);
            }
            final boolean _tmpIs_buy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIs_buy);
            _tmpIs_buy = _tmp != 0;
            _item = new LocalMusicFile(_tmpId,_tmpTitle,_tmpArtist,_tmpCoverPath,_tmpMp3Path,_tmpPath,_tmpLocalMp3Path,_tmpLocalPath,_tmpType,_tmpPrice_type,_tmpIs_buy);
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

  @Override
  public Object getLocalMusicCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM local_music";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, so the 0 in the else branch is only a
          // fallback; an empty table returns 0 through the first branch.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The count is the single unnamed column, read by position 0.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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
   * Every column maps directly to String, Integer or boolean, so no TypeConverter classes are
   * listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
