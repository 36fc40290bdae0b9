/*
 * Declares, with no implementation here, the local storage operations the framework calls against
 * an Android SQLite database. These cover creating, altering and dropping tables, inserting,
 * reading, updating and deleting rows, and many narrower lookups. Some methods take framework
 * model objects such as ZCView, ZCForm, ZCField and ZCApplication, while others take raw table and
 * column names as strings. getWritableDatabase hands out the SQLiteDatabase itself, so callers can
 * also work outside these methods. The declarations fix no call order and hold no state; both are
 * left to the implementing class.
 */
package com.zoho.creator.jframework;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.List;

public interface ZCRecordsDBHelper {

	public boolean isDownloadCompletedForView(String strViewID);

	public boolean getIsUserViewingOfflineView(String strViewID);

	public void setIsUserViewingOfflineView(String strViewID,
			boolean boolIsUserViewingOfflineView);

	public void insertAppShortcutId(String appLinkName, String shortcutID,
			String shortcutName, String orientation, String shortcutURL);

	public void removeAppShorcutId(String appLinkName);

	public HashMap<String, String> getAppShortcutInfo(String appLinkName);

	public String insertLastFetchedTime(ZCComponent zcCompObj,
			String structureId, String timeStamp);

	public String getLastFetchedTime(String structureId);

	public void insertValuesIntoZohoBoxTable(HashMap<String, String> hashMap);

	public void updateAppStatusZohoBoxTable(String searchCondValue,
			String whichStatus, String status);

	public void updateAppDispNameZohoBoxTable(String searchCondValue,
			String whichStatus, String status);

	public HashMap<String, String> readValuesFromZohoBoxTable(
			String searchCondValue, String whichStatus);

	public List<String> readAppLinkNamesZohoBoxTable();

	public boolean isAllTablesDeleted();

	public boolean deleteTablesFromDB();

	/**
	 * Overload of the createTable that also takes a table name: this form passes only the view and
	 * its columns, while the other lets the caller name the table explicitly.
	 */
	public void createTable(ZCView viewObject, List<ZCColumn> columnList);

	public void dropColumn(String tableName, String columnName);

	public void addColumn(String boxName, ZCColumn clnObj);

	/**
	 * The final modifiers on these parameters are not part of the method signature, so they bind
	 * nothing on implementing classes. rowId is a boxed Long and so may be passed as null.
	 */
	public void insertValuesIntoTable(final String tableName,
			final HashMap<String, String> hashMap,
			final Long rowId, String appLinkName);

	public void insertValuesIntoMultiSelectTable(String fieldLinkName,
			String value, Long rowId);

	/**
	 * Takes one ContentValues per row, each mapping column names to values;
	 * insertBulkValuesIntoTable uses the same shape for inserts.
	 */
	public void deleteBulkValuesFromTable(String tableName,
			List<ContentValues> contentValues);

	/**
	 * Four String parameters in a row: the compiler cannot catch swapped arguments, so callers
	 * must keep the order of table, column to return, column to match and value to match.
	 */
	public String readValueFromTableBasedOnColumnValue(String tableName,
			String columnNameToGetValue, String searchCondColumNmae,
			String searchCondColumValue);

	public void insertValueIntoTableForOfflineSubmissions(String tableName,
			HashMap<String, String> hashMap, String string);

	/**
	 * Paged overload: besides the condition it takes an extra addonCondition and int offSet and
	 * limit, while the overload below takes only the condition. Both return a map keyed by String
	 * whose values map Integer keys to String values.
	 */
	public HashMap<String, HashMap<Integer, String>> readValueFromTable(
			ZCView zcViewObj, List<String> columnList, String condition,String addonCondition,int offSet, int limit);
	
	public HashMap<String, HashMap<Integer, String>> readValueFromTable(
			ZCView zcViewObj, List<String> columnList, String condition);

	public int getRowsCount(String viewTableName);

	public List<String> getRecordIdsForView(ZCView zcViewObj);

	public List<String> getTableColumns(String tableName);

	/**
	 * Overload of createTable that takes the table name explicitly ahead of the view and its
	 * columns.
	 */
	public void createTable(String tabletName, ZCView zcViewObj,
			List<ZCColumn> columnList);

	public List<String> getRecIds(String tableName, String statusColumn, String statusArg, String counterClnValToAvoid);

	public List<String> getOfflineEntriesRecIdList(String appLinkName, boolean isSync);

	public List<String> getBulkSubmitEntriesRecIdList(String appLinkName, boolean isSync);
	
	public List<String> getUnsyncedRecordsListIds(boolean isSync, String appLinkName);

	public void deleteNotificationFromTable(String primaryKey);

	public void insertNewNotificationInTable(String values);

	public List<String> getAllUnreadNotificationList();

	public int getUnReadNotificationCount();

	public void clearUnreadNotificationList();

	public String insertViewDetails(String key, ZCView viewObj,
			ZCApplication appObj);

	public void insertViewCacheDetails(String appLinkName, ZCView view,
			String keyValue);

	/**
	 * The image parameter is typed Object, so any argument compiles and the implementation has to
	 * check or cast it at run time. getImageBitmap returns a byte array for a given base URL
	 * string.
	 */
	public void saveImage(Object fImagBitmap, String userName,
			boolean isLaunchImage);

	public byte[] getImageBitmap(String baseUrl);

	public String getSavedViewTableName(String appLinkName, String accName,
			String viewLinkName);

	public String getValueOfColumnFromViewDetails(String blueprintId,
			String columnValueToGet);

	public void setIsDownloadCompletionViewedByUserInViewTable(
			String tableName, boolean booleanValue);

	/**
	 * As with insertValuesIntoTable, final here is not part of the signature, so implementations
	 * need not repeat it.
	 */
	public void setOneDownloadRequestTime(String blueprintID,
			final long lastTimeDownloadRequested);

	public List<ZCComponent> getFavoriteComponentsList();

	public void setComponentAsFavorite(ZCComponent zcCompObj);

	public void removeComponentFromFavorites(ZCComponent zcCompObj);

	public boolean isComponentStoredInOffline(String applinkName,
			String compLinkName, String compType, long serverTimeStamp);

	public HashMap<String, HashMap<String, String>> getDownloadedViewDetails(
			String blueprintId);
	
	/**
	 * Overload of getDownloadedViewDetails that selects by application link name plus orientation
	 * and sort filters instead of a single blueprint id.
	 */
	public HashMap<String, HashMap<String, String>> getDownloadedViewDetails(String applicationLinkName, String orientationFilter, String sortFilter);

	public List<String> getListOfAllTableNamesForDownloadedView(String applicationLinkName,
			String orientationFilter, String sortFilter);

	public void deleteOldEntry(HashMap<String, String> viewDetails);

	public List<String> getAppLinkNames(String orderBY);

	public boolean isRowAvailable(String tableName, String zcRecordId);
	
	
	public boolean isRecordIdAvailable(long dbRowId, ZCView zcViewObj);
	
	/**
	 * Declared without public, but interface methods are implicitly public and abstract, so this
	 * is as visible as the rest. It returns an int, where isRowAvailable returns a boolean.
	 */
	int isRowAvailableCheckForSyncing(String tableName, String rowId,
			boolean isNeedToCheckForSync);

	public void updateValuesInOfflineTable(String rowId, String colName,
			String what, String columnValue);

	public void deleteEntriesFromOfflineTable();

	public void updateComponentOfflineStoringInfo(
			String applicationLinkName, String compLinkName, String compType,
			long serverTimeStamp, boolean isItStoredInDevice);

	public void uninstallApplication(String appLinkName, String syncAppLinkName);

	public int getAllEntriesMadeOfflineCount();

	public int getAllFailedEntriesCount();

	public String getRecordID(String formName, int option);

	public String getFormHiddenFieldsInRecord(ZCForm currentFormObj,boolean isAddState, ZCForm parentFormObj,
			String parentRecordID);

	public String getFormDisabledFieldsInRecord(ZCForm currentFormObj,boolean isAddState,ZCForm parentFormObj, String parentRecordID);
	
	public void deleteEntriesFromTableWithCondition(String tableName,
			String clnName, String clnValue);

	public void insertIntoAppTablesList(String appLinkName,
			String tableName, String accountName);

	public long getDBStorageSize();

	public List<String> getOfflinedFormsList();

	/**
	 * The offset here is a long, whereas the paged readValueFromTable takes an int offset and
	 * limit. The result is keyed by Integer, and each value maps String to String.
	 */
	public HashMap<Integer, HashMap<String, String>> readValueFromLookUpTable(
			ZCForm fromObj, ZCField field, long offset);

	public int getLookupChoicesCount(String appLinkName, String formLinkName,
			String linkingFormLinkName, String linkingFieldLinkName,
			String condition);

	/**
	 * Two adjacent boolean parameters close the list, and a call site that swaps them still
	 * compiles.
	 */
	public void insertLookUpChoice(ZCForm fromObj, ZCField field,
			List<ZCChoice> choicesList, List<String> deletedRecIds,
			long deviceTime,boolean appendOldRecords,boolean isLookUpPrefetched);
	
	public void deleteAllLookUpFieldChoices(ZCForm fromObj,ZCField lookupField);

	public void dropTable(String tableName);
	
	public void createTableForLookUpFieldChoices(String tableName,String tableCols,ZCForm formObj,ZCField lookupCompObj);

	public String getTableNameForLookUpField(ZCForm fromObj, ZCField field);

	public boolean getStatusOfRecord(String formName, String recordID);

	public int deleteRow(String tableName, String rowID);

	public boolean isTableAvailable(String tableName);

	public void createTableForOfflineSubmissions(ZCForm parentForm,
			boolean useTempRecordId, ZCForm fromObj);

	public long getLookUpDataSyncedTime(ZCForm fromObj, ZCField field);

	public void updateLookUpDataSyncedTime(ZCForm fromObj, ZCField field,
			long value);

	public long getLookUpLastMetaModifiedTime(ZCForm fromObj, ZCField field);

	public void updateLookUpMetaModifiedTime(ZCForm fromObj, ZCField field,
			long value);

	public long getComponentLastMetaModifiedTime(String applicationLinkName,
			String componentLinkName, String componentType, String subCompType);

	public void updateComponentLastMetaModifiedTime(String linkName,
			String compLinkName, String type, String subCompType, long metaModifiedTime);

	public void updateComponentIDInTable(String linkName,
			String compLinkName, String type, String componentID, long serverTimeStamp);
	
	public List<String> getListOfAvailableTableNamesForOfflineViews(String applicationLinkName);

	public HashMap<String,String> readValueFromTableWithRecId(String tableName, String recID);

	public List<ZCApplication> getPendingGalleryAppsInstallationInfo();

	public void insertPendingGalleryAppInstallationInfo(String appName,
			String linkName, String accountOwnerName, String regenKey,
			int appStatus,String appUniqueName);

	public void removePendingGalleryAppsInstallationInfo(
			List<String> installedAppsList);
	
	/**
	 * Exposes the SQLiteDatabase itself, so callers can read and write tables directly; table
	 * layout changes made through the other methods also reach such direct callers.
	 */
	public SQLiteDatabase getWritableDatabase();

	public void deleteValueFromZohoBoxTable(String whichColumn,
			String columnValue);

	public void insertSearchFilterHistoryInTable(String appLinkName,
			String accountName, String viewLinkName, String view,
			String encodedSearchFilter, String searchFilter);

	public HashMap<Integer, HashMap<String,String>> getSearchFilterHistoryInTable(String viewTableName, String appLinkName,
			String accountName);

	public void insertAppThemeSettingsDetails(String appLinkName,
			String navigationTabColor, String appTabBackgroundColor,
			String backgroundColor);

	public boolean isAppThemeSettingsAvailable(String applicationLinkName);

	public HashMap<String, HashMap<String, String>> getAppThemeSettingsDetails();

	public void setApplicationSpecificPropertiesFromZCAppTable(ZCApplication appObj);

	public void insertIntoZCAppTable(ZCApplication appObj);

	/**
	 * List form of the single-application overload, taking many applications in one call.
	 */
	public void setApplicationSpecificPropertiesFromZCAppTable(List<ZCApplication> offlinedApllicationsList);

	public void deleteValueFromOfflineSubmissionsTable(String offlineApp,
			String formName, String value);

	public void deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus(
			String tableName, String value);

	public List<ZCComponent> getOfflinedFormsAllEntries(String[] detailsArray);

	public HashMap<String, String> readValuesFromOfflineSubmissionsTable(
			String offlineTblName);

	public int getOfflineAndBulkSubmitEntryCount(String appOwner,
			String appLinkName);

	public void updateValuesInOfflineViewsDetailTable(String string,
			String linkName, String key, String newValue);

	public int getOfflineUnsyncedEntriesCount();

	public HashMap<Integer, HashMap<String, String>> getOfflineRecordDetailsFromOfflineTable(boolean isBulkSubmissionTypes);

	public HashMap<Integer, HashMap<String, String>> getBulkSubmitCompFromOfflineTable(
			boolean isBulkSubmissionTypes, String onSysTb, String offSysTB, String succStatus);

	public int getBulkSubmitEntriesCount(ZCForm fromObj,String onSyncTbl);

	public int getCurrentOfflineEntriesCount();

	public HashMap<Integer, HashMap<String, String>> getActionCompLinkNameFromOfflineTable(boolean isActionCompTypes);

	/**
	 * Nine positional parameters, six of them String, two long and a trailing boolean; a swapped
	 * string argument still compiles.
	 */
	public void insertTableNames(String appLinkName, String reportLinkName, String viewTblName, String imgZip, String iconImg, String bgImg, long appModifiedTime, long serverTimeStamp, boolean moveActionImageToSDCARD);
	
	public List<String> getAppShortcutIdList(String appLinkName, String appOwnerLinkName, String recordID);

	public List<ZCApplication> getOfflinedZCApplicationList(
			boolean isOfflineApplicationComponent);

	public void storeComponentsInfoInTable(ZCApplication zcAppObject,
			List<ZCSection> sectionList);

	public List<Object> getComponentsInfoListFromComponetsTable();

	public int getGivenTableEntriesCount(String appLinkName, String tableName,String condition,String extension);

	public HashMap<String, HashMap<String, String>> getOfflineStoredViews();

	/**
	 * Twelve parameters, mostly String, plus a boxed Long row id that may be null and an int
	 * status. Order must be matched exactly, since most are the same type.
	 */
	public void insertValueIntoOfflineTable(String tableName, Long dbRowId, String linkName,
			String accountName, String component, int status,String appOwner, String appLinkName, String recordID, String formLinkName, String methodType,String params);

	public HashMap<String, List<ZCComponent>> getOfflinedComponentList(boolean isPivotType,
			String appOwner, String appLinkName);

	public HashMap<String, List<ZCComponent>> getOfflinedComponentList(boolean isPivotType);

	/**
	 * SparseArray maps primitive int keys to values without boxing them, unlike the HashMap
	 * results elsewhere here.
	 */
	public SparseArray<String> getOfflinedApplicationList();

	public List<String> getOfflinedApplicationSectionLinkNames(String type,
			String appOwner, boolean isApplication);

	public boolean isColumnAvailable(String tableName,
			String columnNameToCheckAvailability);

	public int getTableEntriesCountForForm(ZCForm fromObj);

	public void insertBulkValuesIntoTable(String tableName,
			List<ContentValues> contentValues);

	public List<HashMap<String, String>> getFileDownloadPausedViewTableNamesInfo();
}
