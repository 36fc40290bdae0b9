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

import unnamed.eqd;
import unnamed.gu1;
import unnamed.jgd;
import unnamed.jmf;
import unnamed.kmf;
import unnamed.ld4;
import unnamed.lmf;
import unnamed.mmf;
import unnamed.qda;
import unnamed.rh8;
import unnamed.tda;
import unnamed.zt5;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile TokenDao_Impl _tokenDao;

  public volatile UserDao_Impl _userDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final ld4 config) {
    // The two numbers and the hash pair passed below must stay in step with the table definitions;
    // a changed schema without a matching hash fails validation on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new eqd(config, new gu1(4, 3) {
      // creates all tables
      @Override
      public void b(final SupportSQLiteDatabase db) {
        // IAMOAuthTokens references USER by (ZUID, portalId), so a USER row must exist before its
        // tokens are inserted.
        tda.A(db, "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT NOT NULL, `portalId` TEXT NOT NULL, `token` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `enhancedVersion` INTEGER NOT NULL, `tokenType` TEXT, PRIMARY KEY(`ZUID`, `refreshToken`, `portalId`), FOREIGN KEY(`ZUID`, `portalId`) REFERENCES `USER`(`ZUID`, `portalId`) ON UPDATE NO ACTION ON DELETE NO ACTION )", "CREATE TABLE IF NOT EXISTS `USER` (`ZUID` TEXT NOT NULL, `portalId` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `FIRSTNAME` TEXT, `LASTNAME` TEXT, `CLIENT_SECRET` TEXT, `CLIENT_ID` TEXT, PRIMARY KEY(`ZUID`, `portalId`))", "CREATE UNIQUE INDEX IF NOT EXISTS `index_USER_portalId_ZUID` ON `USER` (`portalId`, `ZUID`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here is compared on open to detect schema changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1634f6594d7c4716f9cddd664e78e86b')");
      }

      // drops all tables and notifies the destructive migration callbacks
      @Override
      public void e(final SupportSQLiteDatabase db) {
        // Destructive path: every stored token and user is lost.
        db.execSQL("DROP TABLE IF EXISTS `IAMOAuthTokens`"); //No I18N
        db.execSQL("DROP TABLE IF EXISTS `USER`"); //No I18N
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      // notifies the create callbacks
      @Override
      public void o(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      // stores the opened database and notifies the open callbacks
      @Override
      public void q(final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite leaves foreign keys off per connection, so this must run on every open for the
        // USER reference to be enforced.
        db.execSQL("PRAGMA foreign_keys = ON"); //No I18N
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      // runs after a migration
      @Override
      public void r(final SupportSQLiteDatabase db) {
        zt5.o(db);
      }

      // validates the schema of both tables
      @Override
      public jgd t(final SupportSQLiteDatabase db) {
        // The first jmf number is the column's position in the primary key, 0 meaning not part of
        // it; the ordering here must match the CREATE TABLE statement.
        final HashMap<String, jmf> _columnsIAMOAuthTokens = new HashMap<String, jmf>(8);
        _columnsIAMOAuthTokens.put("ZUID", new jmf(1, 1, "ZUID", "TEXT", null, true));
        _columnsIAMOAuthTokens.put("portalId", new jmf(3, 1, "portalId", "TEXT", null, true));
        _columnsIAMOAuthTokens.put("token", new jmf(0, 1, "token", "TEXT", null, true));
        _columnsIAMOAuthTokens.put("refreshToken", new jmf(2, 1, "refreshToken", "TEXT", null, true));
        _columnsIAMOAuthTokens.put("scopes", new jmf(0, 1, "scopes", "TEXT", null, false));
        _columnsIAMOAuthTokens.put("expiry", new jmf(0, 1, "expiry", "INTEGER", null, true));
        _columnsIAMOAuthTokens.put("enhancedVersion", new jmf(0, 1, "enhancedVersion", "INTEGER", null, true));
        _columnsIAMOAuthTokens.put("tokenType", new jmf(0, 1, "tokenType", "TEXT", null, false));
        final HashSet<kmf> _foreignKeysIAMOAuthTokens = new HashSet<kmf>(1);
        _foreignKeysIAMOAuthTokens.add(new kmf("USER", "NO ACTION", "NO ACTION", Arrays.asList("ZUID", "portalId"), Arrays.asList("ZUID", "portalId")));
        final HashSet<lmf> _indicesIAMOAuthTokens = new HashSet<lmf>(0);
        final mmf _infoIAMOAuthTokens = new mmf("IAMOAuthTokens", _columnsIAMOAuthTokens, _foreignKeysIAMOAuthTokens, _indicesIAMOAuthTokens);
        final mmf _existingIAMOAuthTokens = mmf.a(db, "IAMOAuthTokens");
        // A mismatch is returned as an invalid result carrying expected and found schemas rather
        // than thrown here.
        if (!_infoIAMOAuthTokens.equals(_existingIAMOAuthTokens)) {
          return new jgd("IAMOAuthTokens(com.zoho.accounts.externalportal.database.TokenTable).\n"
                  + " Expected:\n" + _infoIAMOAuthTokens + "\n"
                  + " Found:\n" + _existingIAMOAuthTokens, false);
        }
        final HashMap<String, jmf> _columnsUSER = new HashMap<String, jmf>(8);
        _columnsUSER.put("ZUID", new jmf(1, 1, "ZUID", "TEXT", null, true));
        _columnsUSER.put("portalId", new jmf(2, 1, "portalId", "TEXT", null, true));
        _columnsUSER.put("EMAIL", new jmf(0, 1, "EMAIL", "TEXT", null, false));
        _columnsUSER.put("DISPLAYNAME", new jmf(0, 1, "DISPLAYNAME", "TEXT", null, false));
        _columnsUSER.put("FIRSTNAME", new jmf(0, 1, "FIRSTNAME", "TEXT", null, false));
        _columnsUSER.put("LASTNAME", new jmf(0, 1, "LASTNAME", "TEXT", null, false));
        _columnsUSER.put("CLIENT_SECRET", new jmf(0, 1, "CLIENT_SECRET", "TEXT", null, false));
        _columnsUSER.put("CLIENT_ID", new jmf(0, 1, "CLIENT_ID", "TEXT", null, false));
        final HashSet<kmf> _foreignKeysUSER = new HashSet<kmf>(0);
        final HashSet<lmf> _indicesUSER = new HashSet<lmf>(1);
        // Unique index over (portalId, ZUID), the reverse column order of USER's primary key.
        _indicesUSER.add(new lmf("index_USER_portalId_ZUID", true, Arrays.asList("portalId", "ZUID"), Arrays.asList("ASC", "ASC")));
        final mmf _infoUSER = new mmf("USER", _columnsUSER, _foreignKeysUSER, _indicesUSER);
        final mmf _existingUSER = mmf.a(db, "USER");
        if (!_infoUSER.equals(_existingUSER)) {
          return new jgd("USER(com.zoho.accounts.externalportal.database.User).\n"
                  + " Expected:\n" + _infoUSER + "\n"
                  + " Found:\n" + _existingUSER, false);
        }
        return new jgd(null, true);
      }
    }, "1634f6594d7c4716f9cddd664e78e86b", "ef78c70ae80c6928c47ddbf9f414d388");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.a).name(config.b).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.c.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final rh8 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified for changes to these two tables only.
    return new rh8(this, _shadowTablesMap, _viewTables, "IAMOAuthTokens", "USER");
  }

  @Override
  public final void clearAllTables() {
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      // Deferring foreign key checks lets the tables be emptied within one transaction without
      // ordering violations.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE"); //No I18N
      _db.execSQL("DELETE FROM `IAMOAuthTokens`"); //No I18N
      _db.execSQL("DELETE FROM `USER`"); //No I18N
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // The checkpoint and VACUUM run after the transaction ends; VACUUM is skipped while an outer
      // transaction is still open, where it would fail.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM"); //No I18N
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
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
    final List<qda> _autoMigrations = Arrays.asList(new qda[0]);
    return _autoMigrations;
  }

  @Override
  public final TokenDao getTokenDao() {
    // Double-checked lazy creation; the volatile field makes the unlocked read see a fully built
    // DAO.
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
