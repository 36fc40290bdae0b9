/*
 * Stores, updates and reads rows of the AppticsDeviceInfo table in a Room database, and exposes
 * each operation as a Kotlin suspend function that completes through a Continuation. Writes go
 * through two adapters built once in the constructor, an insert adapter and an update adapter, and
 * both bind the same 32 columns in the same order inside an explicit transaction. The three
 * whole-row reads borrow a pooled RoomSQLiteQuery and run it through CoroutinesRoom.execute. Each
 * maps the first cursor row back into an AppticsDeviceInfo, or returns null when there is none,
 * and closes the cursor and releases the query in a finally block. Column order in the SQL
 * strings, bind indices and the read mapping must all stay in step, or a row written here will
 * come back with fields shifted or lost.
 */
package com.zoho.apptics.core.device;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements DeviceDao with no per-call state in its fields. Each read builds its own query
 * object, each write borrows one of the two adapters, and every call goes through the one database
 * handle given to the constructor.
 */
public final class DeviceDao_Impl implements DeviceDao {
  /**
   * Database every operation runs against. It supplies the transaction used by insert and update,
   * and CoroutinesRoom.execute uses it to choose the executor that runs each callable away from
   * the caller's thread.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insert. Room's insertion adapter keeps one compiled INSERT
   * statement and binds it again on each insertAndReturnId call, so bind below sets every one of
   * the 32 placeholders each time rather than only the changed ones.
   */
  private final EntityInsertionAdapter<AppticsDeviceInfo> __insertionAdapterOfAppticsDeviceInfo;

  /**
   * Update counterpart of the insertion adapter, used only by update. Its statement has 33
   * placeholders: the 32 column values in insert order plus one more for the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<AppticsDeviceInfo> __updateAdapterOfAppticsDeviceInfo;

  /**
   * Only stores the handle and creates the two adapters; nothing is sent to the database here, so
   * building this object is cheap and cannot fail on SQL errors.
   */
  public DeviceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose SQL and bind order together define the on-disk layout of one
    // AppticsDeviceInfo row.
    this.__insertionAdapterOfAppticsDeviceInfo = new EntityInsertionAdapter<AppticsDeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes bind indices 1 to 32, so a new column must be added here, in bind,
        // in the update SQL and in every read mapping. OR ABORT makes a constraint violation fail
        // this statement with an exception instead of replacing an existing row. The last
        // placeholder is wrapped in nullif(?, 0): a rowId of 0 is stored as NULL, which lets
        // SQLite choose the id when rowId is the integer primary key, while a rowId such as 7 is
        // written as 7.
        return "INSERT OR ABORT INTO `AppticsDeviceInfo` (`uuid`,`model`,`deviceType`,`appVersionName`,`appVersionCode`,`serviceProvider`,`timeZone`,`ram`,`rom`,`osVersion`,`screenWidth`,`screenHeight`,`appticsAppVersionId`,`appticsAppReleaseVersionId`,`appticsPlatformId`,`appticsFrameworkId`,`appticsAaid`,`appticsApid`,`appticsMapId`,`appticsRsaKey`,`isDirty`,`isAnonDirty`,`isValid`,`deviceTypeId`,`timeZoneId`,`modelId`,`deviceId`,`anonymousId`,`osVersionId`,`flagTime`,`os`,`rowId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Copies the entity into the insert placeholders in column order. Each nullable String
      // getter is tested first and bound with bindNull when null, so bindString only ever receives
      // a non-null value.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsDeviceInfo value) {
        // Index 1 is uuid. This is the column that getUuidForLastSyncedDevice later reads back on
        // its own.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppVersionName());
        }
        // appVersionCode is stored as text like the other leading fields, not as a number, because
        // the getter's value goes through bindString.
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppVersionCode());
        }
        if (value.getServiceProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceProvider());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeZone());
        }
        if (value.getRam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRam());
        }
        if (value.getRom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRom());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOsVersion());
        }
        // Screen width and height are also bound as strings; any numeric meaning they carry is
        // left to the entity, not to SQLite.
        if (value.getScreenWidth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScreenWidth());
        }
        if (value.getScreenHeight() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getScreenHeight());
        }
        // Indices 13 to 20 follow the same null-or-string pattern; their order must match
        // positions 13 to 20 of the entity constructor used by the reads.
        if (value.getAppticsAppVersionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppticsAppVersionId());
        }
        if (value.getAppticsAppReleaseVersionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppticsAppReleaseVersionId());
        }
        if (value.getAppticsPlatformId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppticsPlatformId());
        }
        if (value.getAppticsFrameworkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppticsFrameworkId());
        }
        if (value.getAppticsAaid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppticsAaid());
        }
        if (value.getAppticsApid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAppticsApid());
        }
        if (value.getAppticsMapId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAppticsMapId());
        }
        if (value.getAppticsRsaKey() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAppticsRsaKey());
        }
        // SQLite has no boolean type, so each flag is stored as integer 1 for true and 0 for
        // false. The reads turn them back with a != 0 test, and getUuidForLastSyncedDevice filters
        // on isValid = 1 against this encoding.
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAnonDirty() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isValid() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        // deviceTypeId, timeZoneId and modelId come from getters bound straight to bindLong with
        // no null check, so these columns always get a number, 0 included.
        stmt.bindLong(24, value.getDeviceTypeId());
        stmt.bindLong(25, value.getTimeZoneId());
        stmt.bindLong(26, value.getModelId());
        // deviceId, anonymousId and os are nullable text like the first twenty columns. They sit
        // between numeric columns only because the column list puts them there.
        if (value.getDeviceId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDeviceId());
        }
        if (value.getAnonymousId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAnonymousId());
        }
        // osVersionId and flagTime are bound as plain longs; a flagTime written here comes back
        // unchanged through getLong in the reads.
        stmt.bindLong(29, value.getOsVersionId());
        stmt.bindLong(30, value.getFlagTime());
        // os is the last text column; index 31 must stay just before rowId, since rowId alone is
        // wrapped in nullif.
        if (value.getOs() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOs());
        }
        // Fills the nullif(?, 0) slot. For example, an entity still holding rowId 0 inserts NULL
        // here, and the id SQLite assigns is what insert returns to the caller.
        stmt.bindLong(32, value.getRowId());
      }
    };
    // Update adapter. Its bind repeats the insert bindings and then adds the key used to find the
    // row being changed.
    this.__updateAdapterOfAppticsDeviceInfo = new EntityDeletionOrUpdateAdapter<AppticsDeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, rowId included, and finds the row by rowId. A rowId that matches no
        // row changes nothing and raises no error. OR ABORT turns a constraint violation into an
        // exception that rolls back the transaction opened by update.
        return "UPDATE OR ABORT `AppticsDeviceInfo` SET `uuid` = ?,`model` = ?,`deviceType` = ?,`appVersionName` = ?,`appVersionCode` = ?,`serviceProvider` = ?,`timeZone` = ?,`ram` = ?,`rom` = ?,`osVersion` = ?,`screenWidth` = ?,`screenHeight` = ?,`appticsAppVersionId` = ?,`appticsAppReleaseVersionId` = ?,`appticsPlatformId` = ?,`appticsFrameworkId` = ?,`appticsAaid` = ?,`appticsApid` = ?,`appticsMapId` = ?,`appticsRsaKey` = ?,`isDirty` = ?,`isAnonDirty` = ?,`isValid` = ?,`deviceTypeId` = ?,`timeZoneId` = ?,`modelId` = ?,`deviceId` = ?,`anonymousId` = ?,`osVersionId` = ?,`flagTime` = ?,`os` = ?,`rowId` = ? WHERE `rowId` = ?";
      }

      // Indices 1 to 32 bind the same getters in the same order as the insert adapter's bind; a
      // column change made in one place must be made in both bind methods and both SQL strings.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsDeviceInfo value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppVersionName());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppVersionCode());
        }
        if (value.getServiceProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceProvider());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeZone());
        }
        if (value.getRam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRam());
        }
        if (value.getRom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRom());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOsVersion());
        }
        if (value.getScreenWidth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScreenWidth());
        }
        if (value.getScreenHeight() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getScreenHeight());
        }
        if (value.getAppticsAppVersionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppticsAppVersionId());
        }
        if (value.getAppticsAppReleaseVersionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppticsAppReleaseVersionId());
        }
        if (value.getAppticsPlatformId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppticsPlatformId());
        }
        if (value.getAppticsFrameworkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppticsFrameworkId());
        }
        if (value.getAppticsAaid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppticsAaid());
        }
        if (value.getAppticsApid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAppticsApid());
        }
        if (value.getAppticsMapId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAppticsMapId());
        }
        if (value.getAppticsRsaKey() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAppticsRsaKey());
        }
        // Same 1 and 0 encoding of the three flags as on insert, so an updated row reads back the
        // same way as a freshly inserted one.
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAnonDirty() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isValid() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        stmt.bindLong(24, value.getDeviceTypeId());
        stmt.bindLong(25, value.getTimeZoneId());
        stmt.bindLong(26, value.getModelId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDeviceId());
        }
        if (value.getAnonymousId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAnonymousId());
        }
        stmt.bindLong(29, value.getOsVersionId());
        stmt.bindLong(30, value.getFlagTime());
        if (value.getOs() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOs());
        }
        // Index 32 writes rowId back as its own value. For example, an entity with rowId 7 runs
        // SET ... rowId = 7 WHERE rowId = 7, so an update never moves a row to another id.
        stmt.bindLong(32, value.getRowId());
        // Index 33 is the WHERE key. It takes the same getter as index 32, so the row that is
        // matched is the row whose id the entity already holds.
        stmt.bindLong(33, value.getRowId());
      }
    };
  }

  /**
   * Suspends until the row is inserted and completes with its row id. The Object return is the
   * coroutine calling convention: the Long result, or the suspension marker while the callable
   * runs. Passing true to execute asks Room to run the callable on its transaction executor.
   */
  @Override
  public Object insert(final AppticsDeviceInfo appticsDeviceInfo,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction is opened before the insert. If insertAndReturnId throws, the finally
        // block still ends the transaction, which rolls back because it was never marked
        // successful, and the exception reaches the calling coroutine.
        __db.beginTransaction();
        try {
          // Completes with the SQLite row id of the new row. When the entity's rowId was 0, this
          // is the id SQLite chose; the entity passed in is not given that id by this method, so a
          // caller that needs it must use this return value.
          long _result = __insertionAdapterOfAppticsDeviceInfo.insertAndReturnId(appticsDeviceInfo);
          // Reached only after the insert returns. Marking success earlier would let a failed
          // insert commit whatever part of the work had been done.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on failure, so each beginTransaction is paired with exactly one
          // endTransaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until the row with the entity's rowId has been rewritten. The transaction handling is
   * the same as in insert: begin, apply, mark success, and end in finally.
   */
  @Override
  public Object update(final AppticsDeviceInfo appticsDeviceInfo,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that count is dropped here, so a rowId
          // that matches no row completes just like a successful update.
          __updateAdapterOfAppticsDeviceInfo.handle(appticsDeviceInfo);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin result for a suspend function that returns nothing.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Completes with the row that has the highest rowId, or with null when the table is empty. For
   * example, with rows 3, 5 and 9 present it returns row 9, no matter what any of its flags hold.
   */
  @Override
  public Object getCurrentDeviceInfo(
      final Continuation<? super AppticsDeviceInfo> $completion) {
    // Newest-first ordering plus LIMIT 1 means "latest row" here is decided only by rowId, not by
    // flagTime or any other column.
    final String _sql = "SELECT * FROM AppticsDeviceInfo ORDER BY rowId DESC LIMIT 1";
    // Borrows a pooled query with zero arguments. It must be returned with release exactly once,
    // which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, so cancellation of the calling coroutine can
    // be passed on to it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction, because this is a single read. The callable runs on Room's query
    // executor while the caller suspends.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsDeviceInfo>() {
      @Override
      public AppticsDeviceInfo call() throws Exception {
        // The false flag asks DBUtil not to copy the cursor, so rows are read straight from the
        // live cursor, which is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name once, before any row is read, so the column order
          // that SELECT * returns does not matter. A missing column throws
          // IllegalArgumentException here, before any mapping starts.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppVersionId");
          final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppReleaseVersionId");
          final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsPlatformId");
          final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsFrameworkId");
          final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAaid");
          final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsApid");
          final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsMapId");
          final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final AppticsDeviceInfo _result;
          // moveToFirst is false when the query found no row, and that branch makes the result
          // null. LIMIT 1 means there is never a second row to read.
          if (_cursor.moveToFirst()) {
            // Each text column is checked with isNull before getString, so SQL NULL becomes Java
            // null explicitly instead of depending on how the cursor reports NULL.
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpAppticsAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
              _tmpAppticsAppVersionId = null;
            } else {
              _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId);
            }
            final String _tmpAppticsAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
              _tmpAppticsAppReleaseVersionId = null;
            } else {
              _tmpAppticsAppReleaseVersionId = _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
            }
            final String _tmpAppticsPlatformId;
            if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
              _tmpAppticsPlatformId = null;
            } else {
              _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId);
            }
            final String _tmpAppticsFrameworkId;
            if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
              _tmpAppticsFrameworkId = null;
            } else {
              _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId);
            }
            final String _tmpAppticsAaid;
            if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
              _tmpAppticsAaid = null;
            } else {
              _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid);
            }
            final String _tmpAppticsApid;
            if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
              _tmpAppticsApid = null;
            } else {
              _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid);
            }
            final String _tmpAppticsMapId;
            if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
              _tmpAppticsMapId = null;
            } else {
              _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId);
            }
            final String _tmpAppticsRsaKey;
            if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
              _tmpAppticsRsaKey = null;
            } else {
              _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey);
            }
            // The first twenty text columns go into the constructor in the same order as insert
            // indices 1 to 20. The remaining twelve fields are set afterwards through setters, so
            // they start at whatever defaults the constructor gives until those calls run.
            _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
            final int _tmp;
            // Any nonzero integer reads as true. Stored 1 gives true and 0 gives false, and a
            // stored 2 would also give true.
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _result.setDirty(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _result.setAnonDirty(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _result.setValid(_tmp_2 != 0);
            // The three numeric ids are read with getLong, the same width bindLong used when they
            // were written.
            _result.setDeviceTypeId(_cursor.getLong(_cursorIndexOfDeviceTypeId));
            _result.setTimeZoneId(_cursor.getLong(_cursorIndexOfTimeZoneId));
            _result.setModelId(_cursor.getLong(_cursorIndexOfModelId));
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            // deviceId, anonymousId and os go through setters rather than the constructor, with
            // the same isNull check as the constructor fields.
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            _result.setOsVersionId(_cursor.getLong(_cursorIndexOfOsVersionId));
            _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            // rowId is read with getInt and passed to setRowId, which is what insert compares
            // against 0 and update matches on.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            // An empty table gives null, so callers must handle the no-device case before using
            // any field.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released. Both happen in finally, so
          // an exception thrown while mapping still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Completes with the row whose rowId equals the argument, or null if there is none. The mapping
   * of columns to fields is identical to getCurrentDeviceInfo.
   */
  @Override
  public Object getDeviceInfoWithRowId(final int rowId,
      final Continuation<? super AppticsDeviceInfo> $completion) {
    // No ORDER BY or LIMIT here. If several rows matched, moveToFirst below would read only the
    // first one SQLite returns.
    final String _sql = "SELECT * FROM AppticsDeviceInfo WHERE rowId = ?";
    // The 1 reserves one argument slot in the pooled query for the rowId value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indices start at 1. The int rowId is widened to long for binding, so every int
    // value is bound exactly.
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsDeviceInfo>() {
      @Override
      public AppticsDeviceInfo call() throws Exception {
        // Same uncopied cursor and null signal argument as the other reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are found by name once, and a missing column fails here before any row
          // is read.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppVersionId");
          final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppReleaseVersionId");
          final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsPlatformId");
          final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsFrameworkId");
          final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAaid");
          final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsApid");
          final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsMapId");
          final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final AppticsDeviceInfo _result;
          // No matching rowId means no first row, and the method completes with null.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpAppticsAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
              _tmpAppticsAppVersionId = null;
            } else {
              _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId);
            }
            final String _tmpAppticsAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
              _tmpAppticsAppReleaseVersionId = null;
            } else {
              _tmpAppticsAppReleaseVersionId = _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
            }
            final String _tmpAppticsPlatformId;
            if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
              _tmpAppticsPlatformId = null;
            } else {
              _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId);
            }
            final String _tmpAppticsFrameworkId;
            if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
              _tmpAppticsFrameworkId = null;
            } else {
              _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId);
            }
            final String _tmpAppticsAaid;
            if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
              _tmpAppticsAaid = null;
            } else {
              _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid);
            }
            final String _tmpAppticsApid;
            if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
              _tmpAppticsApid = null;
            } else {
              _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid);
            }
            final String _tmpAppticsMapId;
            if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
              _tmpAppticsMapId = null;
            } else {
              _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId);
            }
            final String _tmpAppticsRsaKey;
            if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
              _tmpAppticsRsaKey = null;
            } else {
              _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey);
            }
            // The constructor takes the twenty leading text columns in table order; the remaining
            // fields are set one at a time below.
            _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            // 0 and 1 from the binds map back to false and true; any other nonzero value also
            // counts as true.
            _result.setDirty(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _result.setAnonDirty(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _result.setValid(_tmp_2 != 0);
            _result.setDeviceTypeId(_cursor.getLong(_cursorIndexOfDeviceTypeId));
            _result.setTimeZoneId(_cursor.getLong(_cursorIndexOfTimeZoneId));
            _result.setModelId(_cursor.getLong(_cursorIndexOfModelId));
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            _result.setOsVersionId(_cursor.getLong(_cursorIndexOfOsVersionId));
            _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            // rowId is read back through getInt, matching the int parameter this method queries
            // by.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Close and release run on every path, including a failed column lookup.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Completes with the newest row whose deviceId equals the argument, or null. Several rows may
   * share a deviceId; for example, rows 4 and 8 both holding the same id make this return row 8.
   */
  @Override
  public Object getDeviceInfoWithAppticsDeviceId(final String deviceId,
      final Continuation<? super AppticsDeviceInfo> $completion) {
    // The ORDER BY rowId DESC LIMIT 1 picks the newest of the matching rows, the same way
    // getCurrentDeviceInfo picks the newest row overall.
    final String _sql = "SELECT * FROM AppticsDeviceInfo WHERE deviceId = ? ORDER BY rowId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. In SQL, deviceId = NULL is never true, so a null
    // argument always completes with null, even if rows with a NULL deviceId exist.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppticsDeviceInfo>() {
      @Override
      public AppticsDeviceInfo call() throws Exception {
        // Runs on the query executor like the other reads; there is no transaction, since only one
        // statement is executed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Index lookup by name is repeated for each call; this method and the other two
          // whole-row reads each do it separately.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppVersionId");
          final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppReleaseVersionId");
          final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsPlatformId");
          final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsFrameworkId");
          final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAaid");
          final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsApid");
          final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsMapId");
          final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final AppticsDeviceInfo _result;
          // An unmatched deviceId leaves the cursor empty, so the else branch returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpAppticsAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
              _tmpAppticsAppVersionId = null;
            } else {
              _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId);
            }
            final String _tmpAppticsAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
              _tmpAppticsAppReleaseVersionId = null;
            } else {
              _tmpAppticsAppReleaseVersionId = _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
            }
            final String _tmpAppticsPlatformId;
            if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
              _tmpAppticsPlatformId = null;
            } else {
              _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId);
            }
            final String _tmpAppticsFrameworkId;
            if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
              _tmpAppticsFrameworkId = null;
            } else {
              _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId);
            }
            final String _tmpAppticsAaid;
            if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
              _tmpAppticsAaid = null;
            } else {
              _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid);
            }
            final String _tmpAppticsApid;
            if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
              _tmpAppticsApid = null;
            } else {
              _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid);
            }
            final String _tmpAppticsMapId;
            if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
              _tmpAppticsMapId = null;
            } else {
              _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId);
            }
            final String _tmpAppticsRsaKey;
            if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
              _tmpAppticsRsaKey = null;
            } else {
              _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey);
            }
            // The same twenty text values, in the same order as in the other two reads, build the
            // entity.
            _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            // isDirty comes back from its 0 or 1 integer form as a boolean.
            _result.setDirty(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _result.setAnonDirty(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _result.setValid(_tmp_2 != 0);
            _result.setDeviceTypeId(_cursor.getLong(_cursorIndexOfDeviceTypeId));
            _result.setTimeZoneId(_cursor.getLong(_cursorIndexOfTimeZoneId));
            _result.setModelId(_cursor.getLong(_cursorIndexOfModelId));
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            // The deviceId read back equals the argument, because only rows with that value can
            // pass the WHERE clause.
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            _result.setOsVersionId(_cursor.getLong(_cursorIndexOfOsVersionId));
            _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            // rowId comes back through getInt, as in the other reads.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor first, then query, both in finally, the same order as the other reads.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Completes with only the uuid of the newest row that has a non-empty deviceId and isValid = 1.
   * The result is null when no row qualifies or when that row's uuid is NULL.
   */
  @Override
  public Object getUuidForLastSyncedDevice(final Continuation<? super String> $completion) {
    // deviceId != '' drops rows with an empty deviceId. Rows with a NULL deviceId drop out too,
    // because a comparison with NULL is never true. isValid = 1 matches rows written with true.
    // For example, if row 6 has isValid 0 and row 5 is valid with a deviceId, this returns row 5's
    // uuid.
    final String _sql = "SELECT uuid FROM AppticsDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1";
    // Zero arguments, since the filter values are written into the SQL text rather than bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction, and the result type is String rather than the entity.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        // The cursor holds a single uuid column, so no name lookup is needed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // An empty result and a NULL uuid both give null, so a caller cannot tell the two apart
          // from the return value.
          if (_cursor.moveToFirst()) {
            // Index 0 is the uuid column, because the SELECT lists only that column.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Released in finally, as in the other reads.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports that this DAO needs no type converters: every column is mapped by hand here to a
   * String, a long, an int or a boolean stored as 0 or 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
