/*
 * Room's generated implementation of MessageDatabase, with one table at schema version 1 and one
 * DAO. Room calls createOpenHelper, and its RoomOpenHelper delegate drives the database life
 * cycle: createAllTables on a new file, onValidateSchema to compare the stored table with the
 * expected one, and onOpen to store the connection and start change tracking. Each hook also
 * passes the event on to any callbacks in the inherited mCallbacks list. The SQL text and every
 * table and column name come from StringLookup. messageDao hands out one shared PageDaoImpl, built
 * on first use.
 */
package com.b.w.mobile.ui.gchat.simple.db;

import app.data.dao.GroupMessageDao;
import app.data.dao.PageDaoImpl;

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

@SuppressWarnings("unchecked")
public final class MessageDatabase_Impl extends MessageDatabase {

  /**
   * Volatile so that a thread reading it outside the lock in messageDao() sees either null or a
   * fully built DAO.
   */
  public volatile GroupMessageDao messageDao=null;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The two trailing lookups are the identity
    // hash and legacy hash that RoomOpenHelper checks against the file.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, so these statements build the whole
        // schema.
        _db.execSQL(StringLookup.lookup("",""));
        _db.execSQL(StringLookup.lookup("",""));
        _db.execSQL(StringLookup.lookup("",""));
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Invoked on a destructive migration. The table is dropped first, then each registered
        // callback is told.
        _db.execSQL(StringLookup.lookup("",""));
        // mCallbacks is null when no callbacks were registered, so every loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before user callbacks run,
        // so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Runs before any migration step, clearing FTS sync triggers that a migration could
        // otherwise trip over.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Capacity 7 matches the seven expected columns. In TableInfo.Column(name, type, notNull,
        // primaryKeyPosition, default, origin), the first column has primary key position 1 and
        // the rest 0, so the key is a single column. No column is marked NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGroupMessageEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupMessageEntity.put(StringLookup.lookup("",""), new TableInfo.Column(StringLookup.lookup("",""), StringLookup.lookup("",""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageEntity.put(StringLookup.lookup("",""), new TableInfo.Column(StringLookup.lookup("",""), StringLookup.lookup("",""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageEntity.put(StringLookup.lookup("",""), new TableInfo.Column(StringLookup.lookup("",""), StringLookup.lookup("",""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageEntity.put(StringLookup.lookup("",""), new TableInfo.Column(StringLookup.lookup("",""), StringLookup.lookup("",""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageEntity.put(StringLookup.lookup("",""), new TableInfo.Column(StringLookup.lookup("",""), StringLookup.lookup("",""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageEntity.put(StringLookup.lookup("",""), new TableInfo.Column(StringLookup.lookup("",""), StringLookup.lookup("",""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMessageEntity.put(StringLookup.lookup("",""), new TableInfo.Column(StringLookup.lookup("",""), StringLookup.lookup("",""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so a stored table that has any of them fails
        // the comparison below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMessageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMessageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMessageEntity = new TableInfo(StringLookup.lookup("",""), _columnsGroupMessageEntity, _foreignKeysGroupMessageEntity, _indicesGroupMessageEntity);
        // The actual schema is read from the open file. Any difference from the expected TableInfo
        // yields an invalid result whose message holds both descriptions, and Room then refuses to
        // open the database.
        final TableInfo _existingGroupMessageEntity = TableInfo.read(_db, StringLookup.lookup("",""));
        if (! _infoGroupMessageEntity.equals(_existingGroupMessageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, StringLookup.lookup("","") + _infoGroupMessageEntity + StringLookup.lookup("","") + _existingGroupMessageEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringLookup.lookup("",""), StringLookup.lookup("",""));
    // The helper is built by the factory from the configuration, using the configured file name
    // and the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so change tracking covers only the one table name passed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,StringLookup.lookup("",""));
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringLookup.lookup("",""));
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction always ends, even if the delete statement throws.
      super.endTransaction();
      // This cursor is closed at once. The following statement runs only when no outer transaction
      // is still open.
      _db.query(StringLookup.lookup("","")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringLookup.lookup("",""));
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(GroupMessageDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Lazily creates the DAO once, guarded by double-checked locking.
  @Override
  public GroupMessageDao messageDao() {
    // Fast path: once the DAO exists, callers skip the lock entirely.
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new PageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }
}
