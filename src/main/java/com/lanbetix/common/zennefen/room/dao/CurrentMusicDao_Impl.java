/*
 * Stores MusicType rows in the current_music table of a Room database and reads them back through
 * coroutine-aware calls that return through a Continuation. The constructor builds, against one
 * shared database, an insert adapter, a delete adapter, an update adapter and two reusable delete
 * statements. Each write method runs one of these inside an explicit transaction through
 * CoroutinesRoom.execute. Each read method binds a pooled RoomSQLiteQuery, runs it with
 * DBUtil.query and copies every row column by column into a MusicType. Deletes and updates match
 * rows by music_id, and list reads are ordered by local_insert_sort.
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

import com.lanbetix.common.zennefen.net.bean.MusicType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The unchecked-warning suppression covers the generic adapter and Callable uses below. The class
 * keeps no mutable state of its own beyond the adapters and statements built once in the
 * constructor, so one instance can serve every caller that shares the same RoomDatabase.
 */
@SuppressWarnings("unchecked")
public final class CurrentMusicDao_Impl implements CurrentMusicDao {
  /**
   * Every adapter, shared statement and query in this class runs against this one database. The
   * write methods open and close their transactions on it directly, so the begin and end calls
   * must stay paired on this same object.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every addReplaceCurrentMusic call. Its bind method fills 28
   * positional parameters whose order must match the column list in its createQuery string
   * exactly. Moving a column in one place without the other would silently write values into the
   * wrong columns.
   */
  private final EntityInsertionAdapter<MusicType> __insertionAdapterOfMusicType;

  /**
   * Deletes by music_id alone. An entity whose other fields differ from the stored row is still
   * deleted as long as its music_id matches.
   */
  private final EntityDeletionOrUpdateAdapter<MusicType> __deletionAdapterOfMusicType;

  /**
   * Rewrites all 28 columns of the row whose music_id equals the entity's music_id. The entity's
   * music_id is bound twice, once for the SET list and once for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<MusicType> __updateAdapterOfMusicType;

  /**
   * Reusable compiled statement for deleteCurrentMusicByMusicId. It is taken with acquire and
   * handed back with release around each use, so one compiled statement can be shared across
   * calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCurrentMusicByMusicId;

  /**
   * Reusable statement with no parameters that empties the whole current_music table. It is used
   * only by deleteAllMusic.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMusic;

  /**
   * Only builds the adapters and shared statements; no SQL runs here. The statements are compiled
   * later, when each adapter or statement is first used. That is why creating this object is cheap
   * even before the database is opened.
   */
  public CurrentMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicType = new EntityInsertionAdapter<MusicType>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final MusicType entity) {
        // Each nullable String getter is checked first, because bindString is not given a null
        // value here; a null field is written as SQL NULL through bindNull instead. The same
        // pattern repeats for every object-typed column below.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getMusic_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMusic_id());
        }
        if (entity.getCover() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCover());
        }
        if (entity.getFile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFile());
        }
        if (entity.getFile_mp3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFile_mp3());
        }
        if (entity.getDownload_cover() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDownload_cover());
        }
        if (entity.getDownload_file_mp3() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDownload_file_mp3());
        }
        if (entity.getDownload_file_mp4() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDownload_file_mp4());
        }
        if (entity.getDownload_scape_cover() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDownload_scape_cover());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAuthor());
        }
        if (entity.getAuthor_id() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAuthor_id());
        }
        if (entity.getMusic_name() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMusic_name());
        }
        // is_collect is bound straight as a number with no null check, so the getter must return a
        // primitive. Reads load it back with getInt into the same constructor slot.
        statement.bindLong(13, entity.is_collect());
        if (entity.getScape_cover() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getScape_cover());
        }
        // priorityType is bound as a primitive with no null check, like is_collect, status and
        // local_insert_sort.
        statement.bindLong(15, entity.getPriorityType());
        if (entity.getLocalLyric() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLocalLyric());
        }
        if (entity.getSearch_name() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSearch_name());
        }
        if (entity.getLyric() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLyric());
        }
        if (entity.getType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getType());
        }
        // status is stored as a plain integer column. Reads load it back with getInt.
        statement.bindLong(20, entity.getStatus());
        if (entity.getSort() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSort());
        }
        final int _tmp;
        // SQLite has no boolean column type, so is_buy is stored as 1 for true and 0 for false.
        // Reads turn any nonzero value back into true.
        _tmp = entity.is_buy() ? 1 : 0;
        statement.bindLong(22, _tmp);
        if (entity.getPrice_type() == null) {
          statement.bindNull(23);
        } else {
          // price_type is a nullable Integer. It is unboxed for bindLong only after the null
          // check, so a missing value is stored as NULL rather than 0.
          statement.bindLong(23, entity.getPrice_type());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(24);
        } else {
          // duration is a nullable Long, handled the same way as price_type. Reads bring it back
          // as a Long that can be null.
          statement.bindLong(24, entity.getDuration());
        }
        // local_insert_sort is the column every list query orders by and the one that
        // getMusicListBySort filters on. A caller that wants a stable play order must set it
        // before inserting.
        statement.bindLong(25, entity.getLocal_insert_sort());
        if (entity.getShareUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getShareUrl());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getVideoId());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getUrl());
        }
      }

      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means that when the new row clashes with an existing row on a unique
        // or primary key constraint, SQLite deletes the old row and inserts the new one instead of
        // failing. Adding the same track twice therefore leaves one row holding the later values.
        // The 28 placeholders line up one-to-one with bind indexes 1 through 28 above.
        return "INSERT OR REPLACE INTO `current_music` (`id`,`music_id`,`cover`,`file`,`file_mp3`,`download_cover`,`download_file_mp3`,`download_file_mp4`,`download_scape_cover`,`author`,`author_id`,`music_name`,`is_collect`,`scape_cover`,`priorityType`,`localLyric`,`search_name`,`lyric`,`type`,`status`,`sort`,`is_buy`,`price_type`,`duration`,`local_insert_sort`,`shareUrl`,`videoId`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfMusicType = new EntityDeletionOrUpdateAdapter<MusicType>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final MusicType entity) {
        // Only parameter 1 is bound, because the delete statement's sole placeholder is the
        // music_id in its WHERE clause. A null music_id binds NULL, and since "music_id = NULL" is
        // never true in SQL, nothing is deleted.
        if (entity.getMusic_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMusic_id());
        }
      }

      @Override
      protected String createQuery() {
        // Backticked table and column names are used here. The shared statements further down use
        // the same names without backticks, and both forms address the same table.
        return "DELETE FROM `current_music` WHERE `music_id` = ?";
      }
    };
    // Binds the same 28 columns in the same order as the insert adapter, then adds a 29th
    // parameter for the WHERE clause. Any column added to the insert list must also be added here
    // and to the SET list in createQuery.
    this.__updateAdapterOfMusicType = new EntityDeletionOrUpdateAdapter<MusicType>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final MusicType entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getMusic_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMusic_id());
        }
        if (entity.getCover() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCover());
        }
        if (entity.getFile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFile());
        }
        if (entity.getFile_mp3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFile_mp3());
        }
        if (entity.getDownload_cover() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDownload_cover());
        }
        if (entity.getDownload_file_mp3() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDownload_file_mp3());
        }
        if (entity.getDownload_file_mp4() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDownload_file_mp4());
        }
        if (entity.getDownload_scape_cover() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDownload_scape_cover());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAuthor());
        }
        if (entity.getAuthor_id() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAuthor_id());
        }
        if (entity.getMusic_name() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMusic_name());
        }
        statement.bindLong(13, entity.is_collect());
        if (entity.getScape_cover() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getScape_cover());
        }
        statement.bindLong(15, entity.getPriorityType());
        if (entity.getLocalLyric() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLocalLyric());
        }
        if (entity.getSearch_name() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSearch_name());
        }
        if (entity.getLyric() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLyric());
        }
        if (entity.getType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getType());
        }
        statement.bindLong(20, entity.getStatus());
        if (entity.getSort() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getSort());
        }
        final int _tmp;
        _tmp = entity.is_buy() ? 1 : 0;
        statement.bindLong(22, _tmp);
        if (entity.getPrice_type() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getPrice_type());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getDuration());
        }
        statement.bindLong(25, entity.getLocal_insert_sort());
        if (entity.getShareUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getShareUrl());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getVideoId());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getUrl());
        }
        // Parameter 29 feeds "WHERE music_id = ?". Because parameter 2 sets music_id to this same
        // value, an update never moves a row to a different music_id. A null music_id matches no
        // row, so the update does nothing.
        if (entity.getMusic_id() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getMusic_id());
        }
      }

      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop the statement and throw. The calling
        // method then skips setTransactionSuccessful, so the whole transaction rolls back.
        return "UPDATE OR ABORT `current_music` SET `id` = ?,`music_id` = ?,`cover` = ?,`file` = ?,`file_mp3` = ?,`download_cover` = ?,`download_file_mp3` = ?,`download_file_mp4` = ?,`download_scape_cover` = ?,`author` = ?,`author_id` = ?,`music_name` = ?,`is_collect` = ?,`scape_cover` = ?,`priorityType` = ?,`localLyric` = ?,`search_name` = ?,`lyric` = ?,`type` = ?,`status` = ?,`sort` = ?,`is_buy` = ?,`price_type` = ?,`duration` = ?,`local_insert_sort` = ?,`shareUrl` = ?,`videoId` = ?,`url` = ? WHERE `music_id` = ?";
      }
    };
    // The query has no backticks and a single placeholder. deleteCurrentMusicByMusicId binds that
    // placeholder on each call after acquiring the statement.
    this.__preparedStmtOfDeleteCurrentMusicByMusicId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM current_music WHERE music_id = ?";
        return _query;
      }
    };
    // Because this statement has no WHERE clause and no parameters, every execution removes all
    // rows of current_music.
    this.__preparedStmtOfDeleteAllMusic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM current_music";
        return _query;
      }
    };
  }

  /**
   * Writes one MusicType with INSERT OR REPLACE. The second argument to CoroutinesRoom.execute
   * asks Room to run the Callable as a transactional write, off the calling thread. The returned
   * Object is the usual coroutine result of a suspend call: either Unit or the suspension marker.
   */
  @Override
  public Object addReplaceCurrentMusic(final MusicType currentMusic,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction pairs with the finally block below. If the insert throws,
        // setTransactionSuccessful is never reached, so endTransaction rolls the insert back and
        // the exception reaches the coroutine.
        __db.beginTransaction();
        try {
          // The insert adapter compiles its statement on first use, binds the entity through bind,
          // and executes the insert.
          __insertionAdapterOfMusicType.insert(currentMusic);
          // Marking success must come after the insert and before endTransaction. Placed after
          // endTransaction, it would no longer commit anything.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction always runs, whether or not the insert succeeded, so the database is
          // never left with an open transaction. It commits only when success was marked first.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose music_id equals the given entity's music_id. The method completes
   * normally even when no row matches, because the adapter's handle call runs the delete whatever
   * the number of rows it affects.
   */
  @Override
  public Object deleteCurrentMusic(final MusicType currentMusic,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's music_id and runs the DELETE. The number of affected rows it
          // returns is ignored here.
          __deletionAdapterOfMusicType.handle(currentMusic);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates every entity in the array within a single transaction. If one update throws, the
   * updates already made in this call are rolled back together. An empty array runs no statements
   * and commits an empty transaction.
   */
  @Override
  public Object updateMusic(final MusicType[] musicType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple walks the array and, for each entity, binds all 29 parameters and
          // executes the UPDATE. The total count of affected rows is discarded.
          __updateAdapterOfMusicType.handleMultiple(musicType);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same behaviour as updateMusic, taking a List instead of an array. Entities are updated in the
   * list's iteration order, all within one transaction.
   */
  @Override
  public Object updateMusics(final List<MusicType> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound and executed in turn. An element whose music_id matches no row
          // simply updates nothing and does not fail the batch.
          __updateAdapterOfMusicType.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes by a raw music_id string rather than a whole entity. It uses the shared statement
   * instead of the deletion adapter, but runs the same SQL.
   */
  @Override
  public Object deleteCurrentMusicByMusicId(final String musicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the statement that is kept for reuse. The matching release in the
        // outer finally must run on every path; otherwise the statement would not be returned for
        // reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrentMusicByMusicId.acquire();
        int _argIndex = 1;
        // A null musicId binds NULL. Because "music_id = NULL" is never true, the call then
        // deletes nothing rather than removing rows whose music_id is NULL.
        if (musicId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, musicId);
        }
        // The try blocks are nested so that the transaction ends before the statement is released.
        // Both still run when executeUpdateDelete throws.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, but the result is discarded.
            // A caller cannot tell from this method whether any row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing here, after endTransaction, returns the statement for reuse whether the
          // delete committed or rolled back.
          __preparedStmtOfDeleteCurrentMusicByMusicId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the whole table in one statement inside a transaction. It uses the same acquire,
   * transaction, release shape as deleteCurrentMusicByMusicId, with nothing to bind.
   */
  @Override
  public Object deleteAllMusic(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments are bound because "DELETE FROM current_music" has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMusic.acquire();
        try {
          __db.beginTransaction();
          try {
            // All rows go in one statement, so under the transaction the table is either fully
            // emptied or left unchanged if the statement throws.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the shared statement even when the delete fails, mirroring the release in
          // deleteCurrentMusicByMusicId.
          __preparedStmtOfDeleteAllMusic.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every row of current_music as a new list, ordered by local_insert_sort ascending. An
   * empty table gives an empty list, never null.
   */
  @Override
  public Object getAllCurrentMusic(final Continuation<? super List<MusicType>> continuation) {
    // Rows with the same local_insert_sort value come back in an order SQL does not fix. Callers
    // that need a strict order must keep these values distinct.
    final String _sql = "SELECT * FROM current_music order by local_insert_sort ASC";
    // The 0 tells acquire that the query has no bind arguments. The pooled query object goes back
    // through release in the finally block of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute together with the read, so that
    // execute can cancel it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a non-transactional read, so Room does not open a write transaction
    // around the SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MusicType>>() {
      @Override
      public List<MusicType> call() throws Exception {
        // The false argument passes no row-copy request, and null passes no cancellation signal
        // into the cursor query itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the row loop, instead of by
          // position. getColumnIndexOrThrow throws if a column is missing, so renaming a column in
          // the table without updating these names fails loudly here rather than reading the wrong
          // data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfFileMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_mp3");
          final int _cursorIndexOfDownloadCover = CursorUtil.getColumnIndexOrThrow(_cursor, "download_cover");
          final int _cursorIndexOfDownloadFileMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_mp3");
          final int _cursorIndexOfDownloadFileMp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_mp4");
          final int _cursorIndexOfDownloadScapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "download_scape_cover");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
          final int _cursorIndexOfScapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "scape_cover");
          final int _cursorIndexOfPriorityType = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityType");
          final int _cursorIndexOfLocalLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "localLyric");
          final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_name");
          final int _cursorIndexOfLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocalInsertSort = CursorUtil.getColumnIndexOrThrow(_cursor, "local_insert_sort");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Sizing the list from getCount avoids growing it while rows are copied. For example, a
          // table holding 12 rows gives a list with an initial capacity of 12.
          final List<MusicType> _result = new ArrayList<MusicType>(_cursor.getCount());
          // moveToNext starts before the first row and returns false after the last, so the loop
          // visits each row exactly once. For an empty result it does not run at all.
          while (_cursor.moveToNext()) {
            final MusicType _item;
            final String _tmpId;
            // Each nullable text column is tested with isNull before getString, so SQL NULL
            // becomes a Java null rather than relying on what getString would return for NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMusic_id;
            if (_cursor.isNull(_cursorIndexOfMusicId)) {
              _tmpMusic_id = null;
            } else {
              _tmpMusic_id = _cursor.getString(_cursorIndexOfMusicId);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpFile_mp3;
            if (_cursor.isNull(_cursorIndexOfFileMp3)) {
              _tmpFile_mp3 = null;
            } else {
              _tmpFile_mp3 = _cursor.getString(_cursorIndexOfFileMp3);
            }
            final String _tmpDownload_cover;
            if (_cursor.isNull(_cursorIndexOfDownloadCover)) {
              _tmpDownload_cover = null;
            } else {
              _tmpDownload_cover = _cursor.getString(_cursorIndexOfDownloadCover);
            }
            final String _tmpDownload_file_mp3;
            if (_cursor.isNull(_cursorIndexOfDownloadFileMp3)) {
              _tmpDownload_file_mp3 = null;
            } else {
              _tmpDownload_file_mp3 = _cursor.getString(_cursorIndexOfDownloadFileMp3);
            }
            final String _tmpDownload_file_mp4;
            if (_cursor.isNull(_cursorIndexOfDownloadFileMp4)) {
              _tmpDownload_file_mp4 = null;
            } else {
              _tmpDownload_file_mp4 = _cursor.getString(_cursorIndexOfDownloadFileMp4);
            }
            final String _tmpDownload_scape_cover;
            if (_cursor.isNull(_cursorIndexOfDownloadScapeCover)) {
              _tmpDownload_scape_cover = null;
            } else {
              _tmpDownload_scape_cover = _cursor.getString(_cursorIndexOfDownloadScapeCover);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpAuthor_id;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthor_id = null;
            } else {
              _tmpAuthor_id = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpMusic_name;
            if (_cursor.isNull(_cursorIndexOfMusicName)) {
              _tmpMusic_name = null;
            } else {
              _tmpMusic_name = _cursor.getString(_cursorIndexOfMusicName);
            }
            final int _tmp_is_collect;
            // is_collect, priorityType, status and local_insert_sort are read with getInt and no
            // isNull check, because the constructor takes them as primitive ints.
            _tmp_is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
            final String _tmpScape_cover;
            if (_cursor.isNull(_cursorIndexOfScapeCover)) {
              _tmpScape_cover = null;
            } else {
              _tmpScape_cover = _cursor.getString(_cursorIndexOfScapeCover);
            }
            final int _tmpPriorityType;
            _tmpPriorityType = _cursor.getInt(_cursorIndexOfPriorityType);
            final String _tmpLocalLyric;
            if (_cursor.isNull(_cursorIndexOfLocalLyric)) {
              _tmpLocalLyric = null;
            } else {
              _tmpLocalLyric = _cursor.getString(_cursorIndexOfLocalLyric);
            }
            final String _tmpSearch_name;
            if (_cursor.isNull(_cursorIndexOfSearchName)) {
              _tmpSearch_name = null;
            } else {
              _tmpSearch_name = _cursor.getString(_cursorIndexOfSearchName);
            }
            final String _tmpLyric;
            if (_cursor.isNull(_cursorIndexOfLyric)) {
              _tmpLyric = null;
            } else {
              _tmpLyric = _cursor.getString(_cursorIndexOfLyric);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            final boolean _tmp_is_buy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBuy);
            // A stored 1 gives true and 0 gives false. Any other nonzero value, for example 2,
            // also becomes true, because the test is only "not equal to zero".
            _tmp_is_buy = _tmp != 0;
            final Integer _tmpPrice_type;
            // price_type keeps its null: an SQL NULL becomes a null Integer, while for example a
            // stored 3 becomes Integer 3.
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmpPrice_type = null;
            } else {
              _tmpPrice_type = _cursor.getInt(_cursorIndexOfPriceType);
            }
            final Long _tmpDuration;
            // duration is read with getLong and boxed as a Long, matching the bindLong used on the
            // write side.
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final int _tmpLocal_insert_sort;
            _tmpLocal_insert_sort = _cursor.getInt(_cursorIndexOfLocalInsertSort);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            // The constructor receives 26 values in a fixed order that must match its parameter
            // list. A swap between two String columns of the same type would still compile but
            // store data in the wrong field.
            _item = new MusicType(_tmpId,_tmpMusic_id,_tmpCover,_tmpFile,_tmpFile_mp3,_tmpDownload_cover,_tmpDownload_file_mp3,_tmpDownload_file_mp4,_tmpDownload_scape_cover,_tmpAuthor,_tmpAuthor_id,_tmpMusic_name,_tmp_is_collect,_tmpScape_cover,_tmpPriorityType,_tmpLocalLyric,_tmpSearch_name,_tmpLyric,_tmpType,_tmpStatus,_tmpSort,_tmp_is_buy,_tmpPrice_type,_tmpDuration,_tmpLocal_insert_sort,_tmpShareUrl);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            // videoId and url are not among the constructor's parameters, so they are filled in
            // through setters after construction. Without these two calls the values would be read
            // from the cursor and then lost.
            _item.setVideoId(_tmpVideoId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            _result.add(_item);
          }
          // The list is returned only after every row has been copied, so the caller never holds a
          // live cursor.
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run even if a column lookup or row
          // copy throws. The cursor is closed first, before the query object goes back to the
          // pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns at most limit rows, taken from the start of the local_insert_sort ordering. In SQLite
   * a LIMIT of 0 returns nothing and a negative LIMIT removes the cap, so -1 behaves like
   * getAllCurrentMusic.
   */
  @Override
  public Object getCurrentMusicByLimit(final int limit,
      final Continuation<? super List<MusicType>> continuation) {
    // The ORDER BY is applied before the LIMIT. For example, with stored sort values 3, 1 and 2
    // and a limit of 2, the rows with sort 1 and 2 are returned, in that order.
    final String _sql = "SELECT * FROM current_music order by local_insert_sort ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The Kotlin int is bound as a long into the single placeholder. It is bound here, before
    // execute, so the pooled query already holds the value when the Callable runs.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read path is identical to getAllCurrentMusic; only the SQL and its bound argument
    // differ.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MusicType>>() {
      @Override
      public List<MusicType> call() throws Exception {
        // The cursor holds at most limit rows, so the getCount below also gives a capacity no
        // larger than limit when limit is positive.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfFileMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_mp3");
          final int _cursorIndexOfDownloadCover = CursorUtil.getColumnIndexOrThrow(_cursor, "download_cover");
          final int _cursorIndexOfDownloadFileMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_mp3");
          final int _cursorIndexOfDownloadFileMp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_mp4");
          final int _cursorIndexOfDownloadScapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "download_scape_cover");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
          final int _cursorIndexOfScapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "scape_cover");
          final int _cursorIndexOfPriorityType = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityType");
          final int _cursorIndexOfLocalLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "localLyric");
          final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_name");
          final int _cursorIndexOfLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocalInsertSort = CursorUtil.getColumnIndexOrThrow(_cursor, "local_insert_sort");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // An empty table, or a limit of 0, gives an empty list rather than null.
          final List<MusicType> _result = new ArrayList<MusicType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MusicType _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMusic_id;
            if (_cursor.isNull(_cursorIndexOfMusicId)) {
              _tmpMusic_id = null;
            } else {
              _tmpMusic_id = _cursor.getString(_cursorIndexOfMusicId);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpFile_mp3;
            if (_cursor.isNull(_cursorIndexOfFileMp3)) {
              _tmpFile_mp3 = null;
            } else {
              _tmpFile_mp3 = _cursor.getString(_cursorIndexOfFileMp3);
            }
            final String _tmpDownload_cover;
            if (_cursor.isNull(_cursorIndexOfDownloadCover)) {
              _tmpDownload_cover = null;
            } else {
              _tmpDownload_cover = _cursor.getString(_cursorIndexOfDownloadCover);
            }
            final String _tmpDownload_file_mp3;
            if (_cursor.isNull(_cursorIndexOfDownloadFileMp3)) {
              _tmpDownload_file_mp3 = null;
            } else {
              _tmpDownload_file_mp3 = _cursor.getString(_cursorIndexOfDownloadFileMp3);
            }
            final String _tmpDownload_file_mp4;
            if (_cursor.isNull(_cursorIndexOfDownloadFileMp4)) {
              _tmpDownload_file_mp4 = null;
            } else {
              _tmpDownload_file_mp4 = _cursor.getString(_cursorIndexOfDownloadFileMp4);
            }
            final String _tmpDownload_scape_cover;
            if (_cursor.isNull(_cursorIndexOfDownloadScapeCover)) {
              _tmpDownload_scape_cover = null;
            } else {
              _tmpDownload_scape_cover = _cursor.getString(_cursorIndexOfDownloadScapeCover);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpAuthor_id;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthor_id = null;
            } else {
              _tmpAuthor_id = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpMusic_name;
            if (_cursor.isNull(_cursorIndexOfMusicName)) {
              _tmpMusic_name = null;
            } else {
              _tmpMusic_name = _cursor.getString(_cursorIndexOfMusicName);
            }
            final int _tmp_is_collect;
            _tmp_is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
            final String _tmpScape_cover;
            if (_cursor.isNull(_cursorIndexOfScapeCover)) {
              _tmpScape_cover = null;
            } else {
              _tmpScape_cover = _cursor.getString(_cursorIndexOfScapeCover);
            }
            final int _tmpPriorityType;
            _tmpPriorityType = _cursor.getInt(_cursorIndexOfPriorityType);
            final String _tmpLocalLyric;
            if (_cursor.isNull(_cursorIndexOfLocalLyric)) {
              _tmpLocalLyric = null;
            } else {
              _tmpLocalLyric = _cursor.getString(_cursorIndexOfLocalLyric);
            }
            final String _tmpSearch_name;
            if (_cursor.isNull(_cursorIndexOfSearchName)) {
              _tmpSearch_name = null;
            } else {
              _tmpSearch_name = _cursor.getString(_cursorIndexOfSearchName);
            }
            final String _tmpLyric;
            if (_cursor.isNull(_cursorIndexOfLyric)) {
              _tmpLyric = null;
            } else {
              _tmpLyric = _cursor.getString(_cursorIndexOfLyric);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            final boolean _tmp_is_buy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmp_is_buy = _tmp != 0;
            final Integer _tmpPrice_type;
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmpPrice_type = null;
            } else {
              _tmpPrice_type = _cursor.getInt(_cursorIndexOfPriceType);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final int _tmpLocal_insert_sort;
            _tmpLocal_insert_sort = _cursor.getInt(_cursorIndexOfLocalInsertSort);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            // The row-mapping code here repeats the one in getAllCurrentMusic field for field. A
            // column added to the table must be added to every copy of this mapping, not only one.
            _item = new MusicType(_tmpId,_tmpMusic_id,_tmpCover,_tmpFile,_tmpFile_mp3,_tmpDownload_cover,_tmpDownload_file_mp3,_tmpDownload_file_mp4,_tmpDownload_scape_cover,_tmpAuthor,_tmpAuthor_id,_tmpMusic_name,_tmp_is_collect,_tmpScape_cover,_tmpPriorityType,_tmpLocalLyric,_tmpSearch_name,_tmpLyric,_tmpType,_tmpStatus,_tmpSort,_tmp_is_buy,_tmpPrice_type,_tmpDuration,_tmpLocal_insert_sort,_tmpShareUrl);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            // As in the other readers, videoId is set after construction because the constructor
            // has no parameter for it.
            _item.setVideoId(_tmpVideoId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            _result.add(_item);
          }
          // The result holds only rows that fell within the limit.
          return _result;
        } finally {
          // Releasing the query object returns it to Room's pool with its bound limit cleared for
          // the next user.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the tail of the queue starting at a given local_insert_sort value, inclusive. For
   * example, with stored values 1, 2 and 5 and sort equal to 2, the rows with 2 and 5 come back in
   * that order.
   */
  @Override
  public Object getMusicListBySort(final int sort,
      final Continuation<? super List<MusicType>> continuation) {
    // The comparison is >=, so the row whose local_insert_sort equals the argument is included. A
    // sort value larger than every stored value returns an empty list.
    final String _sql = "SELECT * FROM current_music WHERE local_insert_sort >=? order by local_insert_sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // sort is bound as a long, the same way the limit is bound in getCurrentMusicByLimit.
    _statement.bindLong(_argIndex, sort);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MusicType>>() {
      @Override
      public List<MusicType> call() throws Exception {
        // DBUtil.query runs the filtered SELECT. The column lookups below stay name-based, so the
        // filter does not change how rows are copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfFileMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_mp3");
          final int _cursorIndexOfDownloadCover = CursorUtil.getColumnIndexOrThrow(_cursor, "download_cover");
          final int _cursorIndexOfDownloadFileMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_mp3");
          final int _cursorIndexOfDownloadFileMp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_mp4");
          final int _cursorIndexOfDownloadScapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "download_scape_cover");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
          final int _cursorIndexOfScapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "scape_cover");
          final int _cursorIndexOfPriorityType = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityType");
          final int _cursorIndexOfLocalLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "localLyric");
          final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_name");
          final int _cursorIndexOfLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocalInsertSort = CursorUtil.getColumnIndexOrThrow(_cursor, "local_insert_sort");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // The capacity equals the number of rows at or after the given sort value.
          final List<MusicType> _result = new ArrayList<MusicType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MusicType _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMusic_id;
            if (_cursor.isNull(_cursorIndexOfMusicId)) {
              _tmpMusic_id = null;
            } else {
              _tmpMusic_id = _cursor.getString(_cursorIndexOfMusicId);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpFile_mp3;
            if (_cursor.isNull(_cursorIndexOfFileMp3)) {
              _tmpFile_mp3 = null;
            } else {
              _tmpFile_mp3 = _cursor.getString(_cursorIndexOfFileMp3);
            }
            final String _tmpDownload_cover;
            if (_cursor.isNull(_cursorIndexOfDownloadCover)) {
              _tmpDownload_cover = null;
            } else {
              _tmpDownload_cover = _cursor.getString(_cursorIndexOfDownloadCover);
            }
            final String _tmpDownload_file_mp3;
            if (_cursor.isNull(_cursorIndexOfDownloadFileMp3)) {
              _tmpDownload_file_mp3 = null;
            } else {
              _tmpDownload_file_mp3 = _cursor.getString(_cursorIndexOfDownloadFileMp3);
            }
            final String _tmpDownload_file_mp4;
            if (_cursor.isNull(_cursorIndexOfDownloadFileMp4)) {
              _tmpDownload_file_mp4 = null;
            } else {
              _tmpDownload_file_mp4 = _cursor.getString(_cursorIndexOfDownloadFileMp4);
            }
            final String _tmpDownload_scape_cover;
            if (_cursor.isNull(_cursorIndexOfDownloadScapeCover)) {
              _tmpDownload_scape_cover = null;
            } else {
              _tmpDownload_scape_cover = _cursor.getString(_cursorIndexOfDownloadScapeCover);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpAuthor_id;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthor_id = null;
            } else {
              _tmpAuthor_id = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpMusic_name;
            if (_cursor.isNull(_cursorIndexOfMusicName)) {
              _tmpMusic_name = null;
            } else {
              _tmpMusic_name = _cursor.getString(_cursorIndexOfMusicName);
            }
            final int _tmp_is_collect;
            _tmp_is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
            final String _tmpScape_cover;
            if (_cursor.isNull(_cursorIndexOfScapeCover)) {
              _tmpScape_cover = null;
            } else {
              _tmpScape_cover = _cursor.getString(_cursorIndexOfScapeCover);
            }
            final int _tmpPriorityType;
            _tmpPriorityType = _cursor.getInt(_cursorIndexOfPriorityType);
            final String _tmpLocalLyric;
            if (_cursor.isNull(_cursorIndexOfLocalLyric)) {
              _tmpLocalLyric = null;
            } else {
              _tmpLocalLyric = _cursor.getString(_cursorIndexOfLocalLyric);
            }
            final String _tmpSearch_name;
            if (_cursor.isNull(_cursorIndexOfSearchName)) {
              _tmpSearch_name = null;
            } else {
              _tmpSearch_name = _cursor.getString(_cursorIndexOfSearchName);
            }
            final String _tmpLyric;
            if (_cursor.isNull(_cursorIndexOfLyric)) {
              _tmpLyric = null;
            } else {
              _tmpLyric = _cursor.getString(_cursorIndexOfLyric);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            final boolean _tmp_is_buy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmp_is_buy = _tmp != 0;
            final Integer _tmpPrice_type;
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmpPrice_type = null;
            } else {
              _tmpPrice_type = _cursor.getInt(_cursorIndexOfPriceType);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final int _tmpLocal_insert_sort;
            _tmpLocal_insert_sort = _cursor.getInt(_cursorIndexOfLocalInsertSort);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            // Builds each MusicType exactly as the other list readers do. Keep this argument order
            // in step with the constructor if a field is added or reordered.
            _item = new MusicType(_tmpId,_tmpMusic_id,_tmpCover,_tmpFile,_tmpFile_mp3,_tmpDownload_cover,_tmpDownload_file_mp3,_tmpDownload_file_mp4,_tmpDownload_scape_cover,_tmpAuthor,_tmpAuthor_id,_tmpMusic_name,_tmp_is_collect,_tmpScape_cover,_tmpPriorityType,_tmpLocalLyric,_tmpSearch_name,_tmpLyric,_tmpType,_tmpStatus,_tmpSort,_tmp_is_buy,_tmpPrice_type,_tmpDuration,_tmpLocal_insert_sort,_tmpShareUrl);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _item.setVideoId(_tmpVideoId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            _result.add(_item);
          }
          // The list is in ascending local_insert_sort order and begins at the first row meeting
          // the bound.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up a single row by music_id. It returns the first matching row, or null when none
   * matches.
   */
  @Override
  public Object getCurrentMusic(final String musicId,
      final Continuation<? super MusicType> continuation) {
    // The query has no LIMIT, so if more than one row shared a music_id, the cursor would hold
    // them all, but only the first is read.
    final String _sql = "SELECT * FROM current_music WHERE music_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null musicId binds NULL. Since "music_id = NULL" is never true, the lookup then always
    // returns null rather than finding rows whose music_id is NULL.
    if (musicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, musicId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable is typed to MusicType, and its result may be null; the Continuation receives
    // that null directly.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MusicType>() {
      @Override
      public MusicType call() throws Exception {
        // The cursor is opened and read on the thread chosen by CoroutinesRoom.execute, not on the
        // caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfFileMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_mp3");
          final int _cursorIndexOfDownloadCover = CursorUtil.getColumnIndexOrThrow(_cursor, "download_cover");
          final int _cursorIndexOfDownloadFileMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_mp3");
          final int _cursorIndexOfDownloadFileMp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_mp4");
          final int _cursorIndexOfDownloadScapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "download_scape_cover");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
          final int _cursorIndexOfScapeCover = CursorUtil.getColumnIndexOrThrow(_cursor, "scape_cover");
          final int _cursorIndexOfPriorityType = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityType");
          final int _cursorIndexOfLocalLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "localLyric");
          final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_name");
          final int _cursorIndexOfLyric = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocalInsertSort = CursorUtil.getColumnIndexOrThrow(_cursor, "local_insert_sort");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // _result is final but assigned on both branches below, so the compiler guarantees it is
          // set exactly once before it is returned.
          final MusicType _result;
          // moveToFirst returns false for an empty cursor, which sends control to the branch that
          // returns null. No exception is thrown when nothing matches.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMusic_id;
            if (_cursor.isNull(_cursorIndexOfMusicId)) {
              _tmpMusic_id = null;
            } else {
              _tmpMusic_id = _cursor.getString(_cursorIndexOfMusicId);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpFile_mp3;
            if (_cursor.isNull(_cursorIndexOfFileMp3)) {
              _tmpFile_mp3 = null;
            } else {
              _tmpFile_mp3 = _cursor.getString(_cursorIndexOfFileMp3);
            }
            final String _tmpDownload_cover;
            if (_cursor.isNull(_cursorIndexOfDownloadCover)) {
              _tmpDownload_cover = null;
            } else {
              _tmpDownload_cover = _cursor.getString(_cursorIndexOfDownloadCover);
            }
            final String _tmpDownload_file_mp3;
            if (_cursor.isNull(_cursorIndexOfDownloadFileMp3)) {
              _tmpDownload_file_mp3 = null;
            } else {
              _tmpDownload_file_mp3 = _cursor.getString(_cursorIndexOfDownloadFileMp3);
            }
            final String _tmpDownload_file_mp4;
            if (_cursor.isNull(_cursorIndexOfDownloadFileMp4)) {
              _tmpDownload_file_mp4 = null;
            } else {
              _tmpDownload_file_mp4 = _cursor.getString(_cursorIndexOfDownloadFileMp4);
            }
            final String _tmpDownload_scape_cover;
            if (_cursor.isNull(_cursorIndexOfDownloadScapeCover)) {
              _tmpDownload_scape_cover = null;
            } else {
              _tmpDownload_scape_cover = _cursor.getString(_cursorIndexOfDownloadScapeCover);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpAuthor_id;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthor_id = null;
            } else {
              _tmpAuthor_id = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpMusic_name;
            if (_cursor.isNull(_cursorIndexOfMusicName)) {
              _tmpMusic_name = null;
            } else {
              _tmpMusic_name = _cursor.getString(_cursorIndexOfMusicName);
            }
            final int _tmp_is_collect;
            _tmp_is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
            final String _tmpScape_cover;
            if (_cursor.isNull(_cursorIndexOfScapeCover)) {
              _tmpScape_cover = null;
            } else {
              _tmpScape_cover = _cursor.getString(_cursorIndexOfScapeCover);
            }
            final int _tmpPriorityType;
            _tmpPriorityType = _cursor.getInt(_cursorIndexOfPriorityType);
            final String _tmpLocalLyric;
            if (_cursor.isNull(_cursorIndexOfLocalLyric)) {
              _tmpLocalLyric = null;
            } else {
              _tmpLocalLyric = _cursor.getString(_cursorIndexOfLocalLyric);
            }
            final String _tmpSearch_name;
            if (_cursor.isNull(_cursorIndexOfSearchName)) {
              _tmpSearch_name = null;
            } else {
              _tmpSearch_name = _cursor.getString(_cursorIndexOfSearchName);
            }
            final String _tmpLyric;
            if (_cursor.isNull(_cursorIndexOfLyric)) {
              _tmpLyric = null;
            } else {
              _tmpLyric = _cursor.getString(_cursorIndexOfLyric);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            final boolean _tmp_is_buy;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBuy);
            _tmp_is_buy = _tmp != 0;
            final Integer _tmpPrice_type;
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmpPrice_type = null;
            } else {
              _tmpPrice_type = _cursor.getInt(_cursorIndexOfPriceType);
            }
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final int _tmpLocal_insert_sort;
            _tmpLocal_insert_sort = _cursor.getInt(_cursorIndexOfLocalInsertSort);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            // Only this single row is turned into a MusicType, using the same 26-argument order as
            // the list readers.
            _result = new MusicType(_tmpId,_tmpMusic_id,_tmpCover,_tmpFile,_tmpFile_mp3,_tmpDownload_cover,_tmpDownload_file_mp3,_tmpDownload_file_mp4,_tmpDownload_scape_cover,_tmpAuthor,_tmpAuthor_id,_tmpMusic_name,_tmp_is_collect,_tmpScape_cover,_tmpPriorityType,_tmpLocalLyric,_tmpSearch_name,_tmpLyric,_tmpType,_tmpStatus,_tmpSort,_tmp_is_buy,_tmpPrice_type,_tmpDuration,_tmpLocal_insert_sort,_tmpShareUrl);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            // videoId and url are applied to the single result the same way they are applied to
            // list items.
            _result.setVideoId(_tmpVideoId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
          } else {
            // No matching row yields null, so callers must handle a missing track instead of
            // expecting an empty object.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether a row was found, none was
          // found, or the mapping threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because every column here is stored directly as text, integer or a 0/1
   * flag, so reading and writing need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
