/*
 * Implements the name value DAO over a RoomDatabase. An insert adapter built once in the
 * constructor binds the four name parts and three link columns into seven placeholders. The insert
 * method runs it in a write transaction to obtain the new rowid. The lookup binds that rowid and
 * maps the matching row back into NameFieldValues through its four-argument constructor plus three
 * setters. The statement is closed whether or not the mapping succeeds.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NameFieldValuesDao_Impl implements NameFieldValuesDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the bind step below; it is created once and shared by
  // every call to insertNameFieldValue.
  private final EntityInsertAdapter<NameFieldValues> __insertAdapterOfNameFieldValues;

  public NameFieldValuesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNameFieldValues = new EntityInsertAdapter<NameFieldValues>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final NameFieldValues entity) {
        // The four name parts are bound straight as text with no null branch, unlike the link
        // columns below, so the entity is expected to supply all four.
        statement.bindText(1, entity.getPrefix());
        statement.bindText(2, entity.getFirstName());
        statement.bindText(3, entity.getLastName());
        statement.bindText(4, entity.getSuffix());
        // The link columns can be null; each one gets bindNull, so the row keeps SQL NULL, and the
        // read path turns that back into null.
        if (entity.getRecordValueID() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getRecordValueID());
        }
        if (entity.getBaseFormFieldValueDbId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBaseFormFieldValueDbId());
        }
        if (entity.getSubformFieldValueDbId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSubformFieldValueDbId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 7 must match this column order exactly, and bind above relies on it;
        // rowid is left for SQLite to assign.
        return "INSERT OR REPLACE INTO `name_field_values` (`prefix`,`firstName`,`lastName`,`suffix`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Long insertNameFieldValue(final NameFieldValues value) {
    // Not read-only and inside a transaction; returns the rowid of the stored row as a boxed Long.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfNameFieldValues.insertAndReturnId(_connection, value);
    });
  }

  @Override
  public NameFieldValues getNameFieldValue(final long dbId) {
    final String _sql = "SELECT * FROM name_field_values WHERE rowid = ?";
    // Read-only with no transaction, because only one SELECT runs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dbId);
        // Positions come from the column names of the prepared statement, so the mapping does not
        // depend on the table's column order; a missing name throws.
        final int _columnIndexOfPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prefix");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstName");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastName");
        final int _columnIndexOfSuffix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suffix");
        final int _columnIndexOfRecordValueID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordValueID");
        final int _columnIndexOfBaseFormFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseFormFieldValueDbId");
        final int _columnIndexOfSubformFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subformFieldValueDbId");
        final NameFieldValues _result;
        // step() moves to the first result row; false means no row has this rowid.
        if (_stmt.step()) {
          final String _tmpPrefix;
          _tmpPrefix = _stmt.getText(_columnIndexOfPrefix);
          final String _tmpFirstName;
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          final String _tmpLastName;
          _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          final String _tmpSuffix;
          _tmpSuffix = _stmt.getText(_columnIndexOfSuffix);
          // The name parts are read with getText and no isNull check and go through the
          // constructor; the link fields are set afterwards.
          _result = new NameFieldValues(_tmpPrefix,_tmpFirstName,_tmpLastName,_tmpSuffix);
          final String _tmpRecordValueID;
          if (_stmt.isNull(_columnIndexOfRecordValueID)) {
            _tmpRecordValueID = null;
          } else {
            _tmpRecordValueID = _stmt.getText(_columnIndexOfRecordValueID);
          }
          _result.setRecordValueID(_tmpRecordValueID);
          final Long _tmpBaseFormFieldValueDbId;
          // The isNull check keeps a NULL link as null; getLong on its own would give 0 for that
          // column.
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
          // An unknown rowid returns null rather than throwing.
          _result = null;
        }
        return _result;
      } finally {
        // Runs on every path, including when a column lookup throws, so the prepared statement is
        // always released.
        _stmt.close();
      }
    });
  }

  // Returns no converter classes; every column here is stored as plain text or as an integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
