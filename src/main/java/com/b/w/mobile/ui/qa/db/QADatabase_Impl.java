/*
 * Room database subclass for a single table served by one DAO. createOpenHelper wires a version-1
 * delegate into an open helper that creates, drops, validates and opens the schema.
 * createInvalidationTracker, clearAllTables and the lazily built DAO then serve the running
 * database. Every SQL statement and every table or column name comes from StringLookup.lookup
 * rather than from literals in this class.
 */
package com.b.w.mobile.ui.qa.db;

import qa.AdCompletionMessage;
import app.qa2.QuestionAnswerDao;

import text.StringLookup;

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

@SuppressWarnings("ALL")
public final class QADatabase_Impl extends QADatabase {
  /**
   * Written only inside the lock in qaDao(). It is volatile so that a thread reading it outside
   * the lock sees a fully built DAO.
   */
  public volatile QuestionAnswerDao qaDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version Room compares with the stored version to
    // pick create, migrate or reset. The two strings after the delegate are the identity hashes
    // RoomOpenHelper checks on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this when it creates a new database file; the three statements run
        // in the order shown.
        _db.execSQL(StringLookup.lookup("", ""));
        _db.execSQL(StringLookup.lookup("", ""));
        _db.execSQL(StringLookup.lookup("", ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Registered callbacks are told of the destructive migration only after the drop statement
        // has run. A null list means no callbacks were registered.
        _db.execSQL(StringLookup.lookup("", ""));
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
        // Stored before the invalidation tracker starts and before callbacks run, since both may
        // use the open database.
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
        // Room drops its FTS sync triggers before any migration runs; nothing else happens before
        // migrating.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Expected columns: the first has primary-key position 1 and the other three have 0, so
        // they are not in the key. All four are not-null and have no default value.
        final HashMap<String, TableInfo.Column> _columnsQa = new HashMap<>(4);
        _columnsQa.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQa.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQa.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQa.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQa = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesQa = new HashSet<>(0);
        final TableInfo _infoQa = new TableInfo(StringLookup.lookup("", ""), _columnsQa, _foreignKeysQa, _indicesQa);
        final TableInfo _existingQa = TableInfo.read(_db, StringLookup.lookup("", ""));
        // Any difference between the entity's expected table and the table read from disk fails
        // validation. The message joins both descriptions so the mismatch can be seen.
        if (! _infoQa.equals(_existingQa)) {
          return new RoomOpenHelper.ValidationResult(false, StringLookup.lookup("", "") + _infoQa + StringLookup.lookup("", "") + _existingQa);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    },StringLookup.lookup("", ""), StringLookup.lookup("", ""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches only the one named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringLookup.lookup("", ""));
  }

  @Override
  public void clearAllTables() {
    // Fails at once when called on the main thread, because the statement below does blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringLookup.lookup("", ""));
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is ended even when the statement throws. The query
      // after it is closed straight away and is run only for its side effect. The last statement
      // runs only when no outer transaction is still open.
      super.endTransaction();
      _db.query(StringLookup.lookup("", "")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringLookup.lookup("", ""));
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(QuestionAnswerDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined, matching the empty spec set returned above.
    List<Migration> _autoMigrations = Arrays.asList();
    return _autoMigrations;
  }

  @Override
  public QuestionAnswerDao qaDao() {
    // Double-checked locking: the unlocked read serves the usual case. The second check under the
    // lock stops two threads from each building an instance.
    if (qaDao != null) {
      return qaDao;
    } else {
      synchronized(this) {
        if(qaDao == null) {
          qaDao = new AdCompletionMessage(this);
        }
        return qaDao;
      }
    }
  }
}
