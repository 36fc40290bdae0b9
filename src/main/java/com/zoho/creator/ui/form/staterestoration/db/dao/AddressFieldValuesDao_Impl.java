/*
 * Implements address value storage on a Room database. A prepared INSERT OR REPLACE statement
 * writes the eleven columns of an AddressFieldValues and returns the new rowid. A SELECT by rowid
 * rebuilds the object from the same columns. Writes run as blocking write transactions and reads
 * as blocking read-only calls on the shared database. The rowid the insert returns is the key the
 * lookup expects, so the two calls form a round trip.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValues;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressFieldValuesDao_Impl implements AddressFieldValuesDao {
  // Database that every call runs through; DBUtil.performBlocking takes a connection from it for
  // each operation.
  private final RoomDatabase __db;

  // Insert helper built once in the constructor and reused by every insert.
  private final EntityInsertAdapter<AddressFieldValues> __insertAdapterOfAddressFieldValues;

  public AddressFieldValuesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAddressFieldValues = new EntityInsertAdapter<AddressFieldValues>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AddressFieldValues entity) {
        // Placeholders 1 to 11 follow the column order of the statement in createQuery. A field
        // that is added or moved must change both places together, or values land in the wrong
        // columns.
        statement.bindText(1, entity.getAddressLine1());
        statement.bindText(2, entity.getAddressLine2());
        statement.bindText(3, entity.getDistrictCity());
        statement.bindText(4, entity.getStateProvince());
        statement.bindText(5, entity.getPostalCode());
        statement.bindText(6, entity.getCountry());
        statement.bindText(7, entity.getLatitude());
        statement.bindText(8, entity.getLongitude());
        // Only the three link columns are null-checked and bound as SQL NULL; the eight address
        // columns above are bound directly.
        if (entity.getRecordValueID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getRecordValueID());
        }
        if (entity.getBaseFormFieldValueDbId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getBaseFormFieldValueDbId());
        }
        // subformFieldValueDbId is stored as text while baseFormFieldValueDbId is stored as a
        // number, following their getter types.
        if (entity.getSubformFieldValueDbId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSubformFieldValueDbId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE deletes any existing row that clashes with the new one on a unique constraint
        // before the new row is inserted.
        return "INSERT OR REPLACE INTO `address_field_values` (`addressLine1`,`addressLine2`,`districtCity`,`stateProvince`,`postalCode`,`country`,`latitude`,`longitude`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Long insertAddressFieldValue(final AddressFieldValues value) {
    // The arguments are read-only false and in-transaction true, so the insert runs as a blocking
    // write transaction and yields the rowid of the inserted row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAddressFieldValues.insertAndReturnId(_connection, value);
    });
  }

  @Override
  public AddressFieldValues getAddressFieldValue(final long dbId) {
    final String _sql = "SELECT * FROM address_field_values WHERE rowid = ?";
    // Read-only call outside a transaction, since it issues a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dbId);
        // Column positions are resolved by name before stepping. getColumnIndexOrThrow throws if
        // the table lacks a column, so a schema mismatch fails here instead of reading wrong data.
        final int _columnIndexOfAddressLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressLine1");
        final int _columnIndexOfAddressLine2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressLine2");
        final int _columnIndexOfDistrictCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "districtCity");
        final int _columnIndexOfStateProvince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateProvince");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfRecordValueID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordValueID");
        final int _columnIndexOfBaseFormFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseFormFieldValueDbId");
        final int _columnIndexOfSubformFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subformFieldValueDbId");
        final AddressFieldValues _result;
        // At most one row matches a rowid. When step() finds none, the method returns null instead
        // of throwing, so callers must handle a missing value.
        if (_stmt.step()) {
          final String _tmpAddressLine1;
          _tmpAddressLine1 = _stmt.getText(_columnIndexOfAddressLine1);
          final String _tmpAddressLine2;
          _tmpAddressLine2 = _stmt.getText(_columnIndexOfAddressLine2);
          final String _tmpDistrictCity;
          _tmpDistrictCity = _stmt.getText(_columnIndexOfDistrictCity);
          final String _tmpStateProvince;
          _tmpStateProvince = _stmt.getText(_columnIndexOfStateProvince);
          final String _tmpPostalCode;
          _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode);
          final String _tmpCountry;
          _tmpCountry = _stmt.getText(_columnIndexOfCountry);
          final String _tmpLatitude;
          _tmpLatitude = _stmt.getText(_columnIndexOfLatitude);
          final String _tmpLongitude;
          _tmpLongitude = _stmt.getText(_columnIndexOfLongitude);
          // The eight address fields go through the constructor. The three link fields are set
          // afterwards through setters, and each is read as null when its column holds SQL NULL.
          _result = new AddressFieldValues(_tmpAddressLine1,_tmpAddressLine2,_tmpDistrictCity,_tmpStateProvince,_tmpPostalCode,_tmpCountry,_tmpLatitude,_tmpLongitude);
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
        // Closed in finally so the prepared statement is released even when a column lookup or
        // read throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: every column is plain text or integer, so no converter classes are
    // needed.
    return Collections.emptyList();
  }
}
