/*
 * Backs AppDatabase with two SQLite tables, IAMOAuthTokens and USER, in which each token row must
 * reference a user by ZUID and portal id. createOpenHelper builds the callback Room drives: it
 * creates the tables on a fresh database, checks existing tables against the expected columns,
 * keys and index, then enables foreign keys and starts change tracking on open.
 * createInvalidationTracker watches both tables, and clearAllTables empties them in one
 * transaction. Each DAO getter builds its DAO lazily once and caches it in a volatile field shared
 * across threads.
 */
package com.zoho.accounts.externalportal.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a thread reading it outside the lock in getTokenDao sees a fully built instance
  // once another thread has published it.
  public volatile TokenDao_Impl _tokenDao;

  public volatile UserDao_Impl _userDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate carries schema version 4, which RoomOpenHelper compares with the stored
    // database version when deciding whether to migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // creates all tables
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Rows are keyed by user, refresh token and portal, so one user in one portal can hold
        // several refresh tokens. The foreign key needs a matching USER row and is enforced once
        // onOpen turns foreign_keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT NOT NULL, `portalId` TEXT NOT NULL, `token` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `enhancedVersion` INTEGER NOT NULL, `tokenType` TEXT, PRIMARY KEY(`ZUID`, `refreshToken`, `portalId`), FOREIGN KEY(`ZUID`, `portalId`) REFERENCES `USER`(`ZUID`, `portalId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `USER` (`ZUID` TEXT NOT NULL, `portalId` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `FIRSTNAME` TEXT, `LASTNAME` TEXT, `CLIENT_SECRET` TEXT, `CLIENT_ID` TEXT, PRIMARY KEY(`ZUID`, `portalId`))");
        // Unique index on the primary key columns in reverse order, so lookups that lead with
        // portalId can use an index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_USER_portalId_ZUID` ON `USER` (`portalId`, `ZUID`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in fixed row 42, so later opens can compare it with the
        // hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1634f6594d7c4716f9cddd664e78e86b')");
      }

      // drops all tables and notifies the destructive migration callbacks
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `IAMOAuthTokens`"); //No I18N
        db.execSQL("DROP TABLE IF EXISTS `USER`"); //No I18N
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // notifies the create callbacks
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // stores the opened database and notifies the open callbacks
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Kept in the base class field so later database calls use this open connection.
        mDatabase = db;
        // SQLite leaves foreign key checks off per connection unless they are enabled; without
        // this, the reference from IAMOAuthTokens to USER would go unchecked.
        db.execSQL("PRAGMA foreign_keys = ON"); //No I18N
        // Sets up change tracking on this connection for the two tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // runs before a migration
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // validates the schema of both tables
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The fourth Column argument is the column's position in the primary key, or 0 when it is
        // not part of it. ZUID 1, refreshToken 2 and portalId 3 mirror PRIMARY KEY(ZUID,
        // refreshToken, portalId).
        final HashMap<String, TableInfo.Column> _columnsIAMOAuthTokens = new HashMap<String, TableInfo.Column>(8);
        _columnsIAMOAuthTokens.put("ZUID", new TableInfo.Column("ZUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAMOAuthTokens.put("portalId", new TableInfo.Column("portalId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAMOAuthTokens.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAMOAuthTokens.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAMOAuthTokens.put("scopes", new TableInfo.Column("scopes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAMOAuthTokens.put("expiry", new TableInfo.Column("expiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAMOAuthTokens.put("enhancedVersion", new TableInfo.Column("enhancedVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIAMOAuthTokens.put("tokenType", new TableInfo.Column("tokenType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIAMOAuthTokens = new HashSet<TableInfo.ForeignKey>(1);
        // Expects a single foreign key to USER on (ZUID, portalId), with NO ACTION on update and
        // delete, as declared in createAllTables.
        _foreignKeysIAMOAuthTokens.add(new TableInfo.ForeignKey("USER", "NO ACTION", "NO ACTION", Arrays.asList("ZUID", "portalId"), Arrays.asList("ZUID", "portalId")));
        final HashSet<TableInfo.Index> _indicesIAMOAuthTokens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIAMOAuthTokens = new TableInfo("IAMOAuthTokens", _columnsIAMOAuthTokens, _foreignKeysIAMOAuthTokens, _indicesIAMOAuthTokens);
        // Reads the table's actual columns, foreign keys and indices; any difference from the
        // expected description, such as a changed nullability, fails validation.
        final TableInfo _existingIAMOAuthTokens = TableInfo.read(db, "IAMOAuthTokens");
        if (!_infoIAMOAuthTokens.equals(_existingIAMOAuthTokens)) {
          // The failure carries both descriptions so the mismatch can be reported; USER is not
          // checked once this table has failed.
          return new RoomOpenHelper.ValidationResult(false, "IAMOAuthTokens(com.zoho.accounts.externalportal.database.TokenTable).\n"
                  + " Expected:\n" + _infoIAMOAuthTokens + "\n"
                  + " Found:\n" + _existingIAMOAuthTokens);
        }
        final HashMap<String, TableInfo.Column> _columnsUSER = new HashMap<String, TableInfo.Column>(8);
        _columnsUSER.put("ZUID", new TableInfo.Column("ZUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("portalId", new TableInfo.Column("portalId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("DISPLAYNAME", new TableInfo.Column("DISPLAYNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("FIRSTNAME", new TableInfo.Column("FIRSTNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("LASTNAME", new TableInfo.Column("LASTNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("CLIENT_SECRET", new TableInfo.Column("CLIENT_SECRET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("CLIENT_ID", new TableInfo.Column("CLIENT_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUSER = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness, columns (portalId, ZUID) and ascending order,
        // or USER fails validation.
        _indicesUSER.add(new TableInfo.Index("index_USER_portalId_ZUID", true, Arrays.asList("portalId", "ZUID"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUSER = new TableInfo("USER", _columnsUSER, _foreignKeysUSER, _indicesUSER);
        final TableInfo _existingUSER = TableInfo.read(db, "USER");
        if (!_infoUSER.equals(_existingUSER)) {
          return new RoomOpenHelper.ValidationResult(false, "USER(com.zoho.accounts.externalportal.database.User).\n"
                  + " Expected:\n" + _infoUSER + "\n"
                  + " Found:\n" + _existingUSER);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1634f6594d7c4716f9cddd664e78e86b", "ef78c70ae80c6928c47ddbf9f414d388");
    // Opens the file named in the Room configuration, with the callback above handling create,
    // open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning no full-text shadow tables and no views, so invalidation is
    // tracked on the two tables directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "IAMOAuthTokens", "USER");
  }

  @Override
  public final void clearAllTables() {
    // Clearing is blocking disk work, so calls from the main thread are rejected.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      // Defers foreign key checks until commit, so the order of the deletes does not matter as
      // long as no token row still points at a removed user when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE"); //No I18N
      _db.execSQL("DELETE FROM `IAMOAuthTokens`"); //No I18N
      _db.execSQL("DELETE FROM `USER`"); //No I18N
      setTransactionSuccessful();
    } finally {
      // endTransaction rolls back when setTransactionSuccessful was not reached, for example when
      // a delete throws.
      endTransaction();
      // A full WAL checkpoint writes logged changes into the main file before VACUUM compacts it.
      // VACUUM cannot run inside a transaction, hence the check for an outer transaction that is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM"); //No I18N
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters.
    _typeConvertersMap.put(TokenDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    // No automatic migrations are defined.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public final TokenDao getTokenDao() {
    // Double-checked locking: the lock-free read returns the cached DAO, and the second null check
    // inside synchronized stops two threads from each building one.
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new TokenDao_Impl(this);
        }
        return _tokenDao;
      }
    }
  }

  @Override
  public final UserDao getUserDao() {
    // Uses the same lazy, once-only creation as getTokenDao, under the same lock on this database.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
