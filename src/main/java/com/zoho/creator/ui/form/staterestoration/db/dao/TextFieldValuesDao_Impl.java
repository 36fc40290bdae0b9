/*
 * Implements TextFieldValuesDao on the given RoomDatabase. The insert binds a TextFieldValue's
 * four stored fields into an INSERT OR REPLACE and returns the new rowid, and the read selects by
 * that rowid and rebuilds the value from the row. Both block the caller through
 * DBUtil.performBlocking: the insert is writable and runs in a transaction, and the read uses a
 * read-only connection without one.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TextFieldValuesDao_Impl implements TextFieldValuesDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TextFieldValue> __insertAdapterOfTextFieldValue;

  public TextFieldValuesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTextFieldValue = new EntityInsertAdapter<TextFieldValue>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final TextFieldValue entity) {
        // The three id fields may be null and are then bound as SQL NULL; value is bound as text
        // directly. baseFormFieldValueDbId is stored as an integer, subformFieldValueDbId as text.
        statement.bindText(1, entity.getValue());
        if (entity.getRecordValueID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getRecordValueID());
        }
        if (entity.getBaseFormFieldValueDbId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBaseFormFieldValueDbId());
        }
        if (entity.getSubformFieldValueDbId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubformFieldValueDbId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `text_field_values` (`value`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public Long insertTextFieldValue(final TextFieldValue value) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The rowid returned here is what getTextFieldValue later takes as dbId.
      return __insertAdapterOfTextFieldValue.insertAndReturnId(_connection, value);
    });
  }

  @Override
  public TextFieldValue getTextFieldValue(final long dbId) {
    final String _sql = "SELECT * FROM text_field_values WHERE rowid = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dbId);
        // Column positions are found by name before stepping; a missing column throws.
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final int _columnIndexOfRecordValueID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordValueID");
        final int _columnIndexOfBaseFormFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseFormFieldValueDbId");
        final int _columnIndexOfSubformFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subformFieldValueDbId");
        final TextFieldValue _result;
        // rowid is unique within a table, so at most one row comes back; none gives a null result.
        if (_stmt.step()) {
          final String _tmpValue;
          _tmpValue = _stmt.getText(_columnIndexOfValue);
          // Only value goes through the constructor; the ids are set afterwards, each null when
          // its column is NULL, so a value stored without ids reads back with null ids.
          _result = new TextFieldValue(_tmpValue);
          final String _tmpRecordValueID;
          if (_stmt.isNull(_columnIndexOfRecordValueID)) {
            _tmpRecordValueID = null;
          } else {
            _tmpRecordValueID = _stmt.getText(_columnIndexOfRecordValueID);
          }
          _result.setRecordValueID(_tmpRecordValueID);
          final Long _tmpBaseFormFieldValueDbId;
          if (_stmt.isNull(_columnIndexOfBaseFormFieldValueDbId)) {
            _tmpBaseFormFieldValueDbId = null;
          } else {
            _tmpBaseFormFieldValueDbId = _stmt.getLong(_columnIndexOfBaseFormFieldValueDbId);
          }
          _result.setBaseFormFieldValueDbId(_tmpBaseFormFieldValueDbId);
          final String _tmpSubformFieldValueDbId;
          if (_stmt.isNull(_columnIndexOfSubformFieldValueDbId)) {
            _tmpSubformFieldValueDbId = null;
          } else {
            _tmpSubformFieldValueDbId = _stmt.getText(_columnIndexOfSubformFieldValueDbId);
          }
          _result.setSubformFieldValueDbId(_tmpSubformFieldValueDbId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: all four columns are plain text or integer.
    return Collections.emptyList();
  }
}
