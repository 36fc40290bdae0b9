/*
 * Runs one of two read queries against the zc_applications table on a given connection and joins
 * each application row with its related list and its workspace. invoke picks the query by mode: 0
 * fetches the row whose application_id equals str and returns one ApplicationWithWorkspace or
 * null, and any other mode fetches the rows of workspace str with zc_mobile_app_type '1' in
 * sequence_number order and returns a list. Both paths step the statement twice: a first pass
 * gathers ids into two maps, dao fills those maps, and after a reset a second pass builds the
 * entities and looks up their related values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Holds only final fields; each invoke call prepares, reads and closes its own statement, so one
 * instance can be invoked repeatedly.
 */
public final class ApplicationQuery implements UnaryFunction {

  /**
   * Chooses the query in invoke: 0 selects a single application, and every other value selects a
   * workspace's applications.
   */
  public final int mode;
  /**
   * Bound as the only SQL parameter; it is an application id when mode is 0 and a workspace id
   * otherwise.
   */
  public final String str;
  /**
   * Supplies loadRelatedLists and loadWorkspaces, which invoke calls between the two passes over
   * the result rows.
   */
  public final ApplicationDao dao;

  public ApplicationQuery(String str, ApplicationDao dao, int mode) {
    this.mode = mode;
    this.str = str;
    this.dao = dao;
  }

  /**
   * Takes the connection as p1; returns an ApplicationWithWorkspace or null for mode 0, and a List
   * of ApplicationWithWorkspace for any other mode.
   */
  @Override
  public final Object invoke(Object p1) {
    // A p1 that is not a DatabaseConnection fails here with a ClassCastException.
    DatabaseConnection _connection = (DatabaseConnection) p1;
    int mode = this.mode;
    ApplicationDao dao = this.dao;
    String str = this.str;
    // Only mode 0 goes to the single-row case; negative values and all other positive values fall
    // to default.
    switch(mode) {
      case 0:
      {
        //noinspection All
        _connection.getClass();
        // The getClass call just above throws a NullPointerException for a null connection before
        // any statement is prepared.
        DatabaseStatement _stmt = _connection.prepare(
            "SELECT * FROM zc_applications WHERE application_id=?");
        // The finally block closes the statement on every exit, including the return of null and a
        // thrown IllegalStateException.
        try {

          // SQL parameters are numbered from 1, so this binds str to the only placeholder.
          _stmt.bindText(1, str);

          // Column positions are looked up by name once, before any row is read, so every later
          // getText or getLong call uses a fixed index.
          final int _columnIndexOfApplicationId = StatementUtils.getColumnIndexOrThrow(_stmt, "application_id");
          final int _columnIndexOfWorkspaceId = StatementUtils.getColumnIndexOrThrow(_stmt, "workspace_id");
          final int _columnIndexOfLinkName = StatementUtils.getColumnIndexOrThrow(_stmt, "link_name");
          final int _columnIndexOfDisplayName = StatementUtils.getColumnIndexOrThrow(_stmt, "display_name");
          final int _columnIndexOfCategory = StatementUtils.getColumnIndexOrThrow(_stmt, "category");
          final int _columnIndexOfIsEditable = StatementUtils.getColumnIndexOrThrow(_stmt, "is_editable");
          final int _columnIndexOfIsOwner = StatementUtils.getColumnIndexOrThrow(_stmt, "is_owner");
          final int _columnIndexOfIconType = StatementUtils.getColumnIndexOrThrow(_stmt, "icon_type");
          final int _columnIndexOfIconText = StatementUtils.getColumnIndexOrThrow(_stmt, "icon_text");
          final int _columnIndexOfLogoPreference = StatementUtils.getColumnIndexOrThrow(_stmt, "logo_preference");
          final int _columnIndexOfIconForegroundColor = StatementUtils.getColumnIndexOrThrow(_stmt, "icon_foreground_color");
          final int _columnIndexOfIconBackgroundColor = StatementUtils.getColumnIndexOrThrow(_stmt, "icon_background_color");
          final int _columnIndexOfCreationDate = StatementUtils.getColumnIndexOrThrow(_stmt, "creation_date");
          final int _columnIndexOfSharedGroupName = StatementUtils.getColumnIndexOrThrow(_stmt, "shared_group_name");
          final int _columnIndexOfDateFormat = StatementUtils.getColumnIndexOrThrow(_stmt, "date_format");
          final int _columnIndexOfTimezone = StatementUtils.getColumnIndexOrThrow(_stmt, "timezone");
          final int _columnIndexOfCreatedBy = StatementUtils.getColumnIndexOrThrow(_stmt, "created_by");
          final int _columnIndexOfIsEnabled = StatementUtils.getColumnIndexOrThrow(_stmt, "is_enabled");
          final int _columnIndexOfCurrentEnvironment = StatementUtils.getColumnIndexOrThrow(_stmt, "current_environment");
          final int _columnIndexOfSequenceNumber = StatementUtils.getColumnIndexOrThrow(_stmt, "sequence_number");
          final int _columnIndexOfAppType = StatementUtils.getColumnIndexOrThrow(_stmt, "app_type");
          final int _columnIndexOfRowDataUpdatedTime = StatementUtils.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
          final int _columnIndexOfZcMobileAppType = StatementUtils.getColumnIndexOrThrow(_stmt, "zc_mobile_app_type");
          final int _columnIndexOfZcMobileAppStatus = StatementUtils.getColumnIndexOrThrow(_stmt, "zc_mobile_app_status");
          final int _columnIndexOfIsAppMenuEnabled = StatementUtils.getColumnIndexOrThrow(_stmt, "is_app_menu_enabled");

          // hashStore maps each application id to a list and hashStore1 maps each workspace id to
          // its workspace; both start empty and are keyed by the text read from the rows.
          HashStore hashStore = new HashStore(0);
          HashStore hashStore1 = new HashStore(0);
          // First pass: reads only the two id columns to register keys; no entity is built yet.
          while (_stmt.step()) {
            final String _key;
            _key = _stmt.getText(_columnIndexOfApplicationId);
            // The check keeps a single list per id, so when the same id appears in several rows
            // they share one list rather than replacing it.
            if(!hashStore.containsKey(_key)) {
              hashStore.put(_key, new ArrayList<>());
            }

            final String _key_1;
            _key_1 = _stmt.getText(_columnIndexOfWorkspaceId);
            // Stores null as a placeholder; repeated workspace ids collapse into one key, and the
            // second pass needs the value set by then.
            hashStore1.put(_key_1, null);
          }
          // Rewinds the statement so the second pass can read the same rows from the beginning.
          _stmt.reset();
          // The two loads run after the key pass and before the entity pass, since the second pass
          // reads the values left in these maps.
          dao.loadRelatedLists(_connection, hashStore);
          dao.loadWorkspaces(_connection, hashStore1);

          final ApplicationWithWorkspace _result;
          // Only the first row is turned into a result; if the query returns no rows, the lookups
          // are skipped and null is returned.
          if (_stmt.step()) {
            final ApplicationEntity _tmpApplication;
            final String _tmpApplicationId;
            _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId);
            final String _tmpWorkspaceId;
            _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId);
            final String _tmpLinkName;
            _tmpLinkName = _stmt.getText(_columnIndexOfLinkName);
            final String _tmpDisplayName;
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
            final int _tmpCategory;
            // Integer columns are read as long and narrowed to int with a cast.
            _tmpCategory = (int) (_stmt.getLong(_columnIndexOfCategory));
            final boolean _tmpIsEditable;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsEditable));
            // Flags are stored as integers and any non-zero value counts as true, so 1 and 2 both
            // give true and only 0 gives false.
            _tmpIsEditable = _tmp != 0;
            final boolean _tmpIsOwner;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsOwner));
            _tmpIsOwner = _tmp_1 != 0;
            final int _tmpIconType;
            _tmpIconType = (int) (_stmt.getLong(_columnIndexOfIconType));
            final String _tmpIconText;
            // Optional text columns are checked with isNull first, so a SQL NULL becomes a Java
            // null.
            if (_stmt.isNull(_columnIndexOfIconText)) {
              _tmpIconText = null;
            } else {
              _tmpIconText = _stmt.getText(_columnIndexOfIconText);
            }
            final int _tmpLogoPreference;
            _tmpLogoPreference = (int) (_stmt.getLong(_columnIndexOfLogoPreference));
            final String _tmpIconForegroundColor;
            if (_stmt.isNull(_columnIndexOfIconForegroundColor)) {
              _tmpIconForegroundColor = null;
            } else {
              _tmpIconForegroundColor = _stmt.getText(_columnIndexOfIconForegroundColor);
            }
            final String _tmpIconBackgroundColor;
            if (_stmt.isNull(_columnIndexOfIconBackgroundColor)) {
              _tmpIconBackgroundColor = null;
            } else {
              _tmpIconBackgroundColor = _stmt.getText(_columnIndexOfIconBackgroundColor);
            }
            final Date _tmpCreationDate;
            final Number _tmp_2;
            // creation_date holds milliseconds for Date; NULL yields a null Date, and a stored
            // 1000 becomes one second after the epoch.
            if (_stmt.isNull(_columnIndexOfCreationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate);
            }
            if (_tmp_2 == null) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = new Date(_tmp_2.longValue());
            }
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
            final String _tmpTimezone;
            if (_stmt.isNull(_columnIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
            }
            final String _tmpCreatedBy;
            if (_stmt.isNull(_columnIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy);
            }
            final boolean _tmpIsEnabled;
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEnabled));
            _tmpIsEnabled = _tmp_3 != 0;
            final Environment3 _tmpCurrentEnvironment;
            // current_environment is converted from its text form into an Environment3 by
            // OfflineFormUtils.parseEnvironment.
            _tmpCurrentEnvironment = OfflineFormUtils.parseEnvironment(_stmt.getText(_columnIndexOfCurrentEnvironment));
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
            _tmpApplication = new ApplicationEntity(_tmpApplicationId,_tmpWorkspaceId,_tmpLinkName,_tmpDisplayName,_tmpCategory,_tmpIsEditable,_tmpIsOwner,_tmpIconType,_tmpIconText,_tmpLogoPreference,_tmpIconForegroundColor,_tmpIconBackgroundColor,_tmpCreationDate,_tmpSharedGroupName,_tmpDateFormat,_tmpTimezone,_tmpCreatedBy,_tmpIsEnabled,_tmpCurrentEnvironment,_tmpSequenceNumber);
            // appType is set after the constructor and is the only one of these later fields that
            // can hold null.
            if (_stmt.isNull(_columnIndexOfAppType)) {
              _tmpApplication.appType = null;
            } else {
              _tmpApplication.appType = (int) (_stmt.getLong(_columnIndexOfAppType));
            }
            // These fields are assigned after construction; is_app_menu_enabled follows the same
            // non-zero-means-true rule as the other flags.
            _tmpApplication.rowDataUpdatedTime = (_stmt.getLong(_columnIndexOfRowDataUpdatedTime));
            _tmpApplication.zcMobileAppType = (int) (_stmt.getLong(_columnIndexOfZcMobileAppType));
            _tmpApplication.zcMobileAppStatus = (int) (_stmt.getLong(_columnIndexOfZcMobileAppStatus));
            _tmpApplication.isAppMenuEnabled = (int) (_stmt.getLong(_columnIndexOfIsAppMenuEnabled)) != 0;

            ;
            final List _collectionPages;
            final String _tmpKey;
            _tmpKey = _stmt.getText(_columnIndexOfApplicationId);

            // The id is read again from the current row to fetch its list; requireNonNull turns a
            // missing or null entry into a NullPointerException.
            _collectionPages = (List) Objects.requireNonNull(MapUtils.getValue(hashStore,_tmpKey));
            final WorkspaceIdName _collectionWorkSpace;
            final String _tmpKey_1;
            _tmpKey_1 = _stmt.getText(_columnIndexOfWorkspaceId);
            _collectionWorkSpace = (WorkspaceIdName) hashStore1.get(_tmpKey_1);
            // A workspace id whose placeholder was not replaced by loadWorkspaces aborts the
            // query, so an application without a matching workspace yields no result at all.
            if (_collectionWorkSpace == null) {
              throw new IllegalStateException("Relationship item 'workSpace' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'workspace_id' and entityColumn named 'id'.");
            }

            _result = new ApplicationWithWorkspace(_tmpApplication,_collectionPages,_collectionWorkSpace);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
      default:
      {
        //noinspection All
        _connection.getClass();
        // Selects the applications of workspace str whose zc_mobile_app_type is '1', ordered by
        // sequence_number so the returned list follows that order.
        final String _sql = "SELECT * from zc_applications WHERE workspace_id=? AND zc_mobile_app_type='1' ORDER BY sequence_number";
        final DatabaseStatement _stmt = _connection.prepare(_sql);
        try {
          // The single parameter at index 1 receives the workspace id.
          int _argIndex = 1;
          _stmt.bindText(_argIndex, str);
          // Same column lookups as the single-row case, resolved from this statement's own result
          // columns.
          final int _columnIndexOfApplicationId = StatementUtils.getColumnIndexOrThrow(_stmt, "application_id");
          final int _columnIndexOfWorkspaceId = StatementUtils.getColumnIndexOrThrow(_stmt, "workspace_id");
          final int _columnIndexOfLinkName = StatementUtils.getColumnIndexOrThrow(_stmt, "link_name");
          final int _columnIndexOfDisplayName = StatementUtils.getColumnIndexOrThrow(_stmt, "display_name");
          final int _columnIndexOfCategory = StatementUtils.getColumnIndexOrThrow(_stmt, "category");
          final int _columnIndexOfIsEditable = StatementUtils.getColumnIndexOrThrow(_stmt, "is_editable");
          final int _columnIndexOfIsOwner = StatementUtils.getColumnIndexOrThrow(_stmt, "is_owner");
          final int _columnIndexOfIconType = StatementUtils.getColumnIndexOrThrow(_stmt, "icon_type");
          final int _columnIndexOfIconText = StatementUtils.getColumnIndexOrThrow(_stmt, "icon_text");
          final int _columnIndexOfLogoPreference = StatementUtils.getColumnIndexOrThrow(_stmt, "logo_preference");
          final int _columnIndexOfIconForegroundColor = StatementUtils.getColumnIndexOrThrow(_stmt, "icon_foreground_color");
          final int _columnIndexOfIconBackgroundColor = StatementUtils.getColumnIndexOrThrow(_stmt, "icon_background_color");
          final int _columnIndexOfCreationDate = StatementUtils.getColumnIndexOrThrow(_stmt, "creation_date");
          final int _columnIndexOfSharedGroupName = StatementUtils.getColumnIndexOrThrow(_stmt, "shared_group_name");
          final int _columnIndexOfDateFormat = StatementUtils.getColumnIndexOrThrow(_stmt, "date_format");
          final int _columnIndexOfTimezone = StatementUtils.getColumnIndexOrThrow(_stmt, "timezone");
          final int _columnIndexOfCreatedBy = StatementUtils.getColumnIndexOrThrow(_stmt, "created_by");
          final int _columnIndexOfIsEnabled = StatementUtils.getColumnIndexOrThrow(_stmt, "is_enabled");
          final int _columnIndexOfCurrentEnvironment = StatementUtils.getColumnIndexOrThrow(_stmt, "current_environment");
          final int _columnIndexOfSequenceNumber = StatementUtils.getColumnIndexOrThrow(_stmt, "sequence_number");
          final int _columnIndexOfAppType = StatementUtils.getColumnIndexOrThrow(_stmt, "app_type");
          final int _columnIndexOfRowDataUpdatedTime = StatementUtils.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
          final int _columnIndexOfZcMobileAppType = StatementUtils.getColumnIndexOrThrow(_stmt, "zc_mobile_app_type");
          final int _columnIndexOfZcMobileAppStatus = StatementUtils.getColumnIndexOrThrow(_stmt, "zc_mobile_app_status");
          final int _columnIndexOfIsAppMenuEnabled = StatementUtils.getColumnIndexOrThrow(_stmt, "is_app_menu_enabled");

          // Same two maps as in mode 0, but here several applications usually share one workspace
          // id, which the map stores and resolves once.
          HashStore hashStore = new HashStore(0);
          HashStore hashStore1 = new HashStore(0);
          while (_stmt.step()) {
            final String _key;
            _key = _stmt.getText(_columnIndexOfApplicationId);
            if(!hashStore.containsKey(_key)) {
              hashStore.put(_key, new ArrayList<>());
            }

            final String _key_1;
            _key_1 = _stmt.getText(_columnIndexOfWorkspaceId);
            hashStore1.put(_key_1, null);
          }
          // Rewinding lets the statement be read a second time after dao has been given every key
          // from the first pass.
          _stmt.reset();
          dao.loadRelatedLists(_connection, hashStore);
          dao.loadWorkspaces(_connection, hashStore1);

          // Starts empty, so a workspace with no matching rows returns an empty list rather than
          // null.
          final List<ApplicationWithWorkspace> _result = new ArrayList<ApplicationWithWorkspace>();
          // Second pass: every row becomes one item, unlike mode 0, which keeps only the first
          // row.
          while (_stmt.step()) {
            final ApplicationEntity _tmpApplication;
            final String _tmpApplicationId;
            _tmpApplicationId = _stmt.getText(_columnIndexOfApplicationId);
            final String _tmpWorkspaceId;
            _tmpWorkspaceId = _stmt.getText(_columnIndexOfWorkspaceId);
            final String _tmpLinkName;
            _tmpLinkName = _stmt.getText(_columnIndexOfLinkName);
            final String _tmpDisplayName;
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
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
            final int _tmpLogoPreference;
            _tmpLogoPreference = (int) (_stmt.getLong(_columnIndexOfLogoPreference));
            final String _tmpIconForegroundColor;
            if (_stmt.isNull(_columnIndexOfIconForegroundColor)) {
              _tmpIconForegroundColor = null;
            } else {
              _tmpIconForegroundColor = _stmt.getText(_columnIndexOfIconForegroundColor);
            }
            final String _tmpIconBackgroundColor;
            if (_stmt.isNull(_columnIndexOfIconBackgroundColor)) {
              _tmpIconBackgroundColor = null;
            } else {
              _tmpIconBackgroundColor = _stmt.getText(_columnIndexOfIconBackgroundColor);
            }
            final Date _tmpCreationDate;
            final Number _tmp_2;
            if (_stmt.isNull(_columnIndexOfCreationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate);
            }
            if (_tmp_2 == null) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = new Date(_tmp_2.longValue());
            }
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
            final String _tmpTimezone;
            if (_stmt.isNull(_columnIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
            }
            final String _tmpCreatedBy;
            if (_stmt.isNull(_columnIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _stmt.getText(_columnIndexOfCreatedBy);
            }
            final boolean _tmpIsEnabled;
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEnabled));
            _tmpIsEnabled = _tmp_3 != 0;
            final Environment3 _tmpCurrentEnvironment;
            _tmpCurrentEnvironment = OfflineFormUtils.parseEnvironment(_stmt.getText(_columnIndexOfCurrentEnvironment));
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
            // Built from the same twenty constructor values, with the same null and flag rules as
            // in mode 0.
            _tmpApplication = new ApplicationEntity(_tmpApplicationId,_tmpWorkspaceId,_tmpLinkName,_tmpDisplayName,_tmpCategory,_tmpIsEditable,_tmpIsOwner,_tmpIconType,_tmpIconText,_tmpLogoPreference,_tmpIconForegroundColor,_tmpIconBackgroundColor,_tmpCreationDate,_tmpSharedGroupName,_tmpDateFormat,_tmpTimezone,_tmpCreatedBy,_tmpIsEnabled,_tmpCurrentEnvironment,_tmpSequenceNumber);
            if (_stmt.isNull(_columnIndexOfAppType)) {
              _tmpApplication.appType = null;
            } else {
              _tmpApplication.appType = (int) (_stmt.getLong(_columnIndexOfAppType));
            }
            _tmpApplication.rowDataUpdatedTime = (_stmt.getLong(_columnIndexOfRowDataUpdatedTime));
            _tmpApplication.zcMobileAppType = (int) (_stmt.getLong(_columnIndexOfZcMobileAppType));
            _tmpApplication.zcMobileAppStatus = (int) (_stmt.getLong(_columnIndexOfZcMobileAppStatus));
            _tmpApplication.isAppMenuEnabled = (int) (_stmt.getLong(_columnIndexOfIsAppMenuEnabled)) != 0;

            ;
            final List _collectionPages;
            final String _tmpKey_1;
            _tmpKey_1 = _stmt.getText(_columnIndexOfApplicationId);

            // Rows with the same application id receive the same list object from hashStore.
            _collectionPages = (List) Objects.requireNonNull(MapUtils.getValue(hashStore,_tmpKey_1));
            final WorkspaceIdName _collectionWorkSpace;
            final String _tmpKey_2;
            _tmpKey_2 = _stmt.getText(_columnIndexOfWorkspaceId);
            _collectionWorkSpace = (WorkspaceIdName) hashStore1.get(_tmpKey_2);
            // One missing workspace stops the whole list: the exception is thrown mid-loop and the
            // items already built are discarded.
            if (_collectionWorkSpace == null) {
              throw new IllegalStateException("Relationship item 'workSpace' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'workspace_id' and entityColumn named 'id'.");
            }

            final ApplicationWithWorkspace _item = new ApplicationWithWorkspace(_tmpApplication,_collectionPages,_collectionWorkSpace);
            // Items are appended in the order the rows arrive, which is sequence_number order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is closed whether the loop completes or throws.
          _stmt.close();
        }
      }
    }
  }
}
