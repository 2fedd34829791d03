/*
 * Runs a one-parameter query against a Room database and returns the first column of every row as
 * a string list, in cursor order. An empty result gives an empty list, never null. The cursor and
 * the pooled statement are released in finally on every path.
 */
package app.crossword.store;

import app.strings.Strings;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NameDaoImpl implements WordDao {
  public final RoomDatabase __db;

  public NameDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public List<String> findWordById(final int wordId) {
    // Result is not used; the query text is decoded again below
    Strings.decrypt("", "");
    final String _sql = Strings.decrypt("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The column is read by position 0, so whatever the query selects first becomes the value,
        // whatever its name. A SQL NULL stays a null element in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and this also runs when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
