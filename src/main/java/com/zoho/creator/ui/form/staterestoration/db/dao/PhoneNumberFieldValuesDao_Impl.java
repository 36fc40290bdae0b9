/*
 * Implements the phone number value DAO over a RoomDatabase. The constructor prepares a single
 * insert adapter that binds dial code, number and region code as text and the three link columns
 * with null handling, six placeholders in all. The insert method runs the adapter in a write
 * transaction and returns the new rowid. The lookup binds that rowid and rebuilds a
 * PhoneNumberFieldValue from the three phone columns before setting the links. It closes the
 * statement in a finally block.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.recordValueModels.PhoneNumberFieldValue;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneNumberFieldValuesDao_Impl implements PhoneNumberFieldValuesDao {
  private final RoomDatabase __db;

  // Created once and reused; its bind step and createQuery must agree on the six placeholder
  // positions.
  private final EntityInsertAdapter<PhoneNumberFieldValue> __insertAdapterOfPhoneNumberFieldValue;

  public PhoneNumberFieldValuesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPhoneNumberFieldValue = new EntityInsertAdapter<PhoneNumberFieldValue>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PhoneNumberFieldValue entity) {
        // Dial code, number and region code are bound as text with no null branch, so the entity
        // is expected to provide all three.
        statement.bindText(1, entity.getDialCode());
        statement.bindText(2, entity.getPhoneNumber());
        statement.bindText(3, entity.getSelectedRegionCode());
        // The link columns may be null; bindNull keeps them as SQL NULL so that the read path can
        // restore null.
        if (entity.getRecordValueID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getRecordValueID());
        }
        if (entity.getBaseFormFieldValueDbId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getBaseFormFieldValueDbId());
        }
        if (entity.getSubformFieldValueDbId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSubformFieldValueDbId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes placeholder order 1 to 6; rowid is not listed, so SQLite assigns a
        // fresh one to each stored row.
        return "INSERT OR REPLACE INTO `phonenumber_field_values` (`dialCode`,`phoneNumber`,`selectedRegionCode`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Long insertPhoneNumberFieldValue(final PhoneNumberFieldValue value) {
    // A write inside a transaction; insertAndReturnId yields the rowid that other code stores to
    // find this value again.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfPhoneNumberFieldValue.insertAndReturnId(_connection, value);
    });
  }

  @Override
  public PhoneNumberFieldValue getPhoneNumberFieldValue(final long dbId) {
    final String _sql = "SELECT * FROM phonenumber_field_values WHERE rowid = ?";
    // Read-only and outside a transaction, because a single SELECT is enough.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dbId);
        // Indexes are looked up by column name before the first step; a renamed or missing column
        // throws here instead of giving wrong data.
        final int _columnIndexOfDialCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dialCode");
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final int _columnIndexOfSelectedRegionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "selectedRegionCode");
        final int _columnIndexOfRecordValueID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordValueID");
        final int _columnIndexOfBaseFormFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseFormFieldValueDbId");
        final int _columnIndexOfSubformFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subformFieldValueDbId");
        final PhoneNumberFieldValue _result;
        // Reads at most the first row; false means no row carries this rowid.
        if (_stmt.step()) {
          final String _tmpDialCode;
          _tmpDialCode = _stmt.getText(_columnIndexOfDialCode);
          final String _tmpPhoneNumber;
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          final String _tmpSelectedRegionCode;
          _tmpSelectedRegionCode = _stmt.getText(_columnIndexOfSelectedRegionCode);
          // The three phone parts are read with getText and no isNull check and passed to the
          // constructor; the link fields follow through setters.
          _result = new PhoneNumberFieldValue(_tmpDialCode,_tmpPhoneNumber,_tmpSelectedRegionCode);
          final String _tmpRecordValueID;
          if (_stmt.isNull(_columnIndexOfRecordValueID)) {
            _tmpRecordValueID = null;
          } else {
            _tmpRecordValueID = _stmt.getText(_columnIndexOfRecordValueID);
          }
          _result.setRecordValueID(_tmpRecordValueID);
          final Long _tmpBaseFormFieldValueDbId;
          // Without the isNull check a NULL link would read back as 0 instead of null.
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
          // A missing rowid gives null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        // Releases the prepared statement on every path, including when the mapping throws.
        _stmt.close();
      }
    });
  }

  // Returns no converter classes; each column here maps directly to a text or integer binding.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
