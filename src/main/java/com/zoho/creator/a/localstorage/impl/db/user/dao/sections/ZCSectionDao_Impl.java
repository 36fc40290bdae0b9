/*
 * Reads and writes rows of the zc_sections table through Room's SQLite connection API. Each method
 * runs its SQL inside DBUtil.performBlocking: reads pass read-only and no transaction, while
 * writes pass writable and in-transaction. The insert and update adapters bind the same twelve
 * columns in the same order, and the two list queries map those columns back into ZCSectionTable
 * by name. insertOrUpdate runs the inherited logic inside one write transaction. The two delete
 * variants and getOldSectionIdsForSpaceId select rows by comparing row_data_updated_time with a
 * caller-supplied cutoff.
 */
package com.zoho.creator.a.localstorage.impl.db.user.dao.sections;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCSectionTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation", "removal", "this-escape"})
public final class ZCSectionDao_Impl extends ZCSectionDao {
  // Database that every performBlocking call runs against. It is shared by all methods and both
  // adapters.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. The statement text is fixed, and
  // only the bound values change per entity.
  private final EntityInsertAdapter<ZCSectionTable> __insertAdapterOfZCSectionTable;

  // Built once in the constructor and used by update. It binds thirteen parameters, the last being
  // the id for the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<ZCSectionTable> __updateAdapterOfZCSectionTable;

  // Builds both adapters up front, so no SQL string is assembled per call. The adapters keep no
  // reference to the database and receive a connection on each use.
  public ZCSectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The parameter positions 1 to 12 must match the column order in createQuery below. Reordering
    // either side alone would write values into the wrong columns.
    this.__insertAdapterOfZCSectionTable = new EntityInsertAdapter<ZCSectionTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ZCSectionTable entity) {
        // Nullable text fields bind SQL NULL rather than failing. The same pattern covers app_id,
        // link_name, display_name, icon_class, icon_unicode_value and space_id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getApp_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getApp_id());
        }
        if (entity.getLink_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLink_name());
        }
        if (entity.getDisplay_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisplay_name());
        }
        statement.bindLong(5, entity.getType());
        // The boolean is stored as integer 1 or 0. The readers turn any nonzero value back into
        // true, so a stored 2 would also read as hidden.
        final int _tmp = entity.is_hidden() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getIcon_type());
        if (entity.getIcon_class() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getIcon_class());
        }
        if (entity.getIcon_unicode_value() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getIcon_unicode_value());
        }
        if (entity.getSpace_id() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSpace_id());
        }
        statement.bindLong(11, entity.getSequence_number());
        statement.bindLong(12, entity.getRow_data_updated_time());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a conflicting row silently skip the insert instead of throwing. In that
        // case insertAndReturnId reports -1 rather than a row id.
        return "INSERT OR IGNORE INTO `zc_sections` (`id`,`app_id`,`link_name`,`display_name`,`type`,`is_hidden`,`icon_type`,`icon_class`,`icon_unicode_value`,`space_id`,`sequence_number`,`row_data_updated_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the same twelve values as the insert adapter, then the id a second time as parameter
    // 13. That repeated id selects which row the UPDATE rewrites.
    this.__updateAdapterOfZCSectionTable = new EntityDeleteOrUpdateAdapter<ZCSectionTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ZCSectionTable entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getApp_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getApp_id());
        }
        if (entity.getLink_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLink_name());
        }
        if (entity.getDisplay_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisplay_name());
        }
        statement.bindLong(5, entity.getType());
        final int _tmp = entity.is_hidden() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getIcon_type());
        if (entity.getIcon_class() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getIcon_class());
        }
        if (entity.getIcon_unicode_value() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getIcon_unicode_value());
        }
        if (entity.getSpace_id() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSpace_id());
        }
        statement.bindLong(11, entity.getSequence_number());
        statement.bindLong(12, entity.getRow_data_updated_time());
        // Because SET id and WHERE id receive the same value, the row keeps its id. A null id
        // binds WHERE id = NULL, which in SQL matches no row, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and raise an error. Rows the
        // statement had not yet changed stay as they were.
        return "UPDATE OR ABORT `zc_sections` SET `id` = ?,`app_id` = ?,`link_name` = ?,`display_name` = ?,`type` = ?,`is_hidden` = ?,`icon_type` = ?,`icon_class` = ?,`icon_unicode_value` = ?,`space_id` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `id` = ?";
      }
    };
  }

  // Runs the OR IGNORE insert in a writable transaction and returns the new row id. If the insert
  // was skipped because of a conflict, the result is -1, so callers can tell the row was not
  // written.
  @Override
  public long insert(@NonNull final ZCSectionTable section) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfZCSectionTable.insertAndReturnId(_connection, section);
    });
  }

  // Writes every column of the row whose id equals section.getId(). The count returned by handle
  // is dropped. If no row matches, the call changes nothing and does not throw.
  @Override
  public void update(@NonNull final ZCSectionTable section) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfZCSectionTable.handle(_connection, section);
      return null;
    });
  }

  // Runs the inherited insertOrUpdate inside one writable transaction, so all of its database work
  // commits or rolls back together.
  @Override
  public void insertOrUpdate(@NonNull final ZCSectionTable section) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      ZCSectionDao_Impl.super.insertOrUpdate(section);
      // The block must return a value to performBlocking, so it returns Unit.INSTANCE, which is
      // discarded.
      return Unit.INSTANCE;
    });
  }

  // Returns the app_id of the first row whose id matches. It returns null when no row matches,
  // when the stored app_id is NULL, or when sectionId is null, because id = NULL never matches.
  // Callers cannot tell these three cases apart.
  @Override
  public String getAppIDForSectionID(final String sectionId) {
    final String _sql = "SELECT app_id FROM zc_sections WHERE id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The prepared statement is closed in the finally block, so it is released even if binding,
      // stepping or reading throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (sectionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sectionId);
        }
        final String _result;
        // step() advances only once, so if several rows shared an id, only the first one would be
        // read.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every section of one app in ascending sequence_number order. The list is empty when
  // the app has no rows or appID is null.
  @Override
  public List<ZCSectionTable> getSections(final String appID) {
    final String _sql = "SELECT * FROM zc_sections WHERE app_id=? ORDER BY sequence_number";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (appID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appID);
        }
        // Column positions are looked up by name because SELECT * fixes no order in this code. A
        // column missing from the result throws here, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_name");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_hidden");
        final int _columnIndexOfIconType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_type");
        final int _columnIndexOfIconClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_class");
        final int _columnIndexOfIconUnicodeValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_unicode_value");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final List<ZCSectionTable> _result = new ArrayList<ZCSectionTable>();
        while (_stmt.step()) {
          final ZCSectionTable _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpApp_id;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpApp_id = null;
          } else {
            _tmpApp_id = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpLink_name;
          if (_stmt.isNull(_columnIndexOfLinkName)) {
            _tmpLink_name = null;
          } else {
            _tmpLink_name = _stmt.getText(_columnIndexOfLinkName);
          }
          final String _tmpDisplay_name;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplay_name = null;
          } else {
            _tmpDisplay_name = _stmt.getText(_columnIndexOfDisplayName);
          }
          final int _tmpType;
          // Integer columns are read as long and narrowed to int. A stored value outside the int
          // range would wrap rather than fail.
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final boolean _tmp_is_hidden;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _tmp_is_hidden = _tmp != 0;
          final int _tmpIcon_type;
          _tmpIcon_type = (int) (_stmt.getLong(_columnIndexOfIconType));
          final String _tmpIcon_class;
          if (_stmt.isNull(_columnIndexOfIconClass)) {
            _tmpIcon_class = null;
          } else {
            _tmpIcon_class = _stmt.getText(_columnIndexOfIconClass);
          }
          final String _tmpIcon_unicode_value;
          if (_stmt.isNull(_columnIndexOfIconUnicodeValue)) {
            _tmpIcon_unicode_value = null;
          } else {
            _tmpIcon_unicode_value = _stmt.getText(_columnIndexOfIconUnicodeValue);
          }
          final String _tmpSpace_id;
          if (_stmt.isNull(_columnIndexOfSpaceId)) {
            _tmpSpace_id = null;
          } else {
            _tmpSpace_id = _stmt.getText(_columnIndexOfSpaceId);
          }
          final int _tmpSequence_number;
          _tmpSequence_number = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          // The constructor takes eleven values, so row_data_updated_time is set afterward with
          // its setter. Without that setter call, the timestamp read from the row would be lost.
          _item = new ZCSectionTable(_tmpId,_tmpApp_id,_tmpLink_name,_tmpDisplay_name,_tmpType,_tmp_is_hidden,_tmpIcon_type,_tmpIcon_class,_tmpIcon_unicode_value,_tmpSpace_id,_tmpSequence_number);
          final long _tmpRow_data_updated_time;
          _tmpRow_data_updated_time = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
          _item.setRow_data_updated_time(_tmpRow_data_updated_time);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same mapping as the one-argument overload, restricted to one space. Because the query uses
  // space_id = ?, a null spaceId matches no rows and returns an empty list, even for rows whose
  // space_id is NULL.
  @Override
  public List<ZCSectionTable> getSections(final String appID, final String spaceId) {
    final String _sql = "SELECT * FROM zc_sections WHERE app_id=? AND space_id=? ORDER BY sequence_number";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (appID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appID);
        }
        _argIndex = 2;
        if (spaceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spaceId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_name");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_hidden");
        final int _columnIndexOfIconType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_type");
        final int _columnIndexOfIconClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_class");
        final int _columnIndexOfIconUnicodeValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_unicode_value");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final List<ZCSectionTable> _result = new ArrayList<ZCSectionTable>();
        while (_stmt.step()) {
          final ZCSectionTable _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpApp_id;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpApp_id = null;
          } else {
            _tmpApp_id = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpLink_name;
          if (_stmt.isNull(_columnIndexOfLinkName)) {
            _tmpLink_name = null;
          } else {
            _tmpLink_name = _stmt.getText(_columnIndexOfLinkName);
          }
          final String _tmpDisplay_name;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplay_name = null;
          } else {
            _tmpDisplay_name = _stmt.getText(_columnIndexOfDisplayName);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final boolean _tmp_is_hidden;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _tmp_is_hidden = _tmp != 0;
          final int _tmpIcon_type;
          _tmpIcon_type = (int) (_stmt.getLong(_columnIndexOfIconType));
          final String _tmpIcon_class;
          if (_stmt.isNull(_columnIndexOfIconClass)) {
            _tmpIcon_class = null;
          } else {
            _tmpIcon_class = _stmt.getText(_columnIndexOfIconClass);
          }
          final String _tmpIcon_unicode_value;
          if (_stmt.isNull(_columnIndexOfIconUnicodeValue)) {
            _tmpIcon_unicode_value = null;
          } else {
            _tmpIcon_unicode_value = _stmt.getText(_columnIndexOfIconUnicodeValue);
          }
          final String _tmpSpace_id;
          if (_stmt.isNull(_columnIndexOfSpaceId)) {
            _tmpSpace_id = null;
          } else {
            _tmpSpace_id = _stmt.getText(_columnIndexOfSpaceId);
          }
          final int _tmpSequence_number;
          _tmpSequence_number = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          _item = new ZCSectionTable(_tmpId,_tmpApp_id,_tmpLink_name,_tmpDisplay_name,_tmpType,_tmp_is_hidden,_tmpIcon_type,_tmpIcon_class,_tmpIcon_unicode_value,_tmpSpace_id,_tmpSequence_number);
          final long _tmpRow_data_updated_time;
          _tmpRow_data_updated_time = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
          _item.setRow_data_updated_time(_tmpRow_data_updated_time);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists ids of one app's rows in a given space whose row_data_updated_time is below the cutoff.
  // This method compares timeInHours with the stored value as is, with no conversion. For example,
  // a cutoff of 1000 selects a row stored with 999 but not one stored with 1000.
  @Override
  public List<String> getOldSectionIdsForSpaceId(final String appID, final String spaceID,
      final long timeInHours) {
    // space_id is ? uses IS, so a null spaceID matches rows whose space_id is NULL. The `=` used
    // by the other space filters in this class never matches NULL.
    final String _sql = "SELECT id FROM zc_sections WHERE app_id=? AND space_id is ? AND row_data_updated_time < ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (appID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appID);
        }
        _argIndex = 2;
        // A null spaceID is bound as SQL NULL, which through IS selects rows that have no space.
        if (spaceID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spaceID);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, timeInHours);
        // The result is empty when nothing matches, and it may contain null entries for rows whose
        // id is NULL.
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the space_id of the row matching both app and section. It returns null when no row
  // matches or when that row's space_id is NULL.
  @Override
  public String getSpaceIdForSection(final String appID, final String sectionId) {
    final String _sql = "SELECT space_id FROM zc_sections WHERE app_id=? AND id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (appID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appID);
        }
        _argIndex = 2;
        if (sectionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sectionId);
        }
        final String _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every section row of the app, across all spaces, whose row_data_updated_time is below
  // the cutoff. It runs in a writable transaction, so a failure leaves the table unchanged.
  @Override
  protected void deleteSectionsInternal(final String appID, final long timeInHours) {
    final String _sql = "DELETE FROM zc_sections WHERE app_id=? AND row_data_updated_time < ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (appID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appID);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, timeInHours);
        // A single step executes the DELETE. The number of deleted rows is not read or returned.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Same as the two-argument delete but limited to one space. Because it uses space_id = ?, a null
  // spaceID deletes nothing. That differs from getOldSectionIdsForSpaceId, whose IS comparison
  // would list NULL-space rows.
  @Override
  protected void deleteSectionsInternal(final String appID, final String spaceID,
      final long timeInHours) {
    final String _sql = "DELETE FROM zc_sections WHERE app_id=? AND space_id=? AND row_data_updated_time < ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (appID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appID);
        }
        _argIndex = 2;
        if (spaceID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, spaceID);
        }
        _argIndex = 3;
        // The cutoff is compared directly with row_data_updated_time. Rows stored with exactly the
        // cutoff value survive.
        _stmt.bindLong(_argIndex, timeInHours);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because every mapped column is handled by the built-in text and integer
  // binds. The only conversion, is_hidden, is done inline as 0 or 1.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
