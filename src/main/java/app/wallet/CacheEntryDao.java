/*
 * Stores, updates, deletes and reads WithdrawItem rows through Room, with every SQL string and
 * column name obtained from StringDecoder.decrypt. The constructor builds three statement adapters
 * that the suspend methods insertItem, deleteItem and updateItem each run inside a database
 * transaction. getAllItems returns a Flow that re-runs its query whenever the observed table
 * changes, and getItemsByFlag runs one blocking query. Rows map to WithdrawItem with int columns,
 * a nullable string flag and four booleans stored as 0 or 1.
 */
package app.wallet;

import app.strings.StringDecoder;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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

public final class CacheEntryDao implements WithdrawItemDao {
  /**
   * Shared by the three adapters and both queries; every transaction and cursor in this class is
   * opened on it.
   */
  public final RoomDatabase database;

  /**
   * Binds all ten WithdrawItem columns; only insertItem uses it.
   */
  public final EntityInsertionAdapter<WithdrawItem> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<WithdrawItem> deletionAdapter;

  /**
   * Binds the same ten columns as the insertion adapter, plus itemId once more as an eleventh
   * parameter.
   */
  public final EntityDeletionOrUpdateAdapter<WithdrawItem> updateAdapter;

  /**
   * Creating the adapters does not touch the database; each compiles its statement only when first
   * used.
   */
  public CacheEntryDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        // The decoded insert statement must have exactly ten placeholders, filled in the order
        // bind uses below.
        return StringDecoder.decrypt("", "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final WithdrawItem value) {
        // Parameter order 1 to 10 is itemId, cash, cashVisible, flag, weight, quantity, novice,
        // huge, mirage, fakeNovice, the same order the WithdrawItem constructor takes when reading
        // rows back.
        statement.bindLong(1, value.itemId);
        statement.bindLong(2, value.cash);
        statement.bindLong(3, value.cashVisible);
        // flag is the only nullable field, so a null value is bound as SQL NULL instead of being
        // passed to bindString.
        if (value.flag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.flag);
        }
        statement.bindLong(5, value.weight);
        statement.bindLong(6, value.quantity);
        final int _tmp;
        // Booleans are written as integers: true becomes 1 and false becomes 0, matching the
        // nonzero test used when reading.
        _tmp = value.novice ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.huge ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.mirage ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.fakeNovice ? 1 : 0;
        statement.bindLong(10, _tmp_3);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decrypt("", "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final WithdrawItem value) {
        // Only itemId is bound, so a delete matches by id alone and the item's other fields make
        // no difference.
        statement.bindLong(1, value.itemId);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decrypt("", "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final WithdrawItem value) {
        statement.bindLong(1, value.itemId);
        statement.bindLong(2, value.cash);
        statement.bindLong(3, value.cashVisible);
        if (value.flag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.flag);
        }
        statement.bindLong(5, value.weight);
        statement.bindLong(6, value.quantity);
        final int _tmp;
        _tmp = value.novice ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.huge ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.mirage ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.fakeNovice ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // The id is bound a second time at index 11, after the ten new values, so the decoded
        // update statement needs eleven placeholders, with the last one selecting the row.
        statement.bindLong(11, value.itemId);
      }
    };
  }

  /**
   * These static accessors hand out the instance's own database and adapters unchanged.
   */
  public static RoomDatabase getDatabase(CacheEntryDao dao) {
    return dao.database;
  }

  public static EntityDeletionOrUpdateAdapter getDeletionAdapter(CacheEntryDao dao) {
    return dao.deletionAdapter;
  }

  public static EntityInsertionAdapter getInsertionAdapter(CacheEntryDao dao) {
    return dao.insertionAdapter;
  }

  public static EntityDeletionOrUpdateAdapter getUpdateAdapter(CacheEntryDao dao) {
    return dao.updateAdapter;
  }

  /**
   * All columns are int, String or boolean, which Room maps directly, so no type converters are
   * listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertItem(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable as a transaction. The result is delivered
    // through $completion rather than returned directly.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the transaction back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteItem(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of affected rows, which is ignored here, so deleting an id
          // that is not stored is not an error.
          deletionAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateItem(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // As with delete, an update that matches no row finishes normally without reporting it.
          updateAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<WithdrawItem>> getAllItems() {
    // The query takes no arguments, so the statement is acquired with a count of zero.
    final String _sql = StringDecoder.decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read runs outside a transaction. The single decoded table name is the one
    // whose invalidation makes the Flow run the callable again and emit a fresh list.
    return CoroutinesRoom.createFlow(database, false, new String[] {
      StringDecoder.decrypt("", "")
    }, new Callable<List<WithdrawItem>>() {
      @Override
      public List<WithdrawItem> call() throws Exception {
        // Every emission opens a new cursor over the same acquired statement.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow fails at
          // once if the decoded name is not among the query's columns.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
          // getCount sizes the list up front; an empty result yields an empty list rather than
          // null.
          final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WithdrawItem _item;
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final int _tmpCash;
            _tmpCash = _cursor.getInt(_cursorIndexOfCash);
            final int _tmpCashVisible;
            _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
            final String _tmpFlag;
            // Checking isNull first keeps a stored NULL flag as null instead of turning it into a
            // string.
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final boolean _tmpNovice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNovice);
            // Any nonzero stored value reads as true; for example, 2 becomes true and 0 becomes
            // false.
            _tmpNovice = _tmp != 0;
            final boolean _tmpHuge;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
            _tmpHuge = _tmp_1 != 0;
            final boolean _tmpMirage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
            _tmpMirage = _tmp_2 != 0;
            final boolean _tmpFakeNovice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
            _tmpFakeNovice = _tmp_3 != 0;
            _item = new WithdrawItem(_tmpItemId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpWeight,_tmpQuantity,_tmpNovice,_tmpHuge,_tmpMirage,_tmpFakeNovice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the callable object is finalized, because the Flow
        // may run the query many times and needs the statement for each run.
        _statement.release();
      }
    });
  }

  @Override
  public List<WithdrawItem> getItemsByFlag(final String flag) {
    // One argument, the flag, is bound at index 1.
    final String _sql = StringDecoder.decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null flag is bound as SQL NULL rather than passed to bindString.
    if (flag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flag);
    }
    // This query runs synchronously on the caller's thread, and this check fails if called from
    // inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decrypt("", ""));
      final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
      // Rows are read in cursor order with the same column mapping as getAllItems.
      while (_cursor.moveToNext()) {
        final WithdrawItem _item;
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final int _tmpCash;
        _tmpCash = _cursor.getInt(_cursorIndexOfCash);
        final int _tmpCashVisible;
        _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmpNovice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNovice);
        _tmpNovice = _tmp != 0;
        final boolean _tmpHuge;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
        _tmpHuge = _tmp_1 != 0;
        final boolean _tmpMirage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
        _tmpMirage = _tmp_2 != 0;
        final boolean _tmpFakeNovice;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
        _tmpFakeNovice = _tmp_3 != 0;
        _item = new WithdrawItem(_tmpItemId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpWeight,_tmpQuantity,_tmpNovice,_tmpHuge,_tmpMirage,_tmpFakeNovice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so both are freed even when
      // reading a row throws. Releasing here is correct because this query runs only once.
      _cursor.close();
      _statement.release();
    }
  }
}
