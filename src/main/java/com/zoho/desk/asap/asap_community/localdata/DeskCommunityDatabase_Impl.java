/*
 * Implements the community database on Room's pattern. It registers four tables with the
 * invalidation tracker, builds the SQLite open helper from the given config, and lists the DAO
 * types, none of which needs a type converter. Each of its three DAOs is created lazily, once per
 * database, using double-checked locking on a volatile field. clearAllTables empties all four
 * tables in one transaction, then checkpoints the write-ahead log and vacuums the file. There are
 * no auto-migrations and no auto-migration specs.
 */
package com.zoho.desk.asap.asap_community.localdata;

import android.content.Context;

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
import unnamed.InvalidationTracker;
import unnamed.OpenHelperDelegate;
import unnamed.SchemaDelegate;

public final class DeskCommunityDatabase_Impl extends DeskCommunityDatabase {
  /**
   * Volatile lets the unlocked null check in the DAO getters see a fully built instance once
   * another thread has set it.
   */
  public volatile CommunityCategoryDaoImpl categoryDAO;

  public volatile TopicDaoImpl topicDAO;

  public volatile WidgetTopicDaoImpl widgetTopicDAO;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are told when any of these four tables changes; the maps are empty because there
    // are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeskCommunityCategory","DeskCommunityTopic","DeskCommunityTopicComment","DeskCommunityWidgetTopics");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfig config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new OpenHelperDelegate(config, new SchemaDelegate(3, this, false), "caf3c9cdeaa0039a395cd6dbe9bac7ed", "751cad355468aea403742a050bfc2ad4");
    final Context context = config.context;
    final String name = config.name;
    SupportSQLiteOpenHelper.Configuration realConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
    // The helper is built by the factory carried in config, so the caller that builds the config
    // decides which SQLite backend is used.
    return config.sqliteOpenHelperFactory.create(realConfig);
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _emptyList = Collections.emptyList();
    // Each DAO type maps to an empty list because none of them needs a type converter.
    _typeConvertersMap.put(CommunityCategoryDAO.class, _emptyList);
    _typeConvertersMap.put(CommunityTopicQueries.class, _emptyList);
    _typeConvertersMap.put(ZDPWidgetTopicDAO.class, _emptyList);
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // Must be called off the main thread, because it does blocking writes.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so if any delete throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every delete.
      beginTransaction();
      _db.execSQL("DELETE FROM `DeskCommunityCategory`");
      _db.execSQL("DELETE FROM `DeskCommunityTopic`");
      _db.execSQL("DELETE FROM `DeskCommunityTopicComment`");
      _db.execSQL("DELETE FROM `DeskCommunityWidgetTopics`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // The checkpoint runs after the transaction ends, so the deletions are written from the log
      // into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so the vacuum is skipped when the caller
      // still holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final CommunityCategoryDAO deskCommunityCategoryDAO() {
    // This fast path takes no lock; the second null check inside the lock stops two threads from
    // each creating a DAO.
    if (categoryDAO != null) {
      return categoryDAO;
    } else {
      synchronized(this) {
        if(categoryDAO == null) {
          categoryDAO = new CommunityCategoryDaoImpl(this);
        }
        return categoryDAO;
      }
    }
  }

  @Override
  public final CommunityTopicQueries deskTopicDAO() {
    if (topicDAO != null) {
      return topicDAO;
    } else {
      synchronized(this) {
        if(topicDAO == null) {
          topicDAO = new TopicDaoImpl(this);
        }
        return topicDAO;
      }
    }
  }

  @Override
  public final ZDPWidgetTopicDAO deskWidgetTopicDAO() {
    if (widgetTopicDAO != null) {
      return widgetTopicDAO;
    } else {
      synchronized(this) {
        if(widgetTopicDAO == null) {
          widgetTopicDAO = new WidgetTopicDaoImpl(this);
        }
        return widgetTopicDAO;
      }
    }
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    // Returns an empty list and ignores the given specs, because this database declares no
    // auto-migrations.
    return Arrays.asList(new AppDatabaseMigration[0]);
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }
}
