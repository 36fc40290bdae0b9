/*
 * Stores and restores per-field state rows for a session on a Room database. The insert writes one
 * FieldStateInfo into eight columns, turning its enum value type into the constant's name and its
 * three flags into 0 or 1. The session query reverses both conversions for every matching row, and
 * the delete clears every row of a session. Writes run as blocking write transactions and reads as
 * blocking read-only calls.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.recordValue.FieldValueType;
import com.zoho.creator.framework.model.components.form.stateRestoration.FieldStateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FieldStateInfoDao_Impl implements FieldStateInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<FieldStateInfo> __insertAdapterOfFieldStateInfo;

  public FieldStateInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFieldStateInfo = new EntityInsertAdapter<FieldStateInfo>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FieldStateInfo entity) {
        // Placeholder order follows the column list in createQuery. fieldValueType is written as
        // the enum name, so FieldValueType.ADDRESS becomes the text ADDRESS.
        statement.bindLong(1, entity.getFieldId());
        statement.bindText(2, entity.getFieldLinkName());
        statement.bindText(3, __FieldValueType_enumToString(entity.getFieldValueType()));
        statement.bindText(4, entity.getSessionId());
        // Booleans are kept as integers: true binds 1 and false binds 0.
        final int _tmp = entity.isHidden() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isDisabled() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.isSubFormBaseField() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindLong(8, entity.getRowID());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `field_state_info` (`fieldId`,`fieldLinkName`,`fieldValueType`,`sessionId`,`isHidden`,`isDisabled`,`isSubFormBaseField`,`rowID`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public long insertFieldStateInfo(final FieldStateInfo fieldStateInfo) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the rowid of the inserted row. With REPLACE, a row that clashes on a unique
      // constraint is deleted first.
      return __insertAdapterOfFieldStateInfo.insertAndReturnId(_connection, fieldStateInfo);
    });
  }

  @Override
  public List<FieldStateInfo> getFieldStateInfoList(final String sessionId) {
    final String _sql = "SELECT * FROM field_state_info WHERE sessionId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, sessionId);
        final int _columnIndexOfFieldId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fieldId");
        final int _columnIndexOfFieldLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fieldLinkName");
        final int _columnIndexOfFieldValueType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fieldValueType");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDisabled");
        final int _columnIndexOfIsSubFormBaseField = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSubFormBaseField");
        final int _columnIndexOfRowID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rowID");
        // Every row carrying the session id is read into a new list. The list is empty, never
        // null, when the session has no rows.
        final List<FieldStateInfo> _result = new ArrayList<FieldStateInfo>();
        while (_stmt.step()) {
          final long _tmpFieldId = _stmt.getLong(_columnIndexOfFieldId);
          final String _tmpFieldLinkName = _stmt.getText(_columnIndexOfFieldLinkName);
          // The stored name goes back through the switch below, which throws for any name it does
          // not list.
          final FieldValueType _tmpFieldValueType = __FieldValueType_stringToEnum(_stmt.getText(_columnIndexOfFieldValueType));
          final String _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          // Any nonzero integer reads as true, so 1 gives true and 0 gives false.
          final boolean _tmpIsHidden = ((int) (_stmt.getLong(_columnIndexOfIsHidden))) != 0;
          final boolean _tmpIsDisabled = ((int) (_stmt.getLong(_columnIndexOfIsDisabled))) != 0;
          final boolean _tmpIsSubFormBaseField = ((int) (_stmt.getLong(_columnIndexOfIsSubFormBaseField))) != 0;
          final long _tmpRowID = _stmt.getLong(_columnIndexOfRowID);
          _result.add(new FieldStateInfo(_tmpFieldId, _tmpFieldLinkName, _tmpFieldValueType, _tmpSessionId, _tmpIsHidden, _tmpIsDisabled, _tmpIsSubFormBaseField, _tmpRowID));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteFieldStateInfo(final String sessionId) {
    final String _sql = "DELETE FROM field_state_info WHERE sessionId = ?";
    // Removes all state rows of the session in one write transaction. Only field_state_info is
    // touched here, so address and file value rows stay in their own tables.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, sessionId);
        // A single step runs the DELETE; there are no result rows, so the callback returns null.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are needed because the two static helpers below handle the enum.
    return Collections.emptyList();
  }

  // Writes the constant's name, so renaming an enum constant leaves older rows unreadable by the
  // switch below.
  static String __FieldValueType_enumToString(@NonNull final FieldValueType _value) {
    return _value.name();
  }

  // Maps the eleven listed names back to their constants. Any other text throws
  // IllegalArgumentException, which ends the whole getFieldStateInfoList call.
  static FieldValueType __FieldValueType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "TEXT": return FieldValueType.TEXT;
      case "SINGLE_CHOICE": return FieldValueType.SINGLE_CHOICE;
      case "MULTI_CHOICE": return FieldValueType.MULTI_CHOICE;
      case "FILE": return FieldValueType.FILE;
      case "MULTI_FILE": return FieldValueType.MULTI_FILE;
      case "NAME": return FieldValueType.NAME;
      case "ADDRESS": return FieldValueType.ADDRESS;
      case "URL": return FieldValueType.URL;
      case "PHONE_NUMBER": return FieldValueType.PHONE_NUMBER;
      case "AR": return FieldValueType.AR;
      case "SUB_FORM": return FieldValueType.SUB_FORM;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
