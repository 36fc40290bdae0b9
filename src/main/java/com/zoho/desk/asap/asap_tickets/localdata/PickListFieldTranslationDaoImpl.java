/*
 * Reads rows of the DeskTicketFieldPickListTranslation table and writes translations through Room
 * on the shared DeskTicketsDatabase. Writes hand the whole list to one insertion adapter inside a
 * single transaction. The two readers build a parameterised query and bind each argument as a
 * string or as SQL NULL. They copy cursor columns into TicketFieldTranslation objects by index,
 * looking each index up once by name. Both readers close the cursor and recycle the query in a
 * finally block. Every method first calls Room's guard against blocking calls made inside a
 * suspending transaction.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zoho.desk.asap.asap_tickets.entities.TicketFieldTranslation;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorUtils;
import unnamed.MultiTableInsertionAdapter2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PickListFieldTranslationDaoImpl extends ZDPTPicketListFieldTranslationDAO {
  // Database handle for every query, transaction and the insertion adapter in this class, so all
  // of them share one connection and transaction state.
  public final DeskTicketsDatabase __db;

  // Built once in the constructor over __db and reused by every insertFieldTranslation call
  // instead of being created per call.
  public final MultiTableInsertionAdapter2 __insertionAdapterOfTicketFieldTranslation;

  public PickListFieldTranslationDaoImpl(DeskTicketsDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketFieldTranslation = new MultiTableInsertionAdapter2(__db, 25);
  }

  // Inserts the whole list as one unit: if insertAll throws partway, setTransactionSuccessful is
  // skipped and endTransaction rolls back the rows already written by this call.
  @Override
  public void insertFieldTranslation(final List<TicketFieldTranslation> ticketFieldTranslations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketFieldTranslation.insertAll(ticketFieldTranslations);
      // Must stay after insertAll and inside the try; endTransaction in the finally then commits,
      // or rolls back when this line was never reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row whose fieldAPIName and localeCode equal the arguments, in the order SQLite
  // yields them, since the query has no ORDER BY; no match gives an empty list rather than null.
  @Override
  public List<TicketFieldTranslation> getTicketFieldTranslationValues(final String fieldName,
      final String localeCode) {
    final String _sql = "SELECT * FROM DeskTicketFieldPickListTranslation WHERE fieldAPIName = ? AND localeCode = ?";
    // Takes a pooled query sized for two arguments; the count must match the two ? marks in _sql,
    // and the query goes back to Room's pool through recycle in the finally block.
    final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in WHERE-clause order. A null argument binds SQL NULL, and
    // since NULL = NULL is not true in SQL, a null fieldName or localeCode matches no row.
    if (fieldName == null) {
      _rawQuery.bindNull(_argIndex);
    } else {
      _rawQuery.bindString(_argIndex, fieldName);
    }
    _argIndex = 2;
    if (localeCode == null) {
      _rawQuery.bindNull(_argIndex);
    } else {
      _rawQuery.bindString(_argIndex, localeCode);
    }
    __db.assertNotSuspendingTransaction();
    // The null second argument runs the query without a cancellation signal.
    final Cursor _cursor = __db.query(_rawQuery, null);
    try {
      // Columns are found by name once, before the loop, so each row is read by position; _id
      // feeds the rowId property, so a rename on either side must keep the pair aligned.
      final int _cursorIndexOfRowId = CursorUtils.columnIndex(_cursor, "_id");
      final int _cursorIndexOfFieldAPIName = CursorUtils.columnIndex(_cursor, "fieldAPIName");
      final int _cursorIndexOfFieldValue = CursorUtils.columnIndex(_cursor, "fieldValue");
      final int _cursorIndexOfFieldTranslatedValue = CursorUtils.columnIndex(_cursor, "fieldTranslatedValue");
      final int _cursorIndexOfLocaleCode = CursorUtils.columnIndex(_cursor, "localeCode");
      // Pre-sized to the matched row count; with zero rows the loop body never runs and the empty
      // list is returned.
      final List<TicketFieldTranslation> _result = new ArrayList<TicketFieldTranslation>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once: for three
      // matches it returns true three times, then false.
      while(_cursor.moveToNext()) {
        final TicketFieldTranslation _item;
        _item = new TicketFieldTranslation();
        final int _tmpRowId;
        // rowId is a primitive int, so it is read without the NULL check the text columns get.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.rowId = _tmpRowId;
        final String _tmpFieldAPIName;
        // Each text column is checked for NULL first so a database NULL becomes a Java null on the
        // entity instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfFieldAPIName)) {
          _tmpFieldAPIName = null;
        } else {
          _tmpFieldAPIName = _cursor.getString(_cursorIndexOfFieldAPIName);
        }
        _item.fieldAPIName = _tmpFieldAPIName;
        final String _tmpFieldValue;
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _tmpFieldValue = null;
        } else {
          _tmpFieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        _item.fieldValue = _tmpFieldValue;
        final String _tmpFieldTranslatedValue;
        if (_cursor.isNull(_cursorIndexOfFieldTranslatedValue)) {
          _tmpFieldTranslatedValue = null;
        } else {
          _tmpFieldTranslatedValue = _cursor.getString(_cursorIndexOfFieldTranslatedValue);
        }
        _item.fieldTranslatedValue = _tmpFieldTranslatedValue;
        final String _tmpLocaleCode;
        if (_cursor.isNull(_cursorIndexOfLocaleCode)) {
          _tmpLocaleCode = null;
        } else {
          _tmpLocaleCode = _cursor.getString(_cursorIndexOfLocaleCode);
        }
        _item.localeCode = _tmpLocaleCode;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _rawQuery.recycle();
    }
  }

  // Looks up one translation by field, stored value and locale. If several rows match, only the
  // first the cursor yields is returned. If none match, including when any argument is null and so
  // compares as NULL, the result is null.
  @Override
  public TicketFieldTranslation getTicketFieldTranslationValue(final String fieldName, final String value,
      final String localeCode) {
    final String _sql = "SELECT * FROM DeskTicketFieldPickListTranslation WHERE fieldAPIName = ? AND fieldValue = ? AND localeCode = ?";
    // Three placeholders bound 1 to 3 in WHERE-clause order; swapping the bind order would search
    // the wrong columns without any error.
    final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (fieldName == null) {
      _rawQuery.bindNull(_argIndex);
    } else {
      _rawQuery.bindString(_argIndex, fieldName);
    }
    _argIndex = 2;
    if (value == null) {
      _rawQuery.bindNull(_argIndex);
    } else {
      _rawQuery.bindString(_argIndex, value);
    }
    _argIndex = 3;
    if (localeCode == null) {
      _rawQuery.bindNull(_argIndex);
    } else {
      _rawQuery.bindString(_argIndex, localeCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_rawQuery, null);
    try {
      final int _cursorIndexOfRowId = CursorUtils.columnIndex(_cursor, "_id");
      final int _cursorIndexOfFieldAPIName = CursorUtils.columnIndex(_cursor, "fieldAPIName");
      final int _cursorIndexOfFieldValue = CursorUtils.columnIndex(_cursor, "fieldValue");
      final int _cursorIndexOfFieldTranslatedValue = CursorUtils.columnIndex(_cursor, "fieldTranslatedValue");
      final int _cursorIndexOfLocaleCode = CursorUtils.columnIndex(_cursor, "localeCode");
      final TicketFieldTranslation _result;
      // moveToFirst is false on an empty cursor, which selects the null branch instead of building
      // an entity.
      if (_cursor.moveToFirst()) {
        _result = new TicketFieldTranslation();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.rowId = _tmpRowId;
        final String _tmpFieldAPIName;
        if (_cursor.isNull(_cursorIndexOfFieldAPIName)) {
          _tmpFieldAPIName = null;
        } else {
          _tmpFieldAPIName = _cursor.getString(_cursorIndexOfFieldAPIName);
        }
        _result.fieldAPIName = _tmpFieldAPIName;
        final String _tmpFieldValue;
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _tmpFieldValue = null;
        } else {
          _tmpFieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        _result.fieldValue = _tmpFieldValue;
        final String _tmpFieldTranslatedValue;
        if (_cursor.isNull(_cursorIndexOfFieldTranslatedValue)) {
          _tmpFieldTranslatedValue = null;
        } else {
          _tmpFieldTranslatedValue = _cursor.getString(_cursorIndexOfFieldTranslatedValue);
        }
        _result.fieldTranslatedValue = _tmpFieldTranslatedValue;
        final String _tmpLocaleCode;
        if (_cursor.isNull(_cursorIndexOfLocaleCode)) {
          _tmpLocaleCode = null;
        } else {
          _tmpLocaleCode = _cursor.getString(_cursorIndexOfLocaleCode);
        }
        _result.localeCode = _tmpLocaleCode;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _rawQuery.recycle();
    }
  }
}
