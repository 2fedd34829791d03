/*
 * Room database implementation for a single table at schema version 1, built on the Room and
 * SQLite support libraries. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops
 * and validates the schema and forwards lifecycle events to registered callbacks. The DAO is
 * created lazily on first request and then shared. clearAllTables empties data off the main thread
 * inside a transaction, then runs follow-up statements once the transaction ends.
 */
package com.b.w.mobile.ui.qa.db;

import dao.ConsentDialog;
import BridaVex.QuestionAnswerDao;

import app.strings.Strings;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class QADatabase_Impl extends QADatabase {
    /**
     * Volatile so the double-checked locking in qaDao publishes a fully built instance to other
     * threads.
     */
    public volatile QuestionAnswerDao qaDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's 1 is the schema version; the two trailing strings are the identity and
        // legacy hashes Room compares against the stored schema to detect mismatches.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs three SQL statements, in this order, when the database file is first
                // created.
                _db.execSQL(Strings.decrypt("", ""));
                _db.execSQL(Strings.decrypt("", ""));
                _db.execSQL(Strings.decrypt("", ""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After dropping, each registered callback's onDestructiveMigration is invoked;
                // the callback count is read once before the loop.
                _db.execSQL(Strings.decrypt("", ""));
                if (QADatabase_Impl.this.mCallbacks != null) {
                    int _size = QADatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) QADatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (QADatabase_Impl.this.mCallbacks != null) {
                    int _size = QADatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) QADatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker initialised before user
                // callbacks run, so callbacks can query and observe changes.
                QADatabase_Impl.this.mDatabase = _db;
                QADatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (QADatabase_Impl.this.mCallbacks != null) {
                    int _size = QADatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) QADatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Full-text-search sync triggers are removed before migration so they do not
                // interfere with schema changes.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema: four columns, all NOT NULL; only the first has primary-key
                // position 1, the other three are 0 (not part of the key). There are no foreign
                // keys or indices.
                HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<>(4);
                _columnsMessages.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), true, 1, null, 1));
                _columnsMessages.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), true, 0, null, 1));
                _columnsMessages.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), true, 0, null, 1));
                _columnsMessages.put(Strings.decrypt("", ""), new TableInfo.Column(Strings.decrypt("", ""), Strings.decrypt("", ""), true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableInfo = new HashSet<>(0);
                TableInfo _expectedTableInfo = new TableInfo(Strings.decrypt("", ""), _columnsMessages, _foreignKeysMessages, _indicesTableInfo);
                TableInfo _infoTableInfo = TableInfo.read(_db, Strings.decrypt("", ""));
                // Any difference from the table read off disk makes the open fail, with a message
                // holding the expected and found table info.
                if (!_expectedTableInfo.equals(_infoTableInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, Strings.decrypt("", "") + _expectedTableInfo + Strings.decrypt("", "") + _infoTableInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, Strings.decrypt("", ""), Strings.decrypt("", ""))).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are tracked; only the single named
        // table is watched for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), Strings.decrypt("", ""));
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the statements below block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(Strings.decrypt("", ""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction so it sees the committed state; the final statement is
            // skipped whenever the connection is still inside an outer transaction.
            _db.query(Strings.decrypt("", "")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(Strings.decrypt("", ""));
            }
        }
    }

    @Override
    public QuestionAnswerDao qaDao() {
        // Fast path without locking; only the first caller, or callers that race it, enter the
        // synchronized block.
        if (this.qaDao != null) {
            return this.qaDao;
        }
        synchronized (this) {
            if (this.qaDao == null) {
                this.qaDao = new ConsentDialog(this);
            }
            return this.qaDao;
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO is mapped to an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(QuestionAnswerDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations exist, which matches the empty set of required specs above.
        return Arrays.asList(new Migration[0]);
    }
}
