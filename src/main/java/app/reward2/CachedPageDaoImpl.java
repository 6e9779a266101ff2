/*
 * Stores and reads WithdrawItem rows through Room. Three statement adapters, built once in the
 * constructor, bind an item's fields to the insert, delete and update statements, and each suspend
 * method runs its adapter inside its own transaction through CoroutinesRoom. Reads look up ten
 * column indexes and walk the cursor, turning each row back into a WithdrawItem: observeAll wraps
 * that mapping in a Flow that reruns it, while getByFlag runs it once on the calling thread. All
 * statement text comes from QueryTexts.sql, and every operation goes through the one RoomDatabase
 * passed in.
 */
package app.reward2;

import app.text2.QueryTexts;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

/** Room DAO implementation for {@link WithdrawItem} records. */
public final class CachedPageDaoImpl implements WithdrawItemDao {
  /**
   * Shared by every adapter and query here, and all writes open and close their transactions on
   * it.
   */
  public final RoomDatabase database;

  /**
   * Binds all ten column values of an item and is used only by insert.
   */
  public final EntityInsertionAdapter<WithdrawItem> insertAdapter;

  /**
   * Binds only the id, so a delete picks the row by id and ignores the item's other fields.
   */
  public final EntityDeletionOrUpdateAdapter<WithdrawItem> deleteAdapter;

  /**
   * Binds the ten column values and then the id again, and is used only by update.
   */
  public final EntityDeletionOrUpdateAdapter<WithdrawItem> updateAdapter;

  public CachedPageDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<WithdrawItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statement text must hold ten placeholders in the order bound below.
        return QueryTexts.sql("", "");
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WithdrawItem entity) {
        // Bind positions must match the placeholder order in the statement text, while the reads
        // in observeAll and getByFlag find the same columns by name instead.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCash());
        statement.bindLong(3, entity.getCashVisible());
        // A null flag is written as SQL NULL, and the read loops turn NULL back into a null flag.
        if (entity.getFlag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFlag());
        }
        statement.bindLong(5, entity.getWeight());
        statement.bindLong(6, entity.getNeedViewCount());
        // Booleans are stored as 1 or 0: for example, isNovice true binds 1 at position 7.
        final int _tmp = entity.isNovice() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isHuge() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isMirage() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.isFakeNovice() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return QueryTexts.sql("", "");
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WithdrawItem entity) {
        // Only the id is bound, so this statement needs exactly one placeholder.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return QueryTexts.sql("",
                "");
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WithdrawItem entity) {
        // These are the same ten bindings as in insertAdapter, so the two blocks must change
        // together.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCash());
        statement.bindLong(3, entity.getCashVisible());
        if (entity.getFlag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFlag());
        }
        statement.bindLong(5, entity.getWeight());
        statement.bindLong(6, entity.getNeedViewCount());
        final int _tmp = entity.isNovice() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isHuge() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isMirage() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.isFakeNovice() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // The id is bound a second time after the ten values, so the statement text needs eleven
        // placeholders with the id last.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    // The true argument has Room run the call inside a transaction, and the Object returned is the
    // suspend result resumed through $completion.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back before the exception reaches the caller.
        database.beginTransaction();
        try {
          insertAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of rows it removed, but that count is dropped, so a caller
          // cannot tell whether any row matched.
          deleteAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // As with delete, the affected-row count is discarded, and a thrown error rolls back
          // through the finally block.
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
  public Flow<List<WithdrawItem>> observeAll() {
    QueryTexts.sql("", "");
    // Acquired once with zero arguments and reused by every rerun of the Flow's query, so it is
    // released in finalize and not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(QueryTexts.sql("", ""), 0);
    // The false argument runs each read without a transaction, and the table name array tells Room
    // which table's changes should rerun call and emit a fresh list.
    return CoroutinesRoom.createFlow(database, false, new String[] {QueryTexts.sql("", "")}, new Callable<List<WithdrawItem>>() {
      @Override
      @NonNull
      public List<WithdrawItem> call() throws Exception {
        // A new cursor is opened on each run of the Flow's query and closed in finally, even if a
        // column lookup throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so the result may list them in any order, but a missing
          // column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          final int _cursorIndexOfShadow = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
          // getCount sizes the list up front, and a query with no rows returns an empty list, not
          // null.
          final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WithdrawItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCash;
            _tmpCash = _cursor.getInt(_cursorIndexOfCash);
            final int _tmpCashVisible;
            _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
            final String _tmpFlag;
            // A NULL flag column gives a null flag, matching the bindNull case on write.
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final boolean _tmpNovice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNovice);
            // Any nonzero value reads as true: a stored 2 gives true and 0 gives false.
            _tmpNovice = _tmp != 0;
            final boolean _tmpHuge;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
            _tmpHuge = _tmp_1 != 0;
            final boolean _tmpMirage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
            _tmpMirage = _tmp_2 != 0;
            final boolean _tmpShadow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShadow);
            _tmpShadow = _tmp_3 != 0;
            // Arguments follow the constructor's order, so the values read as rank, level and
            // shadow fill its fifth, sixth and tenth parameters.
            _item = new WithdrawItem(_tmpId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpRank,_tmpLevel,_tmpNovice,_tmpHuge,_tmpMirage,_tmpShadow);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Hands the shared statement back to Room only when this callable is finalized, because
        // every Flow rerun reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<WithdrawItem> getByFlag(final String flag) {
    QueryTexts.sql("", "");
    // One argument slot, which is filled with flag below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(QueryTexts.sql("", ""), 1);
    int _argIndex = 1;
    // A null flag is bound as SQL NULL and never passed to bindString.
    if (flag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flag);
    }
    // This read blocks the calling thread, and Room's check here throws if the thread belongs to a
    // suspending transaction it is not running inside.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column lookup and row mapping are the same as in observeAll, so the two loops must be
      // edited together.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final int _cursorIndexOfShadow = CursorUtil.getColumnIndexOrThrow(_cursor, QueryTexts.sql("", ""));
      final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WithdrawItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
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
        final boolean _tmpShadow;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShadow);
        _tmpShadow = _tmp_3 != 0;
        _item = new WithdrawItem(_tmpId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpRank,_tmpLevel,_tmpNovice,_tmpHuge,_tmpMirage,_tmpShadow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike observeAll, this statement serves one query, so it is released here along with the
      // cursor, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps straight to an int, String or
   * boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
