/*
 * Builds and opens the SQLite database behind AppticsDB through Room at schema version 7, and
 * hands out the DAOs that read and write it. createOpenHelper wraps a RoomOpenHelper delegate: its
 * createAllTables runs CREATE on a new database and its dropAllTables removes each table in
 * TABLES. onOpen then stores the open database and starts the invalidation tracker over the same
 * TABLES. Each DAO getter creates its DAO lazily, once per database instance, and passes this
 * database to it. A table added to CREATE but not to TABLES would be neither dropped, tracked nor
 * cleared.
 */
package com.zoho.apptics.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.apptics.core.device.DeviceDao;
import com.zoho.apptics.core.device.DeviceDao_Impl;
import com.zoho.apptics.core.engage.EngagementDao;
import com.zoho.apptics.core.engage.EngagementDao_Impl;
import com.zoho.apptics.core.exceptions.ANRDao;
import com.zoho.apptics.core.exceptions.ANRDao_Impl;
import com.zoho.apptics.core.exceptions.CrashDao;
import com.zoho.apptics.core.exceptions.CrashDao_Impl;
import com.zoho.apptics.core.exceptions.NonFatalDao;
import com.zoho.apptics.core.exceptions.NonFatalDao_Impl;
import com.zoho.apptics.core.feedback.AttachmentDao;
import com.zoho.apptics.core.feedback.AttachmentDao_Impl;
import com.zoho.apptics.core.feedback.FeedbackDao;
import com.zoho.apptics.core.feedback.FeedbackDao_Impl;
import com.zoho.apptics.core.jwt.JwtDao;
import com.zoho.apptics.core.jwt.JwtDao_Impl;
import com.zoho.apptics.core.user.UserDao;
import com.zoho.apptics.core.user.UserDao_Impl;
import com.zoho.apptics.pns.PNStatsDao;
import com.zoho.apptics.pns.PNStatsDao_Impl;

/**
 * The Room implementation of AppticsDB (schema version 7). The tables are the ones the DAOs read
 * and write, as MIGRATION_6_7 leaves them.
 */
public final class AppticsDB_Impl extends AppticsDB {
  /**
   * Statements run in array order on a new database: the ten tables, the unique index on
   * AppticsUserInfo (userId, orgId) right after its table, then Room's master table and its
   * identity row. The string 'apptics-core-7' written last is the same one passed as identity hash
   * to RoomOpenHelper below, which compares the two when an existing database is opened; changing
   * one without the other makes that check fail.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `appticsAppVersionId` TEXT NOT NULL, `appticsAppReleaseVersionId` TEXT NOT NULL, `appticsPlatformId` TEXT NOT NULL, `appticsFrameworkId` TEXT NOT NULL, `appticsAaid` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, `appticsRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))",
      "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_AppticsUserInfo_userId_orgId` ON `AppticsUserInfo` (`userId`, `orgId`)",
      "CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
      "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'apptics-core-7')"
  };

  /**
   * Names of the tables this database owns, spelled as in CREATE; dropAllTables, the invalidation
   * tracker and clearAllTables all work from this list, and room_master_table is not in it, so
   * none of them touches it.
   */
  private static final String[] TABLES = {"AppticsDeviceInfo", "AppticsJwtInfo", "AppticsUserInfo",
      "EngagementStats", "NonFatalStats", "CrashStats", "FeedbackEntity", "AttachmentEntity", "ANRStats", "PNStats"};

  /**
   * Each DAO field is volatile and set at most once by its getter's double-checked lock, so a
   * thread that sees it non-null also sees the fully built DAO.
   */
  private volatile DeviceDao _deviceDao;
  private volatile UserDao _userDao;
  private volatile EngagementDao _engagementDao;
  private volatile CrashDao _crashDao;
  private volatile NonFatalDao _nonFatalDao;
  private volatile FeedbackDao _feedbackDao;
  private volatile AttachmentDao _attachmentDao;
  private volatile JwtDao _jwtDao;
  private volatile ANRDao _aNRDao;
  private volatile PNStatsDao _pNStatsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(7) is the schema version RoomOpenHelper compares with the database's stored version
    // to decide whether to create the tables, migrate or leave them; the two trailing strings are
    // the identity hash and the legacy hash, both equal to the value written into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The index statement needs AppticsUserInfo to exist already, so the array order has to be
        // kept.
        for (String sql : CREATE) {
          _db.execSQL(sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps a missing table from raising an error; Room calls this when it rebuilds
        // the database instead of migrating it.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the opened database for RoomDatabase, then lets the invalidation tracker prepare
        // itself on it so observers of the tables in TABLES hear about writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // No table is inspected here; the result reports the schema as valid for every database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "apptics-core-7", "apptics-core-7");
    // The database name comes from config.name; SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory carried in config creates the real helper, so which SQLite implementation opens
    // the database is decided by whoever built config, not here.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly the tables listed in TABLES.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of every table in TABLES but keeps the tables and the master row; false
    // tells Room there are no foreign keys to account for.
    performClear(false, TABLES);
  }

  @Override
  public DeviceDao getDeviceDao() {
    // Example of the pattern shared by all ten getters: two threads calling getDeviceDao at once
    // may both see null, but only the first inside synchronized(this) creates DeviceDao_Impl; the
    // second finds the field set and returns the same instance.
    if (_deviceDao == null) { synchronized (this) { if (_deviceDao == null) _deviceDao = new DeviceDao_Impl(this); } }
    return _deviceDao;
  }

  @Override
  public UserDao getUserDao() {
    if (_userDao == null) { synchronized (this) { if (_userDao == null) _userDao = new UserDao_Impl(this); } }
    return _userDao;
  }

  @Override
  public EngagementDao getEngagementDao() {
    if (_engagementDao == null) { synchronized (this) { if (_engagementDao == null) _engagementDao = new EngagementDao_Impl(this); } }
    return _engagementDao;
  }

  @Override
  public CrashDao getCrashDao() {
    if (_crashDao == null) { synchronized (this) { if (_crashDao == null) _crashDao = new CrashDao_Impl(this); } }
    return _crashDao;
  }

  @Override
  public NonFatalDao getNonFatalDao() {
    if (_nonFatalDao == null) { synchronized (this) { if (_nonFatalDao == null) _nonFatalDao = new NonFatalDao_Impl(this); } }
    return _nonFatalDao;
  }

  @Override
  public FeedbackDao getFeedbackDao() {
    if (_feedbackDao == null) { synchronized (this) { if (_feedbackDao == null) _feedbackDao = new FeedbackDao_Impl(this); } }
    return _feedbackDao;
  }

  @Override
  public AttachmentDao getAttachmentDao() {
    if (_attachmentDao == null) { synchronized (this) { if (_attachmentDao == null) _attachmentDao = new AttachmentDao_Impl(this); } }
    return _attachmentDao;
  }

  @Override
  public JwtDao getJwtDao() {
    if (_jwtDao == null) { synchronized (this) { if (_jwtDao == null) _jwtDao = new JwtDao_Impl(this); } }
    return _jwtDao;
  }

  @Override
  public ANRDao getANRDao() {
    if (_aNRDao == null) { synchronized (this) { if (_aNRDao == null) _aNRDao = new ANRDao_Impl(this); } }
    return _aNRDao;
  }

  @Override
  public PNStatsDao getPNStatsDao() {
    if (_pNStatsDao == null) { synchronized (this) { if (_pNStatsDao == null) _pNStatsDao = new PNStatsDao_Impl(this); } }
    return _pNStatsDao;
  }
}
