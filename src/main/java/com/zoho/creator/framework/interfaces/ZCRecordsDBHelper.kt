/*
 * Declares the local database contract behind offline use and caching. It covers application
 * details and sections, offline components and their setup jobs, tables for entries made offline
 * and for downloaded reports, lookup tables, app shortcuts, search/filter history and unread
 * notifications. Most members find their rows by app owner, app link name and a component or view
 * link name, or by a table name passed as a plain String, which members such as
 * getSavedViewTableName and getTableNameForLookupHashTable return. ShortcutTableInfo returns a
 * stored shortcut, and OfflineSetupQueryConstraints holds the filters for setup queries.
 */
package com.zoho.creator.framework.interfaces

import com.zoho.creator.framework.model.components.report.ZCColumn
import android.util.SparseArray
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.repository.datasource.local.implhelper.LocalDataSourceHelper

/**
 * No member has a default body, so an implementation must provide every one of them, including
 * each readValueFromTable and uninstallApplication overload.
 */
interface ZCRecordsDBHelper {

    /** The database holding the signed-in users, their workspaces and applications. */
    fun getUserDatabaseImpl(): com.zoho.creator.framework.databases.user.UserDatabase

    /** Stores an application's details (info and features) from its section-list reply. */
    fun storeAppDetailsInDb(zcApp: ZCApplication, appDetails: com.zoho.creator.framework.model.AppDetailsWithoutSections)

    /** Stores the components of an application's sections. */
    fun storeComponentsInfoInTable(zcApp: ZCApplication, sections: List<com.zoho.creator.framework.model.ZCSection>)

    /** The application details stored by storeAppDetailsInDb, or null. */
    fun getAppDetailsFromZCAppTable(zcApp: ZCApplication): com.zoho.creator.framework.model.AppDetailsWithoutSections?

    /*****Offline Components******/
    fun getOfflinedApplicationList(): SparseArray<HashMap<String, ArrayList<ZCApplication>>>?
    /** Saves one search/filter history entry of a report; timeZone is the time text the caller shows with it. */
    fun insertSearchFilterHistoryInTable(appLinkName: String, appOwner: String, compLinkName: String, searchCriteria: String, filterCriteria: String, timeZone: String)
    /**
     * The report's search/filter history rows (column name to value), keyed 0, 1, ... newest first,
     * or null when nothing can be read.
     */
    fun getSearchFilterHistoryInTable(appLinkName: String, appOwner: String, compLinkName: String): HashMap<Int, HashMap<String, String>>?
    fun getOfflineApplicationListWithComponents(appOwnerName:String, appLinkName:String):List<ZCApplication>?

    /** Every application with components stored offline, each holding those components in its offlineComponentList. */
    fun getAllOfflineApplicationListWithComponents(): List<ZCApplication>

    fun deleteRow(tableName: String, recId: String): Int
    /**
     * getPendingGalleryAppsInstallationInfo returns ZCApplication objects, the same type
     * removePendingGalleryAppsInstallationInfo takes, so a caller can pass back exactly the list
     * it read; insertion instead takes the separate fields, including an Int appCode next to the
     * String version.
     */
    fun getPendingGalleryAppsInstallationInfo():List<ZCApplication>
    fun insertPendingGalleryAppInstallationInfo(appLinkName:String,appOwner:String,appName:String,version:String,appCode:Int,appNamespace:String)
    fun removePendingGalleryAppsInstallationInfo(galleryAppsInstallationInfo:List<ZCApplication>)
    /**
     * The single form takes a shortcut name; the plural form takes no argument, so it cannot be
     * limited to one application or shortcut.
     */
    fun removeAppShorcutId(shortcutName: String)
    fun removeAppShorcutIds()
    /**
     * Every parameter here is nullable, but ShortcutTableInfo, which getAppShortcutInfo returns,
     * has a non-null owner, app link name, component link name and environment, so a stored null
     * has to be resolved when the row is read back.
     */
    fun insertAppShortcutId(
        shortcutId: String?, appOwnerName: String?,
        appLinkName: String?, environment: ZCEnvironment?,
        formLinkName: String?, formDisplayName: String?
    )

    fun getAppShortcutInfo(shortcutId: String): ShortcutTableInfo?

    fun getComponentLastMetaModifiedTime(
        appOwnerName: String,
        appLinkName: String,
        compLinkName: String,
        compDisplayType: String
    ):Long

    /**
     * Takes the same four keys as getComponentLastMetaModifiedTime, in the same order, plus the
     * new Long time.
     */
    fun updateComponentLastMetaModifiedTime(
        appOwnerName: String,
        appLinkName: String,
        compLinkName: String,
        compDisplayType: String,
        newModifiedTime: Long
    )

    fun updateComponentOfflineStoringInfo(
        appOwnerName: String,
        appLinkName: String,
        compLinkName: String,
        compDisplayType: String,
        newIsStoringFlag:Boolean
    )

    /**
     * These three counts take no application or component argument, unlike
     * getOfflineDbEntriesStats, which is keyed by app link name, owner and component link name.
     */
    fun getOfflineUnsyncedEntriesCount():Int

    fun getAllFailedEntriesCount():Int

    fun getAllEntriesMadeOfflineCount():Int
    
    /**
     * Only value is nullable, so this call can store a null into the named column.
     */
    fun updateValuesInOfflineViewsDetailTable(
        column: String,
        value: String?,
        subformTableName: String,
        viewLink: String
    )

    /**
     * Returns raw bytes, not a decoded bitmap, and the type is non-null, so a missing image must
     * come back as some array or as a thrown exception.
     */
    fun getImageBitmap(location: String):ByteArray

    /**
     * The image is passed as a nullable Any, so an implementation has to check its runtime type
     * before writing it to path.
     */
    fun saveImage(ob:Any?,path:String,isCompressed: Boolean)

    /***Offline Components**/
    fun initializeOfflineSetupTableForSync(isUserRequested: Boolean)

    fun createHashTableForOfflineFormLookupTables(formLinkName: String)

    /*****Offline Components******/
    fun addToOfflineSetupTable(
        appOwner: ZCApplication, compLinkId: ZCComponent,
        type: Int, isForceDownload: Boolean
    )

    /*****Offline Components******/
    fun removeFromOfflineSetupTable(
        application: ZCApplication,
        form: ZCComponent
    )

    /*****Offline Components******/
    fun changeStatusOfOfflineSetupTable(
        application: ZCApplication,
        form: ZCComponent, newStatus: Int
    )


    /**
     * chooseTableName is nullable here and in insertIntoLookupOfflineChoice and
     * getLookupOfflineChoiceCount; the same name ties the created table to the record ids inserted
     * and to the Long count read back.
     */
    fun createTableForLookupOfflineChoice(
        chooseTableName: String?,
        lookupTableName: String,
        fieldLinkName: String
    )
    fun insertIntoLookupOfflineChoice(lookupChooseTableName: String?,lookupChooseRecIds:List<String>)

    fun getLookupOfflineChoiceCount(lookupChooseTableName: String?): Long

    fun getLocalDataSourceImplHelper(): LocalDataSourceHelper

    /*****Offline Components******/
    //It checks whether offline setup is pending for any component matching the constraints
    fun isOfflineSetupIsPendingForAnyComponent(queryConstraints: OfflineSetupQueryConstraints):Boolean

    //It gets the pending or failed Job info list for offline syncing
    fun getJobInfoListForOfflineSyncing(queryConstraints: OfflineSetupQueryConstraints):Collection<*>

    /**
     * columnList is HashMap<String, out Any?>, so an implementation can read its values but cannot
     * put new ones; status is a String here, while insertValueIntoOfflineTable takes its status as
     * an Int.
     */
    fun insertValueIntoTableForOfflineSubmissions(
        subformTableName: String, columnList: HashMap<String, out Any?>,
        status: String
    )

    fun dropTable(subformTableName: String)

    fun getGivenTableEntriesCount(tableName:String,columnName:String,columnValue:String,status:String):Int

    /**
     * Ids in the returned list are String?, so callers must handle null entries.
     */
    fun getRecIds(tableName:String,columnName:String,columnValue:String,orderBy:String):MutableList<String?>

    fun isAllTablesDeleted():Boolean

    /**
     * getFormDisabledFieldsInRecord, getFormHiddenFieldsInRecord and getFormErrorMessageInRecord
     * take the same form, isTemp and component arguments plus an entry id.
     */
    fun createTableForOfflineSubmissions(form: ZCForm, isTemp: Boolean, component: ZCForm?)

    @Suppress("UNCHECKED_CAST")
    fun getActionCompLinkNameFromOfflineTable(isSubform: Boolean): HashMap<String, Any?>?
    //operations on offline tables
    fun getRowsCount(tableName: String?): Int
    fun deleteTablesFromDB(): Boolean
    /**
     * One of three readValueFromTable overloads, all returning a String to Any? map: this one
     * takes a nullable column list and a start/end pair, the next adds a ZCKanbanColumn, and the
     * last reads one record by recId.
     */
    fun readValueFromTable(
        report: ZCReport,
        columnList: List<String>?, TableName: String, orderBy: String, statValue: Int, endValue: Int
    ): HashMap<String, Any?>

    fun readValueFromTable(
        report: ZCReport,
        columnList: List<String>, TableName: String, orderBy: String,
        kanbanColumn: ZCKanbanColumn, start: Int, end: Int
    ): HashMap<String, Any?>

    fun createTable(tableName: String, report: ZCReport, columns: List<ZCColumn>)
    /**
     * Elements of values are nullable, so an implementation has to handle null ContentValues
     * entries in the list.
     */
    fun insertBulkValuesIntoTableByReplace(
        tableName: String,
        values: List<android.content.ContentValues?>
    )

    fun isTableAvailable(columnName: String?):Boolean
    fun isColumnAvailable(tableName: String, columnName: String): Boolean

    /**methods related to offline operations**/
    fun updateValuesInOfflineTable(
        column: String, value: String, colIndex: String,
        tableName: String
    )

    fun getListOfAllTableNamesForDownloadedView(
        appOwner: String,
        appLinkName: String,
        viewLinkName: String
    ):List<String>

    fun getFileDownloadPausedViewTableNamesInfo():List<String>

    fun isDownloadCompletedForView(
        viewRootTableName: String,
        isTemp: Boolean
    ): Boolean

    /**
     * All three inputs are nullable, yet the result is a non-null String, so the call yields a
     * String or throws even when an input is null.
     */
    fun getTableNameForLookupHashTable(
        appOwner: String?, appLinkName: String?,
        formLinkName: String?
    ): String

    fun getFormDisabledFieldsInRecord(
        form: ZCForm, isTemp: Boolean,
        component: ZCForm?, entryId: String
    ): String?
    fun getFormHiddenFieldsInRecord(
        form: ZCForm,
        isTemp: Boolean,
        component: ZCForm?,
        entryId: String
    ): String?
    /** The error the server gave when the entry made offline failed to sync, or null. */
    fun getFormErrorMessageInRecord(form: ZCForm, isTemp: Boolean, component: ZCForm?, entryId: String): String?

    fun insertValueIntoOfflineTable(
        tableName: String,
        entryId: String?,
        setCompLinkName: String,
        onFailureAction: String,
        setAppLinkName: String,
        status: Int,
        statusMessage: String,
        addj: String,
        linkName: String,
        modTime: String,
        addTime: String,
        viewLink: String
    )

    /**
     * Unlike getTableNameForLookupHashTable, this result is nullable, and the subform table name
     * is optional.
     */
    fun getTableNameForOfflineLookupTable(
        viewLinkName: String,
        field: ZCField,
        subformTableName: String?,
        lookUpValue: String
    ): String?

    fun insertLastFetchedTime(
        componentID: ZCComponent,
        tableName: String,
        displayType: String
    ):String

    fun updateFormLastSyncedTime(
        appOwner: String,
        appLinkName: String,
        formLinkName: String,
        tableName: String,
        time: Long
    )

    /**view caching db operations **/
    fun updateColumnInViewDetailsTable(
        viewTlbName: String,
        columnName: String,
        columnValue: String?
    )

    fun insertViewCacheDetails(
        mainViewTlbName: String,
        report: ZCReport,
        columnList: String
    )

    fun insertViewDetails(
        viewTableName: String,
        report: ZCReport,
        application: ZCApplication
    ):String

    /**
     * mainViewTlbName is the only nullable argument; downloadedTime and
     * downloadedViewLastModifiedTime are separate Long values.
     */
    fun insertTableNames(
        owner: String,
        appLink: String,
        viewName: String,
        linkName: String,
        mainViewTlbName: String?,
        frmLinkName: String,
        lkUpLinkTlbName: String,
        downloadedTime: Long,
        isTemp: Boolean,
        downloadedViewLastModifiedTime: Long
    )

    /**
     * groupViewLinkName may be null here, whereas getSavedViewTableNameForCache requires all its
     * arguments; both results are nullable.
     */
    fun getSavedViewTableName(
        appOwner: String, appLinkName: String,
        groupViewLinkName: String?
    ): String?

    @Suppress("UNCHECKED_CAST")
    fun readValueFromTableWithRecId(
        mainTblName: String,
        recordId: String
    ): HashMap<String, Any?>

    /**
     * Returns an Int, not the Boolean that isRowAvailable gives.
     */
    fun isRowAvailableCheckForSyncing(
        tableName: String,
        recId: String,
        checkWithSubmitFrom: Boolean
    ):Int

    fun getValueOfColumnFromViewDetails(viewName: String, columnToFetch: String):String

    fun getTableColumns(tableName: String): MutableList<String>

    @Suppress("UNCHECKED_CAST")
    fun getTableEntriesCountForForm(formCompLinkName: ZCForm): Int

    // get the table name for Querying Lookup (Uring Joins).. from the local DB.
    fun getTableNameForLookUpField(formLink: ZCForm, lookupField: ZCField): String?

    @Suppress("UNCHECKED_CAST")
    fun readValueFromTableBasedOnColumnValue(
        formLinkName: String, condColumn: String, condColumnValue: String,
        columnToFetch: String
    ): String

    /**
     * The row id comes before the table name here, the reverse of deleteRow, getStatusOfRecord and
     * isRowAvailableCheckForSyncing; both are String, so a swapped call still compiles.
     */
    fun isRowAvailable(rowId: String, tblName: String): Boolean

    fun getStatusOfRecord(tableName: String, recId: String): Boolean

    /**
     * The record id is a Long here, while readValueFromOfflineLookup takes it as a nullable String
     * and may return null instead of a list.
     */
    fun readValueFromLookUpTable(
        form: ZCForm?, lookupField: ZCField,
        recordId: Long
    ): List<HashMap<String, Any?>>
    /*** Offline LookUp ***/
    //read records from offline form lookup table
    fun readValueFromOfflineLookup(
        lookupForm: ZCForm?, displayField: ZCField,
        addJObj: String, recordId: String?
    ): List<HashMap<String, Any?>>?
    // delete entry.. in the table

    fun deleteValueFromOfflineSubmissionsTable(
        table: String,
        value: String, columnToBeValidated: String
    )
    /**
     * Unlike deleteValueFromOfflineSubmissionsTable, this takes no columnToBeValidated argument.
     */
    fun deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus(
        table: String,
        value: String
    )
    fun setOneDownloadRequestTime(
        viewTableName: String,
        requestedTime: Long
    )
    // get the app.. offline component list
    fun getOfflinedComponentList(isOnlyAvailable: Boolean): HashMap<Any?,Any?>

    /**
     * Takes the same isOnlyAvailable flag as getOfflinedComponentList and
     * getOfflinedApplicationSectionLinkNames.
     */
    fun isOfflineComponentsAvailable(isOnlyAvailable: Boolean): Boolean

    fun getOfflinedFormsList(): List<ZCComponent>

    /**get components offline stats**/
    fun getOfflineEntriesSpecificCompCountStats(): HashMap<String,HashMap<String,Int>>


    /**get components offline stored entries for particular app, comp**/
    fun getOfflineDbEntriesStats(
        appLinkName: String,
        appOwnerName: String,
        compLinkName: String
    ): HashMap<String,Int>?

    /**get components offline stored after given time entries ids for particular app, comp**/
    fun getOfflineEntriesRecIdList(
        tableName: String,
        getBaseMetaTableName: Boolean
    ): MutableList<String>

    fun getOfflinedApplicationSectionLinkNames(
        appOwner: String,
        appLinkName: String,
        isOnlyAvailable: Boolean
    ): List<String>

    /****** Offline *****/
    fun getOfflineComponentForForm(formLinkName: ZCComponent?): ZCComponent?
    fun getOfflineComponentForReport(reportLinkName: ZCComponent): ZCComponent?
    fun getDownloadedReportDetails(viewLinkName:String):HashMap<String, String>
    fun insertDownloadedReportDetailsForOfflineUnsupportedCase(downloadedMap: HashMap<String, Any?>?)

    /**
     * Takes the parent component's table name, while removeOfflineLookupTables takes the parent
     * component's link name.
     */
    fun removeSubformTablesIfExists(
        appOwner: String,
        appLinkName: String,
        parentCompTableName: String
    )
    fun removeOfflineLookupTables(appOwner: String, appLinkName: String, parentCompLinkName: String)

    fun removeComponent(appOwner: String, appLinkName: String, environment: ZCEnvironment, compLinkName: String)

    /**
     * Overloaded with and without an environment; removeComponent always requires one.
     */
    fun uninstallApplication(appOwner: String, appLinkName: String, environment: ZCEnvironment)

    fun uninstallApplication(appOwner: String, appLinkName: String)

    fun isPaddingInCachedReport(mainViewTlbName: String?): Boolean

    /**
     * The fourth key here is a display name, where the last-meta-modified-time members take a
     * display type.
     */
    fun updateComponentIDInTable(
        appOwner: String,
        appLinkName: String,
        compLinkName: String,
        compDisplayName: String,
        newComponentID: String
    )

    fun insertValuesIntoTable(
        tableName: String, values: HashMap<String, Any?>?,
        mainColumnIdentifier: String, columnName: String
    )

    fun setIsDownloadCompletionViewedByUserInViewTable(
        viewTableName: String,
        recentlyShown: Boolean
    )

    fun getSavedViewTableNameForCache(
        shortcutOwner: String,
        shortcutAppLinkName: String,
        viewLinkName: String
    ): String?

    fun getIsUserViewingOfflineView(viewTableName: String) : Boolean

    /**
     * Setter for getIsUserViewingOfflineView, keyed by the same view table name.
     */
    fun setIsUserViewingOfflineView(viewTableName: String, value: Boolean)

    fun clearUnreadNotificationList()

    fun deleteNotificationFromTable(msgId: String)

    /**
     * Each notification comes back as a String to String map; deleteNotificationFromTable takes a
     * single msgId.
     */
    fun getAllUnreadNotificationList():List<HashMap<String, String>>


    fun deleteEntriesFromTableWithCondition(
        tableName: String,
        columnName: String,
        appOwner: String
    )

    fun insertValuesIntoMultiSelectTable(
        tableName: String,
        recId: String,
        value: String
    )

    fun readValueFromTable(component: ZCComponent, report: ZCReport, columnList: List<Any?>, recId: String): HashMap<String, Any?>

    /** Deletes a search/filter history row as getSearchFilterHistoryInTable returned it. */
    fun deleteOldEntry(instance: HashMap<String, Any?>)

    /**
     * Hands out the underlying SupportSQLiteDatabase, so callers can write to it directly, outside
     * the typed members above.
     */
    fun getWritableDatabase(): SupportSQLiteDatabase


    /**
     * shortcutId is private, so holders of this object can read every field except the id.
     */
    class ShortcutTableInfo(
        private val shortcutId: String,
        val appOwner: String,
        val appLinkName: String,
        val compLinkName: String,
        val compDisplayName: String?,
        val environment: ZCEnvironment
    )
    class OfflineSetupQueryConstraints {
        /**
         * Both filters are mutable Ints starting at 0; callers set them before passing the object
         * to isOfflineSetupIsPendingForAnyComponent or getJobInfoListForOfflineSyncing.
         */
        var setupTypeFilter = 0
        var requestSourceFilter = 0

        /**
         * The empty companion lets extension functions and properties be declared on
         * OfflineSetupQueryConstraints.Companion.
         */
        companion object
    }

}
