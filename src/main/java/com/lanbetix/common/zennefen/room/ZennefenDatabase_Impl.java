/*
 * The Room database class that Room's code generator would write for ZennefenDatabase, written by
 * hand in its shape (this build runs no annotation processing). It creates and validates the
 * current_music, local_music and event_data tables, tracks them for invalidation and hands out one
 * lazily built DAO of each kind. The CREATE statements, the validation blocks and the entity
 * classes must stay in step.
 */
package com.lanbetix.common.zennefen.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanbetix.common.zennefen.room.dao.CurrentMusicDao;
import com.lanbetix.common.zennefen.room.dao.CurrentMusicDao_Impl;
import com.lanbetix.common.zennefen.room.dao.EventDataDao;
import com.lanbetix.common.zennefen.room.dao.EventDataDao_Impl;
import com.lanbetix.common.zennefen.room.dao.LocalMusicDao;
import com.lanbetix.common.zennefen.room.dao.LocalMusicDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room.databaseBuilder finds this class by taking ZennefenDatabase's name and adding the _Impl
 * suffix in the same package, so a rename or move makes build() fail to find an implementation.
 * The table SQL, the validation maps, the invalidation table list and the delete and drop
 * statements all list the same three tables, and a new table must be added to each of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZennefenDatabase_Impl extends ZennefenDatabase {
  // Each DAO field is null until its accessor first runs. It is volatile so that the unlocked
  // first read in the accessor sees a fully built object.
  private volatile CurrentMusicDao _currentMusicDao;

  private volatile LocalMusicDao _localMusicDao;

  private volatile EventDataDao _eventDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 must equal the @Database version. When a version changes and no
    // Migration is supplied, the builder's fallbackToDestructiveMigration makes RoomOpenHelper
    // call dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns, types, NOT NULL flags and the PRIMARY KEY(`music_id`) must match the
        // current_music map in onValidateSchema column for column. A difference in any one of them
        // fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `current_music` (`id` TEXT, `music_id` TEXT NOT NULL, `cover` TEXT, `file` TEXT, `file_mp3` TEXT, `download_cover` TEXT, `download_file_mp3` TEXT, `download_file_mp4` TEXT, `download_scape_cover` TEXT, `author` TEXT, `author_id` TEXT, `music_name` TEXT, `is_collect` INTEGER NOT NULL, `scape_cover` TEXT, `priorityType` INTEGER NOT NULL, `localLyric` TEXT, `search_name` TEXT, `lyric` TEXT, `type` TEXT NOT NULL, `status` INTEGER NOT NULL, `sort` TEXT NOT NULL, `is_buy` INTEGER NOT NULL, `price_type` INTEGER, `duration` INTEGER, `local_insert_sort` INTEGER NOT NULL, `shareUrl` TEXT, `videoId` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`music_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_music` (`id` TEXT NOT NULL, `title` TEXT, `artist` TEXT, `coverPath` TEXT, `mp3Path` TEXT, `path` TEXT, `localMp3Path` TEXT NOT NULL, `localPath` TEXT NOT NULL, `type` TEXT NOT NULL, `price_type` INTEGER, `is_buy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Because of AUTOINCREMENT, a row id is never handed out again after its row is deleted.
        // Rows start at id 1, so a stored event never has id 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_data` (`eventId` TEXT NOT NULL, `compoundId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Room keeps the schema's identity hash in the row with id 42. On open it compares that
        // value with the identity hash passed to RoomOpenHelper below, so both literals must stay
        // equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16c8622f37efe005b0ea09176d1aa4f7')");
      }

      // This runs only on a destructive migration. It removes the play queue, the local song list
      // and any events not yet uploaded, then tells each registered callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `current_music`");
        _db.execSQL("DROP TABLE IF EXISTS `local_music`");
        _db.execSQL("DROP TABLE IF EXISTS `event_data`");
        // mCallbacks is null when no callback was added to the builder, and
        // ZennefenDatabaseBuilder adds none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // This runs once, right after createAllTables on a new database file, and only forwards to
      // the callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker runs its setup on the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // This drops Room's FTS sync triggers before a migration. No table here is an FTS table, so
      // there are none to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this when it cannot confirm the stored identity hash, and after a
      // migration. Each table's expected shape is compared with the one read from the file, and
      // the first table that differs returns false with an expected and found text, which Room
      // turns into an exception.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 28 is the column count. The Column arguments are the name, the type, the
        // not-null flag, the primary key position (1 for the key column, 0 for the others), no
        // default value, and the source.
        final HashMap<String, TableInfo.Column> _columnsCurrentMusic = new HashMap<String, TableInfo.Column>(28);
        _columnsCurrentMusic.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // music_id is the only key column, at position 1. The id column is nullable and is not
        // part of the key.
        _columnsCurrentMusic.put("music_id", new TableInfo.Column("music_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("file_mp3", new TableInfo.Column("file_mp3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("download_cover", new TableInfo.Column("download_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("download_file_mp3", new TableInfo.Column("download_file_mp3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("download_file_mp4", new TableInfo.Column("download_file_mp4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("download_scape_cover", new TableInfo.Column("download_scape_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("author_id", new TableInfo.Column("author_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("scape_cover", new TableInfo.Column("scape_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("priorityType", new TableInfo.Column("priorityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("localLyric", new TableInfo.Column("localLyric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("search_name", new TableInfo.Column("search_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("lyric", new TableInfo.Column("lyric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("sort", new TableInfo.Column("sort", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("is_buy", new TableInfo.Column("is_buy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("price_type", new TableInfo.Column("price_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("local_insert_sort", new TableInfo.Column("local_insert_sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMusic.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign key and index sets are empty because the CREATE statement declares none. An
        // index added to the SQL alone would make the table read from the file differ from this
        // one.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentMusic = new TableInfo("current_music", _columnsCurrentMusic, _foreignKeysCurrentMusic, _indicesCurrentMusic);
        final TableInfo _existingCurrentMusic = TableInfo.read(_db, "current_music");
        // TableInfo.equals compares the name, the columns, the foreign keys and the indices. For
        // example, if the file's `sort` column lacked NOT NULL, its notNull flag would be false
        // here, the sets would differ, and opening would fail.
        if (!_infoCurrentMusic.equals(_existingCurrentMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "current_music(com.lanbetix.common.zennefen.net.bean.MusicType).\n"
                  + " Expected:\n" + _infoCurrentMusic + "\n"
                  + " Found:\n" + _existingCurrentMusic);
        }
        // There are 11 columns. id is the TEXT key at position 1, and localMp3Path, localPath,
        // type and is_buy are the not-null ones.
        final HashMap<String, TableInfo.Column> _columnsLocalMusic = new HashMap<String, TableInfo.Column>(11);
        _columnsLocalMusic.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("coverPath", new TableInfo.Column("coverPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("mp3Path", new TableInfo.Column("mp3Path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("localMp3Path", new TableInfo.Column("localMp3Path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("price_type", new TableInfo.Column("price_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("is_buy", new TableInfo.Column("is_buy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalMusic = new TableInfo("local_music", _columnsLocalMusic, _foreignKeysLocalMusic, _indicesLocalMusic);
        final TableInfo _existingLocalMusic = TableInfo.read(_db, "local_music");
        if (!_infoLocalMusic.equals(_existingLocalMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "local_music(com.lanbetix.common.zennefen.net.bean.LocalMusicFile).\n"
                  + " Expected:\n" + _infoLocalMusic + "\n"
                  + " Found:\n" + _existingLocalMusic);
        }
        // There are 4 columns. id is the INTEGER key at position 1, and every column is not-null.
        final HashMap<String, TableInfo.Column> _columnsEventData = new HashMap<String, TableInfo.Column>(4);
        _columnsEventData.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("compoundId", new TableInfo.Column("compoundId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventData = new TableInfo("event_data", _columnsEventData, _foreignKeysEventData, _indicesEventData);
        final TableInfo _existingEventData = TableInfo.read(_db, "event_data");
        if (!_infoEventData.equals(_existingEventData)) {
          return new RoomOpenHelper.ValidationResult(false, "event_data(com.lanbetix.common.zennefen.net.bean.EventData).\n"
                  + " Expected:\n" + _infoEventData + "\n"
                  + " Found:\n" + _existingEventData);
        }
        // The database opens only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "16c8622f37efe005b0ea09176d1aa4f7", "b1f0e78769d7dc8c95862b8ce7e26cf0");
    // The file name comes from the builder configuration (zennefen.db), and the open callback
    // above is attached. The helper factory is the one the builder configured.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. Only the three
    // named tables can be observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "current_music","local_music","event_data");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `current_music`");
      _db.execSQL("DELETE FROM `local_music`");
      _db.execSQL("DELETE FROM `event_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions back into the main file. VACUUM then shrinks
      // the file, but SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports an empty list, so the map asks the builder for no type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CurrentMusicDao.class, CurrentMusicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalMusicDao.class, LocalMusicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDataDao.class, EventDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto migrations, so schema changes rely only on the
    // destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public CurrentMusicDao currentMusicDao() {
    // This is the fast path once the DAO exists, and it takes no lock.
    if (_currentMusicDao != null) {
      return _currentMusicDao;
    } else {
      // The check is repeated under the database's lock so that two threads racing on the first
      // call still get one and the same DAO.
      synchronized(this) {
        if(_currentMusicDao == null) {
          _currentMusicDao = new CurrentMusicDao_Impl(this);
        }
        return _currentMusicDao;
      }
    }
  }

  @Override
  public LocalMusicDao localMusicDao() {
    // This uses the same double-checked lazy creation as currentMusicDao.
    if (_localMusicDao != null) {
      return _localMusicDao;
    } else {
      synchronized(this) {
        if(_localMusicDao == null) {
          _localMusicDao = new LocalMusicDao_Impl(this);
        }
        return _localMusicDao;
      }
    }
  }

  @Override
  public EventDataDao eventDataDao() {
    // This uses the same double-checked lazy creation as currentMusicDao.
    if (_eventDataDao != null) {
      return _eventDataDao;
    } else {
      synchronized(this) {
        if(_eventDataDao == null) {
          _eventDataDao = new EventDataDao_Impl(this);
        }
        return _eventDataDao;
      }
    }
  }
}
