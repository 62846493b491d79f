/*
 * Keeps Novel rows in the SQLite table `novel` through Room, with single-row upsert, two deletes
 * and two reads. The constructor builds one insertion adapter and two reusable delete statements,
 * all bound to the given RoomDatabase and held for the life of this object. insertOrUpdateNovel,
 * getAllBooks and getNovelById block the calling thread. The two deletes run through
 * CoroutinesRoom.execute and finish through the supplied Continuation. Every row carries 23
 * columns: writes bind them by position in the order of the INSERT column list, while reads find
 * them by name and pass them to the 23-argument Novel constructor in that same order. tagNames is
 * the only column routed through NovelConverters, as a list on the way in and back to a list on
 * the way out.
 */
package com.example.sadas.a_novel.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements NovelDao over one RoomDatabase; the suppression covers unchecked generic conversions
 * in the class body, and the class keeps no mutable state beyond its prepared statements.
 */
@SuppressWarnings("unchecked")
public final class NovelDao_Impl implements NovelDao {
  /**
   * Database every statement and transaction in this class runs against; the three statement
   * helpers below are tied to it in the constructor.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE text and the bind logic, so each insert only supplies a Novel;
   * built once and reused by every insertOrUpdateNovel call.
   */
  private final EntityInsertionAdapter<Novel> __insertionAdapterOfNovel;

  /**
   * One converter instance, shared by the insert binder and both readers, that turns the tagNames
   * list into one text column and back.
   */
  private final NovelConverters __novelConverters = new NovelConverters();

  /**
   * Reusable compiled DELETE for one novel of one user; each use must pair acquire with release so
   * the statement can serve the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNovelById;

  /**
   * Reusable compiled DELETE for every novel of one user, with the same acquire and release
   * pairing as the single-row delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNovelsByUserId;

  /**
   * Only stores the database and defines the statement texts; no SQL runs here, and each helper
   * compiles its query when first used.
   */
  public NovelDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfNovel = new EntityInsertionAdapter<Novel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting insert remove the clashing row and write the new one,
        // which is how this one statement serves as both insert and update. There are 23
        // placeholders, and placeholder N takes the N-th column named in the list, so adding a
        // column means changing the list, the VALUES count and bind together.
        return "INSERT OR REPLACE INTO `novel` (`novelId`,`userId`,`authorPenName`,`novelName`,`novelNameCn`,`albumId`,`albumNameCn`,`shouldNovelSubset`,`description`,`tagNames`,`cover`,`isVip`,`keyWord`,`novelStatus`,`wordCount`,`durChapterTitle`,`durChapterTitleCn`,`durChapterIndex`,`durPageIndex`,`durPageIndexPlayInt`,`durChapterTime`,`totalChapterNum`,`isInBookshelf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Novel value) {
        if (value.getNovelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNovelId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getAuthorPenName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthorPenName());
        }
        if (value.getNovelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNovelName());
        }
        if (value.getNovelNameCn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNovelNameCn());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlbumId());
        }
        if (value.getAlbumNameCn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlbumNameCn());
        }
        if (value.getShouldNovelSubset() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShouldNovelSubset());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // The tag list is first collapsed to one string by the converter, and whatever that
        // returns is stored; a null result is stored as NULL in column 10.
        final String _tmp = __novelConverters.fromStringList(value.getTagNames());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getCover() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCover());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        final int _tmp_1 = value.isVip() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getKeyWord() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getKeyWord());
        }
        // Status and word count are primitives, so they are bound directly with no null branch;
        // the int status widens to long for bindLong.
        stmt.bindLong(14, value.getNovelStatus());
        stmt.bindLong(15, value.getWordCount());
        if (value.getDurChapterTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDurChapterTitle());
        }
        if (value.getDurChapterTitleCn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDurChapterTitleCn());
        }
        // Reading progress and chapter totals are bound as integers; an int index such as 7 is
        // stored as 7, and the long chapter time is stored unchanged.
        stmt.bindLong(18, value.getDurChapterIndex());
        stmt.bindLong(19, value.getDurPageIndex());
        stmt.bindLong(20, value.getDurPageIndexPlayInt());
        stmt.bindLong(21, value.getDurChapterTime());
        stmt.bindLong(22, value.getTotalChapterNum());
        // Same 1 or 0 encoding as isVip, for the last placeholder.
        final int _tmp_2 = value.isInBookshelf() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
      }
    };
    // Matches on both novelId and userId, so the same novel saved under another user is left in
    // place.
    this.__preparedStmtOfDeleteNovelById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM novel WHERE novelId = ? AND userId = ?";
        return _query;
      }
    };
    // Removes every row of one user whatever the novel.
    this.__preparedStmtOfDeleteAllNovelsByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM novel WHERE userId = ?";
        return _query;
      }
    };
  }

  /**
   * Blocking upsert of one Novel; an existing row with the same key is replaced through the
   * adapter's OR REPLACE.
   */
  @Override
  public void insertOrUpdateNovel(final Novel novel) {
    // Room throws here if the caller is inside a suspending transaction, since a blocking call
    // there could not join that transaction.
    db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when insert returns normally. If insert throws,
    // endTransaction runs without it and the insert is rolled back.
    db.beginTransaction();
    try {
      __insertionAdapterOfNovel.insert(novel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Suspend-style delete: it returns either Unit or Room's suspension marker, and the result
   * reaches the caller through the continuation. The true flag asks CoroutinesRoom to run the
   * callable in a transaction context.
   */
  @Override
  public Object deleteNovelById(final String novelId, final String userId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement; the finally block below hands it back whether the
        // delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNovelById.acquire();
        // Arguments are bound by position to the two placeholders. A null id is bound as NULL, and
        // because `novelId = NULL` is never true in SQL, a null argument deletes no row.
        int _argIndex = 1;
        if (novelId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, novelId);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // The delete runs inside its own transaction and is committed only if executeUpdateDelete
        // returns.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          // The affected-row count is ignored here; callers only learn that the delete finished or
          // threw.
          return Unit.INSTANCE;
        } finally {
          // The transaction is closed first and the statement released second, so the statement is
          // not handed to another caller while its transaction is still open.
          db.endTransaction();
          __preparedStmtOfDeleteNovelById.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Like deleteNovelById but returns how many rows went away: a user with three saved novels gives
   * 3, and an unknown user or a null userId gives 0.
   */
  @Override
  public Object deleteAllNovelsByUserId(final String userId, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNovelsByUserId.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        db.beginTransaction();
        try {
          // executeUpdateDelete reports the number of rows changed, and that count is the value
          // returned after commit.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAllNovelsByUserId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Blocking read of every row in the table for all users, in whatever order SQLite returns them,
   * since the query has no ORDER BY.
   */
  @Override
  public List<Novel> getAllBooks() {
    final String _sql = "SELECT * FROM novel";
    // Zero bind arguments; the pooled query object is released in the finally block after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as in insertOrUpdateNovel: a blocking read is refused inside a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. The order of SELECT *
      // therefore does not matter, but a missing column throws before any row is read.
      final int _cursorIndexOfNovelId = CursorUtil.getColumnIndexOrThrow(_cursor, "novelId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthorPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorPenName");
      final int _cursorIndexOfNovelName = CursorUtil.getColumnIndexOrThrow(_cursor, "novelName");
      final int _cursorIndexOfNovelNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "novelNameCn");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfAlbumNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "albumNameCn");
      final int _cursorIndexOfShouldNovelSubset = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldNovelSubset");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTagNames = CursorUtil.getColumnIndexOrThrow(_cursor, "tagNames");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
      final int _cursorIndexOfNovelStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "novelStatus");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfDurChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTitle");
      final int _cursorIndexOfDurChapterTitleCn = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTitleCn");
      final int _cursorIndexOfDurChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterIndex");
      final int _cursorIndexOfDurPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "durPageIndex");
      final int _cursorIndexOfDurPageIndexPlayInt = CursorUtil.getColumnIndexOrThrow(_cursor, "durPageIndexPlayInt");
      final int _cursorIndexOfDurChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTime");
      final int _cursorIndexOfTotalChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChapterNum");
      final int _cursorIndexOfIsInBookshelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isInBookshelf");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<Novel> _result = new ArrayList<Novel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Novel _item;
        final String _tmpNovelId;
        // Every text column is checked for NULL first, so a NULL cell gives a null field instead
        // of whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfNovelId)) {
          _tmpNovelId = null;
        } else {
          _tmpNovelId = _cursor.getString(_cursorIndexOfNovelId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpAuthorPenName;
        if (_cursor.isNull(_cursorIndexOfAuthorPenName)) {
          _tmpAuthorPenName = null;
        } else {
          _tmpAuthorPenName = _cursor.getString(_cursorIndexOfAuthorPenName);
        }
        final String _tmpNovelName;
        if (_cursor.isNull(_cursorIndexOfNovelName)) {
          _tmpNovelName = null;
        } else {
          _tmpNovelName = _cursor.getString(_cursorIndexOfNovelName);
        }
        final String _tmpNovelNameCn;
        if (_cursor.isNull(_cursorIndexOfNovelNameCn)) {
          _tmpNovelNameCn = null;
        } else {
          _tmpNovelNameCn = _cursor.getString(_cursorIndexOfNovelNameCn);
        }
        final String _tmpAlbumId;
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
        }
        final String _tmpAlbumNameCn;
        if (_cursor.isNull(_cursorIndexOfAlbumNameCn)) {
          _tmpAlbumNameCn = null;
        } else {
          _tmpAlbumNameCn = _cursor.getString(_cursorIndexOfAlbumNameCn);
        }
        final String _tmpShouldNovelSubset;
        if (_cursor.isNull(_cursorIndexOfShouldNovelSubset)) {
          _tmpShouldNovelSubset = null;
        } else {
          _tmpShouldNovelSubset = _cursor.getString(_cursorIndexOfShouldNovelSubset);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpTagNames;
        if (_cursor.isNull(_cursorIndexOfTagNames)) {
          _tmpTagNames = null;
        } else {
          _tmpTagNames = _cursor.getString(_cursorIndexOfTagNames);
        }
        final List<String> _tmpTagNames_1;
        // The raw tag string, possibly null, goes to the converter, and its result is passed
        // unchanged to the Novel constructor.
        _tmpTagNames_1 = __novelConverters.toStringList(_tmpTagNames);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final boolean _tmpIsVip;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVip);
        // Inverse of the 1 or 0 binding: any nonzero stored value reads as true, so 1 gives true
        // and 0 gives false.
        _tmpIsVip = _tmp != 0;
        final String _tmpKeyWord;
        if (_cursor.isNull(_cursorIndexOfKeyWord)) {
          _tmpKeyWord = null;
        } else {
          _tmpKeyWord = _cursor.getString(_cursorIndexOfKeyWord);
        }
        final int _tmpNovelStatus;
        // Numeric columns are read with no NULL check, matching the insert path, which always
        // binds a value for them.
        _tmpNovelStatus = _cursor.getInt(_cursorIndexOfNovelStatus);
        final long _tmpWordCount;
        // Word count is read as long, the width it was bound with.
        _tmpWordCount = _cursor.getLong(_cursorIndexOfWordCount);
        final String _tmpDurChapterTitle;
        if (_cursor.isNull(_cursorIndexOfDurChapterTitle)) {
          _tmpDurChapterTitle = null;
        } else {
          _tmpDurChapterTitle = _cursor.getString(_cursorIndexOfDurChapterTitle);
        }
        final String _tmpDurChapterTitleCn;
        if (_cursor.isNull(_cursorIndexOfDurChapterTitleCn)) {
          _tmpDurChapterTitleCn = null;
        } else {
          _tmpDurChapterTitleCn = _cursor.getString(_cursorIndexOfDurChapterTitleCn);
        }
        final int _tmpDurChapterIndex;
        _tmpDurChapterIndex = _cursor.getInt(_cursorIndexOfDurChapterIndex);
        final int _tmpDurPageIndex;
        _tmpDurPageIndex = _cursor.getInt(_cursorIndexOfDurPageIndex);
        final int _tmpDurPageIndexPlayInt;
        _tmpDurPageIndexPlayInt = _cursor.getInt(_cursorIndexOfDurPageIndexPlayInt);
        final long _tmpDurChapterTime;
        // Chapter time is read as long; narrowing it to int would truncate large values.
        _tmpDurChapterTime = _cursor.getLong(_cursorIndexOfDurChapterTime);
        final int _tmpTotalChapterNum;
        _tmpTotalChapterNum = _cursor.getInt(_cursorIndexOfTotalChapterNum);
        final boolean _tmpIsInBookshelf;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInBookshelf);
        _tmpIsInBookshelf = _tmp_1 != 0;
        // Arguments follow the same order as the insert column list; swapping two same-typed
        // arguments here would compile and silently mix fields.
        _item = new Novel(_tmpNovelId,_tmpUserId,_tmpAuthorPenName,_tmpNovelName,_tmpNovelNameCn,_tmpAlbumId,_tmpAlbumNameCn,_tmpShouldNovelSubset,_tmpDescription,_tmpTagNames_1,_tmpCover,_tmpIsVip,_tmpKeyWord,_tmpNovelStatus,_tmpWordCount,_tmpDurChapterTitle,_tmpDurChapterTitleCn,_tmpDurChapterIndex,_tmpDurPageIndex,_tmpDurPageIndexPlayInt,_tmpDurChapterTime,_tmpTotalChapterNum,_tmpIsInBookshelf);
        _result.add(_item);
      }
      // The list is complete before return, so the caller never holds an open cursor.
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, even if a converter or
      // constructor throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup of one novel for one user; returns null when there is no match, including when
   * either argument is null, because `= NULL` never matches.
   */
  @Override
  public Novel getNovelById(final String novelId, final String userId) {
    // LIMIT 1 caps the result at a single row, so at most one cursor row is ever mapped.
    final String _sql = "SELECT * FROM novel WHERE novelId = ? AND userId = ? LIMIT 1";
    // Two bind slots, for novelId then userId, matching the placeholder order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Same by-name column lookup as getAllBooks, done before checking whether any row came back.
      final int _cursorIndexOfNovelId = CursorUtil.getColumnIndexOrThrow(_cursor, "novelId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthorPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorPenName");
      final int _cursorIndexOfNovelName = CursorUtil.getColumnIndexOrThrow(_cursor, "novelName");
      final int _cursorIndexOfNovelNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "novelNameCn");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfAlbumNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "albumNameCn");
      final int _cursorIndexOfShouldNovelSubset = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldNovelSubset");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTagNames = CursorUtil.getColumnIndexOrThrow(_cursor, "tagNames");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
      final int _cursorIndexOfNovelStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "novelStatus");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfDurChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTitle");
      final int _cursorIndexOfDurChapterTitleCn = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTitleCn");
      final int _cursorIndexOfDurChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterIndex");
      final int _cursorIndexOfDurPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "durPageIndex");
      final int _cursorIndexOfDurPageIndexPlayInt = CursorUtil.getColumnIndexOrThrow(_cursor, "durPageIndexPlayInt");
      final int _cursorIndexOfDurChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "durChapterTime");
      final int _cursorIndexOfTotalChapterNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChapterNum");
      final int _cursorIndexOfIsInBookshelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isInBookshelf");
      final Novel _result;
      // moveToFirst is false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        final String _tmpNovelId;
        if (_cursor.isNull(_cursorIndexOfNovelId)) {
          _tmpNovelId = null;
        } else {
          _tmpNovelId = _cursor.getString(_cursorIndexOfNovelId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpAuthorPenName;
        if (_cursor.isNull(_cursorIndexOfAuthorPenName)) {
          _tmpAuthorPenName = null;
        } else {
          _tmpAuthorPenName = _cursor.getString(_cursorIndexOfAuthorPenName);
        }
        final String _tmpNovelName;
        if (_cursor.isNull(_cursorIndexOfNovelName)) {
          _tmpNovelName = null;
        } else {
          _tmpNovelName = _cursor.getString(_cursorIndexOfNovelName);
        }
        final String _tmpNovelNameCn;
        if (_cursor.isNull(_cursorIndexOfNovelNameCn)) {
          _tmpNovelNameCn = null;
        } else {
          _tmpNovelNameCn = _cursor.getString(_cursorIndexOfNovelNameCn);
        }
        final String _tmpAlbumId;
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
        }
        final String _tmpAlbumNameCn;
        if (_cursor.isNull(_cursorIndexOfAlbumNameCn)) {
          _tmpAlbumNameCn = null;
        } else {
          _tmpAlbumNameCn = _cursor.getString(_cursorIndexOfAlbumNameCn);
        }
        final String _tmpShouldNovelSubset;
        if (_cursor.isNull(_cursorIndexOfShouldNovelSubset)) {
          _tmpShouldNovelSubset = null;
        } else {
          _tmpShouldNovelSubset = _cursor.getString(_cursorIndexOfShouldNovelSubset);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpTagNames;
        if (_cursor.isNull(_cursorIndexOfTagNames)) {
          _tmpTagNames = null;
        } else {
          _tmpTagNames = _cursor.getString(_cursorIndexOfTagNames);
        }
        final List<String> _tmpTagNames_1;
        // Tags go back through the same converter as in getAllBooks, so both reads build identical
        // Novels from identical rows.
        _tmpTagNames_1 = __novelConverters.toStringList(_tmpTagNames);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final boolean _tmpIsVip;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp != 0;
        final String _tmpKeyWord;
        if (_cursor.isNull(_cursorIndexOfKeyWord)) {
          _tmpKeyWord = null;
        } else {
          _tmpKeyWord = _cursor.getString(_cursorIndexOfKeyWord);
        }
        final int _tmpNovelStatus;
        _tmpNovelStatus = _cursor.getInt(_cursorIndexOfNovelStatus);
        final long _tmpWordCount;
        _tmpWordCount = _cursor.getLong(_cursorIndexOfWordCount);
        final String _tmpDurChapterTitle;
        if (_cursor.isNull(_cursorIndexOfDurChapterTitle)) {
          _tmpDurChapterTitle = null;
        } else {
          _tmpDurChapterTitle = _cursor.getString(_cursorIndexOfDurChapterTitle);
        }
        final String _tmpDurChapterTitleCn;
        if (_cursor.isNull(_cursorIndexOfDurChapterTitleCn)) {
          _tmpDurChapterTitleCn = null;
        } else {
          _tmpDurChapterTitleCn = _cursor.getString(_cursorIndexOfDurChapterTitleCn);
        }
        final int _tmpDurChapterIndex;
        _tmpDurChapterIndex = _cursor.getInt(_cursorIndexOfDurChapterIndex);
        final int _tmpDurPageIndex;
        _tmpDurPageIndex = _cursor.getInt(_cursorIndexOfDurPageIndex);
        final int _tmpDurPageIndexPlayInt;
        _tmpDurPageIndexPlayInt = _cursor.getInt(_cursorIndexOfDurPageIndexPlayInt);
        final long _tmpDurChapterTime;
        _tmpDurChapterTime = _cursor.getLong(_cursorIndexOfDurChapterTime);
        final int _tmpTotalChapterNum;
        _tmpTotalChapterNum = _cursor.getInt(_cursorIndexOfTotalChapterNum);
        final boolean _tmpIsInBookshelf;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInBookshelf);
        _tmpIsInBookshelf = _tmp_1 != 0;
        // Constructor arguments in the same order as in getAllBooks and the insert column list.
        _result = new Novel(_tmpNovelId,_tmpUserId,_tmpAuthorPenName,_tmpNovelName,_tmpNovelNameCn,_tmpAlbumId,_tmpAlbumNameCn,_tmpShouldNovelSubset,_tmpDescription,_tmpTagNames_1,_tmpCover,_tmpIsVip,_tmpKeyWord,_tmpNovelStatus,_tmpWordCount,_tmpDurChapterTitle,_tmpDurChapterTitleCn,_tmpDurChapterIndex,_tmpDurPageIndex,_tmpDurPageIndexPlayInt,_tmpDurChapterTime,_tmpTotalChapterNum,_tmpIsInBookshelf);
      } else {
        // No matching row: the caller gets null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally as in getAllBooks, so an exception during mapping still frees the
      // cursor and the query object.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no converter classes have to be handed in from outside; the only converter used
   * is the instance this class creates in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
