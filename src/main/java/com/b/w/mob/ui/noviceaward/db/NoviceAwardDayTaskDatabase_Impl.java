/*
 * Implements the Room database for a single table at schema version 1. It builds the SQLite open
 * helper, whose delegate creates, drops, opens and validates the schema. It also sets up change
 * tracking for that table, clears its data and lazily hands out one shared DAO. Room calls
 * createOpenHelper and createInvalidationTracker while building the database; the open callback
 * then stores the live connection in mDatabase and starts the tracker before user callbacks run.
 * All SQL text and all table and column names come from TextLookup at run time, so the statements
 * themselves are not visible here.
 */
package com.b.w.mob.ui.noviceaward.db;

import app.schedule.NoviceAwardDayTaskDao;
import app.schedule.ScheduleDaoImpl;

import text2.TextLookup;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class NoviceAwardDayTaskDatabase_Impl extends NoviceAwardDayTaskDatabase {
    /**
     * Cached DAO. It is volatile so that the unlocked first read in getDayTaskDao sees a fully
     * built instance that another thread wrote under the lock.
     */
    public volatile NoviceAwardDayTaskDao _noviceAwardDayTaskDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the Delegate is the schema version. The two looked-up arguments after
        // the delegate are the identity and legacy hashes that Room checks against the values
        // stored in the database file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs the three looked-up statements in this order when the file is first
                // created, before onCreate notifies callbacks.
                _db.execSQL(TextLookup.lookup("", ""));
                _db.execSQL(TextLookup.lookup("", ""));
                _db.execSQL(TextLookup.lookup("", ""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called on a destructive migration. Callbacks hear onDestructiveMigration only
                // after the statement has run, and a null callback list simply skips the
                // notification.
                _db.execSQL(TextLookup.lookup("", ""));
                if (NoviceAwardDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int _size = NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (NoviceAwardDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int _size = NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection must be stored before internalInitInvalidationTracker, and both
                // must happen before the callbacks, so an onOpen callback can already query and
                // observe changes.
                NoviceAwardDayTaskDatabase_Impl.this.mDatabase = _db;
                NoviceAwardDayTaskDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (NoviceAwardDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int _size = NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Strips full-text sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns, ten entries keyed by looked-up names: name, SQL type,
                // not-null, primary-key position, default and origin. Only the first column has
                // position 1, so the key is that one column, and every column is NOT NULL with no
                // default.
                HashMap hashMap = new HashMap(10);
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 1, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                hashMap.put(TextLookup.lookup("", ""), new TableInfo.Column(TextLookup.lookup("", ""), TextLookup.lookup("", ""), true, 0, null, 1));
                // Expects no foreign keys and no indices, so an extra index found in the file
                // would fail validation.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo _infoNoviceAwardDayTask = new TableInfo(TextLookup.lookup("", ""), hashMap, hashSet, hashSet2);
                // Reads the table's real shape from the open file. A missing column or a changed
                // column type makes equals return false.
                TableInfo _existingNoviceAwardDayTask = TableInfo.read(_db, TextLookup.lookup("", ""));
                if (!_infoNoviceAwardDayTask.equals(_existingNoviceAwardDayTask)) {
                    // A false result makes Room refuse to open the database. The message joins the
                    // expected and the found table descriptions.
                    return new RoomOpenHelper.ValidationResult(false, TextLookup.lookup("", "") + _infoNoviceAwardDayTask + TextLookup.lookup("", "") + _existingNoviceAwardDayTask);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, TextLookup.lookup("", ""), TextLookup.lookup("", ""));
        // Gives the platform helper Room's context and name, with the RoomOpenHelper as its
        // callback, so create, upgrade and open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Observes one looked-up table, with no shadow tables and no views to map onto base
        // tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TextLookup.lookup("", ""));
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, because the steps below block on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement runs inside Room's transaction, so a failure rolls it back and the
            // finally block still ends the transaction.
            super.beginTransaction();
            _db.execSQL(TextLookup.lookup("", ""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction so it sees the committed state. Only the side effect
            // matters, so the cursor is closed at once.
            _db.query(TextLookup.lookup("", "")).close();
            // The last statement is skipped while a transaction is still open, for example when
            // this call sits inside an outer transaction that the nested endTransaction did not
            // close.
            if (!_db.inTransaction()) {
                _db.execSQL(TextLookup.lookup("", ""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO needs no type converters, hence the empty list.
        hashMap.put(NoviceAwardDayTaskDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations, so Room adds none for this version-1 schema.
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.b.w.mob.ui.noviceaward.db.NoviceAwardDayTaskDatabase
    public NoviceAwardDayTaskDao getDayTaskDao() {
        NoviceAwardDayTaskDao noviceAwardDayTaskDao;
        // Fast path without the lock once the DAO exists.
        if (this._noviceAwardDayTaskDao != null) {
            return this._noviceAwardDayTaskDao;
        }
        synchronized (this) {
            // Checked again under the lock so that two racing threads still create only one
            // ScheduleDaoImpl.
            if (this._noviceAwardDayTaskDao == null) {
                this._noviceAwardDayTaskDao = new ScheduleDaoImpl(this);
            }
            noviceAwardDayTaskDao = this._noviceAwardDayTaskDao;
        }
        return noviceAwardDayTaskDao;
    }
}
