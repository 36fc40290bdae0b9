/*
 * Supplies the concrete Room-style database for the home widget cache. It builds the SQLite open
 * helper with a schema delegate at version 6, tracks changes to the single ASAPWidgets table,
 * wipes that table on request, and lazily creates the one widget DAO. The static accessors let the
 * schema delegate reach the protected callback list and set the opened database while the helper
 * runs its create, open and drop steps. No type converters, auto-migration specs or auto
 * migrations are registered.
 */
package com.zoho.desk.asap.localdata;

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
import unnamed.RoomOpenHelperCallback;
import unnamed.SchemaDelegate;
import unnamed.TableInvalidationTracker;

public final class ZDPHomeDatabase_Impl extends ZDPHomeDatabase {
    /**
     * Volatile so the double-checked lazy creation in widgetDao() publishes a fully built DAO to
     * other threads.
     */
    public volatile WidgetCacheCallbacks widgetDao;

    // Accessors used by the schema delegate to reach the callbacks and the opened database
    public static List dropCallbacks(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(ZDPHomeDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List dropCallbacksForCount(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List dropCallbacksForItem(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacks(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacksForCount(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacksForItem(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openCallbacks(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openCallbacksForCount(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openCallbacksForItem(ZDPHomeDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfig config) {
        // The callback wraps the schema delegate and the two hash strings; the helper built from
        // it uses the name and factory from the supplied config.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelperCallback(config, new SchemaDelegate(this, 6),
                "2400cff6d7878f1969f5ed42ef187410", "757174f36a433b523cf3736ba47ff048");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public TableInvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty and only ASAPWidgets is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "ASAPWidgets");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs in a transaction, and the checkpoint and VACUUM sit in finally, so
            // they run even if the delete fails.
            _db.execSQL("DELETE FROM `ASAPWidgets`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the log back into the main database file before
            // compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(WidgetCacheCallbacks.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List getAutoMigrations(final Map autoMigrationSpecsSet) {
        return Arrays.asList(new AppDatabaseMigration[0]);
    }

    @Override
    public WidgetCacheCallbacks widgetDao() {
        // Fast path without locking; the second null check under the lock keeps two threads from
        // each creating a DAO.
        if (widgetDao != null) {
            return widgetDao;
        } else {
            synchronized(this) {
                if(widgetDao == null) {
                    widgetDao = new WidgetCacheCallbacks(this);
                }
                return widgetDao;
            }
        }
    }
}
