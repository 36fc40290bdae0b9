/*
 * Stores and restores FileFieldValue objects on a Room database. The insert binds sixteen columns
 * and returns the new rowid. The lookup by rowid reads the same sixteen columns back, rebuilding
 * the object with its no-argument constructor and setters. Writes run as blocking write
 * transactions and reads as blocking read-only calls. The rowid from the insert is what the lookup
 * takes.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.recordValueModels.FileFieldValue;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileFieldValuesDao_Impl implements FileFieldValuesDao {
  // Database that every operation runs against through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Insert helper built once in the constructor and reused by every insert.
  private final EntityInsertAdapter<FileFieldValue> __insertAdapterOfFileFieldValue;

  public FileFieldValuesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFileFieldValue = new EntityInsertAdapter<FileFieldValue>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FileFieldValue entity) {
        // Placeholders 1 to 16 follow the column order of the statement in createQuery. Adding or
        // moving a field means changing both together, and also the read path, which finds columns
        // by name.
        statement.bindText(1, entity.getFilePath());
        statement.bindText(2, entity.getFileName());
        statement.bindText(3, entity.getFileValueId());
        statement.bindText(4, entity.getAnnotateJson());
        statement.bindText(5, entity.getTempAnnotateJson());
        statement.bindText(6, entity.getFileUploaderThreadId());
        statement.bindText(7, entity.getOrgFilePath());
        statement.bindText(8, entity.getUriString());
        statement.bindText(9, entity.getFileValueString());
        // size is a float bound as a double. On read it comes back as a double and is cast to
        // float, so a value such as 1.5 round-trips unchanged.
        statement.bindDouble(10, entity.getSize());
        statement.bindText(11, entity.getFileType());
        statement.bindLong(12, entity.getFilesize());
        // The compression flag is stored as 1 for true and 0 for false.
        final int _tmpIsVideoFileCompressed = entity.isVideoFileCompressed() ? 1 : 0;
        statement.bindLong(13, _tmpIsVideoFileCompressed);
        // Only the three link columns are null-checked and bound as SQL NULL; the thirteen earlier
        // values are bound directly.
        if (entity.getRecordValueID() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getRecordValueID());
        }
        if (entity.getBaseFormFieldValueDbId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getBaseFormFieldValueDbId());
        }
        // subformFieldValueDbId is kept as text and baseFormFieldValueDbId as a number, following
        // their getter types.
        if (entity.getSubformFieldValueDbId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getSubformFieldValueDbId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE deletes any existing row that clashes with the new one on a unique constraint
        // before inserting.
        return "INSERT OR REPLACE INTO `file_field_values` (`filePath`,`fileName`,`fileValueId`,`annotateJson`,`tempAnnotateJson`,`fileUploaderThreadId`,`orgFilePath`,`uriString`,`fileValueString`,`size`,`fileType`,`filesize`,`isVideoFileCompressed`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Long insertFileFieldValue(final FileFieldValue value) {
    // Runs as a blocking write transaction (read-only false, in-transaction true) and returns the
    // rowid SQLite assigned to the inserted row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfFileFieldValue.insertAndReturnId(_connection, value);
    });
  }

  @Override
  public FileFieldValue getFileFieldValue(final long dbId) {
    final String _sql = "SELECT * FROM file_field_values WHERE rowid = ?";
    // Read-only call outside a transaction, since it issues one SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dbId);
        // Each column position is resolved by name before stepping. getColumnIndexOrThrow throws
        // if the table has no such column, so a renamed column fails here rather than yielding
        // wrong data.
        final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
        final int _columnIndexOfFileValueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileValueId");
        final int _columnIndexOfAnnotateJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "annotateJson");
        final int _columnIndexOfTempAnnotateJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tempAnnotateJson");
        final int _columnIndexOfFileUploaderThreadId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileUploaderThreadId");
        final int _columnIndexOfOrgFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgFilePath");
        final int _columnIndexOfUriString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uriString");
        final int _columnIndexOfFileValueString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileValueString");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
        final int _columnIndexOfFilesize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filesize");
        final int _columnIndexOfIsVideoFileCompressed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVideoFileCompressed");
        final int _columnIndexOfRecordValueID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordValueID");
        final int _columnIndexOfBaseFormFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseFormFieldValueDbId");
        final int _columnIndexOfSubformFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subformFieldValueDbId");
        final FileFieldValue _result;
        // At most one row matches a rowid. When step() finds none, the method returns null, so
        // callers must handle a missing value.
        if (_stmt.step()) {
          final String _tmpFilePath;
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          final String _tmpFileName;
          _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          final String _tmpFileValueId;
          _tmpFileValueId = _stmt.getText(_columnIndexOfFileValueId);
          final String _tmpAnnotateJson;
          _tmpAnnotateJson = _stmt.getText(_columnIndexOfAnnotateJson);
          final String _tmpTempAnnotateJson;
          _tmpTempAnnotateJson = _stmt.getText(_columnIndexOfTempAnnotateJson);
          final String _tmpFileUploaderThreadId;
          _tmpFileUploaderThreadId = _stmt.getText(_columnIndexOfFileUploaderThreadId);
          final String _tmpOrgFilePath;
          _tmpOrgFilePath = _stmt.getText(_columnIndexOfOrgFilePath);
          final String _tmpUriString;
          _tmpUriString = _stmt.getText(_columnIndexOfUriString);
          final String _tmpFileValueString;
          _tmpFileValueString = _stmt.getText(_columnIndexOfFileValueString);
          final float _tmpSize;
          // The stored double is narrowed to float to fit the setter.
          _tmpSize = (float) (_stmt.getDouble(_columnIndexOfSize));
          final String _tmpFileType;
          _tmpFileType = _stmt.getText(_columnIndexOfFileType);
          final long _tmpFilesize;
          _tmpFilesize = _stmt.getLong(_columnIndexOfFilesize);
          final boolean _tmpIsVideoFileCompressed;
          // Any nonzero stored integer means the video is compressed.
          _tmpIsVideoFileCompressed = ((int) (_stmt.getLong(_columnIndexOfIsVideoFileCompressed))) != 0;
          // Unlike the address lookup, the object is built empty and then filled through setters,
          // one per column.
          _result = new FileFieldValue();
          _result.setFilePath(_tmpFilePath);
          _result.setFileName(_tmpFileName);
          _result.setFileValueId(_tmpFileValueId);
          _result.setAnnotateJson(_tmpAnnotateJson);
          _result.setTempAnnotateJson(_tmpTempAnnotateJson);
          _result.setFileUploaderThreadId(_tmpFileUploaderThreadId);
          _result.setOrgFilePath(_tmpOrgFilePath);
          _result.setUriString(_tmpUriString);
          _result.setFileValueString(_tmpFileValueString);
          _result.setSize(_tmpSize);
          _result.setFileType(_tmpFileType);
          _result.setFilesize(_tmpFilesize);
          _result.setVideoFileCompressed(_tmpIsVideoFileCompressed);
          final String _tmpRecordValueID;
          // The three link columns may be NULL, so each is checked with isNull first and set to
          // null in that case. getLong on a NULL column would otherwise give 0 instead of null.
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
        // Closed in finally so the statement is released even when a read throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: the entity needs no type converter classes.
    return Collections.emptyList();
  }
}
