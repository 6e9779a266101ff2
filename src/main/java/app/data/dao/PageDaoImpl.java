/*
 * Room data-access implementation for GroupMessage rows on one RoomDatabase: one write method runs
 * a reusable prepared statement, and two read methods run one-argument queries and turn every
 * result row into a GroupMessage. The SQL text and column names are obtained at run time from
 * StringLookup.lookup rather than written inline. The write reuses a SharedSQLiteStatement built
 * once in the constructor, while each read acquires a fresh pooled RoomSQLiteQuery per call. All
 * three paths assert they are not inside a suspending transaction before touching the database,
 * and release what they acquired in finally blocks.
 */
package app.data.dao;

import app.chat.GroupMessage;

import app.text2.StringLookup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageDaoImpl implements GroupMessageDao {
  public final RoomDatabase database;

  /**
   * Created once per DAO and handed out through acquire and release; updateType is its only user
   * here, so its statement gets exactly one bound argument, the id.
   */
  public final SharedSQLiteStatement deleteStatement;

  public PageDaoImpl(final RoomDatabase db) {
    this.database = db;
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = StringLookup.lookup("", "");
        // Room compiles this returned text for the shared statement, so it must have exactly one
        // placeholder, because updateType binds only index 1.
        return StringLookup.lookup("", "");
      }
    };
  }

  /**
   * Room calls this to learn which type converters the DAO needs; the list is empty because every
   * column read here maps straight to an Integer or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateType(final int id) {
    // Throws if the calling thread is inside a suspending transaction, where running blocking
    // database work could deadlock.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // SQLite bind indexes start at 1, so the id fills the first placeholder; the int is widened to
    // long by bindLong.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // The statement runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Runs even when the update fails, returning the statement to the shared holder so the next
      // call can reuse it.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<GroupMessage> findById(final int id) {
    StringLookup.lookup("", "");
    final String _sql = StringLookup.lookup("", "");
    // The argument count passed here, 1, must match the placeholders in the SQL; the query object
    // comes from a shared pool and goes back through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    // Passing false means the rows are read directly from the returned cursor rather than copied
    // first, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop; getColumnIndexOrThrow throws if any
      // expected column is missing, so a query and entity out of step fail at once instead of
      // filling wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfLeftId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfRightId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      // Pre-sized to the row count, so for example a 3-row result fills the list without growing
      // it.
      final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessage _item;
        final Integer _tmpId;
        // Each cell is checked for SQL NULL first because getInt and getString cannot express a
        // null; a null cell becomes a null Integer or String here.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpLeftId;
        if (_cursor.isNull(_cursorIndexOfLeftId)) {
          _tmpLeftId = null;
        } else {
          _tmpLeftId = _cursor.getInt(_cursorIndexOfLeftId);
        }
        final Integer _tmpRightId;
        if (_cursor.isNull(_cursorIndexOfRightId)) {
          _tmpRightId = null;
        } else {
          _tmpRightId = _cursor.getInt(_cursorIndexOfRightId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        // Arguments follow the constructor's parameter order, in which three Integers and four
        // Strings sit side by side, so a swap would still compile.
        _item = new GroupMessage(_tmpId,_tmpLeftId,_tmpRightId,_tmpDescription,_tmpTag,_tmpType,_tmpJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both releases run even when a column lookup or the mapping throws, so neither the cursor
      // nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupMessage> findUpToId(final int id) {
    StringLookup.lookup("", "");
    final String _sql = StringLookup.lookup("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfLeftId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfRightId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
      final List<GroupMessage> _result = new ArrayList<GroupMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessage _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpLeftId;
        if (_cursor.isNull(_cursorIndexOfLeftId)) {
          _tmpLeftId = null;
        } else {
          _tmpLeftId = _cursor.getInt(_cursorIndexOfLeftId);
        }
        final Integer _tmpRightId;
        if (_cursor.isNull(_cursorIndexOfRightId)) {
          _tmpRightId = null;
        } else {
          _tmpRightId = _cursor.getInt(_cursorIndexOfRightId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _item = new GroupMessage(_tmpId,_tmpLeftId,_tmpRightId,_tmpDescription,_tmpTag,_tmpType,_tmpJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
