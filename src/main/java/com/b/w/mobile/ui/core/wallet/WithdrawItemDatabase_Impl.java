/*
 * Gives Room the open helper, invalidation tracker and DAO for a database that holds one table,
 * withdraw_item_2, at schema version 1. createOpenHelper's delegate creates, drops and validates
 * that table. The invalidation tracker reports writes to it, and withdrawItemDao() builds the
 * single DAO on first use. clearAllTables empties the table and compacts the file, and must run
 * off the main thread.
 */
package com.b.w.mobile.ui.core.wallet;

import app.reward2.CachedPageDaoImpl;
import app.reward2.WithdrawItemDao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of {@link WithdrawItemDatabase}, written by hand (the build runs no annotation processor). */
@SuppressWarnings("ALL")
public final class WithdrawItemDatabase_Impl extends WithdrawItemDatabase {
  /**
   * Used for validation, tracking and error messages; the SQL strings spell the name literally, so
   * a rename must change both.
   */
  private static final String TABLE = "withdraw_item_2";

  /**
   * Set once inside withdrawItemDao(); it is volatile so the unlocked read there sees a fully
   * built DAO.
   */
  public volatile WithdrawItemDao withdrawItemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is compared with the version stored in the file to decide whether migrations run.
    // The two hex strings passed after the delegate are identity hashes, checked against the file
    // when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes this a no-op when the table already exists; flag is the only column
        // allowed to hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `withdraw_item_2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cash` INTEGER NOT NULL, `cash_visible` INTEGER NOT NULL, `flag` TEXT, `weight` INTEGER NOT NULL, `need_view_count` INTEGER NOT NULL, `novice` INTEGER NOT NULL, `huge` INTEGER NOT NULL, `mirage` INTEGER NOT NULL, `fake_novice` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; registered callbacks hear of it only after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `withdraw_item_2`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the tracker are ready before any callback runs, so the callbacks' queries
        // work and are observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of each column: name, SQL type, NOT NULL flag and primary-key position (1
        // for id, 0 for the rest).
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(10);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("cash", new TableInfo.Column("cash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("cash_visible", new TableInfo.Column("cash_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("need_view_count", new TableInfo.Column("need_view_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("novice", new TableInfo.Column("novice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("huge", new TableInfo.Column("huge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("mirage", new TableInfo.Column("mirage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("fake_novice", new TableInfo.Column("fake_novice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo(TABLE, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, TABLE);
        // Any difference, for example cash stored as TEXT, fails with both table descriptions in
        // the message.
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, TABLE + "(app.reward2.WithdrawItem).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d3c1e0f7a2b4c6d8e9f0a1b2c3d4e5f", "0f9e8d7c6b5a49382716a5b4c3d2e1f0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // AUTOINCREMENT keeps its counter in sqlite_sequence, so new ids continue after the deleted
      // ones.
      _db.execSQL("DELETE FROM `withdraw_item_2`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the delete failed. VACUUM is skipped while an outer transaction is still
      // open, because SQLite refuses to run it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // When the database is built, Room checks that each converter listed here was given to the
    // builder.
    _typeConvertersMap.put(WithdrawItemDao.class, CachedPageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist, so this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = Arrays.asList();
    return _autoMigrations;
  }

  @Override
  public WithdrawItemDao withdrawItemDao() {
    // The fast path skips the lock; the second check under it keeps two threads from each creating
    // a DAO.
    if (withdrawItemDao != null) {
      return withdrawItemDao;
    } else {
      synchronized(this) {
        if(withdrawItemDao == null) {
          withdrawItemDao = new CachedPageDaoImpl(this);
        }
        return withdrawItemDao;
      }
    }
  }
}
