/*
 * Defines the concrete Room database for seven tables. It builds the SQLite open helper whose
 * callback creates, drops and validates the schema, sets up change tracking over the same table
 * names, wipes all rows on request, and hands out one lazily built DAO per data area. On a fresh
 * file the RoomOpenHelper delegate creates every table and writes the identity hash; after
 * creation or a migration it checks each table against an expected description; on every open it
 * stores the connection and starts the invalidation tracker. The CREATE statements, the validation
 * blocks and the tracker list must stay in step, or opening fails or a table goes unobserved.
 */
package com.example.sadas.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.sadas.a_novel.dao.ChapterDao;
import com.example.sadas.a_novel.dao.ChapterDao_Impl;
import com.example.sadas.a_novel.dao.NovelDao;
import com.example.sadas.a_novel.dao.NovelDao_Impl;
import com.example.sadas.burial_point.BurialPointTaskDao;
import com.example.sadas.burial_point.BurialPointTaskDao_Impl;
import com.example.sadas.download.dao.AudioDownloadDao;
import com.example.sadas.download.dao.AudioDownloadDao_Impl;
import com.example.sadas.room.dao.MediaPlayRecordDao;
import com.example.sadas.room.dao.MediaPlayRecordDao_Impl;
import com.example.sadas.search.dao.SearchHistoryDao;
import com.example.sadas.search.dao.SearchHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each abstract DAO accessor of SadaDatabase is implemented below with double-checked locking on
 * this instance. The framework hooks supply the open helper, the tracker and the migration
 * metadata that Room asks for while building the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SadaDatabase_Impl extends SadaDatabase {
  // Cached DAO instances, one per accessor below, each null until first requested and then set
  // once under the lock on this database. They are volatile so that a thread reading a non-null
  // reference outside the lock sees a fully constructed object.
  private volatile MediaPlayRecordDao _mediaPlayRecordDao;

  private volatile ChapterDao _chapterDao;

  private volatile NovelDao _novelDao;

  private volatile BurialPointTaskDao _burialPointTaskDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile AudioDownloadDao _audioDownloadDao;

  // Room calls this while building the database and gets back the helper whose callback drives
  // create, migrate, validate and open. The helper opens lazily, so none of the delegate methods
  // runs until a readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 8, which RoomOpenHelper compares with the version stored
    // in the file to choose between create, migrate or a plain open. Of the two hash strings
    // passed after the delegate, the first is the identity hash written in createAllTables and the
    // second is the legacy hash the helper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs when the file has no schema yet, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so a table that is already present is left
      // alone instead of raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // sub_episode_id alone is the primary key, so two rows with the same sub_episode_id cannot
        // coexist, whatever their user_id or media_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_play_record` (`media_id` TEXT NOT NULL, `sub_episode_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `play_progress_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `play_complete_once` INTEGER NOT NULL, PRIMARY KEY(`sub_episode_id`))");
        // A chapter row is unique only on the four key columns together. index is quoted with
        // backticks because INDEX is an SQL keyword. detailsData and contentData are the only
        // nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapters` (`userId` TEXT NOT NULL, `novelId` TEXT NOT NULL, `novelSubSetId` TEXT NOT NULL, `isBuy` INTEGER NOT NULL, `novelSubsetName` TEXT NOT NULL, `novelSubsetNameCn` TEXT NOT NULL, `playCount` TEXT NOT NULL, `index` INTEGER NOT NULL, `viewModel` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `isDetails` INTEGER NOT NULL, `detailsData` TEXT, `contentData` TEXT, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`userId`, `novelId`, `novelSubSetId`, `index`))");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted; search_history below behaves the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `burialPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchTerm` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // albumSubSetId is the primary key, so each row stands for one sub-set. progress is the
        // only REAL column; the other numeric fields are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_download` (`ext` TEXT NOT NULL, `albumName` TEXT NOT NULL, `albumNameCn` TEXT NOT NULL, `albumId` TEXT NOT NULL, `albumSubSetId` TEXT NOT NULL, `albumSubSetName` TEXT NOT NULL, `albumSubsetNameCn` TEXT NOT NULL, `status` INTEGER NOT NULL, `progress` REAL NOT NULL, `posterUrl` TEXT NOT NULL, `mainVip` INTEGER NOT NULL, `isLast` INTEGER NOT NULL, `endStatus` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `url` TEXT NOT NULL, `urlDownloadExpire` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileSizeDownloadExpire` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `durationDownloadExpire` INTEGER NOT NULL, `sortNum` INTEGER NOT NULL, `fileStatus` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `albumDesc` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `playProgressTime` INTEGER NOT NULL, `playCompleteOnce` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`albumSubSetId`))");
        // Both indexes are created after their table, and each must match an Index entry in
        // onValidateSchema by name, column and ASC order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_download_albumId` ON `audio_download` (`albumId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_download_albumSubSetId` ON `audio_download` (`albumSubSetId`)");
        // The key is declared as (userId, novelId) even though novelId is the first column, so
        // userId takes key position 1 and novelId position 2 in validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novel` (`novelId` TEXT NOT NULL, `userId` TEXT NOT NULL, `authorPenName` TEXT, `novelName` TEXT NOT NULL, `novelNameCn` TEXT NOT NULL, `albumId` TEXT NOT NULL, `albumNameCn` TEXT NOT NULL, `shouldNovelSubset` TEXT NOT NULL, `description` TEXT NOT NULL, `tagNames` TEXT NOT NULL, `cover` TEXT NOT NULL, `isVip` INTEGER NOT NULL, `keyWord` TEXT NOT NULL, `novelStatus` INTEGER NOT NULL, `wordCount` INTEGER NOT NULL, `durChapterTitle` TEXT, `durChapterTitleCn` TEXT, `durChapterIndex` INTEGER NOT NULL, `durPageIndex` INTEGER NOT NULL, `durPageIndexPlayInt` INTEGER NOT NULL, `durChapterTime` INTEGER NOT NULL, `totalChapterNum` INTEGER NOT NULL, `isInBookshelf` INTEGER NOT NULL, PRIMARY KEY(`userId`, `novelId`))");
        // id is a plain INTEGER primary key with no AUTOINCREMENT, so unlike burialPoint and
        // search_history, SQLite may reuse an id after its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioDownloadTaskCountTable` (`id` INTEGER NOT NULL, `queueCount` INTEGER NOT NULL, `alreadyFinishedCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row under the fixed id 42, and Room reads its
        // identity_hash on later opens to confirm the file matches this schema. INSERT OR REPLACE
        // keeps it to one row if this method runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9ff2e9e0a7f5ad8adca195d7704c168')");
      }

      // Used when Room falls back to destructive migration. It drops the seven data tables but
      // keeps room_master_table, and createAllTables then rebuilds them. Registered callbacks are
      // told only after every drop has run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `media_play_record`");
        _db.execSQL("DROP TABLE IF EXISTS `chapters`");
        _db.execSQL("DROP TABLE IF EXISTS `burialPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_download`");
        _db.execSQL("DROP TABLE IF EXISTS `novel`");
        _db.execSQL("DROP TABLE IF EXISTS `AudioDownloadTaskCountTable`");
        // mCallbacks holds the callbacks registered on the builder and is null when none were
        // added, hence the check here and in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a brand-new file, after createAllTables, and forwards the event to each
      // registered callback. Later opens of an existing file do not reach it.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step. The connection is stored in
      // mDatabase, and the invalidation tracker is initialised on it before user callbacks run, so
      // the tracker already has its connection when those callbacks execute.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration. dropFtsSyncTriggers removes Room's FTS content-sync triggers so
      // that migrations can alter tables without them firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because createAllTables declares no FTS triggers that would need recreating
      // after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of each table, reads the live one with TableInfo.read and
      // compares the two. It returns a failed result at the first table that differs, and Room
      // then refuses the open with the Expected and Found text. It runs after creation and after
      // migrations, so any column type, nullability, key position or index that differs from the
      // CREATE statements is caught here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, notNull flag, 1-based position in the primary
        // key (0 when outside it), default value and origin. sub_episode_id is the only column
        // with position 1 because the key is that single column.
        final HashMap<String, TableInfo.Column> _columnsMediaPlayRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsMediaPlayRecord.put("media_id", new TableInfo.Column("media_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPlayRecord.put("sub_episode_id", new TableInfo.Column("sub_episode_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPlayRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPlayRecord.put("play_progress_time", new TableInfo.Column("play_progress_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPlayRecord.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaPlayRecord.put("play_complete_once", new TableInfo.Column("play_complete_once", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty, but still non-null. Because TableInfo.equals
        // compares them when both sides have them, the live table must have no indexes either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaPlayRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaPlayRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaPlayRecord = new TableInfo("media_play_record", _columnsMediaPlayRecord, _foreignKeysMediaPlayRecord, _indicesMediaPlayRecord);
        // TableInfo.read inspects the live schema of the named table. A missing table yields no
        // columns, so the equals check fails and the open is rejected.
        final TableInfo _existingMediaPlayRecord = TableInfo.read(_db, "media_play_record");
        if (!_infoMediaPlayRecord.equals(_existingMediaPlayRecord)) {
          // The message names the table and its entity class, then prints both descriptions so the
          // differing column can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "media_play_record(com.example.sadas.room.table.MediaPlayRecordEntity).\n"
                  + " Expected:\n" + _infoMediaPlayRecord + "\n"
                  + " Found:\n" + _existingMediaPlayRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsChapters = new HashMap<String, TableInfo.Column>(14);
        // Key positions 1 to 4 follow the PRIMARY KEY order, not the column order. For example,
        // index is the eighth column but holds position 4.
        _columnsChapters.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("novelSubSetId", new TableInfo.Column("novelSubSetId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("isBuy", new TableInfo.Column("isBuy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("novelSubsetName", new TableInfo.Column("novelSubsetName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("novelSubsetNameCn", new TableInfo.Column("novelSubsetNameCn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("playCount", new TableInfo.Column("playCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("index", new TableInfo.Column("index", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("viewModel", new TableInfo.Column("viewModel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("isDetails", new TableInfo.Column("isDetails", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches the missing NOT NULL on detailsData and contentData. Adding NOT
        // NULL on only one side would fail validation.
        _columnsChapters.put("detailsData", new TableInfo.Column("detailsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("contentData", new TableInfo.Column("contentData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapters = new TableInfo("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters);
        final TableInfo _existingChapters = TableInfo.read(_db, "chapters");
        if (!_infoChapters.equals(_existingChapters)) {
          return new RoomOpenHelper.ValidationResult(false, "chapters(com.example.sadas.a_novel.dao.ChapterInfoEntity).\n"
                  + " Expected:\n" + _infoChapters + "\n"
                  + " Found:\n" + _existingChapters);
        }
        final HashMap<String, TableInfo.Column> _columnsBurialPoint = new HashMap<String, TableInfo.Column>(2);
        // Only the type, notNull flag and key position are compared for the AUTOINCREMENT key. The
        // column description has no place for AUTOINCREMENT itself.
        _columnsBurialPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBurialPoint.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBurialPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBurialPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBurialPoint = new TableInfo("burialPoint", _columnsBurialPoint, _foreignKeysBurialPoint, _indicesBurialPoint);
        final TableInfo _existingBurialPoint = TableInfo.read(_db, "burialPoint");
        if (!_infoBurialPoint.equals(_existingBurialPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "burialPoint(com.example.sadas.burial_point.BurialPointTask).\n"
                  + " Expected:\n" + _infoBurialPoint + "\n"
                  + " Found:\n" + _existingBurialPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.example.sadas.search.dao.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioDownload = new HashMap<String, TableInfo.Column>(28);
        _columnsAudioDownload.put("ext", new TableInfo.Column("ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("albumName", new TableInfo.Column("albumName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("albumNameCn", new TableInfo.Column("albumNameCn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("albumSubSetId", new TableInfo.Column("albumSubSetId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("albumSubSetName", new TableInfo.Column("albumSubSetName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("albumSubsetNameCn", new TableInfo.Column("albumSubsetNameCn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // progress is checked as REAL. Changing it to INTEGER in only the CREATE statement or only
        // here would be reported as a mismatch.
        _columnsAudioDownload.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("mainVip", new TableInfo.Column("mainVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("isLast", new TableInfo.Column("isLast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("endStatus", new TableInfo.Column("endStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("urlDownloadExpire", new TableInfo.Column("urlDownloadExpire", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("fileSizeDownloadExpire", new TableInfo.Column("fileSizeDownloadExpire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("durationDownloadExpire", new TableInfo.Column("durationDownloadExpire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("sortNum", new TableInfo.Column("sortNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("fileStatus", new TableInfo.Column("fileStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("albumDesc", new TableInfo.Column("albumDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("playProgressTime", new TableInfo.Column("playProgressTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("playCompleteOnce", new TableInfo.Column("playCompleteOnce", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownload.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioDownload = new HashSet<TableInfo.ForeignKey>(0);
        // audio_download is the only table that must carry indexes, exactly these two. Each Index
        // lists its name, unique flag false, the indexed columns and their sort orders; an extra,
        // missing or renamed index on the live table fails the comparison.
        final HashSet<TableInfo.Index> _indicesAudioDownload = new HashSet<TableInfo.Index>(2);
        _indicesAudioDownload.add(new TableInfo.Index("index_audio_download_albumId", false, Arrays.asList("albumId"), Arrays.asList("ASC")));
        _indicesAudioDownload.add(new TableInfo.Index("index_audio_download_albumSubSetId", false, Arrays.asList("albumSubSetId"), Arrays.asList("ASC")));
        final TableInfo _infoAudioDownload = new TableInfo("audio_download", _columnsAudioDownload, _foreignKeysAudioDownload, _indicesAudioDownload);
        final TableInfo _existingAudioDownload = TableInfo.read(_db, "audio_download");
        if (!_infoAudioDownload.equals(_existingAudioDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_download(com.example.sadas.download.dao.DownloadEntity).\n"
                  + " Expected:\n" + _infoAudioDownload + "\n"
                  + " Found:\n" + _existingAudioDownload);
        }
        final HashMap<String, TableInfo.Column> _columnsNovel = new HashMap<String, TableInfo.Column>(23);
        // novelId comes first in the column list but holds key position 2, because the PRIMARY KEY
        // is (userId, novelId). Swapping the positions here without changing the CREATE statement
        // would fail validation.
        _columnsNovel.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // authorPenName, durChapterTitle and durChapterTitleCn are the novel columns checked as
        // nullable, matching their lack of NOT NULL.
        _columnsNovel.put("authorPenName", new TableInfo.Column("authorPenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("novelName", new TableInfo.Column("novelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("novelNameCn", new TableInfo.Column("novelNameCn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("albumNameCn", new TableInfo.Column("albumNameCn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("shouldNovelSubset", new TableInfo.Column("shouldNovelSubset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("tagNames", new TableInfo.Column("tagNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("keyWord", new TableInfo.Column("keyWord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("novelStatus", new TableInfo.Column("novelStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("durChapterTitle", new TableInfo.Column("durChapterTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("durChapterTitleCn", new TableInfo.Column("durChapterTitleCn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("durChapterIndex", new TableInfo.Column("durChapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("durPageIndex", new TableInfo.Column("durPageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("durPageIndexPlayInt", new TableInfo.Column("durPageIndexPlayInt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("durChapterTime", new TableInfo.Column("durChapterTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("totalChapterNum", new TableInfo.Column("totalChapterNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNovel.put("isInBookshelf", new TableInfo.Column("isInBookshelf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNovel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNovel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovel = new TableInfo("novel", _columnsNovel, _foreignKeysNovel, _indicesNovel);
        final TableInfo _existingNovel = TableInfo.read(_db, "novel");
        if (!_infoNovel.equals(_existingNovel)) {
          return new RoomOpenHelper.ValidationResult(false, "novel(com.example.sadas.a_novel.dao.Novel).\n"
                  + " Expected:\n" + _infoNovel + "\n"
                  + " Found:\n" + _existingNovel);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioDownloadTaskCountTable = new HashMap<String, TableInfo.Column>(3);
        // id is checked as a non-null key at position 1, matching the NOT NULL PRIMARY KEY(`id`)
        // declaration, with no AUTOINCREMENT to compare.
        _columnsAudioDownloadTaskCountTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownloadTaskCountTable.put("queueCount", new TableInfo.Column("queueCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioDownloadTaskCountTable.put("alreadyFinishedCount", new TableInfo.Column("alreadyFinishedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioDownloadTaskCountTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioDownloadTaskCountTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioDownloadTaskCountTable = new TableInfo("AudioDownloadTaskCountTable", _columnsAudioDownloadTaskCountTable, _foreignKeysAudioDownloadTaskCountTable, _indicesAudioDownloadTaskCountTable);
        final TableInfo _existingAudioDownloadTaskCountTable = TableInfo.read(_db, "AudioDownloadTaskCountTable");
        if (!_infoAudioDownloadTaskCountTable.equals(_existingAudioDownloadTaskCountTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AudioDownloadTaskCountTable(com.example.sadas.download.dao.AudioDownloadTaskCountEntity).\n"
                  + " Expected:\n" + _infoAudioDownloadTaskCountTable + "\n"
                  + " Found:\n" + _existingAudioDownloadTaskCountTable);
        }
        // Reached only when all seven tables match; a valid result with no message lets the open
        // go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c9ff2e9e0a7f5ad8adca195d7704c168", "c57a9729bfadef1eae1189bfe63b4e82");
    // The helper configuration reuses the context and file name from the Room builder; a null name
    // gives an in-memory database. The callback built above ties the file's lifecycle to this
    // schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so that configuration, not this class,
    // chooses the SQLite implementation behind the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches exactly these seven tables. The empty maps mean there are no FTS shadow
  // tables to redirect and no views whose underlying tables need expanding. A table added to the
  // schema but not to this list cannot be observed for changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_play_record","chapters","burialPoint","search_history","audio_download","novel","AudioDownloadTaskCountTable");
  }

  // Deletes every row from all seven tables in one transaction, then reclaims file space.
  // assertNotMainThread throws when called on the main thread unless the builder allowed
  // main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls back every deletion made so far.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `media_play_record`");
      _db.execSQL("DELETE FROM `chapters`");
      _db.execSQL("DELETE FROM `burialPoint`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `audio_download`");
      _db.execSQL("DELETE FROM `novel`");
      _db.execSQL("DELETE FROM `AudioDownloadTaskCountTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file so that the deletions are
      // there before VACUUM. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer transaction that is still open on the connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing. Room uses
  // the map to check that the builder supplied an instance of every required converter.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaPlayRecordDao.class, MediaPlayRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChapterDao.class, ChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NovelDao.class, NovelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BurialPointTaskDao.class, BurialPointTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioDownloadDao.class, AudioDownloadDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is empty and Room expects none from the
  // builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The list is empty, so an upgrade from an older version must rely on migrations added on the
  // builder or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // The unsynchronized read serves every call once the DAO exists. The second null check inside
  // the lock stops two threads that both saw null from building two instances.
  @Override
  public MediaPlayRecordDao mediaPlayRecordDao() {
    if (_mediaPlayRecordDao != null) {
      return _mediaPlayRecordDao;
    } else {
      synchronized(this) {
        if(_mediaPlayRecordDao == null) {
          _mediaPlayRecordDao = new MediaPlayRecordDao_Impl(this);
        }
        return _mediaPlayRecordDao;
      }
    }
  }

  // All accessors lock the same monitor, this database, so a slow first construction of one DAO
  // can briefly delay first use of another. Later calls skip the lock.
  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDao_Impl(this);
        }
        return _chapterDao;
      }
    }
  }

  // The DAO receives this database in its constructor and is built at most once per database
  // object.
  @Override
  public NovelDao novelDao() {
    if (_novelDao != null) {
      return _novelDao;
    } else {
      synchronized(this) {
        if(_novelDao == null) {
          _novelDao = new NovelDao_Impl(this);
        }
        return _novelDao;
      }
    }
  }

  @Override
  public BurialPointTaskDao burialPointTaskDao() {
    if (_burialPointTaskDao != null) {
      return _burialPointTaskDao;
    } else {
      synchronized(this) {
        if(_burialPointTaskDao == null) {
          _burialPointTaskDao = new BurialPointTaskDao_Impl(this);
        }
        return _burialPointTaskDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Like the others, this accessor returns the same instance for the lifetime of the database
  // object, so callers may hold on to it.
  @Override
  public AudioDownloadDao audioDownloadDao() {
    if (_audioDownloadDao != null) {
      return _audioDownloadDao;
    } else {
      synchronized(this) {
        if(_audioDownloadDao == null) {
          _audioDownloadDao = new AudioDownloadDao_Impl(this);
        }
        return _audioDownloadDao;
      }
    }
  }
}
