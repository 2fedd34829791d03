/*
 * Defines the Room database class for version 1 of a single-table schema and hands out its DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite open-helper factory,
 * and the delegate creates, drops and checks the schema and forwards lifecycle events to the
 * registered callbacks. Every SQL text, table name and column name is obtained at run time from
 * StringDecoder.decrypt. The DAO is created lazily and cached in one shared field.
 */
package com.b.w.mob.ui.noviceaward.db;

import EEfff464f2f.NoviceAwardDayTaskDao;
import dao.NoviceAwardDayTaskDaoImpl;

import app.strings.StringDecoder;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation whose schema, lifecycle hooks and DAO accessor are all defined in
 * this class.
 */
public final class NoviceAwardDayTaskDatabase_Impl extends NoviceAwardDayTaskDatabase {
  /**
   * Cached DAO instance. It is volatile so that the unlocked null check in getDayTaskDao sees an
   * instance that another thread has fully published.
   */
  public volatile NoviceAwardDayTaskDao _dayTaskDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings passed after the delegate are Room's
    // identity hash and legacy hash, which are checked against the stored schema when the database
    // is opened.
    final  RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs three statements in order on first creation, each decoded just before it is run.
        _db.execSQL(StringDecoder.decrypt("",
                ""));
        _db.execSQL(StringDecoder.decrypt("",
                ""));
        _db.execSQL(StringDecoder.decrypt("",
                ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // A single statement is run before the callbacks are told that the migration was
        // destructive.
        _db.execSQL(StringDecoder.decrypt("",
                ""));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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
        // mDatabase must be set before the invalidation tracker is initialised on the same
        // connection, and both happen before the user callbacks see onOpen.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of the single table. It has ten columns, all NOT NULL and
        // with no default value, and only the first has primary-key position 1; the others have
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsNoviceaward = new HashMap<String, TableInfo.Column>(10);
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("",
                ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoviceaward.put(StringDecoder.decrypt("", ""), new TableInfo.Column(StringDecoder.decrypt("",
                ""), StringDecoder.decrypt("",
                ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, so any of them in the stored
        // table makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoviceaward = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoviceaward = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoviceaward = new TableInfo(StringDecoder.decrypt("",
                ""), _columnsNoviceaward, _foreignKeysNoviceaward, _indicesNoviceaward);
        final TableInfo _existingNoviceaward = TableInfo.read(_db, StringDecoder.decrypt("",
                ""));
        // Compares the expected layout with the layout read from the open database. On a mismatch,
        // the message joins a decoded label, the expected layout, a second label and the layout
        // found.
        if (! _infoNoviceaward.equals(_existingNoviceaward)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decrypt("",
                  "") + _infoNoviceaward
                  + StringDecoder.decrypt("", "") + _existingNoviceaward);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
    // The database file name and the RoomOpenHelper callback are passed to whichever
    // SupportSQLiteOpenHelper factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the one decoded table name is tracked
    // for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decrypt("",
            ""));
  }

  @Override
  public void clearAllTables() {
    // Throws if it is called on the main thread, because clearing the table is blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The clearing statement commits only if it completes; endTransaction in the finally block
      // rolls it back otherwise.
      _db.execSQL(StringDecoder.decrypt("",
              ""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The query's cursor is closed at once, so only its side effect is used.
      _db.query(StringDecoder.decrypt("",
              "")).close();
      // This last statement is skipped when clearAllTables runs inside an outer transaction that
      // is still open, because it is only run when no transaction is in progress.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decrypt("",
                ""));
      }
    }
  }

  @Override
  public NoviceAwardDayTaskDao getDayTaskDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and the
    // second check under the lock makes sure only one DAO is ever created.
    if (_dayTaskDao != null) {
      return _dayTaskDao;
    } else {
      synchronized(this) {
        if(_dayTaskDao == null) {
          _dayTaskDao = new NoviceAwardDayTaskDaoImpl(this);
        }
        return _dayTaskDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the map of specs is not used.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(NoviceAwardDayTaskDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
