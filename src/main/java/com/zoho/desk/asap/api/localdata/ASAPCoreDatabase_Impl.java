/*
 * Room-style database implementation with a single ProfileDetails table. createOpenHelper wires a
 * SchemaOpenCallback and SchemaDelegate into the configured SQLite helper factory, and
 * createInvalidationTracker watches only ProfileDetails. getDao hands out one lazily built
 * ProfileDetailsDao per database. The static accessors expose the inherited callback list and
 * database field to SchemaDelegate, which needs them during open.
 */
package com.zoho.desk.asap.api.localdata;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppDatabaseMigration;
import unnamed.DatabaseConfig;
import unnamed.SchemaDelegate;
import unnamed.SchemaOpenCallback;
import unnamed.TableInvalidationTracker;

public final class ASAPCoreDatabase_Impl extends ASAPCoreDatabase {
    /**
     * Volatile so the unlocked null check in getDao sees a fully built DAO published by another
     * thread.
     */
    public volatile ProfileDetailsDao _profileDetailsDao;

    // Static accessors that let SchemaDelegate reach the protected database state.
    public static List getCallbacks(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Stores the opened database into the inherited field so later queries on this instance use
     * it.
     */
    public static void setDatabase(ASAPCoreDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List getCallbackList(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getRegisteredCallbacks(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getDatabaseCallbacks(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getAddedCallbacks(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getConfiguredCallbacks(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getLifecycleCallbacks(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForDelegate(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbackEntries(ASAPCoreDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfig config) {
        // SchemaDelegate receives this database and the value 2; the two strings are passed to the
        // open callback unchanged.
        final SchemaOpenCallback _openCallback = new SchemaOpenCallback(config, new SchemaDelegate(this, 2),
                "7ac8e45058bd7ad2e3caad20c254cb4e", "3d4c321570bee5456409b890ed7a7868");
        // The helper opens the file named config.name, and the open callback above receives its
        // lifecycle events; the actual helper class comes from the configured factory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final TableInvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables or views, so only direct
        // changes to ProfileDetails notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileDetails");
    }

    @Override
    public void clearAllTables() {
        // Blocking disk work, so calling this on the main thread is rejected before anything is
        // deleted.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ProfileDetails`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction so the WAL checkpoint sees the committed delete. VACUUM is
            // skipped while an outer transaction is still open, because SQLite refuses VACUUM
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap<>();
        // ProfileDetailsDao is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(ProfileDetailsDao.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecsMap) {
        // No automatic migrations are supplied, so schema upgrades rely on whatever the open
        // callback does.
        return Arrays.asList(new AppDatabaseMigration[0]);
    }

    @Override
    public final ProfileDetailsDao getDao() {
        // Double-checked locking: the fast path avoids synchronizing once the DAO exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (_profileDetailsDao != null) {
            return _profileDetailsDao;
        } else {
            synchronized(this) {
                if(_profileDetailsDao == null) {
                    _profileDetailsDao = new ProfileDetailsDao(this);
                }
                return _profileDetailsDao;
            }
        }
    }
}
