/*
 * Runs the SQL for the PNStats table on a Room database, with each operation taking a Continuation
 * so it can be called as a suspend function. Writes run through CoroutinesRoom.execute inside an
 * explicit transaction, and fetchStats maps up to 20 cursor rows to PNStats objects. Fixed-text
 * deletes reuse SharedSQLiteStatement instances that are acquired and released on each call, while
 * the rowId-list operations build their IN clause at call time.
 */
package com.zoho.apptics.pns;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PNStatsDao_Impl implements PNStatsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PNStats> __insertionAdapterOfPNStats;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSyncFailedThreshold;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderData;

  public PNStatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPNStats = new EntityInsertionAdapter<PNStats>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL so SQLite assigns the id; OR ABORT makes a
        // conflicting row fail the statement.
        return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PNStats value) {
        statement.bindLong(1, value.getRowId());
        statement.bindLong(2, value.getDeviceRowId());
        // The boolean is stored as 1 or 0, and fetchStats reads any nonzero value back as true.
        final int _tmp = value.isAnon() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getStatus());
        statement.bindLong(5, value.getTimeStamp());
        statement.bindLong(6, value.getNotificationId());
        statement.bindLong(7, value.getSyncFailedCounter());
      }
    };
    // The compiled statement is reused across calls, so each acquire must be paired with a
    // release, as the finally blocks do.
    this.__preparedStmtOfDeleteWithSyncFailedThreshold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose counter has reached the threshold are removed: a threshold of 3 deletes
        // counters 3 and above but keeps 2.
        final String _query = "DELETE FROM PNStats WHERE syncFailedCounter >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than keeps a row whose timeStamp equals the cutoff.
        final String _query = "DELETE FROM PNStats WHERE timeStamp < ?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteWithSyncFailedThreshold(final int threshold,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this as a transactional write; the deleted-row count from
    // executeUpdateDelete is discarded, so callers get only Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSyncFailedThreshold.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, threshold);
        // Binding happens before the transaction opens; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs whether the delete succeeded or threw, so the shared statement is free for the
          // next call.
          __preparedStmtOfDeleteWithSyncFailedThreshold.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderData(final long timeInMillisBefore,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeInMillisBefore);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchStats(final int minRowId, final Continuation<? super List<PNStats>> $completion) {
    // Reads at most 20 rows above minRowId, highest first: with rows 1 to 50 and minRowId 0 this
    // yields 50 down to 31, and minRowId 45 yields 50 down to 46.
    final String _sql = "SELECT * FROM PNStats WHERE rowId > ? ORDER BY rowId DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minRowId);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled; the
    // false flag means the read uses no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PNStats>>() {
      @Override
      public List<PNStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name and throw if a column is missing, so a
          // schema mismatch fails here rather than yielding wrong values.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfIsAnon = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnon");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final List<PNStats> _result = new ArrayList<PNStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PNStats _item;
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final boolean _tmpIsAnon;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAnon);
            _tmpIsAnon = _tmp != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final long _tmpNotificationId;
            _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
            // syncFailedCounter is not a constructor argument, so it is copied in with the setter
            // after the object is built.
            _item = new PNStats(_tmpRowId,_tmpDeviceRowId,_tmpIsAnon,_tmpStatus,_tmpTimeStamp,_tmpNotificationId);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _item.setSyncFailedCounter(_tmpSyncFailedCounter);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStats(final List<Integer> rowIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list is sized per call: three ids give IN (?,?,?), bound in list order starting
        // at index 1.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM PNStats WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : rowIds) {
          // A null id binds SQL NULL, which no rowId IN comparison matches, so that entry removes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSyncFailedCounter(final List<Integer> rowIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The increment is done in SQL, so each listed row gains exactly one per call whatever its
        // in-memory PNStats holds: a row at 2 becomes 3 and then meets a threshold of 3 in
        // deleteWithSyncFailedThreshold.
        _stringBuilder.append("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed because every column maps to an int, a long or a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
