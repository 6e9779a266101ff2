/*
 * Implements the task DAO on Room. Two query methods return Flows that re-run their SQL and
 * rebuild the result whenever Room reports a change to the observed table. Two suspend methods
 * write inside a transaction. All SQL text, table names and column names come from
 * StringLookup.lookup where they are used. The constructor builds the update adapter and the
 * shared write statement once, and every method works through the single RoomDatabase held in
 * __db.
 */
package app.schedule;

import app.text2.StringLookup;

import android.database.Cursor;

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
 * The class holds no state beyond the three final fields set in the constructor, so one instance
 * can serve every caller of the same database.
 */
public final class ScheduleDaoImpl implements NoviceAwardDayTaskDao {
    public final RoomDatabase __db;

    /**
     * Built once in the constructor. Its createQuery text is compiled on first use and its bind
     * fills that statement from one task, so updateTask only has to pass the entity.
     */
    public final EntityDeletionOrUpdateAdapter<NoviceAwardDayTask> __deleteOrUpdateAdapterOfNoviceAwardDayTask;

    /**
     * Reused across markTasksCompleted calls. Each call acquires the cached compiled statement and
     * must release it afterwards, so the next call can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkTasksCompleted;

    public ScheduleDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__deleteOrUpdateAdapterOfNoviceAwardDayTask = new EntityDeletionOrUpdateAdapter<NoviceAwardDayTask>(__db) {
            @Override
            public String createQuery() {
                return StringLookup.lookup("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoviceAwardDayTask value) {
                // Eleven parameters are bound: the ten fields in positions one to ten, then the id
                // again in position eleven. The createQuery text must therefore declare eleven
                // placeholders in this order.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getDay());
                stmt.bindLong(3, value.getDayMode());
                // Booleans become 1 or 0 because SQLite has no boolean type. The read side treats
                // any nonzero value as true, so a stored 2 also reads back as true.
                final int _tmp = value.getLockStatus() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getTaskType());
                // bindString rejects null, so a missing name is stored as SQL NULL instead.
                if (value.getTaskName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTaskName());
                }
                stmt.bindLong(7, value.getTaskProgressTotal());
                stmt.bindLong(8, value.getTaskProgressCurrent());
                final int _tmp_1 = value.getTaskReceive() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                stmt.bindLong(10, value.getTaskReward());
                stmt.bindLong(11, value.getId());
            }
        };
        this.__preparedStmtOfMarkTasksCompleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringLookup.lookup("", "");
                return StringLookup.lookup("", "");
            }
        };
    }

    @Override
    public Flow<List<NoviceAwardDayTask>> observeTasksByDayMode(final int dayMode) {
        StringLookup.lookup("", "");
        final String _sql = StringLookup.lookup("", "");
        final int _argCount = 1;
        // The query is taken from Room's pool with one argument slot and bound here once. The flow
        // re-runs this same bound statement on every invalidation, so it cannot be released after
        // a single query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dayMode);
        // The false flag runs the query outside a transaction. The string array names the table
        // whose changes make the flow emit a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{StringLookup.lookup("", "")}, new Callable<List<NoviceAwardDayTask>>() {
            @Override
            public List<NoviceAwardDayTask> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run, before the loop.
                    // getColumnIndexOrThrow fails the whole run if a name is absent from the
                    // result.
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfDayMode = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfTaskReward = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfTaskProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfTaskProgressCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfTaskReceive = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    final int _cursorIndexOfTaskIndex = CursorUtil.getColumnIndexOrThrow(_cursor, StringLookup.lookup("", ""));
                    // Presized to the row count. Zero rows yield an empty list, never null.
                    final List<NoviceAwardDayTask> _result = new ArrayList<NoviceAwardDayTask>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NoviceAwardDayTask _item;
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                        final int _tmpDayMode;
                        _tmpDayMode = _cursor.getInt(_cursorIndexOfDayMode);
                        final boolean _tmpLockStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLockStatus);
                        _tmpLockStatus = _tmp != 0;
                        final int _tmpTaskReward;
                        _tmpTaskReward = _cursor.getInt(_cursorIndexOfTaskReward);
                        final String _tmpTaskName;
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
                        final int _tmpTaskIndex;
                        _tmpTaskIndex = _cursor.getInt(_cursorIndexOfTaskIndex);
                        // The constructor takes the reward fifth and the index tenth, which
                        // differs from the adapter's bind order. When adding fields, keep each
                        // list matched to its own signature.
                        _item = new NoviceAwardDayTask(_tmpRowId,_tmpDay,_tmpDayMode,_tmpLockStatus,_tmpTaskReward,_tmpTaskName,_tmpTaskProgressTotal,_tmpTaskProgressCurrent,_tmpTaskReceive,_tmpTaskIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Runs when the callable is garbage-collected and returns the statement to Room's
                // pool once the flow no longer holds it.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<Integer> observeTaskRewardSum(final int dayMode) {
        StringLookup.lookup("", "");
        final String _sql = StringLookup.lookup("", "");
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dayMode);
        return CoroutinesRoom.createFlow(__db, false, new String[]{StringLookup.lookup("", "")}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Only column 0 of the first row is read. Both an empty result set and a SQL
                    // NULL give null, so callers must handle null as well as a number.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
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
    public Object markTasksCompleted(final int dayMode, final int day,
            final Continuation<? super Unit> $completion) {
        // The true flag runs the callable on Room's transaction executor. The returned Object is
        // either the coroutine suspension marker or Unit, as for any Kotlin suspend function
        // called from Java.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTasksCompleted.acquire();
                int _argIndex = 1;
                // dayMode fills the first placeholder and day the second, so the shared
                // statement's query text must use them in that order.
                _stmt.bindLong(_argIndex, dayMode);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, day);
                // Binding happens before the transaction opens. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the change back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released in finally, so a failed update still returns the statement for
                    // reuse.
                    __preparedStmtOfMarkTasksCompleted.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateTask(final NoviceAwardDayTask task,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the task and executes the adapter statement. Its row count is
                    // discarded, so an update that changes no rows still completes without error.
                    __deleteOrUpdateAdapterOfNoviceAwardDayTask.handle(task);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * No type converters are registered, since every field maps directly to an integer or string
     * column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
