/*
 * Implements the single-choice value DAO over a RoomDatabase. The constructor builds one insert
 * adapter that turns the entity's ZCChoice into text through ZCChoiceTypeConvertor and binds the
 * three link columns with null handling. The insert method runs the adapter in a write transaction
 * and returns the rowid. The lookup reverses the process: it reads the text, converts it back to a
 * ZCChoice, builds the value and sets the links.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.framework.model.components.form.ZCChoice;
import com.zoho.creator.framework.model.components.form.stateRestoration.ZCChoiceTypeConvertor;
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SingleChoiceFieldValuesDao_Impl implements SingleChoiceFieldValuesDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SingleChoiceFieldValue> __insertAdapterOfSingleChoiceFieldValue;

  public SingleChoiceFieldValuesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSingleChoiceFieldValue = new EntityInsertAdapter<SingleChoiceFieldValue>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final SingleChoiceFieldValue entity) {
        // The choice is serialised into one text column; the read path must use the matching
        // stringToZChoice so the two directions stay in step.
        final String _tmp = ZCChoiceTypeConvertor.INSTANCE.zcChoiceToString(entity.getChoice());
        statement.bindText(1, _tmp);
        // Each nullable link column is bound as NULL when absent, and placeholders 2 to 4 follow
        // the column order in createQuery.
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
        // SQLite assigns the rowid because it is not in the column list; OR REPLACE removes any
        // row that clashes on a unique constraint before storing this one.
        return "INSERT OR REPLACE INTO `singlechoice_field_values` (`choice`,`recordValueID`,`baseFormFieldValueDbId`,`subformFieldValueDbId`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public Long insertSingleChoiceFieldValue(final SingleChoiceFieldValue value) {
    // A write run inside a transaction; it returns the rowid assigned to the stored row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSingleChoiceFieldValue.insertAndReturnId(_connection, value);
    });
  }

  @Override
  public SingleChoiceFieldValue getSingleChoiceFieldValue(final long dbId) {
    final String _sql = "SELECT * FROM singlechoice_field_values WHERE rowid = ?";
    // Read-only and without a transaction, because a single SELECT is enough.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dbId);
        // Resolves each column by name before stepping; a missing column throws instead of being
        // read from the wrong position.
        final int _columnIndexOfChoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "choice");
        final int _columnIndexOfRecordValueID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordValueID");
        final int _columnIndexOfBaseFormFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseFormFieldValueDbId");
        final int _columnIndexOfSubformFieldValueDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subformFieldValueDbId");
        final SingleChoiceFieldValue _result;
        // Only the first row is considered, since a rowid identifies at most one row.
        if (_stmt.step()) {
          final ZCChoice _tmpChoice;
          // The stored text goes through the converter before the constructor runs, so a
          // conversion failure stops the lookup before any object is built.
          _tmpChoice = ZCChoiceTypeConvertor.INSTANCE.stringToZChoice(_stmt.getText(_columnIndexOfChoice));
          _result = new SingleChoiceFieldValue(_tmpChoice);
          final String _tmpRecordValueID;
          if (_stmt.isNull(_columnIndexOfRecordValueID)) {
            _tmpRecordValueID = null;
          } else {
            _tmpRecordValueID = _stmt.getText(_columnIndexOfRecordValueID);
          }
          _result.setRecordValueID(_tmpRecordValueID);
          final Long _tmpBaseFormFieldValueDbId;
          // isNull keeps a NULL link as null; getLong by itself would return 0.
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
          // An unknown rowid yields null, so callers must be ready for a missing value.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when the converter throws.
        _stmt.close();
      }
    });
  }

  // Returns no converter classes; the choice conversion is done by direct calls to
  // ZCChoiceTypeConvertor.INSTANCE.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
