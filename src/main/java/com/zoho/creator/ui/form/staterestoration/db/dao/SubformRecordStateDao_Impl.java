/*
 * Runs each query of SubformRecordStateDao on the given RoomDatabase through
 * DBUtil.performBlocking, which blocks the caller until the connection work ends. Reads use a
 * read-only connection without a transaction, while the insert, the update and both deletes run
 * writable inside a transaction. Every select goes through __readRows, which turns all matching
 * rows into SubformRecordStateInfo objects. Both deletes share __executeWithText, since each binds
 * a single text argument, and each prepared statement is closed in a finally block even when
 * binding or stepping throws.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.ui.form.staterestoration.model.SubformRecordStateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubformRecordStateDao_Impl implements SubformRecordStateDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert; it prepares the INSERT OR REPLACE
  // statement and binds an entity's four fields to it.
  private final EntityInsertAdapter<SubformRecordStateInfo> __insertAdapterOfSubformRecordStateInfo;

  public SubformRecordStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSubformRecordStateInfo = new EntityInsertAdapter<SubformRecordStateInfo>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final SubformRecordStateInfo entity) {
        // Placeholders follow the column list of createQuery: recordId, sessionId,
        // baseSubFieldLinkName, recordIndex; the int recordIndex is widened to a long for binding.
        statement.bindText(1, entity.getRecordId());
        statement.bindText(2, entity.getSessionId());
        statement.bindText(3, entity.getBaseSubFieldLinkName());
        statement.bindLong(4, entity.getRecordIndex());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `subform_record_state_info` (`recordId`,`sessionId`,`baseSubFieldLinkName`,`recordIndex`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public long insertSubformRecordStateInfo(final SubformRecordStateInfo subformRecordStateInfo) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the rowid SQLite assigns the stored row; under REPLACE a clashing row is deleted
      // first, so the rowid belongs to the new row.
      return __insertAdapterOfSubformRecordStateInfo.insertAndReturnId(_connection, subformRecordStateInfo);
    });
  }

  @Override
  public SubformRecordStateInfo getSubformRecordStateInfo(final String recordId) {
    final String _sql = "SELECT * FROM subform_record_state_info WHERE recordId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, recordId);
        final List<SubformRecordStateInfo> _list = __readRows(_stmt);
        // No matching row gives null; if more than one matches, the first row the query yields is
        // returned.
        return _list.isEmpty() ? null : _list.get(0);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public SubformRecordStateInfo getSubformRecordStateInfo(final String baseSubFieldLinkName, final int recordIndex) {
    final String _sql = "SELECT * FROM subform_record_state_info WHERE baseSubFieldLinkName = ? AND recordIndex = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, baseSubFieldLinkName);
        _stmt.bindLong(2, recordIndex);
        final List<SubformRecordStateInfo> _list = __readRows(_stmt);
        // The pair may match several rows; only the first the query yields is returned, and this
        // query sets no order. An empty result gives null.
        return _list.isEmpty() ? null : _list.get(0);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SubformRecordStateInfo> getSubformRecordStateInfoList(final String baseSubFieldLinkName) {
    final String _sql = "SELECT * FROM subform_record_state_info WHERE baseSubFieldLinkName = ? ORDER BY recordIndex ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, baseSubFieldLinkName);
        // Gives an empty list, not null, when the subform has no saved rows; ORDER BY returns the
        // rows by ascending recordIndex.
        return __readRows(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateRecordIndex(final int recordIndex, final String recordId) {
    final String _sql = "UPDATE subform_record_state_info SET recordIndex = ? WHERE recordId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Arguments bind in placeholder order, recordIndex before recordId, matching the method's
        // parameter order; an unknown recordId changes no row and raises nothing.
        _stmt.bindLong(1, recordIndex);
        _stmt.bindText(2, recordId);
        // step runs the update; an UPDATE yields no rows, so its result is not read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteSubformRecord(final String recordId) {
    __executeWithText("DELETE FROM subform_record_state_info WHERE recordId = ?", recordId);
  }

  @Override
  public void deleteSubformRecordStateInfo(final String sessionId) {
    __executeWithText("DELETE FROM subform_record_state_info WHERE sessionId =?", sessionId);
  }

  // Shared by both deletes: _arg is bound to the first placeholder of _sql only, and the statement
  // is stepped once to run it.
  private void __executeWithText(final String _sql, final String _arg) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, _arg);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Column positions are looked up by name once, before stepping, and a missing column throws;
  // each step then reads one row, so an empty result gives an empty list.
  private static List<SubformRecordStateInfo> __readRows(final SQLiteStatement _stmt) {
    final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordId");
    final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
    final int _columnIndexOfBaseSubFieldLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseSubFieldLinkName");
    final int _columnIndexOfRecordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordIndex");
    final List<SubformRecordStateInfo> _result = new ArrayList<SubformRecordStateInfo>();
    while (_stmt.step()) {
      final String _tmpRecordId = _stmt.getText(_columnIndexOfRecordId);
      final String _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
      final String _tmpBaseSubFieldLinkName = _stmt.getText(_columnIndexOfBaseSubFieldLinkName);
      // Narrowed back to int; values reach this column through the insert as widened ints, so they
      // fit.
      final int _tmpRecordIndex = (int) (_stmt.getLong(_columnIndexOfRecordIndex));
      // The constructor takes recordIndex first, unlike the column order used above.
      _result.add(new SubformRecordStateInfo(_tmpRecordIndex, _tmpRecordId, _tmpSessionId, _tmpBaseSubFieldLinkName));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps directly to text or an integer.
    return Collections.emptyList();
  }
}
