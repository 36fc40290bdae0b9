/*
 * Stores and reads rows of the zc_applications table through Room's SQLite connection API. Writes
 * bind every ZCAppTable field into fixed-position statements. Reads turn each result row back into
 * a ZCAppTable, and the list and single-app lookups wrap it in AppTableWithOtherInfo together with
 * its accessible environments and its workspace. Those wrapped reads make two passes over one
 * statement: the first collects application and workspace ids, the two private relation fetchers
 * fill keyed maps from accessible_app_environments and workspaces, and then the statement is reset
 * and walked again to build the results. Every call runs through DBUtil.performBlocking and
 * returns only after its SQL finishes, and one shared CommonConverters instance handles dates and
 * environments in both directions.
 */
package com.zoho.creator.a.localstorage.impl.db.user.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.a.localstorage.impl.db.user.entities.AccessibleEnvironmentsTable;
import com.zoho.creator.a.localstorage.impl.db.user.entities.ZCAppTable;
import com.zoho.creator.a.localstorage.impl.db.user.model.AppTableWithOtherInfo;
import com.zoho.creator.a.localstorage.impl.db.user.model.WorkSpaceMinimal;
import com.zoho.creator.a.localstorage.impl.db.user.model.ZCAppLinkNamePair;
import com.zoho.creator.a.localstorage.impl.db.user.model.ZCAppMinimal;
import com.zoho.creator.a.localstorage.impl.db.utils.converters.CommonConverters;
import com.zoho.creator.framework.model.ZCEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Concrete ZCAppDao backed by a RoomDatabase. Each public method borrows a connection for the
 * length of one call. The read-only and transaction flags passed to DBUtil.performBlocking differ
 * per method and decide whether the work forms one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ZCAppDao_Impl extends ZCAppDao {
  // The database every method borrows connections from. DBUtil.performBlocking receives it along
  // with the read-only flag and the transaction flag.
  private final RoomDatabase __db;

  // A single converter instance used in both directions: Date to epoch Long and back, and
  // ZCEnvironment to String and back. The insert and update bindings, every row reader and the
  // environment relation all use it, so a change to its storage format affects every column that
  // goes through it.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Prepares and binds the INSERT OR IGNORE statement for ZCAppTable. It is built once in the
  // constructor and reused by every call to insert.
  private final EntityInsertAdapter<ZCAppTable> __insertAdapterOfZCAppTable;

  // Binds the full-row UPDATE keyed by application_id. Only update uses it.
  private final EntityDeleteOrUpdateAdapter<ZCAppTable> __updateAdapterOfZCAppTable;

  // Builds both adapters before any method can run. Their bind methods read __commonConverters,
  // which is already set by its field initialiser by the time the constructor body executes.
  public ZCAppDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfZCAppTable = new EntityInsertAdapter<ZCAppTable>() {
      @Override
      protected void bind(SQLiteStatement statement, final ZCAppTable entity) {
        if (entity.getApplicationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getApplicationId());
        }
        if (entity.getWorkSpaceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getWorkSpaceId());
        }
        if (entity.getLinkName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLinkName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisplayName());
        }
        // Primitive ints are bound as SQLite integers with no null branch, so category, icon type,
        // logo preference and the later int columns always get a value.
        statement.bindLong(5, entity.getCategory());
        // Booleans are stored as 1 or 0. Every reader in this class turns any non-zero value back
        // into true.
        final int _tmp = entity.isEditable() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isOwner() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, entity.getIconType());
        if (entity.getIconText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getIconText());
        }
        statement.bindLong(10, entity.getLogoPref());
        if (entity.getIconForegroundColor() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getIconForegroundColor());
        }
        if (entity.getIconBgColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getIconBgColor());
        }
        // The converter supplies a nullable Long. A null result stores creation_date as NULL
        // rather than 0, and the readers pass that NULL back to the converter as a null Long.
        final Long _tmp_2 = __commonConverters.dateToTimestamp(entity.getCreationDate());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        if (entity.getSharedGroupName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSharedGroupName());
        }
        if (entity.getDateFormat() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDateFormat());
        }
        if (entity.getTimeZone() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTimeZone());
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getCreatedBy());
        }
        // The environment is stored in the converter's string form. A null result stores NULL,
        // which the readers hand back to stringToZCEnvironment.
        final String _tmp_3 = __commonConverters.zcEnvironmentToString(entity.getCurrentEnvironment());
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_3);
        }
        // sequence_number is the ORDER BY key of both list queries, so the value bound here fixes
        // where the app appears in those lists.
        statement.bindLong(19, entity.getSequenceNumber());
        // app_type is the one nullable numeric column, a boxed Integer. A null value becomes SQL
        // NULL instead of unboxing and throwing.
        if (entity.getAppType() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getAppType());
        }
        // row_data_updated_time is a primitive long. The stale-row queries and deleteApp compare
        // it with a time the caller supplies.
        statement.bindLong(21, entity.getRowDataUpdatedTime());
        // The list and existence queries match zc_mobile_app_type against '1', so only rows stored
        // with 1 show up there.
        statement.bindLong(22, entity.getZcMobileAppType());
        statement.bindLong(23, entity.getZcMobileAppStatus());
        final int _tmp_4 = entity.isAppMenuEnabled() ? 1 : 0;
        statement.bindLong(24, _tmp_4);
      }

      @NonNull
      @Override
      protected String createQuery() {
        // OR IGNORE makes an insert that breaks a uniqueness constraint, such as an existing key,
        // skip the row instead of throwing. The existing row then keeps its old values untouched,
        // so replacing data needs update.
        return "INSERT OR IGNORE INTO `zc_applications` (`application_id`,`workspace_id`,`link_name`,`display_name`,`category`,`is_editable`,`is_owner`,`icon_type`,`icon_text`,`logo_preference`,`icon_foreground_color`,`icon_background_color`,`creation_date`,`shared_group_name`,`date_format`,`timezone`,`created_by`,`current_environment`,`sequence_number`,`app_type`,`row_data_updated_time`,`zc_mobile_app_type`,`zc_mobile_app_status`,`is_app_menu_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the same 24 SET values as the insert adapter, then application_id once more as the
    // WHERE key at position 25.
    this.__updateAdapterOfZCAppTable = new EntityDeleteOrUpdateAdapter<ZCAppTable>() {
      @Override
      protected void bind(SQLiteStatement statement, final ZCAppTable entity) {
        // Positions 1 to 24 mirror the insert binding one for one. A column added to the table has
        // to be added to both adapters at the same position.
        if (entity.getApplicationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getApplicationId());
        }
        if (entity.getWorkSpaceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getWorkSpaceId());
        }
        if (entity.getLinkName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLinkName());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisplayName());
        }
        statement.bindLong(5, entity.getCategory());
        final int _tmp = entity.isEditable() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isOwner() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, entity.getIconType());
        if (entity.getIconText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getIconText());
        }
        statement.bindLong(10, entity.getLogoPref());
        if (entity.getIconForegroundColor() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getIconForegroundColor());
        }
        if (entity.getIconBgColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getIconBgColor());
        }
        final Long _tmp_2 = __commonConverters.dateToTimestamp(entity.getCreationDate());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        if (entity.getSharedGroupName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSharedGroupName());
        }
        if (entity.getDateFormat() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDateFormat());
        }
        if (entity.getTimeZone() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTimeZone());
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getCreatedBy());
        }
        final String _tmp_3 = __commonConverters.zcEnvironmentToString(entity.getCurrentEnvironment());
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_3);
        }
        // sequence_number is rewritten here too, so an update can move the app within both ordered
        // list queries.
        statement.bindLong(19, entity.getSequenceNumber());
        if (entity.getAppType() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getAppType());
        }
        // The stored row_data_updated_time is replaced by the entity's value. The stale-row
        // queries and deleteApp compare against whatever this leaves behind.
        statement.bindLong(21, entity.getRowDataUpdatedTime());
        statement.bindLong(22, entity.getZcMobileAppType());
        statement.bindLong(23, entity.getZcMobileAppStatus());
        final int _tmp_4 = entity.isAppMenuEnabled() ? 1 : 0;
        statement.bindLong(24, _tmp_4);
        // Position 25 is the WHERE key. Position 1 writes the same id back, so this statement
        // never changes the key. A null id binds NULL, which matches no row because NULL = NULL is
        // not true in SQL.
        if (entity.getApplicationId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getApplicationId());
        }
      }

      @NonNull
      @Override
      protected String createQuery() {
        // OR ABORT undoes just this statement and throws on a constraint violation. If no row has
        // the key, nothing changes and no error is raised.
        return "UPDATE OR ABORT `zc_applications` SET `application_id` = ?,`workspace_id` = ?,`link_name` = ?,`display_name` = ?,`category` = ?,`is_editable` = ?,`is_owner` = ?,`icon_type` = ?,`icon_text` = ?,`logo_preference` = ?,`icon_foreground_color` = ?,`icon_background_color` = ?,`creation_date` = ?,`shared_group_name` = ?,`date_format` = ?,`timezone` = ?,`created_by` = ?,`current_environment` = ?,`sequence_number` = ?,`app_type` = ?,`row_data_updated_time` = ?,`zc_mobile_app_type` = ?,`zc_mobile_app_status` = ?,`is_app_menu_enabled` = ? WHERE `application_id` = ?";
      }
    };
  }

  @Override
  public long insert(final ZCAppTable table) {
    // getClass() serves as a null check: a null table throws NullPointerException here, before a
    // connection is taken.
    table.getClass();
    // false, true asks for a writable connection inside a transaction, so the insert commits or
    // rolls back as a unit.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfZCAppTable.insertAndReturnId(_connection, table);
    });
  }

  @Override
  public void update(final ZCAppTable table) {
    table.getClass();
    // Uses the same writable transactional setup as insert. The block returns null because there
    // is no result to pass back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfZCAppTable.handle(_connection, table);
      return null;
    });
  }

  @Override
  public void insertOrUpdate(final List<ZCAppTable> table) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // From inside the lambda, ZCAppDao_Impl.super is needed to reach the parent's implementation
      // instead of calling this override again and recursing.
      ZCAppDao_Impl.super.insertOrUpdate(table);
      return Unit.INSTANCE;
    });
  }

  @NonNull
  @Override
  public List<AppTableWithOtherInfo> getApplicationListForC5Internal() {
    final String _sql = "SELECT zc_applications.* from zc_applications INNER JOIN workspaces as ws ON ws.id=workspace_id WHERE ws.is_c6_workspace='0' AND zc_mobile_app_type='1' ORDER BY sequence_number";
    // Read-only but transactional, so the main query and both relation queries run inside one
    // transaction.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      // One statement serves both passes. It is closed in the finally block below, whichever pass
      // throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name because zc_applications.* leaves their order to the table
        // definition. A renamed or missing column throws here instead of reading the wrong value.
        final int _columnIndexOfApplicationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "application_id");
        final int _columnIndexOfWorkSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspace_id");
        final int _columnIndexOfLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_name");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_editable");
        final int _columnIndexOfIsOwner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_owner");
        final int _columnIndexOfIconType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_type");
        final int _columnIndexOfIconText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_text");
        final int _columnIndexOfLogoPref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_preference");
        final int _columnIndexOfIconForegroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_foreground_color");
        final int _columnIndexOfIconBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_background_color");
        final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creation_date");
        final int _columnIndexOfSharedGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_group_name");
        final int _columnIndexOfDateFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_format");
        final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_by");
        final int _columnIndexOfCurrentEnvironment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_environment");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final int _columnIndexOfZcMobileAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zc_mobile_app_type");
        final int _columnIndexOfZcMobileAppStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zc_mobile_app_status");
        final int _columnIndexOfIsAppMenuEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_app_menu_enabled");
        // Maps each application id to a list that the environment fetch fills. Exactly one empty
        // list is created per distinct id during the first pass.
        final ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>> _collectionaccessibleAppEnvironments = new ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>>();
        // Maps each workspace id to its WorkSpaceMinimal. Values start as null placeholders and
        // are replaced only if the workspace fetch finds a row.
        final ArrayMap<String, WorkSpaceMinimal> _collectionworkspaces = new ArrayMap<String, WorkSpaceMinimal>();
        // The first pass only gathers relation keys. No result objects are built yet.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfApplicationId);
          }
          // Null ids are skipped, so they never reach the IN list. The containsKey check keeps a
          // single list per id even if the same id appears twice.
          if (_tmpKey != null) {
            if (!_collectionaccessibleAppEnvironments.containsKey(_tmpKey)) {
              final ArrayList<AccessibleEnvironmentsTable> _tmpAppIdCollectionAccessibleEnvironmentsTable = new ArrayList<AccessibleEnvironmentsTable>();
              _collectionaccessibleAppEnvironments.put(_tmpKey, _tmpAppIdCollectionAccessibleEnvironmentsTable);
            }
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          if (_tmpKey_1 != null) {
            // Putting null just records the key. Several apps in one workspace share a single
            // entry, so each workspace is fetched once.
            _collectionworkspaces.put(_tmpKey_1, null);
          }
        }
        // reset rewinds the statement and keeps its bindings, so the second loop sees the same
        // rows again.
        _stmt.reset();
        // Both maps must be filled before the second pass, because the loop below only looks
        // values up.
        __fetchRelationshipaccessibleAppEnvironmentsAscomZohoCreatorALocalstorageImplDbUserEntitiesAccessibleEnvironmentsTable(_connection, _collectionaccessibleAppEnvironments);
        __fetchRelationshipworkspacesAscomZohoCreatorALocalstorageImplDbUserModelWorkSpaceMinimal(_connection, _collectionworkspaces);
        final List<AppTableWithOtherInfo> _result = new ArrayList<AppTableWithOtherInfo>();
        // The second pass builds one AppTableWithOtherInfo per row, keeping the sequence_number
        // order of the query.
        while (_stmt.step()) {
          final AppTableWithOtherInfo _item;
          final String _tmpApplicationId;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpApplicationId = null;
          } else {
            _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId);
          }
          final String _tmpWorkSpaceId;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpWorkSpaceId = null;
          } else {
            _tmpWorkSpaceId = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          final String _tmpLinkName;
          if (_stmt.isNull(_columnIndexOfLinkName)) {
            _tmpLinkName = null;
          } else {
            _tmpLinkName = _stmt.getText(_columnIndexOfLinkName);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          final int _tmpCategory;
          // Integer columns are read as long and narrowed with a cast, so a stored value outside
          // int range wraps. A NULL in one of these unchecked columns reads as 0.
          _tmpCategory = (int) (_stmt.getLong(_columnIndexOfCategory));
          final boolean _tmpIsEditable;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEditable));
          // Any non-zero stored value counts as true, matching the 1 or 0 the adapters write.
          _tmpIsEditable = _tmp != 0;
          final boolean _tmpIsOwner;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsOwner));
          _tmpIsOwner = _tmp_1 != 0;
          final int _tmpIconType;
          _tmpIconType = (int) (_stmt.getLong(_columnIndexOfIconType));
          final String _tmpIconText;
          if (_stmt.isNull(_columnIndexOfIconText)) {
            _tmpIconText = null;
          } else {
            _tmpIconText = _stmt.getText(_columnIndexOfIconText);
          }
          final int _tmpLogoPref;
          _tmpLogoPref = (int) (_stmt.getLong(_columnIndexOfLogoPref));
          final String _tmpIconForegroundColor;
          if (_stmt.isNull(_columnIndexOfIconForegroundColor)) {
            _tmpIconForegroundColor = null;
          } else {
            _tmpIconForegroundColor = _stmt.getText(_columnIndexOfIconForegroundColor);
          }
          final String _tmpIconBgColor;
          if (_stmt.isNull(_columnIndexOfIconBgColor)) {
            _tmpIconBgColor = null;
          } else {
            _tmpIconBgColor = _stmt.getText(_columnIndexOfIconBgColor);
          }
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate);
          }
          final Date _tmpCreationDate;
          // A NULL creation_date reaches the converter as a null Long, so the Date it returns for
          // null is what the app receives.
          _tmpCreationDate = __commonConverters.fromTimestamp(_tmp_2);
          final String _tmpSharedGroupName;
          if (_stmt.isNull(_columnIndexOfSharedGroupName)) {
            _tmpSharedGroupName = null;
          } else {
            _tmpSharedGroupName = _stmt.getText(_columnIndexOfSharedGroupName);
          }
          final String _tmpDateFormat;
          if (_stmt.isNull(_columnIndexOfDateFormat)) {
            _tmpDateFormat = null;
          } else {
            _tmpDateFormat = _stmt.getText(_columnIndexOfDateFormat);
          }
          final String _tmpTimeZone;
          if (_stmt.isNull(_columnIndexOfTimeZone)) {
            _tmpTimeZone = null;
          } else {
            _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone);
          }
          final String _tmpCreatedBy;
          if (_stmt.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy);
          }
          final ZCEnvironment _tmpCurrentEnvironment;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfCurrentEnvironment)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCurrentEnvironment);
          }
          // A NULL current_environment reaches stringToZCEnvironment as null. Its result for null
          // or unknown strings decides what the app holds.
          _tmpCurrentEnvironment = __commonConverters.stringToZCEnvironment(_tmp_3);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          // The constructor takes the first 19 columns. The last five are applied right after with
          // setters, so the object is complete only once those run.
          final ZCAppTable _tmpApp = new ZCAppTable(_tmpApplicationId,_tmpWorkSpaceId,_tmpLinkName,_tmpDisplayName,_tmpCategory,_tmpIsEditable,_tmpIsOwner,_tmpIconType,_tmpIconText,_tmpLogoPref,_tmpIconForegroundColor,_tmpIconBgColor,_tmpCreationDate,_tmpSharedGroupName,_tmpDateFormat,_tmpTimeZone,_tmpCreatedBy,_tmpCurrentEnvironment,_tmpSequenceNumber);
          final Integer _tmpAppType;
          if (_stmt.isNull(_columnIndexOfAppType)) {
            _tmpAppType = null;
          } else {
            // app_type stays null when the column is NULL instead of becoming 0, unlike the
            // primitive columns read above.
            _tmpAppType = (int) (_stmt.getLong(_columnIndexOfAppType));
          }
          _tmpApp.setAppType(_tmpAppType);
          final long _tmpRowDataUpdatedTime;
          _tmpRowDataUpdatedTime = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
          _tmpApp.setRowDataUpdatedTime(_tmpRowDataUpdatedTime);
          final int _tmpZcMobileAppType;
          _tmpZcMobileAppType = (int) (_stmt.getLong(_columnIndexOfZcMobileAppType));
          _tmpApp.setZcMobileAppType(_tmpZcMobileAppType);
          final int _tmpZcMobileAppStatus;
          _tmpZcMobileAppStatus = (int) (_stmt.getLong(_columnIndexOfZcMobileAppStatus));
          _tmpApp.setZcMobileAppStatus(_tmpZcMobileAppStatus);
          final boolean _tmpIsAppMenuEnabled;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAppMenuEnabled));
          _tmpIsAppMenuEnabled = _tmp_4 != 0;
          _tmpApp.setAppMenuEnabled(_tmpIsAppMenuEnabled);
          final ArrayList<AccessibleEnvironmentsTable> _tmpAccessibleAppEnvironmentsCollection;
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfApplicationId);
          }
          // For a non-null id the first pass always made a list, so this get never returns null. A
          // null id gets a fresh empty list that is not in the map.
          if (_tmpKey_2 != null) {
            _tmpAccessibleAppEnvironmentsCollection = _collectionaccessibleAppEnvironments.get(_tmpKey_2);
          } else {
            _tmpAccessibleAppEnvironmentsCollection = new ArrayList<AccessibleEnvironmentsTable>();
          }
          final WorkSpaceMinimal _tmpWorkspaceCollection;
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          // The workspace stays null when the id is null or when the workspace fetch found no row
          // for it, since the placeholder was null.
          if (_tmpKey_3 != null) {
            _tmpWorkspaceCollection = _collectionworkspaces.get(_tmpKey_3);
          } else {
            _tmpWorkspaceCollection = null;
          }
          _item = new AppTableWithOtherInfo(_tmpApp,_tmpAccessibleAppEnvironmentsCollection,_tmpWorkspaceCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup, a relation fetch or
        // a converter throws.
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isApplicationExistsForAppListInternal() {
    // count(*) > 0 yields one row holding 1 or 0, so only a single value crosses into Java.
    final String _sql = "SELECT count(*) > 0 FROM zc_applications WHERE zc_mobile_app_type='1'";
    // true, false asks for read-only work without a transaction, since only one statement runs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final boolean _result;
        // An aggregate without GROUP BY always returns one row, so the false branch only guards an
        // empty step.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isApplicationExistsForAppListForC5Internal() {
    final String _sql = "SELECT count(*) > 0 FROM zc_applications INNER JOIN workspaces as ws ON ws.id=workspace_id WHERE ws.is_c6_workspace='0' AND zc_mobile_app_type='1'";
    // Also read-only without a transaction, because one aggregate statement needs no other query
    // to agree with it.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  @Override
  public List<AppTableWithOtherInfo> getApplicationListInternal(final String workspaceId) {
    final String _sql = "SELECT * from zc_applications WHERE workspace_id=? AND zc_mobile_app_type='1' ORDER BY sequence_number";
    // Transactional read, so the workspace and environment fetches run inside the same transaction
    // as the app query.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null workspaceId binds NULL. Because workspace_id = NULL is never true, the result is
        // then an empty list.
        if (workspaceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, workspaceId);
        }
        // SELECT * returns the table's columns in its declared order, so name lookup is what ties
        // each value to its field.
        final int _columnIndexOfApplicationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "application_id");
        final int _columnIndexOfWorkSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspace_id");
        final int _columnIndexOfLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_name");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_editable");
        final int _columnIndexOfIsOwner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_owner");
        final int _columnIndexOfIconType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_type");
        final int _columnIndexOfIconText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_text");
        final int _columnIndexOfLogoPref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_preference");
        final int _columnIndexOfIconForegroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_foreground_color");
        final int _columnIndexOfIconBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_background_color");
        final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creation_date");
        final int _columnIndexOfSharedGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_group_name");
        final int _columnIndexOfDateFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_format");
        final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_by");
        final int _columnIndexOfCurrentEnvironment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_environment");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final int _columnIndexOfZcMobileAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zc_mobile_app_type");
        final int _columnIndexOfZcMobileAppStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zc_mobile_app_status");
        final int _columnIndexOfIsAppMenuEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_app_menu_enabled");
        // One list per distinct application id, filled later by the environment fetch.
        final ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>> _collectionaccessibleAppEnvironments = new ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>>();
        // Workspace ids with null placeholders. In this query every row shares the bound workspace
        // id, so at most one key ends up here.
        final ArrayMap<String, WorkSpaceMinimal> _collectionworkspaces = new ArrayMap<String, WorkSpaceMinimal>();
        // First pass: record keys only.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfApplicationId);
          }
          // Skipping null ids keeps NULL out of the IN list of the environment query.
          if (_tmpKey != null) {
            if (!_collectionaccessibleAppEnvironments.containsKey(_tmpKey)) {
              final ArrayList<AccessibleEnvironmentsTable> _tmpAppIdCollectionAccessibleEnvironmentsTable = new ArrayList<AccessibleEnvironmentsTable>();
              _collectionaccessibleAppEnvironments.put(_tmpKey, _tmpAppIdCollectionAccessibleEnvironmentsTable);
            }
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          // Apps of the same workspace collapse into one key.
          if (_tmpKey_1 != null) {
            _collectionworkspaces.put(_tmpKey_1, null);
          }
        }
        // The bindings survive the reset, so workspaceId still filters the rows of the second
        // pass.
        _stmt.reset();
        // The relation maps must be filled before the loop below reads from them.
        __fetchRelationshipaccessibleAppEnvironmentsAscomZohoCreatorALocalstorageImplDbUserEntitiesAccessibleEnvironmentsTable(_connection, _collectionaccessibleAppEnvironments);
        __fetchRelationshipworkspacesAscomZohoCreatorALocalstorageImplDbUserModelWorkSpaceMinimal(_connection, _collectionworkspaces);
        final List<AppTableWithOtherInfo> _result = new ArrayList<AppTableWithOtherInfo>();
        // Second pass: convert each row and attach its relations.
        while (_stmt.step()) {
          final AppTableWithOtherInfo _item;
          final String _tmpApplicationId;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpApplicationId = null;
          } else {
            _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId);
          }
          final String _tmpWorkSpaceId;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpWorkSpaceId = null;
          } else {
            _tmpWorkSpaceId = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          final String _tmpLinkName;
          if (_stmt.isNull(_columnIndexOfLinkName)) {
            _tmpLinkName = null;
          } else {
            _tmpLinkName = _stmt.getText(_columnIndexOfLinkName);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          final int _tmpCategory;
          // Same long-to-int narrowing as the other readers. A NULL here reads as 0.
          _tmpCategory = (int) (_stmt.getLong(_columnIndexOfCategory));
          final boolean _tmpIsEditable;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEditable));
          _tmpIsEditable = _tmp != 0;
          final boolean _tmpIsOwner;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsOwner));
          _tmpIsOwner = _tmp_1 != 0;
          final int _tmpIconType;
          _tmpIconType = (int) (_stmt.getLong(_columnIndexOfIconType));
          final String _tmpIconText;
          if (_stmt.isNull(_columnIndexOfIconText)) {
            _tmpIconText = null;
          } else {
            _tmpIconText = _stmt.getText(_columnIndexOfIconText);
          }
          final int _tmpLogoPref;
          _tmpLogoPref = (int) (_stmt.getLong(_columnIndexOfLogoPref));
          final String _tmpIconForegroundColor;
          if (_stmt.isNull(_columnIndexOfIconForegroundColor)) {
            _tmpIconForegroundColor = null;
          } else {
            _tmpIconForegroundColor = _stmt.getText(_columnIndexOfIconForegroundColor);
          }
          final String _tmpIconBgColor;
          if (_stmt.isNull(_columnIndexOfIconBgColor)) {
            _tmpIconBgColor = null;
          } else {
            _tmpIconBgColor = _stmt.getText(_columnIndexOfIconBgColor);
          }
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate);
          }
          final Date _tmpCreationDate;
          _tmpCreationDate = __commonConverters.fromTimestamp(_tmp_2);
          final String _tmpSharedGroupName;
          if (_stmt.isNull(_columnIndexOfSharedGroupName)) {
            _tmpSharedGroupName = null;
          } else {
            _tmpSharedGroupName = _stmt.getText(_columnIndexOfSharedGroupName);
          }
          final String _tmpDateFormat;
          if (_stmt.isNull(_columnIndexOfDateFormat)) {
            _tmpDateFormat = null;
          } else {
            _tmpDateFormat = _stmt.getText(_columnIndexOfDateFormat);
          }
          final String _tmpTimeZone;
          if (_stmt.isNull(_columnIndexOfTimeZone)) {
            _tmpTimeZone = null;
          } else {
            _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone);
          }
          final String _tmpCreatedBy;
          if (_stmt.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy);
          }
          final ZCEnvironment _tmpCurrentEnvironment;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfCurrentEnvironment)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCurrentEnvironment);
          }
          _tmpCurrentEnvironment = __commonConverters.stringToZCEnvironment(_tmp_3);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          // The remaining five columns are set after construction, in the same way as in the C5
          // list.
          final ZCAppTable _tmpApp = new ZCAppTable(_tmpApplicationId,_tmpWorkSpaceId,_tmpLinkName,_tmpDisplayName,_tmpCategory,_tmpIsEditable,_tmpIsOwner,_tmpIconType,_tmpIconText,_tmpLogoPref,_tmpIconForegroundColor,_tmpIconBgColor,_tmpCreationDate,_tmpSharedGroupName,_tmpDateFormat,_tmpTimeZone,_tmpCreatedBy,_tmpCurrentEnvironment,_tmpSequenceNumber);
          final Integer _tmpAppType;
          if (_stmt.isNull(_columnIndexOfAppType)) {
            _tmpAppType = null;
          } else {
            _tmpAppType = (int) (_stmt.getLong(_columnIndexOfAppType));
          }
          _tmpApp.setAppType(_tmpAppType);
          final long _tmpRowDataUpdatedTime;
          _tmpRowDataUpdatedTime = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
          _tmpApp.setRowDataUpdatedTime(_tmpRowDataUpdatedTime);
          final int _tmpZcMobileAppType;
          _tmpZcMobileAppType = (int) (_stmt.getLong(_columnIndexOfZcMobileAppType));
          _tmpApp.setZcMobileAppType(_tmpZcMobileAppType);
          final int _tmpZcMobileAppStatus;
          _tmpZcMobileAppStatus = (int) (_stmt.getLong(_columnIndexOfZcMobileAppStatus));
          _tmpApp.setZcMobileAppStatus(_tmpZcMobileAppStatus);
          final boolean _tmpIsAppMenuEnabled;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAppMenuEnabled));
          _tmpIsAppMenuEnabled = _tmp_4 != 0;
          _tmpApp.setAppMenuEnabled(_tmpIsAppMenuEnabled);
          final ArrayList<AccessibleEnvironmentsTable> _tmpAccessibleAppEnvironmentsCollection;
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfApplicationId);
          }
          // The first pass guaranteed a list for every non-null id, so the lookup cannot miss.
          if (_tmpKey_2 != null) {
            _tmpAccessibleAppEnvironmentsCollection = _collectionaccessibleAppEnvironments.get(_tmpKey_2);
          } else {
            _tmpAccessibleAppEnvironmentsCollection = new ArrayList<AccessibleEnvironmentsTable>();
          }
          final WorkSpaceMinimal _tmpWorkspaceCollection;
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          // Stays null if the workspaces table had no row with this id.
          if (_tmpKey_3 != null) {
            _tmpWorkspaceCollection = _collectionworkspaces.get(_tmpKey_3);
          } else {
            _tmpWorkspaceCollection = null;
          }
          _item = new AppTableWithOtherInfo(_tmpApp,_tmpAccessibleAppEnvironmentsCollection,_tmpWorkspaceCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed whatever happens inside the try.
        _stmt.close();
      }
    });
  }

  @Override
  public AppTableWithOtherInfo getApplication(final String applicationId) {
    final String _sql = "SELECT * FROM zc_applications WHERE application_id=?";
    // Transactional read, so the relation data comes from the same transaction as the app row.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null applicationId binds NULL, which matches nothing and leads to a null return.
        if (applicationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, applicationId);
        }
        final int _columnIndexOfApplicationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "application_id");
        final int _columnIndexOfWorkSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspace_id");
        final int _columnIndexOfLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_name");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_editable");
        final int _columnIndexOfIsOwner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_owner");
        final int _columnIndexOfIconType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_type");
        final int _columnIndexOfIconText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_text");
        final int _columnIndexOfLogoPref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_preference");
        final int _columnIndexOfIconForegroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_foreground_color");
        final int _columnIndexOfIconBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_background_color");
        final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creation_date");
        final int _columnIndexOfSharedGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_group_name");
        final int _columnIndexOfDateFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_format");
        final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_by");
        final int _columnIndexOfCurrentEnvironment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_environment");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final int _columnIndexOfZcMobileAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zc_mobile_app_type");
        final int _columnIndexOfZcMobileAppStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zc_mobile_app_status");
        final int _columnIndexOfIsAppMenuEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_app_menu_enabled");
        final ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>> _collectionaccessibleAppEnvironments = new ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>>();
        final ArrayMap<String, WorkSpaceMinimal> _collectionworkspaces = new ArrayMap<String, WorkSpaceMinimal>();
        // The first pass still walks every matching row, so keys from all of them feed the
        // relation queries even though only the first row is converted.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfApplicationId);
          }
          if (_tmpKey != null) {
            if (!_collectionaccessibleAppEnvironments.containsKey(_tmpKey)) {
              final ArrayList<AccessibleEnvironmentsTable> _tmpAppIdCollectionAccessibleEnvironmentsTable = new ArrayList<AccessibleEnvironmentsTable>();
              _collectionaccessibleAppEnvironments.put(_tmpKey, _tmpAppIdCollectionAccessibleEnvironmentsTable);
            }
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          if (_tmpKey_1 != null) {
            _collectionworkspaces.put(_tmpKey_1, null);
          }
        }
        // Rewind so that the single step below lands on the first row again.
        _stmt.reset();
        __fetchRelationshipaccessibleAppEnvironmentsAscomZohoCreatorALocalstorageImplDbUserEntitiesAccessibleEnvironmentsTable(_connection, _collectionaccessibleAppEnvironments);
        __fetchRelationshipworkspacesAscomZohoCreatorALocalstorageImplDbUserModelWorkSpaceMinimal(_connection, _collectionworkspaces);
        final AppTableWithOtherInfo _result;
        // Only the first row after the reset is converted. If the query matched nothing, the
        // result is null instead of an empty object.
        if (_stmt.step()) {
          final String _tmpApplicationId;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpApplicationId = null;
          } else {
            _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId);
          }
          final String _tmpWorkSpaceId;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpWorkSpaceId = null;
          } else {
            _tmpWorkSpaceId = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          final String _tmpLinkName;
          if (_stmt.isNull(_columnIndexOfLinkName)) {
            _tmpLinkName = null;
          } else {
            _tmpLinkName = _stmt.getText(_columnIndexOfLinkName);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          final int _tmpCategory;
          _tmpCategory = (int) (_stmt.getLong(_columnIndexOfCategory));
          final boolean _tmpIsEditable;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEditable));
          _tmpIsEditable = _tmp != 0;
          final boolean _tmpIsOwner;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsOwner));
          _tmpIsOwner = _tmp_1 != 0;
          final int _tmpIconType;
          _tmpIconType = (int) (_stmt.getLong(_columnIndexOfIconType));
          final String _tmpIconText;
          if (_stmt.isNull(_columnIndexOfIconText)) {
            _tmpIconText = null;
          } else {
            _tmpIconText = _stmt.getText(_columnIndexOfIconText);
          }
          final int _tmpLogoPref;
          _tmpLogoPref = (int) (_stmt.getLong(_columnIndexOfLogoPref));
          final String _tmpIconForegroundColor;
          if (_stmt.isNull(_columnIndexOfIconForegroundColor)) {
            _tmpIconForegroundColor = null;
          } else {
            _tmpIconForegroundColor = _stmt.getText(_columnIndexOfIconForegroundColor);
          }
          final String _tmpIconBgColor;
          if (_stmt.isNull(_columnIndexOfIconBgColor)) {
            _tmpIconBgColor = null;
          } else {
            _tmpIconBgColor = _stmt.getText(_columnIndexOfIconBgColor);
          }
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate);
          }
          final Date _tmpCreationDate;
          _tmpCreationDate = __commonConverters.fromTimestamp(_tmp_2);
          final String _tmpSharedGroupName;
          if (_stmt.isNull(_columnIndexOfSharedGroupName)) {
            _tmpSharedGroupName = null;
          } else {
            _tmpSharedGroupName = _stmt.getText(_columnIndexOfSharedGroupName);
          }
          final String _tmpDateFormat;
          if (_stmt.isNull(_columnIndexOfDateFormat)) {
            _tmpDateFormat = null;
          } else {
            _tmpDateFormat = _stmt.getText(_columnIndexOfDateFormat);
          }
          final String _tmpTimeZone;
          if (_stmt.isNull(_columnIndexOfTimeZone)) {
            _tmpTimeZone = null;
          } else {
            _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone);
          }
          final String _tmpCreatedBy;
          if (_stmt.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy);
          }
          final ZCEnvironment _tmpCurrentEnvironment;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfCurrentEnvironment)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCurrentEnvironment);
          }
          _tmpCurrentEnvironment = __commonConverters.stringToZCEnvironment(_tmp_3);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          // Same construction order as the list readers: constructor first, then the setters for
          // the last five columns.
          final ZCAppTable _tmpApp = new ZCAppTable(_tmpApplicationId,_tmpWorkSpaceId,_tmpLinkName,_tmpDisplayName,_tmpCategory,_tmpIsEditable,_tmpIsOwner,_tmpIconType,_tmpIconText,_tmpLogoPref,_tmpIconForegroundColor,_tmpIconBgColor,_tmpCreationDate,_tmpSharedGroupName,_tmpDateFormat,_tmpTimeZone,_tmpCreatedBy,_tmpCurrentEnvironment,_tmpSequenceNumber);
          final Integer _tmpAppType;
          if (_stmt.isNull(_columnIndexOfAppType)) {
            _tmpAppType = null;
          } else {
            _tmpAppType = (int) (_stmt.getLong(_columnIndexOfAppType));
          }
          _tmpApp.setAppType(_tmpAppType);
          final long _tmpRowDataUpdatedTime;
          _tmpRowDataUpdatedTime = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
          _tmpApp.setRowDataUpdatedTime(_tmpRowDataUpdatedTime);
          final int _tmpZcMobileAppType;
          _tmpZcMobileAppType = (int) (_stmt.getLong(_columnIndexOfZcMobileAppType));
          _tmpApp.setZcMobileAppType(_tmpZcMobileAppType);
          final int _tmpZcMobileAppStatus;
          _tmpZcMobileAppStatus = (int) (_stmt.getLong(_columnIndexOfZcMobileAppStatus));
          _tmpApp.setZcMobileAppStatus(_tmpZcMobileAppStatus);
          final boolean _tmpIsAppMenuEnabled;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAppMenuEnabled));
          _tmpIsAppMenuEnabled = _tmp_4 != 0;
          _tmpApp.setAppMenuEnabled(_tmpIsAppMenuEnabled);
          final ArrayList<AccessibleEnvironmentsTable> _tmpAccessibleAppEnvironmentsCollection;
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfApplicationId);
          }
          if (_tmpKey_2 != null) {
            // Always a non-null list here, since the first pass made one for every non-null id.
            _tmpAccessibleAppEnvironmentsCollection = _collectionaccessibleAppEnvironments.get(_tmpKey_2);
          } else {
            _tmpAccessibleAppEnvironmentsCollection = new ArrayList<AccessibleEnvironmentsTable>();
          }
          final WorkSpaceMinimal _tmpWorkspaceCollection;
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          if (_tmpKey_3 != null) {
            // A workspace with no matching row leaves this null inside the returned object.
            _tmpWorkspaceCollection = _collectionworkspaces.get(_tmpKey_3);
          } else {
            _tmpWorkspaceCollection = null;
          }
          _result = new AppTableWithOtherInfo(_tmpApp,_tmpAccessibleAppEnvironmentsCollection,_tmpWorkspaceCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public AppTableWithOtherInfo getApplication(final String workspaceName, final String linkName) {
    // Only the columns of za come back, so the column names match those read by the other full-row
    // readers.
    final String _sql = "SELECT za.* FROM zc_applications as za INNER JOIN workspaces as ws ON ws.id=za.workspace_id WHERE ws.name=? AND za.link_name=?";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (workspaceName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, workspaceName);
        }
        // Parameters are positional: the workspace name fills the first ? and the link name the
        // second, in the order of the WHERE clause.
        _argIndex = 2;
        if (linkName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, linkName);
        }
        final int _columnIndexOfApplicationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "application_id");
        final int _columnIndexOfWorkSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workspace_id");
        final int _columnIndexOfLinkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link_name");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsEditable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_editable");
        final int _columnIndexOfIsOwner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_owner");
        final int _columnIndexOfIconType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_type");
        final int _columnIndexOfIconText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_text");
        final int _columnIndexOfLogoPref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_preference");
        final int _columnIndexOfIconForegroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_foreground_color");
        final int _columnIndexOfIconBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_background_color");
        final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creation_date");
        final int _columnIndexOfSharedGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_group_name");
        final int _columnIndexOfDateFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_format");
        final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
        final int _columnIndexOfCreatedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_by");
        final int _columnIndexOfCurrentEnvironment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_environment");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final int _columnIndexOfZcMobileAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zc_mobile_app_type");
        final int _columnIndexOfZcMobileAppStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zc_mobile_app_status");
        final int _columnIndexOfIsAppMenuEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_app_menu_enabled");
        final ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>> _collectionaccessibleAppEnvironments = new ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>>();
        final ArrayMap<String, WorkSpaceMinimal> _collectionworkspaces = new ArrayMap<String, WorkSpaceMinimal>();
        // Every row matching the name pair contributes relation keys, even though only the first
        // is returned.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfApplicationId);
          }
          if (_tmpKey != null) {
            if (!_collectionaccessibleAppEnvironments.containsKey(_tmpKey)) {
              final ArrayList<AccessibleEnvironmentsTable> _tmpAppIdCollectionAccessibleEnvironmentsTable = new ArrayList<AccessibleEnvironmentsTable>();
              _collectionaccessibleAppEnvironments.put(_tmpKey, _tmpAppIdCollectionAccessibleEnvironmentsTable);
            }
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          if (_tmpKey_1 != null) {
            _collectionworkspaces.put(_tmpKey_1, null);
          }
        }
        // The reset keeps both bound names, so the next step reads the same first row.
        _stmt.reset();
        __fetchRelationshipaccessibleAppEnvironmentsAscomZohoCreatorALocalstorageImplDbUserEntitiesAccessibleEnvironmentsTable(_connection, _collectionaccessibleAppEnvironments);
        __fetchRelationshipworkspacesAscomZohoCreatorALocalstorageImplDbUserModelWorkSpaceMinimal(_connection, _collectionworkspaces);
        final AppTableWithOtherInfo _result;
        // If several apps share the same workspace name and link name, only the first row the
        // database returns is used.
        if (_stmt.step()) {
          final String _tmpApplicationId;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpApplicationId = null;
          } else {
            _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId);
          }
          final String _tmpWorkSpaceId;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpWorkSpaceId = null;
          } else {
            _tmpWorkSpaceId = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          final String _tmpLinkName;
          if (_stmt.isNull(_columnIndexOfLinkName)) {
            _tmpLinkName = null;
          } else {
            _tmpLinkName = _stmt.getText(_columnIndexOfLinkName);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          final int _tmpCategory;
          _tmpCategory = (int) (_stmt.getLong(_columnIndexOfCategory));
          final boolean _tmpIsEditable;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEditable));
          _tmpIsEditable = _tmp != 0;
          final boolean _tmpIsOwner;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsOwner));
          _tmpIsOwner = _tmp_1 != 0;
          final int _tmpIconType;
          _tmpIconType = (int) (_stmt.getLong(_columnIndexOfIconType));
          final String _tmpIconText;
          if (_stmt.isNull(_columnIndexOfIconText)) {
            _tmpIconText = null;
          } else {
            _tmpIconText = _stmt.getText(_columnIndexOfIconText);
          }
          final int _tmpLogoPref;
          _tmpLogoPref = (int) (_stmt.getLong(_columnIndexOfLogoPref));
          final String _tmpIconForegroundColor;
          if (_stmt.isNull(_columnIndexOfIconForegroundColor)) {
            _tmpIconForegroundColor = null;
          } else {
            _tmpIconForegroundColor = _stmt.getText(_columnIndexOfIconForegroundColor);
          }
          final String _tmpIconBgColor;
          if (_stmt.isNull(_columnIndexOfIconBgColor)) {
            _tmpIconBgColor = null;
          } else {
            _tmpIconBgColor = _stmt.getText(_columnIndexOfIconBgColor);
          }
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate);
          }
          final Date _tmpCreationDate;
          _tmpCreationDate = __commonConverters.fromTimestamp(_tmp_2);
          final String _tmpSharedGroupName;
          if (_stmt.isNull(_columnIndexOfSharedGroupName)) {
            _tmpSharedGroupName = null;
          } else {
            _tmpSharedGroupName = _stmt.getText(_columnIndexOfSharedGroupName);
          }
          final String _tmpDateFormat;
          if (_stmt.isNull(_columnIndexOfDateFormat)) {
            _tmpDateFormat = null;
          } else {
            _tmpDateFormat = _stmt.getText(_columnIndexOfDateFormat);
          }
          final String _tmpTimeZone;
          if (_stmt.isNull(_columnIndexOfTimeZone)) {
            _tmpTimeZone = null;
          } else {
            _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone);
          }
          final String _tmpCreatedBy;
          if (_stmt.isNull(_columnIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy);
          }
          final ZCEnvironment _tmpCurrentEnvironment;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfCurrentEnvironment)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCurrentEnvironment);
          }
          _tmpCurrentEnvironment = __commonConverters.stringToZCEnvironment(_tmp_3);
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
          final ZCAppTable _tmpApp = new ZCAppTable(_tmpApplicationId,_tmpWorkSpaceId,_tmpLinkName,_tmpDisplayName,_tmpCategory,_tmpIsEditable,_tmpIsOwner,_tmpIconType,_tmpIconText,_tmpLogoPref,_tmpIconForegroundColor,_tmpIconBgColor,_tmpCreationDate,_tmpSharedGroupName,_tmpDateFormat,_tmpTimeZone,_tmpCreatedBy,_tmpCurrentEnvironment,_tmpSequenceNumber);
          final Integer _tmpAppType;
          if (_stmt.isNull(_columnIndexOfAppType)) {
            _tmpAppType = null;
          } else {
            _tmpAppType = (int) (_stmt.getLong(_columnIndexOfAppType));
          }
          _tmpApp.setAppType(_tmpAppType);
          final long _tmpRowDataUpdatedTime;
          _tmpRowDataUpdatedTime = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
          _tmpApp.setRowDataUpdatedTime(_tmpRowDataUpdatedTime);
          final int _tmpZcMobileAppType;
          _tmpZcMobileAppType = (int) (_stmt.getLong(_columnIndexOfZcMobileAppType));
          _tmpApp.setZcMobileAppType(_tmpZcMobileAppType);
          final int _tmpZcMobileAppStatus;
          _tmpZcMobileAppStatus = (int) (_stmt.getLong(_columnIndexOfZcMobileAppStatus));
          _tmpApp.setZcMobileAppStatus(_tmpZcMobileAppStatus);
          final boolean _tmpIsAppMenuEnabled;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAppMenuEnabled));
          _tmpIsAppMenuEnabled = _tmp_4 != 0;
          _tmpApp.setAppMenuEnabled(_tmpIsAppMenuEnabled);
          final ArrayList<AccessibleEnvironmentsTable> _tmpAccessibleAppEnvironmentsCollection;
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfApplicationId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfApplicationId);
          }
          if (_tmpKey_2 != null) {
            // Non-null application ids always have a list from the first pass.
            _tmpAccessibleAppEnvironmentsCollection = _collectionaccessibleAppEnvironments.get(_tmpKey_2);
          } else {
            _tmpAccessibleAppEnvironmentsCollection = new ArrayList<AccessibleEnvironmentsTable>();
          }
          final WorkSpaceMinimal _tmpWorkspaceCollection;
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfWorkSpaceId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfWorkSpaceId);
          }
          if (_tmpKey_3 != null) {
            _tmpWorkspaceCollection = _collectionworkspaces.get(_tmpKey_3);
          } else {
            _tmpWorkspaceCollection = null;
          }
          // The pieces are combined into the result only after the row and both relations are in
          // place.
          _result = new AppTableWithOtherInfo(_tmpApp,_tmpAccessibleAppEnvironmentsCollection,_tmpWorkspaceCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public String getApplicationId(final String workspaceName, final String linkName) {
    final String _sql = "SELECT application_id FROM zc_applications as za INNER JOIN workspaces as ws ON ws.id=za.workspace_id WHERE ws.name=? AND za.link_name=?";
    // Read-only without a transaction, since only one statement runs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (workspaceName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, workspaceName);
        }
        _argIndex = 2;
        if (linkName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, linkName);
        }
        final String _result;
        // Only the first row is read. If several apps share the pair, which id comes back depends
        // on the database's row order.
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

  @Override
  public ZCAppLinkNamePair getAppBasicDetails(final String applicationId) {
    // The aliases name the result columns, but the reader below uses the positions of the SELECT
    // list.
    final String _sql = "SELECT ws.name as workspace_name, app.link_name as app_link_name FROM workspaces as ws INNER JOIN zc_applications as app ON ws.id=app.workspace_id WHERE app.application_id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (applicationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, applicationId);
        }
        final ZCAppLinkNamePair _result;
        if (_stmt.step()) {
          final String _tmpWorkspaceName;
          // Index 0 is workspace_name and index 1 is app_link_name, following the SELECT list.
          // Swapping those columns would swap the pair's fields.
          if (_stmt.isNull(0)) {
            _tmpWorkspaceName = null;
          } else {
            _tmpWorkspaceName = _stmt.getText(0);
          }
          final String _tmpAppLinkName;
          if (_stmt.isNull(1)) {
            _tmpAppLinkName = null;
          } else {
            _tmpAppLinkName = _stmt.getText(1);
          }
          // Either half of the pair can be null if the stored column is NULL.
          _result = new ZCAppLinkNamePair(_tmpWorkspaceName,_tmpAppLinkName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<String> getAppIdsForC5(final int mobileAppType, final long rowDataUpdatedTime) {
    // Uses a subquery on workspaces instead of a join. An app whose workspace id has no workspace
    // row is left out.
    final String _sql = "SELECT application_id FROM zc_applications WHERE zc_mobile_app_type=? AND row_data_updated_time < ? AND workspace_id in (SELECT id FROM workspaces WHERE is_c6_workspace='0')";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // mobileAppType is bound as a number here, unlike the '1' text literal the list queries
        // use.
        _stmt.bindLong(_argIndex, mobileAppType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, rowDataUpdatedTime);
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // A NULL id is added as a null entry, so the list length equals the number of matching
          // rows.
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

  @Override
  public List<String> getAppIdsForC6(final String workspaceId, final int mobileAppType,
      final long rowDataUpdatedTime) {
    final String _sql = "SELECT application_id FROM zc_applications WHERE workspace_id=? AND zc_mobile_app_type=? AND row_data_updated_time<?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (workspaceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, workspaceId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mobileAppType);
        _argIndex = 3;
        // Strict less-than: a row stamped exactly rowDataUpdatedTime is not returned.
        _stmt.bindLong(_argIndex, rowDataUpdatedTime);
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          // Entries follow the database's row order, since the query has no ORDER BY.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ZCAppMinimal> getAppIdsForWorkspaceId(final String workspaceId) {
    final String _sql = "SELECT workspace_id, application_id, link_name FROM zc_applications WHERE workspace_id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (workspaceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, workspaceId);
        }
        final List<ZCAppMinimal> _result = new ArrayList<ZCAppMinimal>();
        while (_stmt.step()) {
          final ZCAppMinimal _item;
          final String _tmpWorkspaceId;
          // Columns are read by position in the order of the SELECT list: workspace_id,
          // application_id, link_name.
          if (_stmt.isNull(0)) {
            _tmpWorkspaceId = null;
          } else {
            _tmpWorkspaceId = _stmt.getText(0);
          }
          final String _tmpAppId;
          if (_stmt.isNull(1)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(1);
          }
          final String _tmpLinkName;
          if (_stmt.isNull(2)) {
            _tmpLinkName = null;
          } else {
            _tmpLinkName = _stmt.getText(2);
          }
          // Any of the three values may be null if the stored column is NULL.
          _item = new ZCAppMinimal(_tmpWorkspaceId,_tmpAppId,_tmpLinkName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteApp(final String applicationId, final long rowDataUpdatedTime) {
    final String _sql = "DELETE FROM zc_applications WHERE application_id=? AND row_data_updated_time < ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (applicationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, applicationId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, rowDataUpdatedTime);
        // step carries out the DELETE. How many rows were removed is not reported to the caller.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateMobileAppType(final String applicationId, final int mobileAppType) {
    final String _sql = "UPDATE zc_applications SET zc_mobile_app_type=? WHERE application_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The new type fills parameter 1 and the id parameter 2, following SET before WHERE in the
        // SQL.
        _stmt.bindLong(_argIndex, mobileAppType);
        _argIndex = 2;
        if (applicationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, applicationId);
        }
        // No row matching the id means nothing is changed and no error is raised.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that this DAO needs no type converters supplied from outside. CommonConverters is
  // created inside the class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the accessible_app_environments rows whose app_id equals the key.
  // The lists must already exist, and rows are added to them in place. A list stays empty when no
  // rows match.
  private void __fetchRelationshipaccessibleAppEnvironmentsAscomZohoCreatorALocalstorageImplDbUserEntitiesAccessibleEnvironmentsTable(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<AccessibleEnvironmentsTable>> _map) {
    final Set<String> _keySet = _map.keySet();
    // An empty key set would produce an IN () clause, so the method returns before building any
    // SQL.
    if (_keySet.isEmpty()) {
      return;
    }
    // Above 999 keys, RelationUtil hands the map back to this method in batches of at most 999,
    // which keeps the number of bound parameters per query within SQLite's traditional limit. The
    // true flag marks this relation as a collection.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipaccessibleAppEnvironmentsAscomZohoCreatorALocalstorageImplDbUserEntitiesAccessibleEnvironmentsTable(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `environment`,`app_id`,`sequence_number`,`row_data_updated_time` FROM `accessible_app_environments` WHERE `app_id` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one ? per key, comma separated. For example, three keys give IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in key-set order. The order is irrelevant to IN, but each ? must receive
    // exactly one key, so the count must equal the placeholder count above.
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // If app_id cannot be found among the result columns, the lists are left as they were.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "app_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices follow the SELECT list built above. Reordering that list means
      // changing them too.
      final int _cursorIndexOfEnvironment = 0;
      final int _cursorIndexOfAppId = 1;
      final int _cursorIndexOfSequenceNumber = 2;
      final int _cursorIndexOfRowDataUpdatedTime = 3;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Rows whose app_id is NULL or not a key in this map are skipped.
        if (_tmpKey != null) {
          final ArrayList<AccessibleEnvironmentsTable> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AccessibleEnvironmentsTable _item_1;
            final ZCEnvironment _tmpEnvironment;
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfEnvironment)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfEnvironment);
            }
            // The environment text goes through the same converter used when writing
            // current_environment.
            _tmpEnvironment = __commonConverters.stringToZCEnvironment(_tmp);
            final String _tmpAppId;
            if (_stmt.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _stmt.getText(_cursorIndexOfAppId);
            }
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = (int) (_stmt.getLong(_cursorIndexOfSequenceNumber));
            // row_data_updated_time is set after construction, because the constructor takes only
            // environment, app id and sequence number.
            _item_1 = new AccessibleEnvironmentsTable(_tmpEnvironment,_tmpAppId,_tmpSequenceNumber);
            final long _tmpRowDataUpdatedTime;
            _tmpRowDataUpdatedTime = _stmt.getLong(_cursorIndexOfRowDataUpdatedTime);
            _item_1.setRowDataUpdatedTime(_tmpRowDataUpdatedTime);
            // Rows are appended in the order the database returns them. The query has no ORDER BY,
            // so sequence_number does not decide the order of the list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Replaces each null placeholder in _map with a WorkSpaceMinimal built from the workspaces row
  // whose id equals the key. Keys with no such row keep null, which callers see as a missing
  // workspace.
  private void __fetchRelationshipworkspacesAscomZohoCreatorALocalstorageImplDbUserModelWorkSpaceMinimal(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, WorkSpaceMinimal> _map) {
    final Set<String> _keySet = _map.keySet();
    // No keys means no query, since IN () is not valid SQL.
    if (_keySet.isEmpty()) {
      return;
    }
    // Large maps are split the same way as for environments. The false flag marks this relation as
    // single-valued instead of a list.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipworkspacesAscomZohoCreatorALocalstorageImplDbUserModelWorkSpaceMinimal(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Only id and name are selected, which is all that WorkSpaceMinimal is built from.
    _stringBuilder.append("SELECT `id`,`name` FROM `workspaces` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per workspace key, matching the binding loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // If id is not among the result columns, the placeholders stay null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // containsKey is used instead of get because every value is still the null placeholder,
          // so get could not tell a wanted key from an unknown one.
          if (_map.containsKey(_tmpKey)) {
            final WorkSpaceMinimal _item_1;
            final String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_stmt.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_cursorIndexOfName);
            }
            // The object is built from the row's id and name columns. Either may be null if the
            // stored value is NULL.
            _item_1 = new WorkSpaceMinimal(_tmpId,_tmpName);
            // put overwrites the placeholder. If workspaces held duplicate ids, the last row read
            // would win.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
