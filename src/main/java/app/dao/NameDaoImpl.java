/*
 * Runs one query with a single integer argument against the Room database and returns the first
 * column of every result row as a list of strings, with a SQL NULL kept as a null entry; the
 * statement text is obtained from StringLookup.
 */
package app.dao;

import app.text2.StringLookup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NameDaoImpl implements WordDao {
  public final RoomDatabase database;

  public NameDaoImpl(final RoomDatabase database) {
    this.database = database;
  }

  @Override
  public List<String> findById(final int year) {
    StringLookup.lookup("", "");
    final String _sql = StringLookup.lookup("", "");
    // The statement comes from a shared pool and is sized for one bound argument; the finally
    // block releases it even when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are numbered from 1, so the year fills the only slot.
    _statement.bindLong(_argIndex, year);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Presizing to the row count avoids regrowth; an empty result gives an empty list, never
      // null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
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
