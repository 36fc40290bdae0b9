/*
 * Stores and reads AppticsJwtInfo rows in SQLite through Room. Insert and update each run one
 * write statement inside a transaction, passed to CoroutinesRoom.execute so the caller's coroutine
 * suspends until it finishes. The lookup runs a cancellable read and turns the first matching row
 * back into an object. Both write adapters bind the same seven columns in the same order, and the
 * shared Converters instance turns mappedUserIds into one text column and back on read.
 */
package com.zoho.apptics.core.jwt;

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

import com.zoho.apptics.core.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JwtDao_Impl implements JwtDao {
  private final RoomDatabase db;

  // INSERT OR ABORT makes a row that breaks a table constraint fail the statement with an
  // exception instead of replacing the existing row.
  private final EntityInsertionAdapter<AppticsJwtInfo> __insertionAdapterOfAppticsJwtInfo;

  private final EntityDeletionOrUpdateAdapter<AppticsJwtInfo> __updateAdapterOfAppticsJwtInfo;

  // One instance serves both binds and the read, so the list-to-string and string-to-list mappings
  // always come from the same converter.
  private final Converters converters = new Converters();

  public JwtDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAppticsJwtInfo = new EntityInsertionAdapter<AppticsJwtInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsJwtInfo value) {
        // A null string field is stored as SQL NULL through bindNull rather than passed to
        // bindString.
        if (value.getMappedDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMappedDeviceId());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthToken());
        }
        stmt.bindLong(3, value.getFetchedTimeInMillis());
        final int _tmp;
        // The boolean is stored as 1 or 0, and the read treats any nonzero value as true.
        _tmp = value.isAnonymous() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getAnonymousIdTime());
        if (value.getMappedIdForRefresh() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMappedIdForRefresh());
        }
        // When the converter returns null for the user-id list, the column is left NULL.
        final String _tmp_1 = converters.fromListToString(value.getMappedUserIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfAppticsJwtInfo = new EntityDeletionOrUpdateAdapter<AppticsJwtInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsJwtInfo value) {
        if (value.getMappedDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMappedDeviceId());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthToken());
        }
        stmt.bindLong(3, value.getFetchedTimeInMillis());
        final int _tmp;
        _tmp = value.isAnonymous() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getAnonymousIdTime());
        if (value.getMappedIdForRefresh() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMappedIdForRefresh());
        }
        final String _tmp_1 = converters.fromListToString(value.getMappedUserIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Parameter 8 is the WHERE key and reuses the entity's own mappedDeviceId, so only the row
        // with that id changes. With a null id the condition becomes "= NULL", which is never true
        // in SQL, so no row is updated.
        if (value.getMappedDeviceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMappedDeviceId());
        }
      }
    };
  }

  @Override
  public Object insert(final AppticsJwtInfo jwtInfo, Continuation<? super Unit> arg1) {
    // The true flag asks CoroutinesRoom to run the block as a transaction, and the explicit begin
    // and end inside it nest with that.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfAppticsJwtInfo.insert(jwtInfo);
          // Success is marked only after the insert returns. If the insert throws, the finally
          // block ends the transaction unmarked and the write rolls back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final AppticsJwtInfo jwtInfo, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The count of changed rows from handle is discarded, so an update that matches no row
          // does nothing and reports no error.
          __updateAdapterOfAppticsJwtInfo.handle(jwtInfo);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getJwtInfo(final String mappedDeviceId, Continuation<? super AppticsJwtInfo> arg1) {
    // LIKE is used rather than =, so % and _ in the argument act as wildcards. SQLite's LIKE also
    // ignores ASCII case, so "abc" matches a stored "ABC".
    final String _sql = "SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId LIKE ?";
    // The pooled query takes one argument and is returned to the pool in the finally block after
    // it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mappedDeviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mappedDeviceId);
    }
    // The signal lets the running query stop when the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AppticsJwtInfo>() {
      @Override
      public AppticsJwtInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name, so a schema missing any of them throws before a row is
          // read.
          final int _cursorIndexOfMappedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedDeviceId");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
          final int _cursorIndexOfFetchedTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTimeInMillis");
          final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
          final int _cursorIndexOfAnonymousIdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousIdTime");
          final int _cursorIndexOfMappedIdForRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedIdForRefresh");
          final int _cursorIndexOfMappedUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedUserIds");
          final AppticsJwtInfo _result;
          // Only the first matching row is used; with several LIKE matches the rest are ignored,
          // and with none the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpMappedDeviceId;
            if (_cursor.isNull(_cursorIndexOfMappedDeviceId)) {
              _tmpMappedDeviceId = null;
            } else {
              _tmpMappedDeviceId = _cursor.getString(_cursorIndexOfMappedDeviceId);
            }
            final String _tmpAuthToken;
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null;
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            }
            final long _tmpFetchedTimeInMillis;
            _tmpFetchedTimeInMillis = _cursor.getLong(_cursorIndexOfFetchedTimeInMillis);
            final boolean _tmpIsAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp != 0;
            // The constructor takes only four fields; the remaining three are filled by setters
            // afterwards.
            _result = new AppticsJwtInfo(_tmpMappedDeviceId,_tmpAuthToken,_tmpFetchedTimeInMillis,_tmpIsAnonymous);
            final long _tmpAnonymousIdTime;
            _tmpAnonymousIdTime = _cursor.getLong(_cursorIndexOfAnonymousIdTime);
            _result.setAnonymousIdTime(_tmpAnonymousIdTime);
            final String _tmpMappedIdForRefresh;
            if (_cursor.isNull(_cursorIndexOfMappedIdForRefresh)) {
              _tmpMappedIdForRefresh = null;
            } else {
              _tmpMappedIdForRefresh = _cursor.getString(_cursorIndexOfMappedIdForRefresh);
            }
            _result.setMappedIdForRefresh(_tmpMappedIdForRefresh);
            final ArrayList<String> _tmpMappedUserIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMappedUserIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMappedUserIds);
            }
            // A NULL column hands null to the converter, and what the list becomes then is decided
            // by Converters.
            _tmpMappedUserIds = converters.fromStringToList(_tmp_1);
            _result.setMappedUserIds(_tmpMappedUserIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping throws, which
          // returns the pooled query for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns an empty list, so no converter classes are declared as required for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
