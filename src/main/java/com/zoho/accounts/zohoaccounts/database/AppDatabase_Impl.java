/*
 * Builds the SQLite schema for the two DAOs and checks it against what is on disk on open.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create or drop both tables,
 * record the identity hash, start invalidation tracking and compare each table's columns with the
 * expected ones. The invalidation tracker watches both tables, clearAllTables empties them
 * together, and each DAO is built once on first request and then shared. USER_COLUMNS and
 * USER_TYPES are read side by side in validation, so their entries must stay in the same order as
 * the APPUSER CREATE statement.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase. The tables match the columns the two DAOs read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so a DAO published inside the synchronized block in userDao() is seen by threads
  // taking the unlocked fast path.
  private volatile UserDao _userDao;

  private volatile TokenDao _tokenDao;

  // Stored in room_master_table when the tables are created; RoomOpenHelper compares the stored
  // value with this one on open, so it must change together with the CREATE statements.
  private static final String IDENTITY_HASH = "5b2f0f7c4e1a4c9e8d3b6a1f2e7c9d40";

  // Position matters: index i here pairs with USER_TYPES[i], and index 0 is taken as the primary
  // key during validation.
  private static final String[] USER_COLUMNS = {"ZUID", "EMAIL", "DISPLAYNAME", "ONEAUTHLOGGEDIN", "LOCATION",
      "ENHANCED_VERSION", "INFO_UPDATED_TIME", "CURR_SCOPES", "BASE_URL", "SIGNED_IN", "STATUS", "APP_LOCK_STATUS",
      "MFA_WITH_BIOMETRIC_CONFIGURED", "MFA_SETUP_COMPLETED", "LOCALE", "GENDER", "FIRST_NAME", "LAST_NAME",
      "TIME_ZONE", "PROFILE_UPDATED_TIME", "LOCATION_META"};

  // Must have the same length as USER_COLUMNS (21 entries each), or validation reads past the end
  // of one array.
  private static final String[] USER_TYPES = {"TEXT", "TEXT", "TEXT", "INTEGER", "TEXT", "INTEGER", "TEXT", "TEXT",
      "TEXT", "INTEGER", "INTEGER", "TEXT", "INTEGER", "INTEGER", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT",
      "TEXT"};

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate's argument is schema version 1; RoomOpenHelper uses it to decide between
    // creating, migrating or dropping and recreating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL, `INFO_UPDATED_TIME` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `SIGNED_IN` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `APP_LOCK_STATUS` TEXT, `MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL, `MFA_SETUP_COMPLETED` INTEGER NOT NULL, `LOCALE` TEXT, `GENDER` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `TIME_ZONE` TEXT, `PROFILE_UPDATED_TIME` TEXT, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT, PRIMARY KEY(`token`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single row Room keeps its identity hash in; INSERT OR REPLACE
        // overwrites any earlier hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Used when Room rebuilds the database without a migration; registered callbacks are told
      // after the tables are gone, so any user and token rows are lost.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `APPUSER`");
        db.execSQL("DROP TABLE IF EXISTS `IAMOAuthTokens`");
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Set before the callbacks run so that a callback issuing queries in onOpen finds the
        // database ready and tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<>(USER_COLUMNS.length);
        for (int i = 0; i < USER_COLUMNS.length; i++) {
          // Every INTEGER column is NOT NULL in the CREATE statement, and among TEXT columns only
          // ZUID is; e.g. STATUS (index 10, INTEGER) gives true, LOCALE (index 14, TEXT) gives
          // false.
          boolean notNull = "INTEGER".equals(USER_TYPES[i]) || i == 0;
          // Primary key position 1 marks ZUID as the only key column; every other column gets 0.
          _columnsUser.put(USER_COLUMNS[i], new TableInfo.Column(USER_COLUMNS[i], USER_TYPES[i], notNull, i == 0 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _infoUser = new TableInfo("APPUSER", _columnsUser, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
        final TableInfo _existingUser = TableInfo.read(db, "APPUSER");
        // Any difference in column name, type, nullability or key position makes the open fail
        // with this message showing both schemas.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "APPUSER(com.zoho.accounts.zohoaccounts.UserTable).\n"
              + " Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
        }
        // The token table is short enough to list column by column; token is the key, and expiry
        // is its only NOT NULL column besides it.
        final HashMap<String, TableInfo.Column> _columnsTokens = new HashMap<>(6);
        _columnsTokens.put("ZUID", new TableInfo.Column("ZUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("scopes", new TableInfo.Column("scopes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("expiry", new TableInfo.Column("expiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTokens.put("apiDomain", new TableInfo.Column("apiDomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTokens = new TableInfo("IAMOAuthTokens", _columnsTokens, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
        final TableInfo _existingTokens = TableInfo.read(db, "IAMOAuthTokens");
        if (!_infoTokens.equals(_existingTokens)) {
          return new RoomOpenHelper.ValidationResult(false, "IAMOAuthTokens(com.zoho.accounts.zohoaccounts.database.TokenTable).\n"
              + " Expected:\n" + _infoTokens + "\n Found:\n" + _existingTokens);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Uses the database name and helper factory from Room's configuration, so the same builder
    // settings decide the file and the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no shadow tables or views, so only these two table names are watched
    // for changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "APPUSER", "IAMOAuthTokens");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow it.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together; if the second fails, endTransaction without success rolls
      // back the first, so users are never removed while their tokens stay.
      beginTransaction();
      _db.execSQL("DELETE FROM `APPUSER`");
      _db.execSQL("DELETE FROM `IAMOAuthTokens`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Room checks that every converter listed per DAO was supplied when the database was built.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TokenDao.class, TokenDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDao userDao() {
    // Fast path without the lock once the DAO exists; the second null check inside the lock stops
    // two threads from each building one.
    if (_userDao != null) {
      return _userDao;
    }
    synchronized (this) {
      if (_userDao == null) {
        _userDao = new UserDao_Impl(this);
      }
      return _userDao;
    }
  }

  @Override
  public TokenDao tokenDao() {
    if (_tokenDao != null) {
      return _tokenDao;
    }
    synchronized (this) {
      if (_tokenDao == null) {
        _tokenDao = new TokenDao_Impl(this);
      }
      return _tokenDao;
    }
  }
}
