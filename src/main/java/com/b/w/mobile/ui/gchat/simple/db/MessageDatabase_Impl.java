/*
 * Implements the Room database behind group messages at schema version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates the single table and forwards create,
 * open and destructive-migration events to every callback in mCallbacks. The open callback stores
 * the live database in mDatabase and starts the invalidation tracker built by
 * createInvalidationTracker before any user callback sees it. clearAllTables, the DAO getter and
 * the migration and converter queries all act on the database that opening has prepared.
 */
package com.b.w.mobile.ui.gchat.simple.db;

import app.groupchat.db.GroupMessageDao;
import groupchatdb.GroupMessageDao_Impl;

import app.strings.Strings;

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

public final class MessageDatabase_Impl extends MessageDatabase {

    /**
     * Volatile so the unlocked null check in getMessageDao sees a DAO fully built by another
     * thread; it stays null until the first call.
     */
    public volatile GroupMessageDao messageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version, and the two trailing strings given
        // to RoomOpenHelper are the identity hashes it compares against those stored in the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Three statements run in this order when the file is first created.
                _db.execSQL(Strings.decrypt("", ""));
                _db.execSQL(Strings.decrypt("", ""));
                _db.execSQL(Strings.decrypt("", ""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(Strings.decrypt("", ""));
                // mCallbacks may be null when no callbacks were registered, so each notification
                // loop is guarded.
                if (MessageDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once, so the loop visits only the callbacks present when it
                    // starts.
                    for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MessageDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (MessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MessageDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before internalInitInvalidationTracker, which works on
                // this database, and before user callbacks that may query through it.
                MessageDatabase_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (MessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MessageDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Sync triggers are dropped before migrating so they cannot fire on tables being
                // altered.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 7 matches the seven columns added below.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
                // Only this column has primary-key position 1, making it the sole key column; the
                // six others use 0, and every column is nullable.
                _columns.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), false, 1, null, 1));
                _columns.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), false, 0, null, 1));
                _columns.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), false, 0, null, 1));
                _columns.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), false, 0, null, 1));
                _columns.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), false, 0, null, 1));
                _columns.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), false, 0, null, 1));
                _columns.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
                final TableInfo _info = new TableInfo(Strings.decrypt("", ""), _columns, _foreignKeys, _indices);
                final TableInfo _existing = TableInfo.read(_db, Strings.decrypt("", ""));
                // A mismatch returns false with a message that joins the expected and found table
                // descriptions, which makes Room refuse to open the database.
                if (! _info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, Strings.decrypt("", "") + _info + Strings.decrypt("", "") + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, Strings.decrypt("", ""), Strings.decrypt("", ""));
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no full-text shadow tables or views exist; only the one
        // named table is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, Strings.decrypt("", ""));
    }

    @Override
    public void clearAllTables() {
        // Clearing is blocking work, so calling it on the main thread is rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(Strings.decrypt("", ""));
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even when the statement throws, so the
            // database is not left in a transaction.
            super.endTransaction();
            _db.query(Strings.decrypt("", "")).close();
            // The last statement is skipped while an outer transaction is still open, since
            // endTransaction on a nested transaction leaves the database inside one.
            if (!_db.inTransaction()) {
                _db.execSQL(Strings.decrypt("", ""));
            }
        }
    }

    @Override
    public GroupMessageDao getMessageDao() {
        // Fast path without locking; the second check under the lock keeps two racing callers from
        // each building a DAO, so all callers share one instance.
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if (messageDao == null) {
                    messageDao = new GroupMessageDao_Impl(this);
                }
                return messageDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so this list is empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is listed with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(GroupMessageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
