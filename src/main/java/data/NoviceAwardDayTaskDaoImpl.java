/*
 * Stores and reads task rows through Room. The two read methods bind a day mode into a
 * one-argument query. They return Flows that re-run the query whenever the watched table changes:
 * one maps every row into a NoviceAwardDayTask, and the other emits a single nullable integer. The
 * two write methods run as suspend calls: one passes a whole entity through the adapter built in
 * the constructor, and the other binds two integers into a shared precompiled statement. Both
 * writes commit their transaction only if no exception escapes.
 */
package data;

import app.strings.Strings;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import kotlinx.coroutines.flow.Flow;

/**
 * Every SQL string here comes from Strings.decrypt, so the column names and placeholder positions
 * used below must match what those strings contain.
 */
public final class NoviceAwardDayTaskDaoImpl implements NoviceAwardDayTaskDao {
    /**
     * Runs every query and transaction in this class; the adapter and the shared statement are
     * bound to it at construction.
     */
    public final RoomDatabase db;

    /**
     * Adapter whose handle call binds one entity and executes its statement; only updateTask uses
     * it.
     */
    public final EntityDeletionOrUpdateAdapter<NoviceAwardDayTask> deleteAdapter;

    /**
     * One compiled statement reused across updateStatus calls through acquire and release, instead
     * of being compiled on each call.
     */
    public final SharedSQLiteStatement updateStatement;

    public NoviceAwardDayTaskDaoImpl(@NonNull final RoomDatabase db) {
        this.db = db;
        // bind fills eleven placeholders: the ten entity fields in constructor order, then id a
        // second time at position 11 for the query's final placeholder.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NoviceAwardDayTask>(db) {
            @Override
            @NonNull
            public String createQuery() {
                return Strings.decrypt("","");
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final NoviceAwardDayTask entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.day);
                statement.bindLong(3, entity.dayMode);
                // SQLite has no boolean type, so flags are stored as integers: true binds 1 and
                // false binds 0.
                final int _tmp = entity.lockStatus ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.taskType);
                final String taskName = entity.taskName;
                // A null name is bound as SQL NULL, because bindString does not accept null.
                if (taskName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, taskName);
                }
                statement.bindLong(7, entity.taskProgressTotal);
                statement.bindLong(8, entity.taskProgressCurrent);
                final int _tmp_1 = entity.taskReceive ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                statement.bindLong(10, entity.taskReward);
                statement.bindLong(11, entity.id);
            }
        };
        // Its query takes two placeholders, which updateStatus fills with taskType at 1 and
        // taskReceive at 2.
        this.updateStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                Strings.decrypt("","");
                final String _query = Strings.decrypt("","");
                return _query;
            }
        };
    }

    /**
     * These static accessors return the instance's fields unchanged and add no logic.
     */
    public static RoomDatabase getDb(NoviceAwardDayTaskDaoImpl dao) {
        return dao.db;
    }

    public static SharedSQLiteStatement getUpdateStatement(NoviceAwardDayTaskDaoImpl dao) {
        return dao.updateStatement;
    }

    public static EntityDeletionOrUpdateAdapter getDeleteAdapter(NoviceAwardDayTaskDaoImpl dao) {
        return dao.deleteAdapter;
    }

    @Override
    public Flow<List<NoviceAwardDayTask>> observeTasksByDayMode(final int dayMode) {
        Strings.decrypt("","");
        final String _sql = Strings.decrypt("","");
        // Acquires a pooled query sized for one argument; dayMode is bound once here, and that
        // bound query is reused every time the Flow re-queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dayMode);
        // createFlow runs the callable when collection starts and again whenever the listed table
        // is invalidated by a write; false means each read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(db, false, new String[]{Strings.decrypt("","")}, new Callable<List<NoviceAwardDayTask>>() {
            @Override
            @NonNull
            public List<NoviceAwardDayTask> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run; getColumnIndexOrThrow
                    // throws if a column is absent, so the query must return all ten.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfDayMode = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfTaskProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfTaskProgressCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfTaskReceive = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    final int _cursorIndexOfTaskReward = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("",""));
                    // getCount presizes the list; an empty cursor yields an empty list, never
                    // null.
                    final List<NoviceAwardDayTask> _result = new ArrayList<NoviceAwardDayTask>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NoviceAwardDayTask _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        final int _tmpDayMode;
                        _tmpDayMode = _cursor.getInt(_cursorIndexOfDayMode);
                        final boolean _tmpLockStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLockStatus);
                        // Any nonzero value reads as true, so a stored 2 becomes true just as 1
                        // does.
                        _tmpLockStatus = _tmp != 0;
                        final int _tmpTaskType;
                        _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                        final String _tmpTaskName;
                        // A NULL name stays null instead of being read through getString.
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        final int _tmpTaskProgressTotal;
                        _tmpTaskProgressTotal = _cursor.getInt(_cursorIndexOfTaskProgressTotal);
                        final int _tmpTaskProgressCurrent;
                        _tmpTaskProgressCurrent = _cursor.getInt(_cursorIndexOfTaskProgressCurrent);
                        final boolean _tmpTaskReceive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfTaskReceive);
                        _tmpTaskReceive = _tmp_1 != 0;
                        final int _tmpTaskReward;
                        _tmpTaskReward = _cursor.getInt(_cursorIndexOfTaskReward);
                        _item = new NoviceAwardDayTask(_tmpId,_tmpDay,_tmpDayMode,_tmpLockStatus,_tmpTaskType,_tmpTaskName,_tmpTaskProgressTotal,_tmpTaskProgressCurrent,_tmpTaskReceive,_tmpTaskReward);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, including when a column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is released only when the callable is garbage-collected,
                // because the Flow may re-run it at any time before then.
                _statement.release();
            }
        });
    }

    @Override
    public Object updateTask(final NoviceAwardDayTask task,
            final Continuation<? super Unit> continuation) {
        // Returns Object because this is the Java form of a suspend call: the result is either
        // Unit or the coroutine suspension marker.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The work commits only if setTransactionSuccessful is reached; an exception from
                // handle skips that call, so endTransaction rolls back.
                db.beginTransaction();
                try {
                    deleteAdapter.handle(task);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Integer> observeCompletedReward(final int dayMode) {
        Strings.decrypt("","");
        final String _sql = Strings.decrypt("","");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dayMode);
        // Re-queries the same way as observeTasksByDayMode, but reads only the first column of the
        // first row.
        return CoroutinesRoom.createFlow(db, false, new String[]{Strings.decrypt("","")}, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    Integer _result = null;
                    // An empty result and a SQL NULL in that cell both emit null, so collectors
                    // must accept null; a stored 5 emits 5.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object updateStatus(final int taskType, final int taskReceive,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Takes the shared statement and binds it before the transaction begins; the
                // bindings are positional, with taskType at 1 and taskReceive at 2.
                final SupportSQLiteStatement _stmt = updateStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, taskType);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, taskReceive);
                db.beginTransaction();
                try {
                    // The affected-row count is discarded, so an update that matches zero rows
                    // still completes normally.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // Release runs in the finally block after endTransaction, so the shared
                    // statement is handed back even when the update throws.
                    updateStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because the two flags are converted to and from integers by hand
     * above.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
