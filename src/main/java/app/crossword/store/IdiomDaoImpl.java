/*
 * Runs a one-parameter query against a Room database and turns each returned row into an
 * IdiomEntity built from one int column and two nullable string columns. The query text and the
 * three column names all come from Strings.decrypt at call time. The id is bound as the only
 * argument. The cursor and the pooled statement are released in a finally block, whether row
 * mapping succeeds or throws.
 */
package app.crossword.store;

import app.strings.Strings;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IdiomDaoImpl implements IdiomDao {
  public final RoomDatabase __db;

  public IdiomDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public List<IdiomEntity> findIdiomsById(final int idiomId) {
    // Result is not used; the query text is decoded again below
    Strings.decrypt("", "");
    final String _sql = Strings.decrypt("", "");
    // The second argument is the number of bind slots; it has to match the single placeholder
    // bound below. The statement comes from Room's pool, so it must be released afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idiomId);
    // Room throws here if the call runs on a thread that is suspending a transaction, so the query
    // never runs in that state.
    __db.assertNotSuspendingTransaction();
    // Passing false with no cancellation signal means the cursor is used directly rather than
    // being copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. If the result set lacks a named
      // column, this throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("", ""));
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("", ""));
      final int _cursorIndexOfRef = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decrypt("", ""));
      final List<IdiomEntity> _result = new ArrayList<IdiomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IdiomEntity _item;
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpWord;
        // A SQL NULL in either text column becomes a null field on the entity rather than an empty
        // string.
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpRef;
        if (_cursor.isNull(_cursorIndexOfRef)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRef);
        }
        _item = new IdiomEntity(_tmpUid,_tmpWord,_tmpRef);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
