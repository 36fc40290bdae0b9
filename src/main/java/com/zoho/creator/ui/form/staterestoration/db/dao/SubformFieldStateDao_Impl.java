/*
 * Implements the subform state DAO over a RoomDatabase. The insert adapter writes seven columns:
 * it turns the FieldValueType enum into text through a helper on FieldStateInfoDao_Impl and stores
 * the two flags as 1 or 0. The list query reverses both conversions for every row that has the
 * given recordId. updateRowId prepares an UPDATE, runs it once inside a write transaction and
 * closes the statement, so a row's rowID can be changed after the row exists.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.recordValue.FieldValueType;
import com.zoho.creator.framework.model.components.form.stateRestoration.SubformFieldValueStateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubformFieldStateDao_Impl implements SubformFieldStateDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SubformFieldValueStateInfo> __insertAdapterOfSubformFieldValueStateInfo;

  public SubformFieldStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSubformFieldValueStateInfo = new EntityInsertAdapter<SubformFieldValueStateInfo>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final SubformFieldValueStateInfo entity) {
        statement.bindText(1, entity.getFieldId());
        statement.bindText(2, entity.getFieldLinkName());
        // The enum is stored as text through the helper on FieldStateInfoDao_Impl, so the read
        // side must use the matching __FieldValueType_stringToEnum from the same class.
        statement.bindText(3, FieldStateInfoDao_Impl.__FieldValueType_enumToString(entity.getFieldValueType()));
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = entity.isHidden() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isDisabled() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // rowID is a primitive long and is always bound, so this adapter never writes NULL into
        // that column.
        statement.bindLong(6, entity.getRowID());
        statement.bindText(7, entity.getRecordId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The seven placeholders follow this column order, and the bind step above fills them in
        // exactly this order.
        return "INSERT OR REPLACE INTO `subform_field_state_info` (`fieldId`,`fieldLinkName`,`fieldValueType`,`isHidden`,`isDisabled`,`rowID`,`recordId`) VALUES (?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public long insertSubformFieldStateInfo(final SubformFieldValueStateInfo subformFieldValueStateInfo) {
    // Runs in a write transaction and returns the rowid that SQLite assigns.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSubformFieldValueStateInfo.insertAndReturnId(_connection, subformFieldValueStateInfo);
    });
  }

  @Override
  public List<SubformFieldValueStateInfo> getSubformFieldStateInfoList(final String recordId) {
    final String _sql = "SELECT * FROM subform_field_state_info WHERE recordId = ?";
    // Read-only and outside a transaction, because it runs one SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, recordId);
        final int _columnIndexOfFieldId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fieldId");
        final int _columnIndexOfFieldLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fieldLinkName");
        final int _columnIndexOfFieldValueType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fieldValueType");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDisabled");
        final int _columnIndexOfRowID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rowID");
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordId");
        // The list starts empty, so a recordId with no rows gives an empty list, never null; rows
        // arrive in SQLite's order because the query has no ORDER BY.
        final List<SubformFieldValueStateInfo> _result = new ArrayList<SubformFieldValueStateInfo>();
        while (_stmt.step()) {
          final String _tmpFieldId = _stmt.getText(_columnIndexOfFieldId);
          final String _tmpFieldLinkName = _stmt.getText(_columnIndexOfFieldLinkName);
          final FieldValueType _tmpFieldValueType = FieldStateInfoDao_Impl.__FieldValueType_stringToEnum(_stmt.getText(_columnIndexOfFieldValueType));
          // Any non-zero stored value reads as true; for example a stored 1 gives true and 0 gives
          // false.
          final boolean _tmpIsHidden = ((int) (_stmt.getLong(_columnIndexOfIsHidden))) != 0;
          final boolean _tmpIsDisabled = ((int) (_stmt.getLong(_columnIndexOfIsDisabled))) != 0;
          final long _tmpRowID = _stmt.getLong(_columnIndexOfRowID);
          final String _tmpRecordId = _stmt.getText(_columnIndexOfRecordId);
          // Each row is built from all seven columns through the constructor alone; no setters are
          // used here.
          _result.add(new SubformFieldValueStateInfo(_tmpFieldId, _tmpFieldLinkName, _tmpFieldValueType, _tmpIsHidden, _tmpIsDisabled, _tmpRowID, _tmpRecordId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateRowId(final long rowID, final String fieldId) {
    final String _sql = "UPDATE subform_field_state_info SET rowID = ? WHERE fieldId = ?";
    // A write transaction; the lambda returns null only because performBlocking needs a result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rowID);
        _argIndex = 2;
        _stmt.bindText(_argIndex, fieldId);
        // A single step executes the UPDATE; it produces no rows, and the number of changed rows
        // is not reported back.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns no converter classes; the enum and flag conversions are done by code in this class and
  // in FieldStateInfoDao_Impl.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
