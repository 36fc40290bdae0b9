/*
 * Stores and loads UrlFieldValue rows in the url_field_values table through Room. The constructor
 * builds one reusable insert adapter that binds an entity's six fields, in column order, into an
 * INSERT OR REPLACE statement. insertUrlFieldValue runs that adapter inside a write transaction
 * and returns the new rowid. getUrlFieldValue runs a read-only SELECT by rowid and rebuilds the
 * entity: url, title and link name go to the constructor, and the three link columns are set
 * through setters. Both calls block the calling thread until the database work finishes.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class URLFieldValueDao_Impl implements URLFieldValueDao {
  // Database passed to every performBlocking call; the insert and the query share it.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UrlFieldValue> __insertAdapterOfUrlFieldValue;

  public URLFieldValueDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder indices 1 to 6 in bind must match the column list in createQuery; reordering one
    // side without the other would write values into the wrong columns.
    this.__insertAdapterOfUrlFieldValue = new EntityInsertAdapter<UrlFieldValue>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UrlFieldValue entity) {
        // Each nullable getter is checked first so that a null field becomes SQL NULL and is never
        // passed to bindText or bindLong.
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUrl());
        }
        if (entity.getUrlTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUrlTitle());
        }
        if (entity.getUrlLinkName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUrlLinkName());
        }
        if (entity.getRecordValueID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getRecordValueID());
        }
        // baseFormFieldValueDbId is bound as an integer while subformFieldValueDbId is bound as
        // text, matching the Long and String types the read path rebuilds them as.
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
        // OR REPLACE means a row that clashes with an existing key overwrites it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `url_field_values` (`url`,`urlTitle`,`urlLinkName`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Long insertUrlFieldValue(final UrlFieldValue urlFieldValue) {
    // The flags request a writable connection inside a transaction, and insertAndReturnId yields
    // the SQLite rowid of the written row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfUrlFieldValue.insertAndReturnId(_connection, urlFieldValue);
    });
  }

  @Override
  public UrlFieldValue getUrlFieldValue(final long urlFieldValueDbId) {
    // Looks up by the implicit rowid, the same value insertUrlFieldValue returns, so the two form
    // a save-then-restore pair.
    final String _sql = "SELECT * FROM url_field_values WHERE rowid = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, urlFieldValueDbId);
        // Column positions are resolved by name, and a missing column throws instead of reading
        // the wrong index.
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfUrlTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlTitle");
        final int _columnIndexOfUrlLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlLinkName");
        final int _columnIndexOfRecordValueID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordValueID");
        final int _columnIndexOfBaseFormFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseFormFieldValueDbId");
        final int _columnIndexOfSubformFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subformFieldValueDbId");
        final UrlFieldValue _result;
        // Only the first row is read; if no row has the given rowid, the method returns null.
        if (_stmt.step()) {
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpUrlTitle;
          if (_stmt.isNull(_columnIndexOfUrlTitle)) {
            _tmpUrlTitle = null;
          } else {
            _tmpUrlTitle = _stmt.getText(_columnIndexOfUrlTitle);
          }
          final String _tmpUrlLinkName;
          if (_stmt.isNull(_columnIndexOfUrlLinkName)) {
            _tmpUrlLinkName = null;
          } else {
            _tmpUrlLinkName = _stmt.getText(_columnIndexOfUrlLinkName);
          }
          // The constructor takes only the three URL fields, so the remaining columns are applied
          // afterwards through setters.
          _result = new UrlFieldValue(_tmpUrl,_tmpUrlTitle,_tmpUrlLinkName);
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
        // Closed in finally so the prepared statement is released whether reading succeeds or
        // throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
