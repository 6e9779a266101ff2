/*
 * Runs one query bound to a single integer against the Room database and maps each result row into
 * an IdiomEntity built from an integer id column and two nullable string columns. The SQL text and
 * the column names are all obtained through StringLookup. The cursor and the statement are
 * released in a finally block however the read ends.
 */
package app.dao;

import app.text2.StringLookup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordDaoImpl implements IdiomDao {
  public final RoomDatabase database;

  public RecordDaoImpl(final RoomDatabase database) {
    this.database = database;
  }

  @Override
  public List<IdiomEntity> findById(final int year) {
    StringLookup.lookup("", "");
    final String _sql = StringLookup.lookup("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop, and getColumnIndexOrThrow
      // fails at once if the result set lacks any of the three columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfXProp = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfYProp = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final List<IdiomEntity> _result = new ArrayList<IdiomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IdiomEntity _item;
        final int _tmpId;
        // Only the two string columns get a null check; the id is read directly as an int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpXProp;
        if (_cursor.isNull(_cursorIndexOfXProp)) {
          _tmpXProp = null;
        } else {
          _tmpXProp = _cursor.getString(_cursorIndexOfXProp);
        }
        final String _tmpYProp;
        if (_cursor.isNull(_cursorIndexOfYProp)) {
          _tmpYProp = null;
        } else {
          _tmpYProp = _cursor.getString(_cursorIndexOfYProp);
        }
        // The constructor takes the id first, then the X and Y strings, in the same order as the
        // column lookups above.
        _item = new IdiomEntity(_tmpId,_tmpXProp,_tmpYProp);
        _result.add(_item);
      }
      // A query that matches no rows returns an empty list rather than null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
