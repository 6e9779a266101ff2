/*
 * Reads question_answer rows through Room. findById binds the id into a query with one argument
 * and runs it on the calling thread, after checking that no suspending transaction is open. It
 * maps each row's id, question and two answer columns into a QuestionAnswer. The cursor and the
 * pooled statement are both released in finally, even when a column lookup throws.
 */
package qa;

import app.qa2.QuestionAnswer;
import app.qa2.QuestionAnswerDao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link QuestionAnswerDao} (QADatabase_Impl's qaDao()), written by hand. */
public final class AdCompletionMessage implements QuestionAnswerDao {
  public final RoomDatabase database;

  public AdCompletionMessage(final RoomDatabase database) {
    this.database = database;
  }

  @Override
  public List<QuestionAnswer> findById(final int id) {
    final String _sql = "SELECT * FROM question_answer WHERE id=?";
    // acquire takes a statement with one argument from Room's pool; the release in finally returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal is given.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent, so a table without answer_0 or
      // answer_1 fails here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswerCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_0");
      final int _cursorIndexOfAnswerIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_1");
      // The list is sized to the row count; a query that matches no row returns an empty list, not
      // null.
      final List<QuestionAnswer> _result = new ArrayList<QuestionAnswer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        // SQL NULL columns stay null rather than becoming empty strings.
        final String _tmpQuestion = _cursor.isNull(_cursorIndexOfQuestion) ? null : _cursor.getString(_cursorIndexOfQuestion);
        final String _tmpAnswerCorrect = _cursor.isNull(_cursorIndexOfAnswerCorrect) ? null : _cursor.getString(_cursorIndexOfAnswerCorrect);
        final String _tmpAnswerIncorrect = _cursor.isNull(_cursorIndexOfAnswerIncorrect) ? null : _cursor.getString(_cursorIndexOfAnswerIncorrect);
        _result.add(new QuestionAnswer(_tmpId, _tmpQuestion, _tmpAnswerCorrect, _tmpAnswerIncorrect));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The DAO uses no type converters.
    return Collections.emptyList();
  }
}
