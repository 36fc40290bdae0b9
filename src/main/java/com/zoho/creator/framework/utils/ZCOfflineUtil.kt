/*
 * Supports offline use of forms and reports through the record database helper taken from
 * ZOHOCreator, with a file per stored form or report beside it. It converts between epoch
 * milliseconds and date or time text in a given zone. It decides whether a form can be stored
 * offline and keeps the form's registry row, submission table and meta file in step with that
 * decision. It saves report pages and cached report copies into tables, each with a view_details
 * row and a "<table>.json" meta file. It also turns lookup filter conditions and advanced-search
 * fields into SQL WHERE fragments over "zclookup_" columns. The only shared state is the pair of
 * sync-status strings set by setDBSyncStatus; when the helper is null, methods here skip their
 * work, return an empty, false or null result, or throw, depending on the method.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.AdvancedLookUpSearchCondition
import com.zoho.creator.framework.model.components.form.LookupCondition
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.components.report.GroupingSupportedReport
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.components.form.FormRecordValueHelperForOffline
import com.zoho.creator.framework.utils.offline.CommonOfflineUtil
import com.zoho.creator.framework.utils.parser.components.report.ReportMetaDataParser
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state apart from dbSyncStatus and failedDBSyncStatus; every other member works only
 * from its arguments, the record database helper and files in the app's directories.
 */
object ZCOfflineUtil {

    /**
     * Formats the timestamp through convertLongTimetoDateString and keeps the text before the
     * first space, which is the date part. Null, "", zero or non-numeric input gives "". Example:
     * in zone "GMT" with format "dd-MM-yyyy", the value 86400000 becomes "02-01-1970 00:00:00" and
     * then "02-01-1970".
     */
    fun convertLongtoDateString(dateObj: Any?, dateFormat: String, timeZone: String): String {
        if (dateObj != null && dateObj != "") {
            try {
                // toString().toLong() accepts a Long, an Int or a numeric string; anything else
                // throws NumberFormatException, which is caught below, so the method returns "".
                val timeStamp = dateObj.toString().toLong()
                if (timeStamp != 0L) {
                    val dateVal = convertLongTimetoDateString(dateObj, dateFormat, timeZone)
                    // The split keeps only the text up to the first space, so the result is the
                    // whole date only when the date format itself contains no space.
                    return dateVal.split((" ").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                }
            } catch (e: NumberFormatException) {
                // The exception is read and dropped, so control falls through to the empty-string
                // return.
                e.message
            }
        }
        return ""
    }

    /**
     * Picks the pair of status codes from the form's bulk-submit flag: "2"/"3" when bulk submit is
     * allowed, "0"/"1" otherwise. The values live on this shared object, so the last form passed
     * here decides what getDBSyncStatus and failedDBSyncStatus return for every caller until the
     * next call.
     */
    fun setDBSyncStatus(zcForm: ZCForm) {
        if (zcForm.isAllowBulkSubmit) {
            dbSyncStatus = "2"
            failedDBSyncStatus = "3"
        } else {
            dbSyncStatus = "0"
            failedDBSyncStatus = "1"
        }
    }

    /**
     * Stays "0" until setDBSyncStatus runs. In each pair it sets, the failed code is one more than
     * this code.
     */
    private var dbSyncStatus = "0"
    /**
     * Public to read but set only inside this object, so only setDBSyncStatus changes it.
     */
    var failedDBSyncStatus = "1"
        private set

    /**
     * Returns the code chosen by the latest setDBSyncStatus call, or "0" before any call.
     */
    fun getDBSyncStatus(): String {
        return dbSyncStatus
    }

    /**
     * Parses "<date> HH:mm:ss" text in the given zone into epoch milliseconds. The text must
     * contain a space, so date-only strings give 0, as do null, blank and unparseable input.
     * Example: with "yyyy-MM-dd" in "GMT", "1970-01-02 00:00:00" gives 86400000.
     */
    fun convertDateTimeStringToLong(dateVal: String?, dateFormat: String, timeZone: String): Long {
        if (dateVal != null && dateVal.trim().length > 0 && dateVal.contains(" ")) {
            // The time part is appended to the date pattern the same way
            // convertLongTimetoDateString builds it, so text made there parses back here.
            val format: DateFormat = SimpleDateFormat("$dateFormat HH:mm:ss")
            format.timeZone = TimeZone.getTimeZone(timeZone)
            try {
                return format.parse(dateVal).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // A parse failure is printed above and also ends here, so callers cannot tell it apart
        // from empty input.
        return 0
    }

    /**
     * Parses a time-only "HH:mm:ss" string. Text containing a space is refused so that a date-time
     * string is not read as a time. With no date part, the result is milliseconds from 1 January
     * 1970 in the given zone: "01:00:00" in "GMT" gives 3600000.
     */
    fun convertTimeStringToLong(dateVal: String?, timeZone: String): Long {
        var timezone = timeZone
        if (dateVal != null && dateVal.trim().length > 0 && !dateVal.contains(" ")) {
            val dateFormat: DateFormat = SimpleDateFormat("HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone(timezone)
            try {
                return dateFormat.parse(dateVal).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Inverse of convertTimeStringToLong: formats the timestamp as "HH:mm:ss" in the zone,
     * dropping the day, so "3600000" in "GMT" gives "01:00:00". Zero, null or non-numeric input
     * gives "".
     */
    fun convertLongToTimeString(dateObj: String?, timeZone: String): String {
        var dateObj = dateObj
        var timezone = timeZone
        if (dateObj != null) {
            try {
                val timeStamp = dateObj.toString().toLong()
                if (timeStamp != 0L) {
                    val date = Date(timeStamp)
                    val dateFormat: DateFormat = SimpleDateFormat("HH:mm:ss")
                    dateFormat.timeZone = TimeZone.getTimeZone(timezone)
                    dateObj = dateFormat.format(date)
                    return dateObj
                }
            } catch (e: NumberFormatException) {
                e.message
            }
        }
        return ""
    }

    /**
     * Formats epoch milliseconds as "<dateFormat> HH:mm:ss" in the given zone. It is the
     * counterpart of convertDateTimeStringToLong, and convertLongtoDateString trims its output to
     * the date. Zero, null or non-numeric input gives "".
     */
    fun convertLongTimetoDateString(dateObj: Any?, dateFormat: String, timeZone: String): String {
        var DBDateFormat: String
        if (dateObj != null) {
            try {
                val timeStamp = dateObj.toString().toLong()
                if (timeStamp != 0L) {
                    val date = Date(timeStamp)
                    // The same pattern as convertDateTimeStringToLong, so its output can be parsed
                    // back into the same millisecond value, to the second.
                    DBDateFormat = dateFormat + " HH:mm:ss"
                    val format: DateFormat = SimpleDateFormat(DBDateFormat)
                    format.timeZone = TimeZone.getTimeZone(timeZone)
                    DBDateFormat = format.format(date)
                    return DBDateFormat
                }
            } catch (e: NumberFormatException) {
                e.message
            }
        }
        return ""
    }

    /**
     * Removes a form's offline data by link names. The registry key in table_names is
     * "<app>_split_<owner>_split_<comp>" and the data table is "zc_<app>_<owner>_<comp>". When a
     * registry row is removed, or when none existed but offline_action still holds rows for the
     * component, each of those record IDs is deleted from both the data table and offline_action,
     * and then the data table is dropped. With no registry row and no pending rows, a leftover
     * data table is still dropped.
     */
    fun deleteComponentAndEntries(appLinkName: String, appOwnerName: String, compLinkName: String) {
        val databaseHelper = ZOHOCreator.RecordDBHelper
        if (databaseHelper != null) {
            // A positive count from deleting the registry row decides the first branch.
            val count = databaseHelper.deleteRow("table_names", "${appLinkName}_split_${appOwnerName}_split_$compLinkName")
            if (count > 0) {
                // IDs come back untyped and are cast to String. Each ID is removed from both
                // tables so that no offline_action row is left pointing at a deleted data row.
                val recordIdLists = databaseHelper.getRecIds("offline_action", appLinkName, appOwnerName, compLinkName)
                for (i in recordIdLists.indices) {
                    val recId = recordIdLists[i] as String
                    databaseHelper.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus("zc_${appLinkName}_${appOwnerName}_$compLinkName", recId)
                    databaseHelper.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus("offline_action", recId)
                }
                // The table is dropped only after its rows have been cleared one by one above.
                databaseHelper.dropTable("zc_${appLinkName}_${appOwnerName}_$compLinkName")
            } else {
                // Covers a data table whose registry row is already gone but which still has
                // pending offline actions.
                if (databaseHelper.getGivenTableEntriesCount("offline_action", appLinkName, appOwnerName, compLinkName) > 0) {
                    val recordIdLists = databaseHelper.getRecIds("offline_action", appLinkName, appOwnerName, compLinkName)
                    for (i in recordIdLists.indices) {
                        val recId = recordIdLists[i] as String
                        databaseHelper.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus("zc_${appLinkName}_${appOwnerName}_$compLinkName", recId)
                        databaseHelper.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus("offline_action", recId)
                    }
                    databaseHelper.dropTable("zc_${appLinkName}_${appOwnerName}_$compLinkName")
                } else if (databaseHelper.isTableAvailable("zc_${appLinkName}_${appOwnerName}_$compLinkName")) {
                    databaseHelper.dropTable("zc_${appLinkName}_${appOwnerName}_$compLinkName")
                }
            }
        }
    }

    /**
     * Does the same as deleteComponentAndEntries for a component, and also removes its subform
     * tables, its lookup tables and its "<app>_<owner>_<comp>_meta.json" file. Lookup tables are
     * removed whether or not a registry row existed, and the meta file is deleted even when the
     * database helper is null.
     */
    fun deleteOfflineForm(comp: ZCComponent) {
        val databaseHelper = ZOHOCreator.RecordDBHelper
        if (databaseHelper != null) {
            val count = databaseHelper.deleteRow("table_names", comp.appLinkName + "_split_" + comp.appOwner + "_split_" + comp.componentLinkName)
            if (count > 0) {
                val recordIdLists = databaseHelper.getRecIds("offline_action", comp.appLinkName, comp.appOwner, comp.componentLinkName)
                for (i in recordIdLists.indices) {
                    val recId = recordIdLists[i] as String
                    databaseHelper.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus("zc_" + comp.appLinkName + "_" + comp.appOwner + "_" + comp.componentLinkName, recId)
                    databaseHelper.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus("offline_action", recId)
                }
                databaseHelper.dropTable("zc_" + comp.appLinkName + "_" + comp.appOwner + "_" + comp.componentLinkName)
                // Subform tables are cleared only when the form had a registry row.
                databaseHelper.removeSubformTablesIfExists(comp.appLinkName, comp.appOwner, comp.componentLinkName)
            }
            // Runs outside the count check, so lookup tables go even for a form that was never
            // registered.
            ZOHOCreatorFormUtil.deleteOfflineLookupRelatedTables(comp.appLinkName, comp.appOwner, comp.componentLinkName)
        }
        // The same file name that storeFormMetaToDB writes; the two must change together.
        val file = File("${ZOHOCreator.getFilesDir()}/" + comp.appLinkName + "_" + comp.appOwner + "_" + comp.componentLinkName + "_meta.json")
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Stores what an offline form needs, for FORM components only. It writes the meta JSON to
     * "<app>_<owner>_<comp>_meta.json", inserts the table_names row or refreshes its sync time,
     * records the offline-storing flag, adds the view link name to the row, records a last fetched
     * time and then creates the submission table for the form.
     */
    private fun storeFormMetaToDB(metaJSON: String?, form: ZCForm, component: ZCComponent,
                                  lastSyncedTime: Long, isComponentMetaChanged: Boolean,
                                  appName: String?, viewLinkName: String?) {
        val dbHelper = ZOHOCreator.RecordDBHelper
        if (dbHelper != null) {
            // Components of any other type pass through without any database or file change.
            if (component.type === ZCComponentType.FORM) {
                val userPublicDirectory = ZOHOCreator.getFilesDir()
                val fileName = component.appLinkName + "_"  + component.appOwner + "_" + component.componentLinkName + "_meta.json"
                val file = File("$userPublicDirectory/$fileName")
                // A null or empty meta leaves any earlier meta file in place; the database updates
                // below still run.
                if (metaJSON != null && metaJSON.length > 0) {
                    ZOHOCreator.writeResponseToFile(metaJSON, file)
                }
                var appDisplayName: String?
                val linkedApplication = component.zcApp
                // Display name rule: the linked application's name when the component belongs to
                // it (same link name and owner), otherwise the appName argument, otherwise the
                // component's app link name. Example: a component of app "sales" under a different
                // linked application, with appName "", gets "sales".
                appDisplayName = if (linkedApplication != null) {
                    if (linkedApplication.appLinkName == component.appLinkName && linkedApplication.appOwner == component.appOwner) {
                        linkedApplication.appName
                    } else {
                        if (appName != null && appName.length > 0) {
                            appName
                        } else {
                            component.appLinkName
                        }
                    }
                } else {
                    if (appName != null && appName.length > 0) {
                        appName
                    } else {
                        component.appLinkName
                    }
                }

                // The same registry key that deleteComponentAndEntries and deleteOfflineForm
                // remove.
                val splitTableName = "${component.appLinkName}_split_${component.appOwner}_split_${component.componentLinkName}"

                // The row is inserted once, with the current time; on later calls only
                // updateFormLastSyncedTime runs, so the values given at insert are not passed
                // again.
                if (!dbHelper.isRowAvailable("table_names", splitTableName)) {
                    dbHelper.insertTableNames(component.appLinkName, component.appOwner,
                        component.componentLinkName, splitTableName, appDisplayName,
                        component.componentName, component.componentID, component.componentLastModifiedTime,
                        component.shouldStoredInOffline, System.currentTimeMillis())
                } else {
                    dbHelper.updateFormLastSyncedTime(component.appLinkName, component.appOwner,
                        component.componentLinkName, splitTableName, System.currentTimeMillis())
                }
                // Runs in both cases so that the stored flag always matches
                // component.shouldStoredInOffline.
                dbHelper.updateComponentOfflineStoringInfo(component.appLinkName,
                    component.appOwner, component.componentLinkName, component.componentID, component.shouldStoredInOffline)
                // VIEW_LINK_NAME holds names joined by "##@zc_sep@##", and a name is added only
                // when it is absent. Example: stored "a##@zc_sep@##b" plus "c" gives
                // "a##@zc_sep@##b##@zc_sep@##c", plus "b" leaves it unchanged, and with nothing
                // stored the column becomes just the new name.
                if (viewLinkName != null && viewLinkName.length > 0) {
                    var viewLinkNames: String = viewLinkName
                    val storedViewLinkNames = dbHelper.readValueFromTableBasedOnColumnValue("table_names", "TABLE_NAME", splitTableName, "VIEW_LINK_NAME")
                    if (storedViewLinkNames != null && storedViewLinkNames.length > 0) {
                        // The separator contains no regex metacharacters, so toRegex matches it
                        // literally.
                        val viewLinkNamesArr = storedViewLinkNames.split("##@zc_sep@##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        var isViewAvailable = false
                        for (viewName in viewLinkNamesArr) {
                            if (viewName == viewLinkName) {
                                isViewAvailable = true
                                break
                            }
                        }
                        viewLinkNames = if (isViewAvailable) {
                            storedViewLinkNames
                        } else {
                            storedViewLinkNames + "##@zc_sep@##" + viewLinkName
                        }
                    }
                    dbHelper.updateValuesInOfflineViewsDetailTable("table_names", viewLinkNames, "VIEW_LINK_NAME", splitTableName)
                }
                dbHelper.insertLastFetchedTime(component, "", "ADD")

                // Runs last, after the registry row exists and the flag has been written.
                dbHelper.createTableForOfflineSubmissions(form, false, null)
            }
        }
    }

    /**
     * Reports whether the stored last meta modified time differs from the given one. With no
     * database helper it reports a change, so callers go on to store.
     */
    private fun isComponentLastMetaModifiedTimeChanged(appLinkName: String, appOwner: String, componentLinkName: String,
                                                       componentID: String, lastModifiedTime: Long): Boolean {
        val dbHelper = ZOHOCreator.RecordDBHelper ?: return true
        // Long subtraction compared with zero is plain inequality here: the difference can only
        // wrap to 0 when the two values are equal.
        return lastModifiedTime - dbHelper.getComponentLastMetaModifiedTime(appLinkName, appOwner, componentLinkName, componentID) != 0L
    }

    /**
     * Entry point after a form's meta is fetched. It first settles offline capability, then fixes
     * the component ID in the registry when the row check returns 2. Forms not marked for offline
     * go to the update-only or bulk-submit path. A marked form is stored when its registry row is
     * missing or its modified time changed, and the new time is saved only after a successful
     * store. A null application or database helper ends the call with no change.
     */
    suspend fun updateComponentStoredInformationForOffline(application: ZCApplication?, component: ZCComponent,
                                                   metaJSON: String?, form: ZCForm?, lastSyncedTime: Long,
                                                   isNonZohoUser: Boolean, viewLinkName: String?) {
        if (application == null) {
            return //Application not exists
        }
        val dbHelper = ZOHOCreator.RecordDBHelper ?: return
        // Must run first: it may set or clear shouldStoredInOffline and reset
        // componentLastModifiedTime, and both values decide the branches below.
        checkAndSetOfflineCapabilityForForm(application, component, form, lastSyncedTime)
        val splitTableName = "${component.appLinkName}_split_${component.appOwner}_split_${component.componentLinkName}"
        // Any value above zero means the registry row exists; the value 2 also triggers the
        // component ID rewrite below.
        val rowAvailabilityStatus = dbHelper.isRowAvailableCheckForSyncing("table_names", splitTableName, true)
        val rowAvailability = rowAvailabilityStatus > 0
        if (rowAvailabilityStatus == 2) {
            dbHelper.updateComponentIDInTable("table_names", component.appLinkName,
                component.appOwner, component.componentLinkName, component.componentID)
        }

        // Form not marked for offline: only refresh its stored info, or store it when bulk submit is allowed
        if (!component.shouldStoredInOffline) {
            // A registered form without bulk submit only has its stored information refreshed
            // (updateInfoOnly true), keeping its saved rows.
            if (rowAvailability && (form == null || !form.isAllowBulkSubmit)) {
                val appName = application.appName
                storeFormMetaForOffline(appName, component, metaJSON, form, lastSyncedTime, true, isNonZohoUser, viewLinkName)
            } else {
                // An unregistered form, or one with bulk submit, is stored only when bulk submit
                // is allowed and its formType is not 2.
                if (form == null || !form.isAllowBulkSubmit) return
                if (form.formType == 2) return
                val appName = application.appName
                storeFormMetaForOffline(appName, component, metaJSON, form, lastSyncedTime, false, false, viewLinkName)
            }
            return
        }
        // Skips storing only when the row exists and the modified time matches; a missing row or a
        // changed time always leads to a full store.
        if (!isComponentLastMetaModifiedTimeChanged(
                component.appLinkName,
                component.appOwner, component.componentLinkName, component.componentID, component.componentLastModifiedTime)
            && rowAvailability)
        {
            return
        }
        val appName = application.appName
        val isStoredInDB = storeFormMetaForOffline(appName, component, metaJSON, form, lastSyncedTime,
            false, isNonZohoUser, viewLinkName)
        // The time is saved only after a successful store, so a store that did not happen is tried
        // again on the next call.
        if (isStoredInDB) {
            dbHelper.updateComponentLastMetaModifiedTime(component.appLinkName, component.appOwner, component.componentLinkName, component.componentID, component.componentLastModifiedTime)
        }
    }

    /**
     * Returns true only when it called storeFormMetaToDB, which needs meta and form both non-null,
     * updateInfoOnly false, and the form marked offline or allowing bulk submit. Otherwise a form
     * with no saved rows is deleted, while one with rows keeps them and only has its flag updated,
     * with -1 written as its last meta modified time. With updateInfoOnly, the same -1 write
     * happens for bulk-submit forms or forms with rows; for the rest only the flag changes.
     */
    private suspend fun storeFormMetaForOffline(appName: String?, component: ZCComponent, metaJSON: String?,
                                        form: ZCForm?, lastSyncedTime: Long, updateInfoOnly: Boolean,
                                        isNonZohoUser: Boolean, viewLinkName: String?): Boolean {
        if (metaJSON != null && form != null) {
            // With no helper, nothing is stored and the caller gets false.
            val databaseHelper = ZOHOCreator.RecordDBHelper ?: return false
            if (!updateInfoOnly) {
                if (component.shouldStoredInOffline || form.isAllowBulkSubmit) {
                    storeFormMetaToDB(metaJSON, form, component, lastSyncedTime, isNonZohoUser, appName, viewLinkName)
                    return true
                }
                // The form is no longer stored: an empty form has its tables and meta file
                // removed, while saved entries are kept so they are not lost.
                if (databaseHelper.getTableEntriesCountForForm(form) < 1) {
                    deleteOfflineForm(form)
                } else {
                    databaseHelper.updateComponentOfflineStoringInfo(component.appLinkName,
                        component.appOwner, component.componentLinkName,
                        component.componentID, component.shouldStoredInOffline)
                    //To trigger update component Id
                    databaseHelper.updateComponentLastMetaModifiedTime(component.appLinkName, component.appOwner,
                        component.componentLinkName, component.componentID, -1)
                }
            } else {
                // The update-only path never deletes; it only decides whether the stored modified
                // time is also set to -1.
                if (form.isAllowBulkSubmit || databaseHelper.getTableEntriesCountForForm(form) >= 1) {
                    databaseHelper.updateComponentOfflineStoringInfo(component.appLinkName, component.appOwner,
                        component.componentLinkName, component.componentID, component.shouldStoredInOffline)
                    //To trigger update component Id
                    databaseHelper.updateComponentLastMetaModifiedTime(component.appLinkName, component.appOwner,
                        component.componentLinkName, component.componentID, -1)
                } else {
                    databaseHelper.updateComponentOfflineStoringInfo(component.appLinkName, component.appOwner,
                        component.componentLinkName, component.componentID, component.shouldStoredInOffline)
                }
            }
        }
        return false
    }

    /**
     * Decides component.shouldStoredInOffline for a form. It is false when the application does
     * not support offline or the form is stateless. Otherwise it is true only when the load check
     * below does not block and the form has no static or dynamic picklist field. When true, the
     * component's time is reset to 0 and -1 is stored, so the time comparison in
     * updateComponentStoredInformationForOffline finds a change and the meta is stored again.
     */
    private fun checkAndSetOfflineCapabilityForForm(application: ZCApplication, component: ZCComponent?,
                                                    form: ZCForm?, lastSyncedTime: Long) {
        val databaseHelper = ZOHOCreator.RecordDBHelper ?: return

        // With no component or form, the flag is left as it was.
        if (component == null || form == null) {
            return
        }

        if (!application.isOfflineSupported
                || form.isStateLess) {
            component.shouldStoredInOffline = false
            return
        }
        // A form with an on-load script is blocked only while its offline table has no entries; a
        // form without one is blocked when checkFormHasDeluge finds scripts, unsupported fields or
        // duplicate names. Example: an on-load form with 3 saved rows passes this check.
        val isLoadInProgress = if (form.hasOnLoad()) {
            databaseHelper.getTableEntriesCountForForm(form) < 1
        } else {
            checkFormHasDeluge(form)
        }

        // Any single static or dynamic picklist field is enough to keep the form from being
        // stored.
        val isfetchField = form.fields.any {
            (it.type == ZCFieldType.STATIC_PICKLIST || it.type == ZCFieldType.DYNAMIC_PICKLIST)
        }

        if (!isLoadInProgress && !isfetchField) {
            component.shouldStoredInOffline = true
            // Together with the -1 written below, the 0 makes the stored and current times differ
            // on the next comparison.
            component.componentLastModifiedTime = 0
            databaseHelper.updateComponentOfflineStoringInfo(component.appLinkName, component.appOwner,
                component.componentLinkName, component.componentID, component.shouldStoredInOffline)
            //To trigger update component Id
            databaseHelper.updateComponentLastMetaModifiedTime(component.appLinkName, component.appOwner,
                component.componentLinkName, component.componentID, -1)
        } else {
            component.shouldStoredInOffline = false
        }
    }

    /**
     * Checks weather the form has any deluge event including subforms and
     * reasons for unsupported field. Also checks duplicate field name
     * available or not.
     *
     * @param zcForm object
     * @return false if the form doesn't have any deluge function
     */
    fun checkFormHasDeluge(zcForm: ZCForm): Boolean {
        var i = 0
        val fieldListSize1 = zcForm.fields.size
        // Fields are scanned in order and the first match of any rule returns true, so later
        // fields are not looked at.
        while (i < fieldListSize1) {
            if (ZCFieldType.isOfflineUnSupportedField(zcForm.fields[i]) || zcForm.fields[i].isHasOnUserInput
                    || zcForm.fields[i].isHasOnUserInputForFormula) {
                return true
            }
            // Each field is compared only with the fields after it, ignoring case, so every pair
            // is checked once: "Name" and "name" in one form return true. Subform fields are
            // checked through the recursive call, within their own subform only.
            var j = i + 1
            val fieldListSize = zcForm.fields.size
            while (j < fieldListSize) {
                if (zcForm.fields[i].fieldName.equals(zcForm.fields[j].fieldName, ignoreCase = true)) {
                    return true
                } else {
                    j++
                }
            }

            // A subform with row actions or deluge inside ends the scan. Otherwise later fields are checked.
            if (zcForm.fields[i].type === ZCFieldType.SUB_FORM && (zcForm.fields[i].isOnAddRowExists || zcForm.fields[i].isOnDeleteRowExists ||
                        checkFormHasDeluge(zcForm.fields[i].subForm!!))) {
                return true
            } else {
                i++
            }
        }
        return false
    }

    /**
     * Returns the helper's list of offlined application section link names, or an empty list when
     * the helper or its result is null; the include flag is passed through unchanged.
     */
    fun getOfflinedAppSectionLinkNames(appLinkName: String, appOwner: String,
                                       includeAppSectionLinkName: Boolean): List<String> {
        var linkNameList: List<String> = ArrayList()
        val databaseHelper = ZOHOCreator.RecordDBHelper
        if (databaseHelper != null) {
            val offlinedAppSectionLinkNameList = databaseHelper
                .getOfflinedApplicationSectionLinkNames(appLinkName, appOwner,
                    includeAppSectionLinkName)
            if (offlinedAppSectionLinkNameList != null) {
                linkNameList = offlinedAppSectionLinkNameList
            }
        }
        return linkNameList
    }

    /**
     * True only when the helper can name a lookup table for the field and that table exists; a
     * null helper or name gives false.
     */
    fun isLookupTableAvailable(zcForm: ZCForm, zcField: ZCField): Boolean {
        val databaseHelper = ZOHOCreator.RecordDBHelper ?: return false
        val tableName = databaseHelper.getTableNameForLookUpField(zcForm, zcField)
        return tableName != null && databaseHelper.isTableAvailable(tableName)
    }

    /**
     * Builds one ZCRecordForm per record ID, in the given order. Each row is read from
     * "zc_<tableName>", and each of the listed fields is turned into a record value by
     * CommonOfflineUtil, sharing one FormRecordValueHelperForOffline across all records. An empty
     * ID list or a null helper gives an empty list.
     */
    fun getAllOfflinedRecords(recordIds: List<String>, tableName: String,
                                      zcFields: List<ZCField>, zcForm: ZCForm): List<ZCRecordForm> {
        val offlinedRecords = ArrayList<ZCRecordForm>()
        val databaseHelper = ZOHOCreator.RecordDBHelper ?: return offlinedRecords
        if (!recordIds.isEmpty()) {
            val formRecordValueHelper = FormRecordValueHelperForOffline()
            val recordCount = recordIds.size
            for (i in 0 until recordCount) {
                val recordid = recordIds[i]
                val zcRecordValues = databaseHelper.readValueFromTableWithRecId("zc_$tableName", recordid)
                val recordValues = ArrayList<ZCRecordValueNew>()
                val fieldCount = zcFields.size
                for (j in 0 until fieldCount) {
                    val field = zcFields[j]
                    // A missing or null column becomes "", so every field gets a value and the
                    // list stays aligned with zcFields.
                    val value = if(zcRecordValues[field.fieldName] == null) "" else zcRecordValues[field.fieldName]!!
                    val recordValue = CommonOfflineUtil
                            .getRecordValueForOfflineValue(value.toString(), zcForm, field,
                                    formRecordValueHelper)
                    // The cast requires the converter to return a ZCRecordValueNew for every field
                    // type.
                    recordValues.add(recordValue as ZCRecordValueNew)
                }
                val recForm = ZCRecordForm(recordid, recordValues)
                // The status lookup takes the table name without the "zc_" prefix used for the row
                // read above.
                recForm.syncStatus = databaseHelper.getStatusOfRecord(tableName, recordid)
                offlinedRecords.add(recForm)
            }
        }
        return offlinedRecords
    }

    /**
     * One page of a report's records saved for offline use, as the app's save-offline job asks for it: up to
     * [recordsLimit] records from [fromIndex] (or from [nextRecordSetCursor]) into [tableName]. The first request
     * also takes the report's meta: it creates the table, registers it in view_details (with the total the
     * job expects) and keeps the meta in "<tableName>.json", which is what opens the report offline later.
     * Returns the report, carrying the next cursor and whether the last records are reached.
     */
    @Throws(ZCException::class)
    suspend fun storeRecordsOffline(
        app: ZCApplication, comp: ZCComponent, zcReport: ZCReport?,
        reportProperty: ReportOfflineUtil.ReportPropertyParams?, fromIndex: Int, recordsLimit: Int,
        tableName: String, isFirstRequest: Boolean, totalRecordsCount: Int, configuration: ReportOfflineUtil.Configuration,
        nextRecordSetCursor: String?
    ): ZCReport {
        // Uses the recordDBHelper accessor and fails with a ZCException (code 2) instead of
        // returning quietly when it is null.
        val recordsDBHelper = ZOHOCreator.recordDBHelper
            ?: throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "DB Helper is null")
        // Meta is requested on the first page, and also when no report object is passed in, since
        // the report is then parsed from this response.
        val withMeta = isFirstRequest || zcReport == null
        // toIDX carries recordsLimit as given: fromIndex 201 with recordsLimit 200 sends
        // fromIDX=201 and toIDX=200.
        val params = arrayListOf(BasicNameValuePair("fromIDX", "$fromIndex"), BasicNameValuePair("toIDX", "$recordsLimit"),
            BasicNameValuePair("isoffline", "true"), BasicNameValuePair("viewmeta", withMeta.toString()))
        // The cursor is sent only when present; its presence is also passed to the parser as the
        // last argument.
        if (nextRecordSetCursor != null) {
            params.add(BasicNameValuePair("record_cursor", nextRecordSetCursor))
        }
        val response = CreatorNetworkUtil.getReportResponse(APIVersion.V2, comp, params, true)
        // A passed report is reused unchanged; otherwise one is parsed from this response, emptied
        // of records and marked not last before the page is inserted.
        val report = zcReport ?: (NetworkResponseParserUtil.parseZCReportNetworkResponseWithData(APIVersion.V2, comp, response,
            com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState(null)) as? ZCReport
            ?: throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Report is null")).also {
                // The records go to the table, page by page: the parser below marks the last page.
                it.clearRecords()
                it.setIsLastReachedForReport(false)
            }
        // Only the first page creates the table, registers it in view_details and writes the meta
        // file; later pages only insert rows.
        if (isFirstRequest) {
            recordsDBHelper.createTable(tableName, report, report.columns)
            recordsDBHelper.insertViewDetails(tableName, report, app)
            recordsDBHelper.updateValuesInOfflineViewsDetailTable("view_details", totalRecordsCount.toString(), "TOTAL_RECORDS_COUNT", tableName)
            // START_INDEX records the fromIndex of the first page.
            recordsDBHelper.updateValuesInOfflineViewsDetailTable("view_details", fromIndex.toString(), "START_INDEX", tableName)
            // The "data" object is stripped so the file holds only the meta that opens the report
            // offline.
            ZOHOCreator.writeResponseToFile(ZOHOCreatorReportUtil.removeObjectFromViewJSONString(response, "data"),
                File(ZCFileUtil.userPrivateDirectory, "$tableName.json"))
        }
        // Without report properties, the application's date format and time zone are used.
        val property = reportProperty ?: ReportOfflineUtil.ReportPropertyParams(app.dateFormat, app.timeZone)
        // The response is read as a stream by Gson's JsonReader, and use closes the reader even
        // when parsing throws.
        com.google.gson.stream.JsonReader(java.io.StringReader(response)).use { reader ->
            ReportOfflineStreamResponseParserUtil.parseAndInsertRecordForOffline(reader, report, property, tableName, fromIndex,
                recordsLimit, totalRecordsCount, nextRecordSetCursor != null)
        }
        return report
    }

    /**
     * Both overloads resolve the saved table name for the report or component and share
     * removeDownloadedZCView.
     */
    fun removeSavedZCView(zcReport: ZCReport) {
        val zcViewTableName = getSavedViewTableName(zcReport)
        removeDownloadedZCView(zcViewTableName)
    }
    fun removeSavedZCView(zcComp: ZCComponent) {
        val zcViewTableName = getSavedViewTableName(zcComp)
        removeDownloadedZCView(zcViewTableName)
    }

    /**
     * For each column of the table it drops "<table>_<column>", then drops the table, deletes its
     * view_details row, and deletes "<table>.xml" and "<table>.json". Example: table "t" with
     * columns a and b drops "t_a", "t_b" and "t". A null or empty name does nothing; any exception
     * is printed and swallowed, so the steps after the failing one do not run.
     */
    fun removeDownloadedZCView(zcViewTableName: String?) {
        try {
            if (zcViewTableName != null && zcViewTableName.length != 0) {
                val databaseHelper = ZOHOCreator.RecordDBHelper
                if (databaseHelper != null) {
                    val columns = databaseHelper.getTableColumns(zcViewTableName)
                    val columnCount = columns.size
                    for (i in 0 until columnCount) {
                        val column = columns[i] as String
                        databaseHelper.dropTable(zcViewTableName + "_" + column)
                    }
                    databaseHelper.dropTable(zcViewTableName)
                    databaseHelper.deleteEntriesFromTableWithCondition("TABLE_NAME", zcViewTableName, "view_details")
                    val metaFile = File(ZCFileUtil.userPrivateDirectory, "$zcViewTableName.xml")
                    if (metaFile.exists()) {
                        metaFile.delete()
                    }
                    val jsonFile = File(ZCFileUtil.userPrivateDirectory, "$zcViewTableName.json")
                    if (jsonFile.exists()) {
                        jsonFile.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * True only when the view_details STATUS of the saved table is 1. A missing table name gives
     * false; a null or non-numeric STATUS throws inside the try and is turned into false.
     */
    fun isZCViewSavedOffline(zcComp: ZCComponent): Boolean {
        val databaseHelper = ZOHOCreator.RecordDBHelper ?: return false
        val zcViewTableName = databaseHelper.getSavedViewTableName(zcComp.appLinkName, zcComp.appOwner, zcComp.componentLinkName)
        if (zcViewTableName != null) {
            val value = databaseHelper.getValueOfColumnFromViewDetails("STATUS", zcViewTableName)

            val status = try {
                value!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            if (status == 1) {
                return true
            }
        }

        return false
    }

    /**
     * Looks up the table of a report saved for offline; a null helper gives null.
     */
    fun getSavedViewTableName(zcComp: ZCComponent): String? {
        val databaseHelper = ZOHOCreator.RecordDBHelper
        return databaseHelper?.getSavedViewTableName(zcComp.appLinkName, zcComp.appOwner, zcComp.componentLinkName)
    }

    /**
     * Looks up the cache table instead of the offline-saved table; shouldLoadFromCache and
     * isPaddingInCachedReport rely on it.
     */
    fun getSavedViewTableNameForCache(zcReport: ZCComponent): String? {
        val databaseHelper = ZOHOCreator.RecordDBHelper
        return databaseHelper?.getSavedViewTableNameForCache(zcReport.appLinkName, zcReport.appOwner, zcReport.componentLinkName)
    }

    /**
     * When meta is available or changed, rewrites "<cacheTableName>.json" from the response
     * without "data" and "kanbanData". Fresh meta loses its searchcrit, appliedfilter, groupby and
     * sorting entries. Otherwise meta and any extra meta keys the response lacks are copied from
     * the existing cache file. Component-specific properties are added from the report. The
     * response without "meta" is then inserted into the cache table, even when the meta is neither
     * available nor changed.
     */
    @Throws(JSONException::class)
    fun storeReportForCache(
        response: String?, comp: ZCComponent, isMetaAvailable: Boolean, isMetaChanged: Boolean,
        cacheTableName: String, zcReport: ZCReport
    ) {
        // With neither flag set, the meta file is left untouched and only records are inserted.
        if (isMetaAvailable || isMetaChanged) {
            var responseStringTemp = ""
            responseStringTemp = try {
                val jsonObj = JSONObject(response)
                jsonObj.remove("data")
                jsonObj.remove("kanbanData")
                // The four removed keys hold search, filter, grouping and sort state, which are
                // kept out of the cached meta.
                if (jsonObj.has("meta") && isMetaAvailable) {
                    val meta = jsonObj.getJSONObject("meta")
                    meta.remove("searchcrit")
                    meta.remove("appliedfilter")
                    meta.remove("groupby")
                    meta.remove("sorting")
                } else {
                    // When meta was only marked changed, the previous meta is kept from the old
                    // file; with no old file, the JSON is written without meta.
                    val cacheLocation =
                        File(ZCFileUtil.userPrivateDirectory, "$cacheTableName.json")
                    if (cacheLocation.exists()) {
                        val responseObj = JSONObject(ZOHOCreator.readResponseFromFile(cacheLocation))
                        jsonObj.put("meta", responseObj.getJSONObject("meta"))
                        // Only keys missing from the new response are copied, so values present in
                        // the response are kept.
                        for (extraMetaKey in ReportMetaDataParser.EXTRA_META_KEYS) {
                            if (!jsonObj.has(extraMetaKey) && responseObj.has(extraMetaKey)) {
                                jsonObj.put(extraMetaKey, responseObj.get(extraMetaKey))
                            }
                        }
                    }
                }
                // Added only when the report holds a non-empty properties string, which must
                // itself parse as a JSON object.
                val componentSpecificProperties = zcReport.componentSpecificPropertiesJSON
                if (componentSpecificProperties != null && componentSpecificProperties.isNotEmpty()) {
                    jsonObj.put("component-specific-properties", JSONObject(componentSpecificProperties))
                }
                jsonObj.toString()
            } catch (e: JSONException) {
                ""
            }

            // Any JSONException above leaves an empty string, and that empty text is still written
            // here.
            val cacheLocation = File(ZCFileUtil.userPrivateDirectory, "$cacheTableName.json")
            ZOHOCreator.writeResponseToFile(responseStringTemp, cacheLocation)
        }

        // Runs in every case, after any meta rewrite.
        JSONParserKt.parseAndInsertRecordForOffline(
            ZOHOCreatorReportUtil.removeObjectFromViewJSONString(response, "meta"),
            zcReport, cacheTableName, 1, 50, zcReport.allRecords.size, false
        )
    }

    /**
     * Creates the cache table and its view_details cache row only when the application display
     * name is non-null and the table then exists. TOTAL_RECORDS_COUNT comes from the group counts
     * of a grouped report, the records of each kanban column, or all loaded records otherwise.
     * START_INDEX and both file-download counters start at "0". Example: a grouped report with
     * groups of 3 and 5 records stores "8".
     */
    fun createTableForCache(zcCurrentComponent: ZCComponent, zcReport: ZCReport, cacheTableName: String) {
        val databaseHelper = ZOHOCreator.RecordDBHelper
        if (databaseHelper != null) {
            val appDisplayName = zcCurrentComponent.zcApp.appName
            if (appDisplayName != null) {
                databaseHelper.createTable(cacheTableName, zcReport, zcReport.columns)
                if (databaseHelper.isTableAvailable(cacheTableName)) {
                    databaseHelper.insertViewCacheDetails(cacheTableName, zcReport, appDisplayName)
                    var totalRecordsCnt = 0

                    // The grouped check comes first, so a report that is grouped counts through
                    // its groups even if other branches could apply.
                    if (zcReport is GroupingSupportedReport && zcReport.isGrouped) {
                        val groups = zcReport.groups
                        for (group in groups) {
                            totalRecordsCnt += group.recordsCount
                        }
                    } else if (zcReport is ZCKanbanReport) {
                        val kanbanColumns = zcReport.kanbanColumns
                        val columnIterator = kanbanColumns.iterator()
                        while (columnIterator.hasNext()) {
                            val column = columnIterator.next()
                            totalRecordsCnt += column.records.size
                        }
                    } else {
                        totalRecordsCnt = zcReport.allRecords.size
                    }

                    // All four view_details values are written only after insertViewCacheDetails
                    // has created the row.
                    databaseHelper.updateValuesInOfflineViewsDetailTable("view_details",
                        totalRecordsCnt.toString() + "", "TOTAL_RECORDS_COUNT", cacheTableName)
                    databaseHelper.updateValuesInOfflineViewsDetailTable("view_details",
                        "0", "START_INDEX", cacheTableName)
                    databaseHelper.updateValuesInOfflineViewsDetailTable("view_details",
                        "0", "FILES_DOWNLOAD_STATUS", cacheTableName)
                    databaseHelper.updateValuesInOfflineViewsDetailTable("view_details",
                        "0", "NO_OF_FILES_DOWNLOADED", cacheTableName)
                }
            }
        }
    }

    /**
     * Drops the cache table and deletes its view_details row; unlike removeDownloadedZCView, it
     * touches no child tables or files.
     */
    fun deleteReportFromCache(component: ZCComponent?, report: ZCReport?, savedViewTableNameForCache: String) {
        val dbHelper = ZOHOCreator.RecordDBHelper ?: return
        dbHelper.dropTable(savedViewTableNameForCache)
        dbHelper.deleteEntriesFromTableWithCondition("TABLE_NAME", savedViewTableNameForCache, "view_details")
    }

    /**
     * A null helper counts as an empty table.
     */
    private fun isNoRecordsInTable(cacheTableName: String?): Boolean {
        val dbHelper = ZOHOCreator.RecordDBHelper ?: return true
        val rowCount = dbHelper.getRowsCount(cacheTableName)
        return rowCount == 0
    }

    /**
     * The cache is used only when the component has no query string, a cache table is registered,
     * the table has rows when paging, and "<table>.json" exists. Example: paging a cached report
     * whose table is empty returns false and the page is fetched instead.
     */
    fun shouldLoadFromCache(zcComp: ZCComponent, isPagination: Boolean = false): Boolean {
        // Any non-empty query string bypasses the cache.
        if (!zcComp.queryString.isNullOrEmpty()) {
            return false
        }
        val savedViewTableNameForCache = getSavedViewTableNameForCache(zcComp)
        if (savedViewTableNameForCache.isNullOrEmpty()) {
            return false
        }
        // The row check runs only for pagination; a first load can use a registered cache with no
        // rows.
        if (isPagination && isNoRecordsInTable(savedViewTableNameForCache)) {
            return false
        }
        val cacheFile = File(ZCFileUtil.userPrivateDirectory, "$savedViewTableNameForCache.json")
        return cacheFile.exists()
    }

    /**
     * The cache table name may be null here and is passed to the helper as it is; a null helper
     * gives false.
     */
    fun isPaddingInCachedReport(zcComp: ZCComponent): Boolean {
        val savedViewTableNameForCache = getSavedViewTableNameForCache(zcComp)
        val dbHelper = ZOHOCreator.RecordDBHelper ?: return false
        return dbHelper.isPaddingInCachedReport(savedViewTableNameForCache)
    }

    /**
     * True only for one or more digits 0 to 9, as Java's \d means by default: "123" matches, while
     * "", "-5" and "12a" do not. The pattern is compiled on each call.
     */
    fun isFieldCompId(value: String): Boolean {
        val pattern = Pattern.compile("^\\d+$")
        val matcher = pattern.matcher(value)
        return matcher.matches()
    }

    /**
     * Fills operand2FieldValue from operand2. A numeric operand2 is taken as a field ID in the
     * form: an unknown ID is used as the digits themselves, and a known field gives its current
     * value. A single choice gives its key for lookup fields or its display value otherwise, a
     * multi choice gives keys or values joined with ", ", and a text field gives its text.
     * Non-numeric operand2 is used as written. When a known field has no usable value,
     * operand2FieldValue keeps whatever it held before.
     */
    fun setFieldValueForLookupCondition(lookupCondition: LookupCondition, form: ZCForm?, zcRecordValue: ChoiceRecordValue<*>) {
        val compOperator = lookupCondition.operator
        val operand2 = lookupCondition.operand2

        // 5001 and 5002 are the "is null" / "is not null" conditions, which take no operand
        if (compOperator != 5001 && compOperator != 5002) {
            // A null or empty operand2, or no form, leaves the condition unchanged.
            if (operand2 != null && operand2.isNotEmpty() && form != null) {
                if (isFieldCompId(operand2)) {
                    val zcField = form.getZCFieldByFieldID(operand2.toLong())
                    if (zcField == null) {
                        lookupCondition.operand2FieldValue = operand2
                    } else {
                        // A subform field is read from the subform row that the choice value
                        // belongs to; any other field is read from the value it holds.
                        var recordValue: ZCRecordValueNew?
                        if (zcField.isSubformField) {
                            recordValue = getRecordValueForSubformField(zcField, zcRecordValue)
                        } else {
                            recordValue = zcField.recordValueNew
                        }

                        if (ZCFieldType.isSingleChoiceField(zcField.type)) {
                            if (recordValue != null) {
                                val zcChoice = (recordValue as SingleChoiceRecordValue).choice
                                if (zcChoice != null) {
                                    // Lookup fields compare on keys, other choice fields on
                                    // display text.
                                    if (zcField.isLookup) {
                                        lookupCondition.operand2FieldValue = zcChoice.key
                                    } else {
                                        lookupCondition.operand2FieldValue = zcChoice.value
                                    }

                                    return
                                }
                            }
                        } else if (ZCFieldType.isMultiChoiceField(zcField.type)) {
                            if (recordValue != null) {
                                // Example: a non-lookup multi choice holding "A" and "B" gives "A,
                                // B"; with a null list the result is "".
                                val choiceValues = (recordValue as MultiChoiceRecordValue).choiceValues
                                var fieldMultipleValue = ""
                                if (choiceValues != null) {
                                    val choiceCount = choiceValues.size

                                    for (i in 0 until choiceCount) {
                                        var choiceValue: String
                                        if (zcField.isLookup) {
                                            choiceValue = choiceValues[i].key
                                        } else {
                                            choiceValue = choiceValues[i].value
                                        }

                                        // The separator goes after every choice but the last.
                                        if (i != choiceValues.size - 1) {
                                            choiceValue = choiceValue + ", "
                                        }
                                        fieldMultipleValue += choiceValue
                                    }
                                }

                                lookupCondition.operand2FieldValue = fieldMultipleValue
                                return
                            }
                        } else if (recordValue != null && recordValue is TextRecordValue) {
                            lookupCondition.operand2FieldValue = recordValue.fieldValue
                            return
                        }
                    }
                } else {
                    lookupCondition.operand2FieldValue = operand2
                }
            }
        }
    }

    /**
     * Clears the time to midnight in the JVM default zone, since Calendar.getInstance() takes no
     * zone: 15:30 becomes 00:00:00.000 of the same day. constructQuery sets the default zone to
     * the form's zone so the cut falls there.
     */
    fun getStartOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /**
     * Sets the time to 23:59:59.999 in the JVM default zone, with the same zone rule as
     * getStartOfDay.
     */
    fun getEndOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.time
    }

    /**
     * Reparses text from one pattern into another in the US locale, with both formatters strict. A
     * parse failure returns the input unchanged; null gives "". Example: "2024-03-01" from
     * "yyyy-MM-dd" to "dd-MMM-yyyy" gives "01-Mar-2024".
     */
    fun getDateFormatModifiedDateTime(initialPattern: String?, finalPattern: String?,
                                              givenDate: String?): String {
        val locale = Locale.US
        val initialFormatter = SimpleDateFormat(initialPattern, locale)
        // Strict parsing still accepts short numbers between separators, so "2024-6-01" parses
        // with "yyyy-MM-dd".
        initialFormatter.isLenient = false
        var finalFormatter = SimpleDateFormat(finalPattern, locale)
        finalFormatter.isLenient = false
        if (givenDate != null) {
            var formattedDate: String = givenDate
            try {
                // Both formatters use the default zone, so the calendar date in the text is
                // carried over as it is.
                val myDate = initialFormatter.parse(givenDate)
                formattedDate = finalFormatter.format(myDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return formattedDate
        }
        return ""
    }

    /**
     * Parses with the English locale in the default zone, which constructQuery has set to the
     * form's zone; a failure returns null.
     */
    private fun getConvertedTime(givenDate: String, dateFormat: String?): Date? {
        val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        try {
            return sdf.parse(givenDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Builds one "zclookup_<column> <operator> <value>" fragment. The column is operand1 after its
     * last dot, and 5001/5002 add no value. For date fields the value is "<from> AND <to>" in
     * epoch milliseconds for range operators, a single bound for 5003 to 5006, or the parsed
     * operand for the rest. Other values have quotes doubled and become LIKE patterns for 24 to
     * 27, or a quoted literal otherwise. A column missing from lookupCriteriaFieldTypes leaves the
     * value empty.
     */
    @Throws(ParseException::class)
    private fun constructQuery(condition: LookupCondition, field: ZCField): String {
        val operator = condition.operator
        var operand1 = condition.operand1
        var dbOperator = getDBConditionOperator(operator)
        var value = ""
        // Example: operand1 "a.b.c" becomes "c".
        if (operand1.contains(".")) {
            operand1 = operand1.substring(operand1.lastIndexOf(".") + 1)
        }
        if (operator != 5001 && operator != 5002) {
            // A missing entry casts to null, so no value is added and the fragment ends after the
            // operator.
            val fieldType = field.lookupCriteriaFieldTypes[operand1] as Int?
            if (fieldType != null) {
                var tempValue = condition.operand2FieldValue
                val typeForField = ZCFieldType.getFieldType(fieldType)
                // Example: "A, B" becomes "[A, B]" before use as a date or text value.
                if (ZCFieldType.isMultiChoiceField(typeForField)) {
                    tempValue = "[$tempValue]"
                }

                if (ZCFieldType.isDateField(typeForField)) {
                    var timeZone: String?
                    val format: String?
                    if (field.isSubformField) {
                        // A subform field takes its date format and zone from the parent form
                        // through baseSubFormField.
                        format = field.baseForm!!.baseSubFormField!!.baseForm!!.dateFormat
                        timeZone = field.baseForm!!.baseSubFormField!!.baseForm!!.timeZone
                    } else {
                        format = field.baseForm!!.dateFormat
                        timeZone = field.baseForm!!.timeZone
                    }

                    // Sets the JVM-wide default time zone to the form's zone. getStartOfDay and
                    // getEndOfDay use Calendar.getInstance() with no zone, so the day bounds below
                    // are cut in the form's zone only because of this call. The previous default
                    // is restored once they finish.
                    val previousZone = TimeZone.getDefault()
                    TimeZone.setDefault(TimeZone.getTimeZone(timeZone))
                    try {
                    when (operator) {
                        // From the start of the day N days ago to the start of today, with N from
                        // operand2FieldValue. Example: on 10 March with N=3, the range is 7 March
                        // 00:00 to 10 March 00:00.
                        64 -> {
                            val currentDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            val date = currentDate.time
                            val startOfDay = getStartOfDay(date)
                            currentDate.add(Calendar.DATE,
                                0 - Integer.parseInt(condition.operand2FieldValue))
                            val endDate = currentDate.time
                            val from = getStartOfDay(endDate)
                            value = "" + from.time + " AND " + startOfDay.time
                        }
                        // From the end of today to the end of the day N days ahead. Example: on 10
                        // March with N=3, the range is 10 March 23:59:59.999 to 13 March
                        // 23:59:59.999.
                        65 -> {
                            val currentDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            var date = currentDate.time
                            val startOfDay = getEndOfDay(date)
                            currentDate.add(Calendar.DATE,
                                Integer.parseInt(condition.operand2FieldValue))
                            val endDate = currentDate.time
                            val from = getEndOfDay(endDate)
                            value = "" + startOfDay.time + " AND " + from.time
                        }
                        // From the start of yesterday to the start of today.
                        31 -> {
                            val currentDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            var date = currentDate.time
                            val startOfDay = getStartOfDay(date)
                            currentDate.add(Calendar.DATE, -1)
                            val endDate = currentDate.time
                            val from = getStartOfDay(endDate)
                            value = "" + from.time + " AND " + startOfDay.time
                        }
                        // From the start of today to the start of tomorrow.
                        32 -> {
                            val currentDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            var date = currentDate.time
                            val startOfDay = getStartOfDay(date)
                            currentDate.add(Calendar.DATE, 1)
                            val endDate = currentDate.time
                            val from = getStartOfDay(endDate)
                            value = startOfDay.time.toString() + "" + " AND " + "" + from.time
                        }
                        // From the end of today to the end of tomorrow.
                        33 -> {
                            val currentDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            var date = currentDate.time
                            val startOfDay = getEndOfDay(date)
                            currentDate.add(Calendar.DATE, 1)
                            val endDate = currentDate.time
                            val from = getEndOfDay(endDate)
                            value = "" + startOfDay.time + " AND " + from.time
                        }
                        // Week ranges use DAY_OF_WEEK, where Sunday is 1. On a Wednesday
                        // (weekDay=4), operator 59 gives Sunday through Saturday of this week, 60
                        // gives the previous Sunday (-10 days) through Saturday (-4 days), and 61
                        // gives next Sunday (+4) through Saturday (+10). Operator 74 runs from
                        // next Sunday through the Saturday N weeks ahead.
                        59, 60, 61, 73, 74 -> {
                            // Hour, minute and second are set but milliseconds are not;
                            // getStartOfDay and getEndOfDay below clear them.
                            val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            cal.set(Calendar.HOUR_OF_DAY, 0)
                            cal.set(Calendar.MINUTE, 0)
                            cal.set(Calendar.SECOND, 0)
                            val weekDay = cal.get(Calendar.DAY_OF_WEEK)
                            val endDateTime = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            endDateTime.set(Calendar.HOUR_OF_DAY, 23)
                            endDateTime.set(Calendar.MINUTE, 59)
                            endDateTime.set(Calendar.SECOND, 59)
                            if (operator == 59) {
                                cal.add(Calendar.DATE, -(weekDay - 1))
                                endDateTime.add(Calendar.DATE, 7 - weekDay)
                            } else if (operator == 60) {
                                cal.add(Calendar.DATE, -(weekDay + 6))
                                endDateTime.add(Calendar.DATE, -weekDay)
                            } else if (operator == 61) {
                                cal.add(Calendar.DATE, 8 - weekDay)
                                endDateTime.add(Calendar.DATE, 14 - weekDay)
                            } else if (operator == 73) {
                                val lessThanWeeksAgoFrom =
                                    Integer.parseInt(condition.operand2FieldValue) * 7 - 1
                                cal.add(Calendar.DATE, -(lessThanWeeksAgoFrom + weekDay))
                                endDateTime.add(Calendar.DATE, -weekDay)
                            } else if (operator == 74) {
                                // Example: on a Wednesday with N=2, the range runs from 4 days
                                // ahead (next Sunday) to 7-4+14 = 17 days ahead, a Saturday.
                                val nextWeeksTo = Integer.parseInt(condition.operand2FieldValue) * 7
                                cal.add(Calendar.DATE, 8 - weekDay)
                                endDateTime.add(Calendar.DATE, 7 - weekDay + nextWeeksTo)
                            }
                            // Normalises both ends to whole days in the default zone, which is the
                            // form's zone here.
                            val conversionCalender = getStartOfDay(cal.time)
                            val endDateConversionTime = getEndOfDay(endDateTime.time)
                            value = "" + conversionCalender.time + " AND " + endDateConversionTime.time
                        }
                        // Month ranges: 44, 45 and 46 build "yyyy-M-dd" text bounds that are
                        // reformatted into the form's format and parsed back, while 75 and 77 set
                        // calendars directly.
                        44, 45, 46, 75, 77 -> {
                            val currCalendar = Calendar.getInstance(TimeZone
                                .getTimeZone(timeZone))
                            val endDateCalendar = Calendar.getInstance(TimeZone
                                .getTimeZone(timeZone))
                            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                            simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZone)
                            // Today's date in the form's zone, as text; year and month are then
                            // taken by position.
                            val currDate = simpleDateFormat.format(Date())
                            val from: String
                            val to: String
                            val year = currDate.substring(0, 4)
                            val monthString = currDate.substring(5, 7)
                            val month = Integer.parseInt(monthString)
                            var startYear = Integer.parseInt(year)
                            // Example: in May 2024, from "2024-05-01" to "2024-6-01"; in December
                            // 2024, from "2024-12-01" to "2025-1-01".
                            if (operator == 45) {
                                var mnth = month + 1
                                if (month == 12) {
                                    startYear++
                                    mnth = 1
                                }
                                from = "$year-$monthString-01"
                                to = "$startYear-$mnth-01"
                            } else if (operator == 46) {
                                var startMonth = month + 1
                                var endMonth = month + 2
                                val endDateYear: Int
                                if (month != 11 && month != 12) {
                                    endDateYear = startYear
                                } else {
                                    endDateYear = startYear + 1
                                    endMonth %= 12
                                    if (month == 12) {
                                        startYear += 1
                                        startMonth = 1
                                    }
                                }
                                from = "$startYear-$startMonth-01"
                                to = "$endDateYear-$endMonth-01"
                            } else if (operator == 44) {
                                val startMonth: Int
                                if (month == 1) {
                                    startYear--
                                    startMonth = 12
                                } else {
                                    startMonth = month - 1
                                }
                                from = "$startYear-$startMonth-01"
                                to = "$year-$monthString-01"
                            } else {
                                // Calendar months are zero-based here. Example: in February 2024
                                // with N=3, the start month 1-3 = -2 wraps to November 2023, and
                                // the end is January 31, 2024, because a non-zero N moves the end
                                // back one month. With N=0 the range is the whole current month.
                                if (operator == 75) {
                                    val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                    var currentMonth = cal.get(Calendar.MONTH)
                                    var endYear = cal.get(Calendar.YEAR)
                                    var startMonth = currentMonth - Integer.parseInt(condition.operand2FieldValue)
                                    var startYearRegion = endYear
                                    while (startMonth < 0) {
                                        startMonth += 12
                                        startYearRegion--
                                    }
                                    val previousMonth = currentMonth - 1
                                    if (Integer.parseInt(condition.operand2FieldValue) != 0) {
                                        currentMonth = previousMonth
                                    }
                                    while (currentMonth < 0) {
                                        currentMonth += 12
                                        endYear--
                                    }
                                    endDateCalendar.set(endYear, currentMonth, 1)
                                    val lastDay = endDateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                                    currCalendar.set(startYearRegion, startMonth, 1)
                                    endDateCalendar.set(endYear, currentMonth, lastDay)
                                } else if (operator == 77) {
                                    val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                                    val currentMonth = cal.get(Calendar.MONTH)
                                    var endYear = cal.get(Calendar.YEAR)
                                    var startMonth = currentMonth + 1
                                    if (Integer.parseInt(condition.operand2FieldValue) == 0) {
                                        startMonth = currentMonth
                                    }
                                    var nextStartYear = endYear
                                    while (startMonth > 11) {
                                        startMonth = 12 - startMonth
                                        nextStartYear++
                                    }
                                    var endMonth = currentMonth + Integer.parseInt(condition
                                        .operand2FieldValue)
                                    while (endMonth > 11) {
                                        endMonth -= 12
                                        endYear++
                                    }
                                    endDateCalendar.set(endYear, endMonth, 1)
                                    val lastDay = endDateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                                    currCalendar.set(nextStartYear, startMonth, 1)
                                    endDateCalendar.set(endYear, endMonth, lastDay)
                                }
                                // These two operators use the calendars set above, so the text
                                // bounds stay empty.
                                to = ""
                                from = ""
                            }
                            TimeZone.setDefault(TimeZone.getTimeZone(timeZone))
                            val timeZoneCurrCalendar = Calendar.getInstance(TimeZone
                                .getTimeZone(timeZone))
                            val timeZoneEndDateCalendar = Calendar.getInstance(TimeZone
                                .getTimeZone(timeZone))
                            // Example with form format "dd-MMM-yyyy": "2024-6-01" becomes
                            // "01-Jun-2024" and is parsed back to a Date; a failed parse returns
                            // null and the !! below throws.
                            if (operator != 77 && operator != 75) {
                                val fromTime = getDateFormatModifiedDateTime("yyyy-MM-dd",
                                    format, from)
                                val toTime = getDateFormatModifiedDateTime("yyyy-MM-dd",
                                    format, to)
                                val convertedFromTime = getConvertedTime(fromTime,
                                    format)
                                val convertedToTime = getConvertedTime(toTime, format)
                                timeZoneCurrCalendar.time = convertedFromTime!!
                                timeZoneEndDateCalendar.time = convertedToTime!!
                            } else {
                                // The calendars were set in the form's zone, and getStartOfDay and
                                // getEndOfDay below normalise their time of day.
                                timeZoneCurrCalendar.time = currCalendar.time
                                timeZoneEndDateCalendar.time = endDateCalendar.time
                            }
                            val conversionCalendar = getStartOfDay(timeZoneCurrCalendar
                                .time)
                            val endDateConversionTime = getEndOfDay(timeZoneEndDateCalendar
                                .time)
                            value = "" + conversionCalendar
                                .time + " AND " + endDateConversionTime
                                .time
                        }
                        // Year ranges go from Jan 1 to Jan 1. For example, in 2024, operator 51
                        // gives 2023-01-01 to 2024-01-01, 53 gives 2025 to 2026, 76 with N=2 gives
                        // 2022 to 2024, and 78 with N=2 gives 2025 to 2027. Operator 52 gives
                        // 2024 to 2025.
                        51, 52, 53, 76, 78 -> {
                            val format1 = SimpleDateFormat("yyyy-MM-dd")
                            format1.timeZone = TimeZone.getTimeZone(timeZone)
                            val currentDate = format1.format(Date())
                            var year = Integer.parseInt(currentDate.substring(0, 4))
                            var fromDate = ""
                            var toDate = ""

                            if (operator == 53) {
                                fromDate = "${year + 1}-01-01"
                                year += 2
                                toDate = "$year-01-01"
                            } else if (operator == 51) {
                                fromDate = "${year - 1}-01-01"
                                toDate = "$year-01-01"
                            } else if (operator == 52) {
                                fromDate = "$year-01-01"
                                toDate = "${year + 1}-01-01"
                            } else if (operator == 76) {
                                val startLimit = year - Integer.parseInt(condition
                                    .operand2FieldValue)
                                val endLimit = Integer.parseInt(condition.operand2FieldValue)
                                fromDate = "$startLimit-01-01"
                                toDate = "" + (startLimit + endLimit) + "-01-01"
                            } else if (operator == 78) {
                                year++
                                val nextYear = Integer.parseInt(condition.operand2FieldValue)
                                fromDate = "$year-01-01"
                                toDate = "" + (year + nextYear) + "-01-01"
                            }
                            // The January 1 bounds go through the same reformat and parse path as
                            // the month ranges, in the form's format and zone.
                            val fromTime = getDateFormatModifiedDateTime("yyyy-MM-dd",
                                format, fromDate)
                            val toTime = getDateFormatModifiedDateTime("yyyy-MM-dd",
                                format, toDate)
                            TimeZone.setDefault(TimeZone.getTimeZone(timeZone))
                            val fromCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            val toCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            val conversionTimeFrom = getConvertedTime(fromTime,
                                format)
                            val conversionTimeTo = getConvertedTime(toTime, format)
                            fromCal.time = conversionTimeFrom
                            toCal.time = conversionTimeTo
                            val conversionCalendar = getStartOfDay(fromCal.time)
                            val endDateConversionTime = getEndOfDay(toCal.time)
                            value = "" + conversionCalendar
                                .time + " AND " + endDateConversionTime
                                .time
                        }
                        // A single bound, the start of the day N days ago; getDBConditionOperator
                        // pairs it with "<". Example: N=7 on 10 March gives 3 March 00:00.
                        5003 -> {
                            val currentDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            currentDate.add(Calendar.DATE,
                                -Integer.parseInt(condition.operand2FieldValue))
                            var date = currentDate.time
                            val from = getStartOfDay(date)
                            value = "" + from.time
                        }
                        // N weeks are taken as N*7 days before now, cut to the start of that day.
                        5004 -> {
                            val currentTime = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            currentTime.add(Calendar.DATE,
                                -(Integer.parseInt(condition.operand2FieldValue) * 7))
                            var date = currentTime.time
                            val weekfrom = getStartOfDay(date)
                            value = "" + weekfrom.time
                        }
                        // N months are taken as N*30 days: N=2 reaches back 60 days.
                        5005 -> {
                            val currentTime = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            currentTime.add(Calendar.DATE,
                                -(Integer.parseInt(condition.operand2FieldValue) * 30))
                            var date = currentTime.time
                            val mnthfrom = getStartOfDay(date)
                            value = "" + mnthfrom.time
                        }
                        // N years are taken as N*365 days before now.
                        5006 -> {
                            val currentTime = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                            currentTime.add(Calendar.DATE,
                                -(Integer.parseInt(condition.operand2FieldValue) * 365))
                            var date = currentTime.time
                            val mnthfrom = getStartOfDay(date)
                            value = "" + mnthfrom.time
                        }
                        else -> {
                            // Other date operators compare against the operand parsed with the
                            // form's format in the default zone, which is the form's zone at this
                            // point; an empty operand stays empty.
                            if (tempValue.isNotEmpty()) {
                                val format1 = SimpleDateFormat(format)
                                val convertedDate = format1.parse(tempValue)
                                tempValue = convertedDate.time.toString()
                            }
                            value = tempValue
                        }
                    }
                    } finally {
                        // Restores the zone saved before the change, even when parsing throws.
                        TimeZone.setDefault(previousZone)
                    }
                } else {
                    // Quotes are doubled so the value stays inside the SQL string literal
                    val escapedValue = tempValue.replace("'", "''")
                    // For these operators the pattern goes into dbOperator and value stays "", so
                    // the fragment ends with a space. Example: 24 with "O'Neil" gives LIKE
                    // 'O''Neil%'.
                    if (condition.operator == 24 || condition.operator == 25
                        || condition.operator == 26 || condition.operator == 27) {
                        when (condition.operator) {
                            24 ->
                                dbOperator = "$dbOperator '$escapedValue%'"
                            25 ->
                                dbOperator = "$dbOperator '%$escapedValue'"
                            26 ->
                                dbOperator = "$dbOperator '%$escapedValue%'"
                            27 ->
                                dbOperator = "$dbOperator '%$escapedValue%'"
                        }
                    } else {
                        // An empty value still compares against '' and does not drop the
                        // condition.
                        if (tempValue.isNotEmpty()) {
                            value = "'$escapedValue'"
                        } else {
                            value = "''"
                        }
                    }
                }
            }
            // Example: operand1 "Name", operator 18 and value "Bob" give "zclookup_Name == 'Bob'";
            // operator 31 gives "zclookup_<col> BETWEEN <ms> AND <ms>".
            return "zclookup_$operand1 $dbOperator $value"
        } else {
            // Example: operator 5001 gives "zclookup_Name IS NULL".
            return "zclookup_$operand1 $dbOperator"
        }
    }

    /**
     * Maps advanced-search conditions to SQL: EMPTY and NOT_EMPTY share LIKE and NOT LIKE with the
     * text matches, and any unmapped condition gives "".
     */
    private fun getDBConditionOperator(operator: AdvancedLookUpSearchCondition): String {
        var dbOperator = ""
        if (operator == AdvancedLookUpSearchCondition.EQUAL) {
            dbOperator = "=="
        } else if (operator == AdvancedLookUpSearchCondition.NOT_EQUAL) {
            dbOperator = "!="
        } else if (operator == AdvancedLookUpSearchCondition.GREATER_THAN) {
            dbOperator = ">"
        } else if (operator == AdvancedLookUpSearchCondition.LESS_THAN) {
            dbOperator = "<"
        } else if (operator == AdvancedLookUpSearchCondition.GREATER_EQUAL) {
            dbOperator = ">="
        } else if (operator == AdvancedLookUpSearchCondition.LESS_EQUAL) {
            dbOperator = "<="
        } else if (operator == AdvancedLookUpSearchCondition.EMPTY) {
            dbOperator = "LIKE"
        } else if (operator == AdvancedLookUpSearchCondition.NOT_EMPTY) {
            dbOperator = "NOT LIKE"
        } else if (operator == AdvancedLookUpSearchCondition.CONTAINS) {
            dbOperator = "LIKE"
        } else if (operator == AdvancedLookUpSearchCondition.NOT_CONTAINS) {
            dbOperator = "NOT LIKE"
        } else if (operator == AdvancedLookUpSearchCondition.STARTS_WITH) {
            dbOperator = "LIKE"
        } else if (operator == AdvancedLookUpSearchCondition.ENDS_WITH) {
            dbOperator = "LIKE"
        }
        return dbOperator
    }

    /**
     * Maps lookup operator codes to SQL. Every range code used by constructQuery gives BETWEEN,
     * 5003 to 5006 give "<" for the single bound, and an unknown code gives "", leaving the
     * fragment with no operator.
     */
    fun getDBConditionOperator(operator: Int): String {
        when (operator) {
            18 -> return "=="
            19 -> return "!="
            20 -> return "<"
            21 -> return ">"
            22 -> return "<="
            23 -> return ">="
            5001 -> return "IS NULL"
            5002 -> return "IS NOT NULL"
            24, 25, 26 -> return "LIKE"
            27 -> return "NOT LIKE"
            31, 32, 33, 44, 45, 46, 51, 52, 53, 59, 60, 61, 64, 65, 73, 74, 75, 76, 77, 78 -> return "BETWEEN"
            5003, 5004, 5005, 5006 -> return "<"
            else -> return ""
        }
    }

    /**
     * Finds the subform row value for a field. subFormRecordEntryPosition counts from 1 and is
     * decremented to an index, so position 2 reads entry 1. Position -1, a subform with no
     * entries, or a position past the last entry gives null; otherwise the first value with a
     * matching field name is returned.
     */
    private fun getRecordValueForSubformField(zcField: ZCField, zcRecordValue: ChoiceRecordValue<*>): ZCRecordValueNew? {
        val baseField = zcField.baseForm!!.baseSubFormField
        val baseFormRecEntryPosition = zcRecordValue.subFormRecordEntryPosition
        var entryPosition = baseFormRecEntryPosition
        var zcRecordvalue: ZCRecordValueNew? = null
        if (baseFormRecEntryPosition != -1 && baseField!!.subFormEntriesSize > 0) {
            // A position equal to the size is allowed, since it becomes the last index after the
            // decrement.
            if (entryPosition > baseField.subFormEntriesSize) {
                return zcRecordvalue
            }
            entryPosition--
            val subformRecord = baseField.getSubFormEntry(entryPosition)
            if (subformRecord != null) {
                val values = subformRecord.values
                val valueCount = values.size
                for (i in 0 until valueCount) {
                    val item = values[i] as ZCRecordValueNew
                    if (item.field.fieldName == zcField.fieldName) {
                        return item
                    }
                }
            }
        }

        return zcRecordvalue
    }

    /**
     * Walks the filter's items in order: each condition is first resolved with
     * setFieldValueForLookupCondition (which changes the condition object) and then turned into a
     * fragment, "&&" becomes " AND " and "||" becomes " OR ", and any other string is skipped. No
     * parentheses are added, so SQL's AND-before-OR precedence applies: [c1, "||", c2, "&&", c3]
     * means c1 OR (c2 AND c3). No filter gives "".
     */
    @Throws(ParseException::class)
    fun constructLookupFilterDBQuery(zcField: ZCField, form: ZCForm?, zcRecordValue: ChoiceRecordValue<*>): String {
        var lookupQuery = ""
        val lookupFilter = zcField.lookupFilter
        if (lookupFilter != null) {
            val lookCritArrLisObj = lookupFilter.conditionAndOperators
            val singleLookupCriteriaCount = lookCritArrLisObj.size
            var i = 0

            while (i < singleLookupCriteriaCount) {
                val conditionOrOperator = lookCritArrLisObj[i]
                if (conditionOrOperator is LookupCondition) {
                    setFieldValueForLookupCondition(conditionOrOperator, form, zcRecordValue)
                    val consolidatedQueryForCondition = constructQuery(conditionOrOperator, zcField)
                    lookupQuery += consolidatedQueryForCondition
                } else if (conditionOrOperator is String) {
                    if (conditionOrOperator == "&&") {
                        lookupQuery += " AND "
                    } else if (conditionOrOperator == "||") {
                        lookupQuery = "$lookupQuery OR "
                    }
                }
                ++i
            }
        }

        return lookupQuery
    }

    /**
     * AND-joins one fragment per search field that has a condition, naming columns
     * "zclookup_<formCompID>". Date values are first parsed with the form's format and zone into
     * epoch milliseconds. Example: field 101 CONTAINS "ab" and field 102 EQUAL "x" give
     * "zclookup_101 LIKE '%ab%' AND zclookup_102 == 'x'".
     */
    @Throws(ParseException::class)
    private fun constructAdvancedSearchDBQuery(field: ZCField): String {
        var searchValue: String?
        var finalValue = ""
        val searchFieldsList = field.displayFieldsForSearch

        for (searchFieldComp in searchFieldsList) {
            if (searchFieldComp.zcCondition == null) {
                continue
            }

            searchValue = searchFieldComp.searchValue
            val format: String?
            if (ZCFieldType.isDateFieldForSearch(searchFieldComp.fieldType) && searchValue != null && searchValue.isNotEmpty()) {
                // A subform field takes its format and zone from the parent form, as in
                // constructQuery.
                format = if (field.isSubformField) {
                    field.baseForm!!.baseSubFormField!!.baseForm!!.dateFormat
                } else {
                    field.baseForm!!.dateFormat
                }

                val timeZone: String?
                timeZone = if (field.isSubformField) {
                    field.baseForm!!.baseSubFormField!!.baseForm!!.timeZone
                } else {
                    field.baseForm!!.timeZone
                }

                val sdf = SimpleDateFormat(format)
                sdf.timeZone = TimeZone.getTimeZone(timeZone)
                val parsedDate = sdf.parse(searchValue)
                searchValue = parsedDate.time.toString()
            }

            // Quotes are doubled so the value stays inside the SQL string literal
            val escapedValue = searchValue?.replace("'", "''")
            // Uses the enum overload of getDBConditionOperator, not the numeric one used by
            // constructQuery.
            val dbOperator = getDBConditionOperator(searchFieldComp.zcCondition!!)
            // In the else branch a null search value fails at !!; readAndSetLookUpChoicesFromDBNew
            // catches that and returns no choices.
            val condition = when (searchFieldComp.zcCondition!!) {
                AdvancedLookUpSearchCondition.CONTAINS -> "$dbOperator '%$escapedValue%'"
                AdvancedLookUpSearchCondition.NOT_CONTAINS -> "$dbOperator '%$escapedValue%'"
                AdvancedLookUpSearchCondition.STARTS_WITH -> "$dbOperator '$escapedValue%'"
                AdvancedLookUpSearchCondition.ENDS_WITH -> "$dbOperator '%$escapedValue'"
                else -> if (searchValue!!.isNotEmpty()) {
                    "$dbOperator '$escapedValue'"
                } else {
                    "$dbOperator ''"
                }
            }

            finalValue = if (finalValue.isNotEmpty()) {
                "$finalValue AND zclookup_${searchFieldComp.formCompID} $condition"
            } else {
                "zclookup_${searchFieldComp.formCompID} $condition"
            }
        }
        return finalValue
    }

    /**
     * Combines the lookup filter and advanced search into one WHERE text: the filter alone, the
     * search alone, or "(filter) AND search" when both are non-empty. It reads rows through the
     * helper and turns each "key"/"value" pair into a ZCChoice. Any exception, including a null
     * helper or result, is printed, and whatever was collected before it is returned.
     */
    internal fun readAndSetLookUpChoicesFromDBNew(form: ZCForm?, zcField: ZCField, zcRecordValue: ChoiceRecordValue<*>, appLinkName: String): List<ZCChoice> {
        val choiceList = ArrayList<ZCChoice>()
        try {
            val databaseHelper = ZOHOCreator.RecordDBHelper
            val advLookupFieldsStr: String?
            var filterQuery = if (zcField.lookupFilter != null) constructLookupFilterDBQuery(zcField, form, zcRecordValue) else null
            if (zcField.isAdvancedSearchEnabled) {
                advLookupFieldsStr = constructAdvancedSearchDBQuery(zcField)
                if (filterQuery.isNullOrEmpty()) {
                    filterQuery = advLookupFieldsStr
                } else {
                    // The filter is wrapped because it may contain OR: "a OR b" with search "c"
                    // gives "(a OR b) AND c".
                    if (advLookupFieldsStr.isNotEmpty()) {
                        filterQuery = "($filterQuery) AND $advLookupFieldsStr"
                    }
                }
            }

            val choiceLookUpMap = databaseHelper!!.readValueFromOfflineLookup(form, zcField, appLinkName, filterQuery)!!
            for (i in 0 until choiceLookUpMap.size) {
                // Each row is cast to a map with string "key" and "value" entries; a failed cast
                // ends the loop through the catch below.
                val lookupEntries = choiceLookUpMap[i] as HashMap<*, *>
                val lookUpkeyValue = lookupEntries["key"] as String
                val lookUpdisplayValue = lookupEntries["value"] as String
                val zcChoice = ZCChoice(lookUpkeyValue, lookUpdisplayValue)
                choiceList.add(zcChoice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return choiceList
    }

    /**
     * Reads the lookup row whose key equals the ID and returns its first match as a choice; no
     * rows or any failure gives null.
     */
    fun readValueFromOfflineLookupByID(zcForm: ZCForm, zcField: ZCField, appLinkName: String, id: Long): ZCChoice? {
        try {
            val databaseHelper = ZOHOCreator.RecordDBHelper
            // The ID is a Long, so only digits and an optional sign reach the query text.
            val filterQuery = "zclookup_key == $id"
            val choiceLookUpMap = databaseHelper!!.readValueFromOfflineLookup(zcForm, zcField, appLinkName, filterQuery)
            if (choiceLookUpMap != null && choiceLookUpMap.size > 0) {
                val lookupEntries = choiceLookUpMap[0] as HashMap<*, *>
                val lookUpkeyValue = lookupEntries["key"] as String
                val lookUpdisplayValue = lookupEntries["value"] as String
                val zcChoice = ZCChoice(lookUpkeyValue, lookUpdisplayValue)
                return zcChoice
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Rebuilds a cache table for a new report: drops the table and its view_details row, recreates
     * both, sets the record count as createTableForCache does for grouped and plain reports,
     * resets the start index and download counters, and puts back the saved GROUP_BY_COLUMNS.
     */
    fun updateReportForCache(zcCurrentComponent: ZCComponent, zcReport: ZCReport, cacheTableName: String) {
        val databaseHelper = ZOHOCreator.RecordDBHelper
        if (databaseHelper != null) {
            databaseHelper.dropTable(cacheTableName)
            // Read before the view_details row is deleted on the next line, so the group-by
            // setting survives the rebuild.
            val groupByStr = databaseHelper.getValueOfColumnFromViewDetails("GROUP_BY_COLUMNS", cacheTableName)
            databaseHelper.deleteEntriesFromTableWithCondition("TABLE_NAME", cacheTableName, "view_details")
            databaseHelper.createTable(cacheTableName, zcReport, zcReport.columns)
            if (databaseHelper.isTableAvailable(cacheTableName)) {
                val appDisplayName = zcCurrentComponent.zcApp.appName
                // Here the display name is asserted non-null, while createTableForCache skips the
                // work when it is null.
                databaseHelper.insertViewCacheDetails(cacheTableName, zcReport, appDisplayName!!)
                var totalRecordsCnt = 0
                if (zcReport is GroupingSupportedReport && zcReport.isGrouped) {
                    val groups = zcReport.groups

                    for (group in groups) {
                        totalRecordsCnt += group.recordsCount
                    }
                } else {
                    totalRecordsCnt = zcReport.allRecords.size
                }

                databaseHelper.updateValuesInOfflineViewsDetailTable("view_details", totalRecordsCnt.toString() + "", "TOTAL_RECORDS_COUNT", cacheTableName)
                databaseHelper.updateValuesInOfflineViewsDetailTable("view_details", "0", "START_INDEX", cacheTableName)
                databaseHelper.updateValuesInOfflineViewsDetailTable("view_details", "0", "FILES_DOWNLOAD_STATUS", cacheTableName)
                databaseHelper.updateValuesInOfflineViewsDetailTable("view_details", "0", "NO_OF_FILES_DOWNLOADED", cacheTableName)
                if (groupByStr != null) {
                    databaseHelper.updateValuesInOfflineViewsDetailTable("view_details", groupByStr, "GROUP_BY_COLUMNS", cacheTableName)
                }
            }
        }
    }

    /**
     * Reads choices from the lookup table columns LOOKUP_KEY and LOOKUP_VALUE. Nothing is caught
     * here, so a null helper or a failed cast throws to the caller.
     */
    internal fun readAndSetLookUpChoicesFromDB(form: ZCForm?, zcField: ZCField): List<ZCChoice> {
        val choiceList = ArrayList<ZCChoice>()
        val databaseHelper = ZOHOCreator.RecordDBHelper
        val choiceLookUpMap = databaseHelper!!.readValueFromLookUpTable(form, zcField, 0)
        for (i in 0 until choiceLookUpMap.size) {
            val lookupEntries = choiceLookUpMap[i] as HashMap<*, *>
            val lookUpkeyValue = lookupEntries["LOOKUP_KEY"] as String
            val lookUpdisplayValue = lookupEntries["LOOKUP_VALUE"] as String
            val zcChoice = ZCChoice(lookUpkeyValue, lookUpdisplayValue)
            choiceList.add(zcChoice)
        }

        return choiceList
    }

    /**
     * Parses a stored subform value, either a JSON array or a single object wrapped into one, into
     * an ordered map from link record ID to value. An entry without "linkrecid" is keyed by its
     * array index, and one without "value" maps to "". Example: {"value":"A"} gives {"0":"A"}.
     */
    fun parseSubFormValueFromDBForReport(dbValue: String): LinkedHashMap<String, String> {
        var dbValue = dbValue
        var subFormValueArrList: LinkedHashMap<String, String> = LinkedHashMap()
        if (!dbValue.startsWith("[")) {
            dbValue = "[$dbValue]"
        }

        try {
            val jsonArray = JSONArray(dbValue)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                var value = ""
                if (jsonObject.has("value")) {
                    value = jsonObject.getString("value")
                }

                var id: String
                // A repeated ID overwrites the earlier value but keeps its first position, as
                // LinkedHashMap does on re-insertion.
                if (jsonObject.has("linkrecid")) {
                    id = jsonObject.getString("linkrecid")
                } else {
                    id = i.toString()
                }

                subFormValueArrList[id] = value
            }
        } catch (e: JSONException) {
            // Invalid JSON is printed and the entries parsed before the error are returned.
            e.printStackTrace()
        }

        return subFormValueArrList
    }
}
