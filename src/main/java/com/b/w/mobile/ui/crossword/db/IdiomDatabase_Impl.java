/*
 * Implements a Room database with a single schema version: an open helper whose delegate creates,
 * drops, opens and validates one table, an invalidation tracker with no shadow tables or views,
 * and one lazily built IdiomDao. Every SQL statement and every table or column name comes from
 * Decoder.decrypt where it is used, not from literals. The base class calls createOpenHelper and
 * createInvalidationTracker while the database is being built, and getIdiomDao serves callers
 * after that.
 */
package com.b.w.mobile.ui.crossword.db;

import app.crossword.store.IdiomDao;
import store.IdiomDao_Impl;

import app.strings.Strings.Decoder;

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

public final class IdiomDatabase_Impl extends IdiomDatabase {
  /**
   * Volatile so that the unlocked first check in getIdiomDao sees a fully built instance.
   */
  public volatile IdiomDao _idiomDao;

  @Override
  public void clearAllTables() {
    // The clear runs inside a transaction, so it must be called off the main thread, and the
    // assert throws otherwise.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(Decoder.decrypt("", ""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These two steps sit in finally, so they run even if the clear failed: a decoded query is
      // opened and closed without reading it, then a decoded statement runs only if no outer
      // transaction is still open.
      _db.query(Decoder.decrypt("", "")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(Decoder.decrypt("", ""));
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so the tracker watches only the table named in the last argument.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, Decoder.decrypt("", ""));
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is 1, and RoomOpenHelper checks it against the version stored in the
    // file.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final String _sql_0 = Decoder.decrypt("", "");
        _db.execSQL(_sql_0);
        final String _sql_1 = Decoder.decrypt("", "");
        _db.execSQL(_sql_1);
        final String _sql_2 = Decoder.decrypt("", "");
        _db.execSQL(_sql_2);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final String _sql_0 = Decoder.decrypt("", "");
        _db.execSQL(_sql_0);
        // mCallbacks is null when no callbacks were registered, which is why every loop here
        // checks it first.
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
        // The handle is stored and the tracker started before user callbacks run, so those
        // callbacks can already query through Room.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected table has three non-null columns: the first has primary-key position 1 and
        // the other two have 0. It has no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsDb_0 = new HashMap<String, TableInfo.Column>(3);
        _columnsDb_0.put(Decoder.decrypt("", ""), new TableInfo.Column(Decoder.decrypt("", ""), Decoder.decrypt("", ""), true, 1, null, 1));
        _columnsDb_0.put(Decoder.decrypt("", ""), new TableInfo.Column(Decoder.decrypt("", ""), Decoder.decrypt("", ""), true, 0, null, 1));
        _columnsDb_0.put(Decoder.decrypt("", ""), new TableInfo.Column(Decoder.decrypt("", ""), Decoder.decrypt("", ""), true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDb_0 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDb_0 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDb_0 = new TableInfo(Decoder.decrypt("", ""), _columnsDb_0, _foreignKeysDb_0, _indicesDb_0);
        final TableInfo _existingDb_0 = TableInfo.read(_db, Decoder.decrypt("", ""));
        // TableInfo.equals compares the expected layout with the one read from the file, and a
        // mismatch returns false with both descriptions in the message.
        if (!_infoDb_0.equals(_existingDb_0)) {
          return new RoomOpenHelper.ValidationResult(false, Decoder.decrypt("", "") + _infoDb_0
              + Decoder.decrypt("", "") + _existingDb_0);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, Decoder.decrypt("", ""), Decoder.decrypt("", ""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // _openHelper is the callback, so create, open and upgrade events from the platform helper
    // reach the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined, so the spec set below is also empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IdiomDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public IdiomDao getIdiomDao() {
    // If another thread is first, the fast path returns the cached instance, and the repeated
    // check under the lock keeps two racing first calls from building two IdiomDao_Impl objects.
    if (_idiomDao != null) {
      return _idiomDao;
    } else {
      synchronized(this) {
        if(_idiomDao == null) {
          _idiomDao = new IdiomDao_Impl(this);
        }
        return _idiomDao;
      }
    }
  }
}
