package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.components.form.FormActionResult
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCMapReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ClientRequestQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.MapReportQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.RecordSummaryQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ReportRequestQuery
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCCell
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.ZCRecordActionType
import com.zoho.creator.framework.api.ReportAPI.V2
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.api.ReportAPI
import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentContent
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType
import com.zoho.creator.framework.model.conversation.ZCCommentsUrlParams
import com.zoho.creator.framework.model.conversation.ZCConversation
import com.zoho.creator.framework.utils.parser.components.report.ReportMetaDataParser
import com.zoho.creator.framework.utils.parser.components.report.model.ReferencedViewDataState
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCPivotReport
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.IndexedListReportQuery
import com.zoho.creator.framework.utils.parser.components.report.ReportDataParser
import com.zoho.creator.framework.utils.parser.components.report.model.RelatedDatablockViewDataState
import com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState
import java.util.Collections
import android.util.Base64
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.utils.constants.APIHeaderConstants

/**
 * Declares no properties; every member works only on the report, component, column or parameter
 * list passed in, plus the global helpers reached through ZOHOCreator.
 */
object ZOHOCreatorReportUtil {

    /**
     * Fetches through getReportNew with no cache and no criteria, then narrows the result with an
     * unchecked cast, which throws if the repository returns a ZCBaseReport that is not a
     * ZCReport.
     */
    @Throws(ZCException::class)
    suspend fun getReport(sync: Boolean, component: ZCComponent, offlinePageSize: Int = -1): ZCReport {
        return getReportNew(sync, component, offlinePageSize) as ZCReport
    }

    /**
     * Always asks for a normal or map fetch, never a record summary, because the private getReport
     * gets a null uniqueID and isRecordSummaryPage false. Only ZCReport results get the offline
     * adjustments below; any other ZCBaseReport is returned untouched.
     */
    @Throws(ZCException::class)
    suspend fun getReportNew(sync: Boolean, component: ZCComponent, offlinePageSize: Int = -1, shouldFetchCachedData: Boolean = false, criteriaParameters: List<BasicNameValuePair>? = null): ZCBaseReport {
        try {
            val report = getReport(component, sync, null, false, offlinePageSize, shouldFetchCachedData, criteriaParameters)

            if (report is ZCReport) {
                // Offline data is shown when not syncing and the report did not come from the cache
                val showOfflineView = !sync && !report.isCachedReport
                // Copies the component's offline form link name into both the offline and base
                // form link names and adds the offline record actions, so actions on this report
                // target the offline form.
                if (component.offlineFormLinkName != null) {
                    report.offlineFormLinkName = component.offlineFormLinkName
                    report.baseFormLinkName = component.offlineFormLinkName ?: ""
                    report.addExtraRecordActionsForOffline()
                }
                // isUserViewingOfflineView is read from the records DB helper using the report's
                // offline table name, while the other two flags are set to true unconditionally
                // for this branch.
                if (showOfflineView) {
                    report.isUserViewingOfflineView = isUserViewingOfflineView(report)
                    report.isShowingOfflineView = true
                    report.isStoredInOffline = true
                }
            }
            return report
        } catch (zce: ZCException) {
            // Whatever this block does, the original exception is rethrown at the end, so callers
            // always see the failure.
            if (component.offlineFormLinkName != null) {
                if (zce.type == 1) {
                    val offlineReport: ZCReport = getReportObjectForComponent(component.zCApp, component.type!!, component.componentLinkName, component.componentName, null)
                    offlineReport.offlineFormLinkName = (component.offlineFormLinkName)
                    offlineReport.baseFormLinkName = (component.offlineFormLinkName ?: "")
                    offlineReport.addExtraRecordActionsForOffline()
                }
            }
            throw zce
        }
    }

    /**
     * Picks the concrete report class by component type: CALENDAR, KANBAN and MAP get their own
     * classes, and every other type, TIMELINE included, becomes a ZCListReport. The constructors
     * take the display name before the link name, the reverse of this method's parameter order.
     */
    fun getReportObjectForComponent(zcApp: ZCApplication, type: ZCComponentType, componentLinkName: String, componentDisplayName: String, queryString: String?): ZCReport {
        val report: ZCReport
        when (type) {
            ZCComponentType.CALENDAR -> report = ZCCalendarReport(zcApp, type, componentDisplayName, componentLinkName)
            ZCComponentType.KANBAN -> report = ZCKanbanReport(zcApp, type, componentDisplayName, componentLinkName)
            ZCComponentType.MAP -> report = ZCMapReport(zcApp, type, componentDisplayName, componentLinkName)
            else -> report = ZCListReport(zcApp, type, componentDisplayName, componentLinkName)
        }
        // Stored as given, so a null queryString clears any value the constructor might have set.
        report.queryString = queryString
        return report
    }

    /**
     * Used to perform Duplicate Records of the ZCReport.
     *
     * @param report ZCReport object on which duplicate records has to be performed
     * @param ids IDs of the Records to duplicate
     */
    @Throws(ZCException::class)
    suspend fun duplicateRecords(report: ZCReport, ids: List<String>): Any? {
        // toMutableList builds a new list, so the caller's list is not handed to the duplicate
        // call.
        return ZOHOCreatorNew.performDuplicateRecords(report, ids.toMutableList())
    }

    /**
     * Chooses between three paths. Online, the delete goes to the server. Offline with a local
     * table named "zc_" + app link name + "_" + owner + "_" + report link name (app "crm", owner
     * "acme", report "leads" gives "zc_crm_acme_leads"), each id is marked DELETE in that table
     * and queued in the offline table, and an empty ZCActionResult is returned without any network
     * call. Offline without the helper or the table, it falls back to the server.
     */
    @Throws(ZCException::class)
    suspend fun deleteRecords(report: ZCReport, ids: List<String>, isOnline: Boolean): Any? {
        val recordsDBHelper: ZCRecordsDBHelper? = ZOHOCreator.recordDBHelper
        if (isOnline) {
            return ZOHOCreatorNew.performDeleteRecords(report, ids)
        } else if (recordsDBHelper != null && recordsDBHelper.isTableAvailable("zc_" + report.appLinkName + "_" + report.appOwner + "_" + report.componentLinkName)) {
            for (id in ids) {
                recordsDBHelper.insertValuesIntoTable("zc_" + report.appLinkName + "_" + report.appOwner + "_" + report.componentLinkName, null, id, "DELETE")
                recordsDBHelper.insertValueIntoOfflineTable(report.componentLinkName, id, "DELETE", report.getRecordIDXMLString(ids, "delete"), report.componentName, 0, report.componentLinkName, report.appOwner, report.appLinkName, report.componentID, report.zCApp.appName!!, "0")
            }
            return ZCActionResult()
        } else {
            return ZOHOCreatorNew.performDeleteRecords(report, ids)
        }
    }

    /**
     * Loads the first page, then, for list reports only, keeps fetching pages of 200 until the
     * report says the last page is reached. The loop has no other exit, so it relies on each
     * repository fetch updating isLastReached.
     */
    @Throws(ZCException::class)
    suspend fun getReportWithAllRecords(component: ZCComponent, sync: Boolean): ZCReport {
        val report = getReport(component, sync, null, false)
        if (report !is ZCListReport) {
            return report
        }
        do {
            if (report.isLastReached) {
                break
            }
            // sync is passed as refreshFromServer, so with sync false the pages come from the
            // local store.
            val records = getRecords(report, sync, component, 200)
            // A bare cast statement: it smart-casts the Any? result to ReportDataParsedModel? for
            // the addRecords call below and would throw if another non-null type came back.
            records as ReportDataParsedModel?
            if (records != null && report.getReportType() != 2) {
                report.addRecords(records)
            }
        } while (true)

        return report
    }

    /**
     * The isSyncAll argument lands in the isRecordSummaryPage slot, so true together with a
     * non-null uniqueId makes a record summary query. Page size -1 and no cache are passed.
     */
    @Throws(ZCException::class)
    suspend fun getReport(component: ZCComponent, sync: Boolean, uniqueId: String?, isSyncAll: Boolean): ZCReport {
        return getReport(component, sync, uniqueId, isSyncAll, -1, false) as ZCReport
    }

    /**
     * Used to fetch Report
     *
     * @param componentZC       com.zoho.creator.framework.model.components.ZCComponent.
     * @param isOnline          True If Offline Mode is Disabled or If Offline Mode Enabled use it to fetch Data from Server Instead of Using Local Database
     * @param uniqueID          Unique Id of the record used for the record summary query
     * @param isRecordSummaryPage true if the report is opened in the Page used to show Detail View of the Record
     * @param pageSizeFromClient size of the Page Size from the Client
     * @param shouldFetchCachedData Whether cached data may be used, combined with the application's caching setting
     * @param criteriaParams     Criteria parameters key value pair in predefined list string format.
     *
     * @return ZCBaseReport object
     *
     * @throws ZCException when the report could not be fetched.
     */

    @Throws(ZCException::class)
    private suspend fun getReport(componentZC: ZCComponent, isOnline: Boolean, uniqueID: String?, isRecordSummaryPage: Boolean, pageSizeFromClient: Int, shouldFetchCachedData: Boolean, criteriaParams: List<BasicNameValuePair>? = null): ZCBaseReport {

        val query: ReportRequestQuery
        val data: ZCBaseReport

        // The first matching case wins: a record summary query needs both the flag and an id, and
        // beats a custom map location; the summary query gets no criteria params. With the flag
        // set but uniqueID null, the code falls through to the map or client query.
        query = if (isRecordSummaryPage && uniqueID != null) {
            RecordSummaryQuery(uniqueID)
        } else if (componentZC.isCustomLocation) {
            // A map report's fetch around the centre, radius and unit its screen set on the component.
            MapReportQuery(componentZC.latitude, componentZC.longitude, componentZC.mapRadius, componentZC.distanceUnit).apply { this.criteriaParams = criteriaParams }
        } else {
            // The page size is passed on unchanged, so the -1 default from the public overloads
            // reaches the repository as -1.
            val clientRequestQuery = ClientRequestQuery()
            clientRequestQuery.criteriaParams = criteriaParams
            clientRequestQuery.pageSizeFromClient = pageSizeFromClient
            clientRequestQuery
        }

        data = if (query is ClientRequestQuery) {
            // Cached data is asked for only when the application allows caching and the caller
            // asked for it; either one being false forces a fresh read.
            getReportRevamped(componentZC, isOnline, componentZC.zCApp.isCachingAllowed && shouldFetchCachedData, query)
        } else {
            // Record summary and map queries never read from the cache, whatever
            // shouldFetchCachedData says.
            getReportRevamped(componentZC, isOnline, false, query)
        }

        return data
    }

    @Throws(ZCException::class)
    private suspend fun getReportRevamped(componentZC: ZCComponent, isOnline: Boolean, fetchCachedData: Boolean, query: ReportRequestQuery): ZCBaseReport {

        // All report loading goes through the repository from the dagger component; a null result
        // is turned into a ZCException of type 2 with the localized "an_error_has_occured" text,
        // so callers never receive null.
        val data = ZOHOCreator.daggerAppComponent.getReportRepository().getReport(componentZC, isOnline, fetchCachedData, query)

        if (data == null) throw ZCException(ZOHOCreator.resourceString.getString("an_error_has_occured"), 2, "ZC Report is null")
        return data

    }

    @Throws(ZCException::class)
    suspend fun getRecords(report: ZCReport, isOnline: Boolean, component: ZCComponent, pageSize: Int): Any? {
        // Same fetch with storeParsedModelInComponent false; the result is returned as Any? though
        // it is always a ReportDataParsedModel.
        return getRecords(report, isOnline, component, pageSize, false)
    }


    /**
     * The query follows the component: a custom-location component gets a MapReportQuery, which
     * ignores pageSize, and anything else, a null component included, gets a client query with
     * pageSize. The repository receives the report itself and appends nothing here; what it does
     * with the page is up to it.
     */
    suspend fun getRecords(
        report: ZCReport,
        refreshFromServer: Boolean,
        component: ZCComponent?,
        pageSize: Int,
        storeParsedModelInComponent: Boolean
    ): ReportDataParsedModel {
        val query = if (component?.isCustomLocation == true) MapReportQuery(component.latitude, component.longitude, component.mapRadius, component.distanceUnit)
            else ClientRequestQuery().apply { pageSizeFromClient = pageSize }
        val reportRepository = ZOHOCreator.daggerAppComponent.getReportRepository()

        val result: ReportDataParsedModel = reportRepository.getRecords(
            component,
            report,
            refreshFromServer,
            storeParsedModelInComponent,
            query
        )

        // After a local read (refreshFromServer false) on a report linked to an offline form, the
        // offline record actions are added again so they are present alongside the freshly loaded
        // records.
        if (report.offlineFormLinkName != null && !refreshFromServer) {
            report.addExtraRecordActionsForOffline()
        }
        return result
    }

    /**
     * Parses the JSON text, drops the named top-level key and serializes the rest. A missing key
     * leaves the content unchanged apart from re-serialization, and text that fails to parse as a
     * JSON object gives an empty string instead of an exception.
     */
    internal fun removeObjectFromViewJSONString(mainJsonString: String?, objectToBeRemoved: String): String {
        return try {
            val localJSONObject = JSONObject(mainJsonString)
            localJSONObject.remove(objectToBeRemoved)
            localJSONObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Does nothing unless isInitialLoad is true and columns were given, so every wrapper below
     * depends on its caller passing true there. The cast throws if report is null or not a kanban
     * report, and the loaded records are appended to the report with addRecords.
     */
    internal suspend fun loadKanbanColumnRecords(
        component: ZCComponent?,
        report: ZCReport?,
        columnsToLoad: List<ZCKanbanColumn>?,
        isInitialLoad: Boolean,
        loadOnlyColumn: Boolean,
        isReload: Boolean,
        isLoadMore: Boolean,
        isLoadOnlyColumn: Boolean
    ) {
        if (!isInitialLoad || columnsToLoad == null) {
            return
        }

        // The four flags are forwarded in positional order: loadOnlyColumn, isReload, isLoadMore,
        // isLoadOnlyColumn.
        val reportRepository = ZOHOCreator.daggerAppComponent.getReportRepository()
        val result = reportRepository.loadKanbanColumnRecords(
            component,
            report as ZCKanbanReport,
            columnsToLoad,
            isInitialLoad,
            loadOnlyColumn,
            isReload,
            isLoadMore,
            isLoadOnlyColumn
        )

        report.addRecords(result)
    }

    /**
     * Appends the report's current criteria to params. filterVal takes the form
     * "CustomFilter:<id>;" followed by "<field>:<v1>@#zoho-comma#@<v2>;" per filtered field;
     * groupBy and sortBy take "<field>:<ascending>;" per column; search conditions go as per-field
     * pairs. "clear=true" is added only when preferDefaultFilters is true and none of these were
     * added.
     */
    fun addCriteriaParamsForRecordsFetch(

        zcReport: ZCReport,
        preferDefaultFilters: Boolean,
        params: MutableList<BasicNameValuePair>
    ) {

        val columns = zcReport.columns
        // "clear" is sent only when defaults are preferred and no other criteria were added
        var moreTableView = !preferDefaultFilters
        val filterBuff = StringBuffer()
        val customFilter = zcReport.selectedCustomFilter
        if (customFilter != null) {
            filterBuff.append("CustomFilter:").append(customFilter.id).append(";")
            moreTableView = true
        }

        val filters = zcReport.filters
        if (filters.isNotEmpty()) {
            // Selected values are grouped by filter link name, so two filters with the same link
            // name merge into one entry, and a null link name or value becomes an empty string.
            // The output order of fields follows HashMap iteration, not the order of the filters.
            val fieldNameValues = HashMap<String, MutableList<String>>()
            var counter = 0
            val totalFilters = filters.size

            while (counter < totalFilters) {
                val filter = filters.get(counter)
                val filterValues = filter.values
                val totalFilterValues = filterValues.size
                var valueIndex = 0

                while (valueIndex < totalFilterValues) {
                    val filterValue = filterValues.get(valueIndex)
                    if (filterValue.isSelected) {
                        val filteredFieldName = filter.filterLinkName ?: ""
                        var fieldValues = fieldNameValues.get(filteredFieldName)
                        if (fieldValues == null) {
                            fieldValues = ArrayList()
                            fieldNameValues.put(filteredFieldName, fieldValues)
                        }
                        fieldValues.add(filterValue.value ?: "")
                    }
                    valueIndex++
                }

                // Selected values that were preselected but never loaded into the filter's value
                // list are also sent, after the loaded ones for the same field.
                val deselectedFilterValues = filter.preselectedValuesNotLoaded
                valueIndex = 0
                val totalDeselectedValues = deselectedFilterValues.size

                while (valueIndex < totalDeselectedValues) {
                    val filterValue = deselectedFilterValues.get(valueIndex)
                    if (filterValue.isSelected) {
                        val filteredFieldName = filter.filterLinkName ?: ""
                        var fieldValues = fieldNameValues.get(filteredFieldName)
                        if (fieldValues == null) {
                            fieldValues = ArrayList()
                            fieldNameValues.put(filteredFieldName, fieldValues)
                        }
                        fieldValues.add(filterValue.value ?: "")
                    }
                    valueIndex++
                }
                counter++
            }

            // With Status having Open and Closed selected, this emits
            // "Status:Open@#zoho-comma#@Closed;"; the separator is written only between values,
            // never after the last.
            val iterator = fieldNameValues.entries.iterator()
            while (iterator.hasNext()) {
                val filterDetails = iterator.next()
                val filteredFieldName: String = filterDetails.key
                val fieldValues = filterDetails.value
                filterBuff.append(filteredFieldName).append(":")
                val valuesCount = fieldValues.size
                var valueCtr = 0
                while (valueCtr < valuesCount) {
                    filterBuff.append(fieldValues.get(valueCtr))
                    if (valueCtr != fieldValues.size - 1) {
                        filterBuff.append("@#zoho-comma#@")
                    }
                    valueCtr++
                }
                filterBuff.append(";")
            }
        }

        // Sent only when some custom filter or filter value was selected, which also rules out
        // "clear".
        if (filterBuff.length > 0) {
            params.add(BasicNameValuePair("filterVal", filterBuff.toString()))
            moreTableView = true
        }

        // Each group-by column writes its field name and its group-by ascending flag; columns
        // Region ascending and Amount descending give "Region:true;Amount:false;".
        val groupByColumns = zcReport.groupByColumns
        if (groupByColumns != null && groupByColumns.isNotEmpty()) {
            val groupByListParam = StringBuffer()
            var i = 0
            val columnsLength = groupByColumns.size
            while (i < columnsLength) {
                val zcColumn = groupByColumns.get(i)
                groupByListParam.append(zcColumn.getFieldName()).append(":")
                groupByListParam.append(zcColumn.isSortOrderForGroupByAscending)
                groupByListParam.append(";")
                i++
            }
            params.add(BasicNameValuePair("groupBy", groupByListParam.toString()))
            moreTableView = true
        }

        // Same format as groupBy but with the sort-by ascending flag, in the order of
        // sortByColumns.
        val sortByColumns = zcReport.sortByColumns
        if (sortByColumns != null && sortByColumns.isNotEmpty()) {
            val sortByListParam = StringBuffer()
            var i = 0
            val length = sortByColumns.size
            while (i < length) {
                val zcColumn = sortByColumns.get(i)
                sortByListParam.append(zcColumn.getFieldName()).append(":")
                sortByListParam.append(zcColumn.isSortOrderForSortByAscending)
                sortByListParam.append(";")
                i++
            }
            params.add(BasicNameValuePair("sortBy", sortByListParam.toString()))
            moreTableView = true
        }

        val hideColumnsNames = StringBuffer()
        val showColumnsNames = StringBuffer()
        var doSettingAlreadyExist = false
        var searchCritAdded = false
        var i = 0
        val columnsLength = columns.size
        // For every column, search conditions on the column and on each of its sub-columns are
        // written, and the column is listed as shown or hidden; sub-columns never appear in the
        // hide or show lists.
        while (i < columnsLength) {
            val column = columns[i]
            val fieldName = column.fieldName

            var isConditionAdded = false
            if (column.condition != null) {
                addSearchConditionParams(column, params)
                isConditionAdded = true
            }
            if (column.subColumns != null) {
                val subColumns = column.subColumns!!
                for (subColumn in subColumns) {
                    if (subColumn.condition != null) {
                        addSearchConditionParams(subColumn, params)
                        isConditionAdded = true
                    }
                }
            }
            // "searchCrit=true" is added once, on the first column that carries any condition,
            // however many conditions follow.
            if (isConditionAdded) {
                if (!searchCritAdded) {
                    params.add(BasicNameValuePair("searchCrit", "true"))
                    moreTableView = true
                    searchCritAdded = true
                }
            }
            if (column.isHidden) {
                hideColumnsNames.append(fieldName).append(";")
                doSettingAlreadyExist = true
            } else {
                showColumnsNames.append(fieldName).append(";")
            }
            i++
        }

        // Both lists are sent only when at least one column is hidden; with no hidden columns
        // neither hideColumns nor showColumns is sent.
        if (doSettingAlreadyExist) {
            params.add(BasicNameValuePair("hideColumns", hideColumnsNames.toString()))
            params.add(BasicNameValuePair("showColumns", showColumnsNames.toString()))
        }

        if (!moreTableView) {
            params.add(BasicNameValuePair("clear", "true"))
        }
    }

    /**
     * Writes one search condition as request params: the values as a JSON array under the field
     * name, then the operator under "<field>_op". A sub-field is named "<parent>.<field>", for
     * example "Address.City". Operators for which ZCCondition.isDateFieldWithoutValues is true
     * send only the operator pair.
     */
    private fun addSearchConditionParams(column: ZCColumn?, paramsList: MutableList<BasicNameValuePair>) {
        if (column?.condition == null) {
            return
        }
        val condition = column.condition!!
        var fieldName = column.fieldName
        if (column.type == ZCFieldType.SUB_FIELD && column.parentZCColumn != null) {
            fieldName = column.parentZCColumn!!.fieldName + "." + fieldName
        }
        if (!ZCCondition.isDateFieldWithoutValues(condition.operator)) {
            val jsonArray = JSONArray()
            // Single-value operators put condition.value as the one array element, so City
            // matching Paris sends City=["Paris"]; multi-value operators put every entry of
            // condition.values in order.
            if (!ZCCondition.isMultipleValueSupportedOperator(condition.operator)) {
                jsonArray.put(condition.value)
            } else {
                for (value in condition.values) {
                    jsonArray.put(value)
                }
            }
            paramsList.add(BasicNameValuePair(fieldName, jsonArray.toString()))
        }
        paramsList.add(BasicNameValuePair(fieldName + "_op", condition.operator.toString() + ""))
    }

    /**
     * Load-more call: isLoadMore is true, the loadOnlyColumn slot gets false and this method's
     * loadOnlyColumn argument goes into the last (isLoadOnlyColumn) slot. Nothing loads unless
     * isInitialLoad is true.
     */
    suspend fun loadMoreKanbanColumns(
        component: ZCComponent?,
        report: ZCReport?,
        columnsToLoad: List<ZCKanbanColumn>?,
        isInitialLoad: Boolean,
        loadOnlyColumn: Boolean
    ) {
        loadKanbanColumnRecords(
            component,
            report,
            columnsToLoad,
            isInitialLoad,
            false,
            false,
            true,
            loadOnlyColumn
        )
    }

    /**
     * Wraps one column in a list and calls the loader with loadOnlyColumn true, isReload false and
     * isLoadMore false, forwarding this method's isReload as the last (isLoadOnlyColumn) flag. A
     * null column returns at once.
     */
    suspend fun loadMoreKanbanColumnRecords(
        component: ZCComponent?,
        report: ZCReport?,
        column: ZCKanbanColumn?,
        isInitialLoad: Boolean,
        isReload: Boolean
    ) {
        column ?: return
        val columnsToLoad = ArrayList<ZCKanbanColumn>()
        columnsToLoad.add(column)
        loadKanbanColumnRecords(
            component,
            report,
            columnsToLoad,
            isInitialLoad,
            true,
            false,
            false,
            isReload
        )
    }

    /**
     * Reload call: only the isReload flag is true; as with the other wrappers, isInitialLoad must
     * be true for anything to load.
     */
    suspend fun reloadKanbanColumns(
        component: ZCComponent?,
        report: ZCReport?,
        columnsToLoad: List<ZCKanbanColumn>?,
        isInitialLoad: Boolean
    ) {
        loadKanbanColumnRecords(
            component,
            report,
            columnsToLoad,
            isInitialLoad,
            false,
            true,
            false,
            false
        )
    }

    /**
     * Moves a record to another kanban column by patching the group field. It returns null without
     * any network call when the report is not a kanban report or the user may not update. For
     * record 123 moved to key "Done" the body is {"data":{<groupField>:"Done"},"criteria":"(ID ==
     * 123)","result":{...}}, sent with the PATCH method to the form edit URL.
     */
    suspend fun updateRecordInKanbanReport(
        report: ZCReport?,
        record: ZCRecord,
        toColumn: ZCKanbanColumn,
        userHasUpdatePermission: Boolean
    ): FormActionResult? {
        if (report !is ZCKanbanReport || !userHasUpdatePermission) {
            return null
        }

        val recordId = record.recordId
        val mainReq = JSONObject()
        val dataBody = JSONObject()
        dataBody.put(report.kanbanGroupFieldLinkName, toColumn.kanbanColumnKey)
        mainReq.put("data", dataBody)
        mainReq.put("criteria", "(ID == $recordId)")
        val resultBody = JSONObject()
        // API layers from V2_2_0 ask for the message and tasks in the result; older layers send
        // both flags as false.
        if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_2_0)) {
            resultBody.put("message", true)
            resultBody.put("tasks", true)
        } else {
            resultBody.put("message", false)
            resultBody.put("tasks", false)
        }
        mainReq.put("result", resultBody)

        // The three access-type params are fixed at "3" for every kanban update.
        val apiParams = ArrayList<BasicNameValuePair>()
        apiParams.add(BasicNameValuePair("formAccessType", "3"))
        apiParams.add(BasicNameValuePair("baseAccessType", "3"))
        apiParams.add(BasicNameValuePair("recType", "3"))
        val editUrl = FormAPI.V2.editRecordURL(
            report.appOwner,
            report.appLinkName,
            report.componentLinkName,
            recordId,
            apiParams,
            report.zcApp
        )

        val networkResp = NetworkUtil.postURLUsingPatchMethod(editUrl, "Kanban report update record", mainReq.toString())
        return JSONParserNew.parseForZCActionResultV2(networkResp, report.zcApp)
    }


    /**
     * Builds the default actions and layout of a report. It fills navigationMenuAction and
     * headerMenuAction, a quick-view datablock whose action map has keys 1, 2, 3, 4 and 6, the
     * list layout XML, DO_NOTHING summary actions and, when not read-only, a summary menu and a
     * detail-view datablock. Action ids are fixed strings, except custom actions, which get a
     * counter appended to a prefix.
     */
    fun setRecordActionAndTabsInView(report: ZCReport,isReadonly: Boolean,isMobile: Boolean){
        var actionId=0
        val list: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
        val list1: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
        val recordActionList: HashMap<Int?, ZCRecordAction?> = HashMap<Int?, ZCRecordAction?>()
        val detailActionList: HashMap<Int?, ZCRecordAction?> = HashMap<Int?, ZCRecordAction?>()
        val headerCustomActions = report.headerCustomActions
        val customActions = report.recordCustomActions
        var size = headerCustomActions.size

        // Header custom actions are offered only outside calendar and timeline reports and only
        // when the report's html tag allows custom actions; they end up in the navigation menu of
        // editable reports only.
        if ((report.type != ZCComponentType.CALENDAR) && (report.type != ZCComponentType.TIMELINE) && ZCReport.canAddZCAction(report.zcHtmlTag,
                ZCActionType.CUSTOM_ACTION)) {
            for (i in 0 until size) {
                actionId=actionId+1;
                // The id is the prefix text with the counter appended, so the first header custom
                // action gets an id ending in 1 and the third one ending in 3; ids are unique only
                // within this list.
                var customAction = ZCAction(ZCActionType.CUSTOM_ACTION, headerCustomActions.get(i).actionDisplayName, "7892000000000$actionId")
                customAction.customActionId = headerCustomActions.get(i).customActionId
                list.add(customAction)
            }
        }
        // Record custom actions are collected with no html tag check and their own prefix; they
        // reach the summary menu only when the report is not read-only.
        size = customActions.size
        actionId=0
        for (i in 0 until size) {
            actionId=actionId+1;
            var customAction = ZCAction(ZCActionType.CUSTOM_ACTION, customActions.get(i).actionDisplayName, "7893000000000$actionId")
            customAction.customActionId = customActions.get(i).customActionId
            list1.add(customAction)

        }

        // Every slot starts as DO_NOTHING; slots 2, 4, 6 and 7 are never replaced, so keys 2, 4
        // (non-mobile) and 6 of the quick-view map always hold DO_NOTHING.
        var recordAction1 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction2 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction3 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction4 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction5 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction6 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var recordAction7 = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        var dummyAction = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        val touchHoldActionList: HashMap<Int?, ZCRecordAction?> = HashMap<Int?, ZCRecordAction?>()
        report.isPadding = false
        // reportType becomes 1 unless it was already 2; any other prior value is overwritten.
        if(report.reportType!=2){
            report.reportType=1
        }

        // When the tag allows it, a tap on a record (key 1 of the quick-view map) goes to the
        // record summary.
        if (ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.RECORD_SUMMARY)) {
            val tempActionList: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
            val recordSummaryAction =
                ZCAction(ZCActionType.RECORD_SUMMARY, "Go to Record Summary", "78900000000001")
            tempActionList.add(recordSummaryAction)
            recordAction1 = ZCRecordAction(tempActionList)
            recordAction1.recordActionType = ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
        }
        // Read-only reports and calendar, kanban and timeline reports take this branch. Calendar
        // and timeline add to the existing slot objects, kanban builds new ones, and a read-only
        // report of any other type keeps DO_NOTHING for both the navigation and header menus.
        if (isReadonly || ((report.type == ZCComponentType.CALENDAR) || (report.type == ZCComponentType.KANBAN) || (report.type == ZCComponentType.TIMELINE))) {
            if ((report.type == ZCComponentType.CALENDAR) || (report.type == ZCComponentType.TIMELINE)) {
                // These helpers mutate recordAction3 and recordAction5 in place, turning the
                // DO_NOTHING objects into Add and Search/Filter menus when the tag and permissions
                // allow.
                addCalendarNavigationActions(report, recordAction3)
                addCalendarHeaderActions(report, recordAction5)

            }else{
                // Kanban menus ignore isReadonly: Add is checked against the add permission and
                // tag, while Search is always offered and Filter and Sort depend only on the
                // report's filters and sortable columns, without tag checks.
                if ((report.type == ZCComponentType.KANBAN)) {
                    val tempActionList: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
                    if (report.isAddAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.ADD)) {
                        tempActionList.add(ZCAction(ZCActionType.ADD, "Add", "78900000000101"))
                    }
                    recordAction3 = ZCRecordAction(tempActionList)
                    recordAction3.recordActionType = ZCRecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP
                    recordAction3.isRevealFirstAction = true
                    val headerActionList: HashMap<Int?, ZCRecordAction?> = HashMap<Int?, ZCRecordAction?>()
                    val headerActions: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
                    headerActions.add(ZCAction(ZCActionType.SEARCH, "Search", "78900000000201"))
                    if(report.filters.size>0) {
                        headerActions.add(ZCAction(ZCActionType.FILTER, "Filter", "78900000000202"))
                    }
                    if (isViewHasSortSupportedFields(report)) {
                        headerActions.add(ZCAction(ZCActionType.SORT, "Sort", "78900000000204"))
                    }
                    recordAction5 = ZCRecordAction(headerActions)
                    // This sets the header menu's type on recordAction5; recordAction3 keeps the
                    // popup type assigned above.
                    recordAction5.recordActionType = ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
                    report.headerMenuAction=recordAction5
                }
            }
        } else {
            // Editable list-style reports: the navigation menu lists Add, Edit (bulk), Delete,
            // Duplicate and, off mobile, Print, each gated by permission and tag, then the header
            // custom actions, then Export, which is left out for portal app configurations.
            val tempActionList: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
            if (report.isAddAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.ADD)) {
                tempActionList.add(ZCAction(ZCActionType.ADD, "Add", "78900000000101"))
            }
            if (report.isBulkEditAllowed && ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.BULK_EDIT)) {
                tempActionList.add(ZCAction(ZCActionType.BULK_EDIT, "Edit", "78900000000102"))
            }
            if (report.isDeleteAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.DELETE)) {
                tempActionList.add(ZCAction(ZCActionType.DELETE, "Delete", "78900000000103"))
            }
            if (report.isDuplicateAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.DUPLICATE)) {
                tempActionList.add(ZCAction(ZCActionType.DUPLICATE, "Duplicate", "78900000000104"))
            }
            if (!isMobile&& report.isPrintAllowed&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.PRINT,true)) {
                tempActionList.add(ZCAction(ZCActionType.PRINT, "Print", "78900000000108"))
            }
            tempActionList.addAll(list)
            if (report.isExportAllowed&& ZOHOCreator.appConfig !is PortalAppConfig&& ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.EXPORT)) {
                tempActionList.add(ZCAction(ZCActionType.EXPORT, "Export", "78900000000106"))
            }
            recordAction3 = ZCRecordAction(tempActionList)
            recordAction3.recordActionType = ZCRecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP
            recordAction3.isRevealFirstAction = true

            // Header actions are offered only off mobile: Search needs at least one column, Filter
            // needs at least one filter, and Group by and Sort need a column of a supported type
            // that is not encrypted. The type of recordAction5 is left as the constructor set it.
            val headerActions: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
            if(ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.SEARCH)&& !isMobile) {
                if(report.columns!=null&&report.columns.size>0) {
                    headerActions.add(ZCAction(ZCActionType.SEARCH, "Search", "78900000000201"))
                }
            }
            if(report.filters.size>0&& ZCReport.canAddZCAction(report.zcHtmlTag,
                    ZCActionType.FILTER)&& !isMobile) {
                headerActions.add(ZCAction(ZCActionType.FILTER, "Filter", "78900000000202"))
            }
            if(ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.GROUP_BY)&& !isMobile) {

                if(isViewHasGroupSupportedFields(report)){
                    headerActions.add(ZCAction(ZCActionType.GROUP_BY, "Group by", "78900000000203"))
                }
            }
            if(ZCReport.canAddZCAction(report.zcHtmlTag,ZCActionType.SORT)&& !isMobile) {
                if (isViewHasSortSupportedFields(report)) {
                    headerActions.add(ZCAction(ZCActionType.SORT, "Sort", "78900000000204"))
                }
            }
            recordAction5 = ZCRecordAction(headerActions)

        }
        // Must run after isPadding was cleared above, because for kanban reports this call sets it
        // back to true.
        setLinkNameInRecordListingXML(report, false)
        recordActionList.put(1, recordAction1)
        recordActionList.put(2, recordAction2)
        // Off mobile, keys 3 and 4 hold DO_NOTHING; on mobile both hold a Delete action with type
        // SHOW_HEADER_OR_PERFORM_ACTION, and it is the only action there, regardless of delete
        // permission.
        if (!isMobile) {
            recordActionList.put(3, recordAction6)
            recordActionList.put(4, recordAction4)
        } else {
            val reportActions: java.util.ArrayList<ZCAction?> = java.util.ArrayList<ZCAction?>()
            reportActions.add(ZCAction(ZCActionType.DELETE, "Delete", "78900000000302"))
            val selectionAction = ZCRecordAction(reportActions)
            val longPressAction = ZCRecordAction(reportActions)
            selectionAction.recordActionType = ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
            longPressAction.recordActionType = ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION
            recordActionList.put(3, selectionAction)
            recordActionList.put(4, longPressAction)
        }

        recordActionList.put(6, recordAction7)
        // These assignments replace whatever the kanban branch stored earlier, with the same
        // recordAction5 object in that case.
        report.navigationMenuAction=recordAction3
        report.headerMenuAction=recordAction5
        // The quick-view datablock is the only entry of quickViewDatablocksList and carries the
        // action map built above, keyed 1, 2, 3, 4 and 6 with no key 5.
        var datablock =
            ZCDatablock(
                "sample_quickview_c4",
                report.appLinkName,
                report.componentLinkName,
                "",
                report.componentID,
                -2,
                1,
                recordActionList
            )
        var quickViewPageComponentDatablocks =
            java.util.ArrayList<ZCDatablock>()
        quickViewPageComponentDatablocks.add(datablock)
        report.quickViewDatablocksList = quickViewPageComponentDatablocks


        // One cell is built per column, with the field type constant or -1 when the column has no
        // type; displayName!! throws if any column lacks a display name. The field names collected
        // here become the detail-view datablock's field list.
        val datablockFields =
            java.util.ArrayList<ZCCell?>()
        val fields = java.util.ArrayList<String?>()
        if (!report.columns.isEmpty()) {
            report.columns.get(0).fieldName
            for (column in report.columns) {
                var cell: ZCCell? = null
                if(column.type!=null) {
                    cell = ZCCell(
                        column.type!!.fieldTypeIntegerConstant,
                        column.displayName!!,
                        column.fieldName
                    )
                }else{
                    cell = ZCCell(
                        -1,
                        column.displayName!!,
                        column.fieldName
                    )
                }
                fields.add(column.fieldName)
                datablockFields.add(cell)
            }
        }

        // All six summary-screen actions are reset to DO_NOTHING on every call; for editable
        // reports the navigation menu is replaced again below.
        report.onTapRecordActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.onLongPressRecordActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.navigationTitleActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.navigationMenuActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.headerMenuActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        report.footerMenuActionInSummary=ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        report.pageNumberEnabled=true

        // Summary menu for editable reports: Edit, Delete and Duplicate gated only by permission
        // with no html tag check, then the record custom actions, then Print off mobile. Read-only
        // reports skip this block and keep any detailViewDatablocksList set earlier.
        if(!isReadonly){
            val listOfactionInSummary =
                java.util.ArrayList<ZCAction?>()
            if (report.isEditAllowed) {
                listOfactionInSummary.add(
                    ZCAction(
                        ZCActionType.EDIT,
                        "Edit",
                        "78910000000101"
                    )
                )
            }
            if (report.isDeleteAllowed) {
                listOfactionInSummary.add(
                    ZCAction(
                        ZCActionType.DELETE,
                        "Delete",
                        "78910000000102"
                    )
                )
            }
            if (report.isDuplicateAllowed) {
                listOfactionInSummary.add(
                    ZCAction(
                        ZCActionType.DUPLICATE,
                        "Duplicate",
                        "78910000000103"
                    )
                )
            }
            listOfactionInSummary.addAll(list1)
            if (!isMobile&&report.isPrintAllowed) {
                listOfactionInSummary.add(
                    ZCAction(
                        ZCActionType.PRINT,
                        "Print",
                        "78910000000104"
                    )
                )
            }
            val navigationMenuAction = ZCRecordAction(listOfactionInSummary)
            navigationMenuAction.recordActionType = ZCRecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP
            report.navigationMenuActionInSummary=navigationMenuAction

            // The detail-view datablock gets the empty touchHoldActionList and the column field
            // names with nulls dropped.
            datablock = ZCDatablock(
                "sample_quickview_c4",
                report.appLinkName,
                report.componentLinkName,
                "",
                report.componentID,
                -2,
                1,
                touchHoldActionList
            )
            datablock?.datablockFieldsStringList=fields.filterNotNull().toMutableList()


            quickViewPageComponentDatablocks =
                java.util.ArrayList<ZCDatablock>()
            quickViewPageComponentDatablocks.add(datablock)

            report.detailViewDatablocksList = quickViewPageComponentDatablocks
        }
    }

    // Removes criteria-based custom actions from the summary menu of records
    // that don't satisfy the criteria of those actions.
    fun setRecordSpecificCustomActionsInRecordActions(
        currentReport: ZCReport?,
        recordsList: List<ZCRecord>?
    ) {
        // For each custom action that has criteria, every record that fails the criteria gets a
        // clone of its summary menu with that custom action removed, and the clone replaces the
        // menu. If two actions in the menu share the custom action id, only the last match is
        // removed. navigationMenuActionInSummary!! throws for a failing record with no menu.
        if (currentReport != null && recordsList != null) {
            val customRecordActionsList = currentReport.customActions
            val customActionsSize = customRecordActionsList.size
            for (i in 0 until customActionsSize) {
                val customRecordAction = customRecordActionsList[i]
                if (customRecordAction.isCriteriaSet) {
                    val recordsSize = recordsList.size
                    for (j in 0 until recordsSize) {
                        val record = recordsList[j]
                        if (!record.isRecordSatisfyCriteriaForCustomActionsWithCriteria(
                                customRecordAction
                            )
                        ) {
                            val recordAction =
                                record.navigationMenuActionInSummary!!.clone() as ZCRecordAction
                            val actionsList = recordAction.actions
                            val actionsListSize = actionsList.size
                            var tempAction: ZCAction? = null
                            for (k in 0 until actionsListSize) {
                                val action = actionsList[k]
                                if (action.customActionId == customRecordAction.customActionId) {
                                    tempAction = action
                                }
                            }
                            if (tempAction != null) {
                                recordAction.removeAction(tempAction.id)
                            }
                            record.navigationMenuActionInSummary = recordAction
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when the column's field name equals that of any group-by column; with no
     * group-by columns every column counts as not grouped.
     */
    private fun isColumnNotGrouped(column: ZCColumn, report: ZCReport): Boolean {
        val groupByColumns = report.groupByColumns
        if (groupByColumns != null && !groupByColumns.isEmpty()) {
            val groupByColumnsSize = groupByColumns.size
            for (i in 0 until groupByColumnsSize) {
                if (column.fieldName == groupByColumns[i].fieldName) {
                    return false
                }
            }
        }
        return true
    }


    /**
     * Builds the ZML for one list row: a bold first line showing displayName1 and a second line of
     * up to three fields joined by ", ". For columns Name (primary type), Email, Phone and City
     * (secondary types) the lines read "${Name}" and "${Email}, ${Phone}, ${City}". Columns in
     * groupedListLinkNames, grouped columns and columns hidden from the listing are skipped; with
     * isMapType true no field is chosen and both lines are empty.
     */
    internal fun setLinkNameInRecordListingXML(zcReport: ZCReport, isMapType: Boolean) {
        var displayName1: String? = null
        var displayName2 = ""
        var customLayoutXML = ""
        if (zcReport.columns.isNotEmpty()) {
            val displayField2List = ArrayList<String?>()
            if (!isMapType) {
                val groupedListLinkNames = zcReport.groupedListLinkNames
                val columns = zcReport.columns
                val columnsSize = columns.size
                // Calendar reports always use the event title field as the first line, even when
                // it is null, and never search the columns for a primary field.
                if (zcReport is ZCCalendarReport) {
                    displayName1 = zcReport.eventTitleLinkName
                } else {
                    for (i in 0 until columnsSize) {
                        val column: ZCColumn = columns[i]
                        if (groupedListLinkNames != null) {
                            var isGrouped = false
                            val groupSize: Int = groupedListLinkNames.size
                            for (j in 0 until groupSize) {
                                if (column.fieldName == groupedListLinkNames.get(j)) {
                                    isGrouped = true
                                    break
                                }
                            }
                            if (isGrouped) {
                                continue
                            }
                        }
                        if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isPrimaryFieldType(column.type) && !column.isHiddenFromRecordListing) {
                            displayName1 = column.fieldName
                            break
                        }
                    }
                }
                // Secondary fields are taken in column order, skipping the chosen first-line
                // field, and the search stops once three are found.
                for (i in 0 until columnsSize) {
                    val column: ZCColumn = columns[i]
                    if (groupedListLinkNames != null) {
                        var isGrouped = false
                        val groupSize: Int = groupedListLinkNames.size
                        for (j in 0 until groupSize) {
                            if (column.fieldName == groupedListLinkNames.get(j)) {
                                isGrouped = true
                                break
                            }
                        }
                        if (isGrouped) {
                            continue
                        }
                    }
                    if (displayName1 != null && column.fieldName == displayName1) {
                        continue
                    }
                    if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isSecondaryFieldType(column.type)) {
                        if (!column.isHiddenFromRecordListing) {
                            displayField2List.add(column.fieldName)
                        }
                    }
                    if (displayField2List.size == 3) {
                        break
                    }
                }
                // Fallback, only when no first-line field was found and nothing is grouped: the
                // first exceptional-type field becomes the first line, and if no secondary fields
                // were found, up to two more exceptional-type fields fill the second line.
                if (displayName1 == null && (groupedListLinkNames == null || groupedListLinkNames.size == 0)) {
                    for (i in 0 until columnsSize) {
                        val column: ZCColumn = columns[i]
                        if (groupedListLinkNames != null) {
                            var isGrouped = false
                            val groupSize: Int = groupedListLinkNames.size
                            for (j in 0 until groupSize) {
                                if (column.fieldName == groupedListLinkNames.get(j)) {
                                    isGrouped = true
                                    break
                                }
                            }
                            if (isGrouped) {
                                continue
                            }
                        }
                        if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isExceptionalFieldType(column.type)) {
                            if (!column.isHiddenFromRecordListing) {
                                displayName1 = column.fieldName
                                break
                            }
                        }
                    }
                    if (displayName1 != null && displayField2List.size == 0) {
                        for (i in 0 until columnsSize) {
                            val column: ZCColumn = columns[i]
                            if (groupedListLinkNames != null) {
                                var isGrouped = false
                                val groupSize: Int = groupedListLinkNames.size
                                for (j in 0 until groupSize) {
                                    if (column.fieldName == groupedListLinkNames.get(j)) {
                                        isGrouped = true
                                        break
                                    }
                                }
                                if (isGrouped) {
                                    continue
                                }
                            }
                            if (column.fieldName == displayName1) {
                                continue
                            }
                            if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isExceptionalFieldType(column.type)) {
                                if (!column.isHiddenFromRecordListing) {
                                    displayField2List.add(column.fieldName)
                                }
                            }
                            if (displayField2List.size == 2) {
                                break
                            }
                        }
                    }
                }
            }
            // Field names are wrapped as "${name}" placeholders; an absent first field leaves the
            // first line's value empty.
            val displayText1 = if (displayName1 != null) {
                "\${" + displayName1 + "}"
            } else {
                ""
            }
            // displayfield2 will be fetched as per displayName1
            for (i in displayField2List.indices) {
                displayName2 += "\${" + displayField2List.get(i) + "}"
                if (i != displayField2List.size - 1) {
                    displayName2 += ", "
                }
            }
            customLayoutXML = "<zml><panel><pr id=\"pr1\" width=\"fill\"><pc paddingLeft=\"15px\" paddingRight=\"15px\" width=\"100%\"><pr height=\"auto\" id=\"pr3\" width=\"fill\"><pc hAlign=\"left\" paddingRight=\"50px\"><text color=\"#000000\" id=\"txt10\" marginTop=\"12px\" numOfLines=\"1\" size=\"3\" textAlign=\"left\" type=\"field\" value=\"##DisplayTextFieldLinkName1##\"/></pc></pr><pr height=\"auto\" id=\"pr4\" width=\"fill\"><pc hAlign=\"left\"><text color=\"#505050\" id=\"txt11\" marginBottom=\"13px\" marginTop=\"6px\" numOfLines=\"1\" size=\"1\" textAlign=\"left\" type=\"field\" value=\"##DisplayTextFieldLinkName2##\"/></pc></pr></pc></pr></panel></zml>".replace("##DisplayTextFieldLinkName1##", displayText1).replace("##DisplayTextFieldLinkName2##", displayName2)
            // Last fallback for non-map reports with nothing grouped: when still no text field was
            // found, the first visible image field turns the row into a 64px image-only layout,
            // replacing the text layout built above.
            if (displayName1 == null && !isMapType) {
                if (zcReport.groupedListLinkNames == null || zcReport.groupedListLinkNames!!.size == 0) {
                    val groupedListLinkNames = zcReport.groupedListLinkNames
                    val columns = zcReport.columns
                    val columnsSize = columns.size
                    for (i in 0 until columnsSize) {
                        val column: ZCColumn = columns[i]
                        if (groupedListLinkNames != null) {
                            var isGrouped = false
                            val groupSize: Int = groupedListLinkNames.size
                            for (j in 0 until groupSize) {
                                if (column.fieldName == groupedListLinkNames.get(j)) {
                                    isGrouped = true
                                    break
                                }
                            }
                            if (isGrouped) {
                                continue
                            }
                        }
                        if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isImageField(column.type)) {
                            if (!column.isHiddenFromRecordListing) {
                                displayName1 = column.fieldName
                                break
                            }
                        }
                    }
                    if (displayName1 != null) {
                        customLayoutXML = "<zml><panel><pr id=\"pr1\" width=\"fill\"><pc hAlign=\"left\" vAlign=\"middle\" paddingLeft=\"15px\" paddingRight=\"15px\" width=\"100%\">\t<image height=\"64px\" id=\"image\" marginBottom=\"13px\" marginTop=\"12px\" type=\"field\" value=\"##DisplayImageFieldLinkName1##\" width=\"64px\"/></pc></pr></panel></zml>".replace("##DisplayImageFieldLinkName1##", "\${" + displayName1 + "}")
                    }
                }
            }
        } else {
            // A report without columns still gets the two-line layout, with both placeholders
            // replaced by empty strings.
            customLayoutXML = "<zml><panel><pr id=\"pr1\" width=\"fill\"><pc paddingLeft=\"15px\" paddingRight=\"15px\" width=\"100%\"><pr height=\"auto\" id=\"pr3\" width=\"fill\"><pc hAlign=\"left\" paddingRight=\"50px\"><text color=\"#000000\" id=\"txt10\" marginTop=\"12px\" numOfLines=\"1\" size=\"3\" textAlign=\"left\" type=\"field\" value=\"##DisplayTextFieldLinkName1##\"/></pc></pr><pr height=\"auto\" id=\"pr4\" width=\"fill\"><pc hAlign=\"left\"><text color=\"#505050\" id=\"txt11\" marginBottom=\"13px\" marginTop=\"6px\" numOfLines=\"1\" size=\"1\" textAlign=\"left\" type=\"field\" value=\"##DisplayTextFieldLinkName2##\"/></pc></pr></pc></pr></panel></zml>".replace("##DisplayTextFieldLinkName1##", "").replace("##DisplayTextFieldLinkName2##", "")
        }
        zcReport.customLayoutXML = customLayoutXML
        if (zcReport.type == ZCComponentType.KANBAN) {
            zcReport.isPadding = true
        }
    }

    /**
     * Removes, in place, every action in the menu that ZCReport.canAddZCActionInSummary rejects
     * for the tag. After a removal the index steps back so the element that shifted into that slot
     * is checked too. A null tag or menu leaves everything unchanged.
     */
    fun updateNavigationMenuActionInSummaryWithParams(tag: ZCHtmlTag?, action: ZCRecordAction?) {
        val actionList = action?.actions
        if (actionList != null && tag != null) {
            var i = 0
            while (i < actionList.size) {
                val menuAction = actionList[i]
                val actionType = menuAction.type
                val isValidActionType = ZCReport.canAddZCActionInSummary(tag, actionType)
                if (!isValidActionType) {
                    actionList.removeAt(i)
                    i--
                }
                i++
            }
        }
    }

    /**
     * Same in-place pruning with ZCReport.canAddZCAction, and for MAP components every action
     * other than ADD is removed as well. The condition groups as "not allowed, or (map and not
     * ADD)".
     */
    fun updateNavigationMenuActionsWithParams(tag: ZCHtmlTag?, action: ZCRecordAction?, compType: ZCComponentType) {
        val actionList = action?.actions
        if (actionList != null && tag != null) {
            var i = 0
            while (i < actionList.size) {
                val menuAction = actionList[i]
                val actionType = menuAction.type
                val isValidActionType = ZCReport.canAddZCAction(tag, actionType)
                if (!isValidActionType || compType === ZCComponentType.MAP && actionList.get(i).type !== ZCActionType.ADD) {
                    actionList.removeAt(i)
                    i--
                }
                i++
            }
        }
    }

    /**
     * Marks the menu to reveal its first action even when nothing gets added, and adds Add only
     * when both the tag and the report's add permission allow it.
     */
    fun addCalendarNavigationActions(toReturn: ZCReport, navigationMenuAction: ZCRecordAction) {
        navigationMenuAction.isRevealFirstAction = true
        if (ZCReport.canAddZCAction(toReturn.zcHtmlTag, ZCActionType.ADD)) {
            if (toReturn.isAddAllowed) {
                val addAction = ZCAction(ZCActionType.ADD, "Add", "78900000000101")
                navigationMenuAction.addAction(addAction)
            }
        }
    }

    /**
     * Search and Filter are labelled with their enum names; Filter also needs at least one filter
     * on the report.
     */
    private fun addCalendarHeaderActions(report: ZCReport, action: ZCRecordAction) {
        action.isRevealFirstAction = true
        if (ZCReport.canAddZCAction(report.zcHtmlTag, ZCActionType.SEARCH)) {
            val search = ZCAction(ZCActionType.SEARCH, ZCActionType.SEARCH.toString(), "78900000000201")
            action.addAction(search)
        }
        if (ZCReport.canAddZCAction(report.zcHtmlTag, ZCActionType.FILTER)) {
            if (report.filters.isNotEmpty()) {
                val filterAction = ZCAction(ZCActionType.FILTER, ZCActionType.FILTER.toString(), "78900000000202")
                action.addAction(filterAction)
            }
        }
    }

    /**
     * Reloads the kanban column records of the given report.
     */
    suspend fun refreshKanbanColumns(component: ZCComponent?, report: ZCReport?, params: List<ZCKanbanColumn>?, addPaginationParams: Boolean) {
        // addPaginationParams is passed in the isInitialLoad slot, so when it is false nothing is
        // loaded; all other flags are false.
        loadKanbanColumnRecords(component, report, params, addPaginationParams, false, false, false, false)
    }

    /**
     * A null report returns an empty string without any network call; otherwise the value is
     * requested with GET and parsed by JSONParserKt.
     */
    suspend fun getDecryptedFieldValue(report: ZCReport?, linkName: String?, fieldValue: String?): Any? {
        if (report == null) {
            return ""
        }
        val decryptedFieldValueURL: URLPair = V2.decryptedFieldValueURL(report.zcApp, report.componentLinkName, linkName, fieldValue)
        val fieldJSON: String = NetworkUtil.postURLUsingGETMethod(decryptedFieldValueURL, "EncryptedFieldAPI")
        return JSONParserKt.parseDecryptedFieldValue(fieldJSON)
    }

    /**
     * Fetches the aggregate summary for the given report,
     * built with the report's criteria params.
     */
    suspend fun getAggregateSummaryForReport(report: ZCReport, component: ZCComponent?): Any? {
        // Criteria are built with preferDefaultFilters false, so "clear=true" is never sent here.
        // The component's query string params are added for internal components or when the
        // component asks for them always, skipping names already present.
        val params: MutableList<BasicNameValuePair> = ArrayList()
        addCriteriaParamsForRecordsFetch(report, false, params)
        if (component != null && (component.isInternalComponent || component.isNeedToIncludeQueryAlways)) {
            checkAndAddQueryParamsToParams(component, params)
        }

        val apiURLAndMethod = V2.getReportAggregateSummaryUrl(
            report.zcApp, report.componentLinkName, ArrayList(params)
        )
        val responseStr: String = NetworkUtil.postURLUsingGETMethod(
            apiURLAndMethod, "Report Aggregate Summary Api"
        )
        // A JSONException while parsing becomes a ZCException of type 2 carrying the API name and
        // URL details; other exceptions pass through as they are.
        return try {
            JSONParserKt.parseReportAggregateSummary(responseStr)
        } catch (e: JSONException) {
            val errorMsg: String = ZOHOCreator.getResourceString()
                .getString("an_error_has_occured")
            throw ZCException(
                errorMsg, 2,
                "Error occured while fetching aggregate data summary for report."
            ).setApiDetails("Fetch aggregate summary", apiURLAndMethod.zcApi)
        }
    }


    /**
     * Fetches a page of comments or replies for a record. On API layers older than V1_0_5 the
     * request asks for a count: replies fetched so far plus one when continuing under lastComment,
     * otherwise comments fetched so far plus one, so 10 loaded comments asks from 11, with a page
     * size of 50. Newer layers build the URL from commentsUrlParams. component!! throws when the
     * component is null.
     */
    suspend fun getCommentsForRecord(component: ZCComponent?, record: ZCRecord, conversation: ZCConversation, lastComment: ZCComment?, commentsUrlParams: ZCCommentsUrlParams): Any? {
        val fetchReportResponse: String
        // Without a last comment the id is -1, which the older branch also uses to choose the
        // conversation count over the reply count.
        val commentId = if (lastComment != null) lastComment.commentId else -1L
        val fetchURL = if (!ApiLayerUtil.sinceVersion(APILayerVersion.V1_0_5)) {
            // Older API layers cannot fetch comments around a given comment id or fetch previous comments
            if (ZCCommentFetchType.DEFAULT == commentsUrlParams.fetchType && commentsUrlParams.commentId != null && commentsUrlParams.commentId != -1L || ZCCommentFetchType.PREVIOUS == commentsUrlParams.fetchType) {
                val msg = ZOHOCreator.getResourceString().getString("an_error_has_occured")
                throw ZCException(msg, 2, "Comment list fetch using comment id not supported")
            }
            val noOfReplys = if (lastComment != null && commentId != -1L) lastComment.getFetchedRepliesCount() + 1 else conversation.getFetchedCommentsCount() + 1
            ReportAPI.V2.getCommentsFetchURLForRecord(component!!, record.recordId, commentId, noOfReplys, 50)
        } else {
            ReportAPI.V2.getCommentsFetchURLForRecord2(component!!, record.recordId, commentId, commentsUrlParams)
        }
        fetchReportResponse = NetworkUtil.postURLUsingGETMethod(fetchURL, "Record comments fetch api")
        return JSONParserKt.parseAndGetComments(conversation, lastComment, fetchReportResponse)
    }

    /**
     * A replyCommentId for which ZCComment.isReplyComment is true posts a reply under that
     * comment; otherwise a top-level comment is added. A null commentContent makes the !! on the
     * body throw before any request.
     */
    suspend fun addCommentToRecord(currentReport: ZCReport, currentRecord: ZCRecord, commentContent: ZCCommentContent?, replyCommentId: Long): Any? {
        val addReportResponse: String
        val addURLToAddComment: URLPair = if (ZCComment.isReplyComment(replyCommentId)) {
            ReportAPI.V2.getAddReplyCommentURLForRecord(currentReport.zCApp, currentReport.componentLinkName, currentRecord.recordId, replyCommentId)
        } else {
            ReportAPI.V2.getAddCommentURLForRecord(currentReport.zCApp, currentReport.componentLinkName, currentRecord.recordId)
        }
        addReportResponse = NetworkUtil.postURLUsingPostMethod(addURLToAddComment, "Record - add comment api", getRequestStringForComment(commentContent)!!, false)
        return JSONParserKt.parseAndGetCommentToAdd(addReportResponse)
    }

    /**
     * Sends the delete and returns whatever JSONParserKt.parseAndGetCommentActionResult reads from
     * the response.
     */
    suspend fun deleteCommentFromRecord(currentReport: ZCReport, currentRecord: ZCRecord, commentToDelete: ZCComment): Boolean {
        val deleteReportResponse: String
        val deleteURLToDeleteComment: URLPair = ReportAPI.V2.getDeleteCommentURLForRecord(currentReport.zCApp, currentReport.componentLinkName, currentRecord.recordId, commentToDelete.commentId)
        deleteReportResponse = NetworkUtil.postURLUsingDeleteMethod(deleteURLToDeleteComment, "Record - delete comment api")
        return JSONParserKt.parseAndGetCommentActionResult(deleteReportResponse)
    }

    /**
     * Looks up users matching searchText for @-mentions in the record's comments.
     */
    suspend fun getUsersForCommentMention(currentReport: ZCReport, searchText: String): Any? {
        val fetchReportResponse: String
        val fetchURL: URLPair = ReportAPI.V2.getUsersListURLForCommentMention(currentReport.zCApp, currentReport.componentLinkName, searchText)
        fetchReportResponse = NetworkUtil.postURLUsingGETMethod(fetchURL, "Record - comment userlist api")
        return JSONParserKt.parseAndGetUsersForMentions(fetchReportResponse)
    }

    /**
     * Builds {"data":{"comment":<text>}} with every mention span swapped for "@{userId}". The
     * running offSet shifts later spans by the length change of earlier swaps, so mentions must be
     * in ascending offset order. In "hi aa and bb" with aa at 3 (length 2) for user 42 and bb at
     * 10, "@{42}" adds 3 characters, so bb is replaced at 13.
     */
    private fun getRequestStringForComment(commentContent: ZCCommentContent?): String? {
        try {
            if (commentContent == null) {
                return null
            }
            var comment = commentContent.value
            if (commentContent.mentions != null && !commentContent.mentions!!.isEmpty()) {
                val commentBuilder = StringBuilder(comment)
                var offSet = 0
                for (mentionedUser in commentContent.mentions!!) {
                    val value = "@{" + mentionedUser.user.userId + "}"
                    commentBuilder.replace(mentionedUser.offset + offSet, mentionedUser.offset + offSet + mentionedUser.length, value)
                    offSet = offSet + value.length - mentionedUser.length
                }
                comment = commentBuilder.toString()
            }
            val jsonObject = JSONObject()
            jsonObject.put("comment", comment)
            val dataJsonObject = JSONObject()
            dataJsonObject.put("data", jsonObject)
            return dataJsonObject.toString()
        } catch (e: JSONException) {
            e.message
        }

        return null
    }

    // The list argument is not used; the count is fetched for the component's whole report
    suspend fun getRecordsCountForReport(component: ZCComponent, list: List<*>): Any? {
        // Counts with no report object, so only what the component itself carries shapes the count
        // request.
        return getRecordCountForReport(component.zCApp, component, null)
    }

    /**
     * Loads another report's data for a record reached through linkingColumn, flagged as an
     * offline fetch. The record id comes from walking the lookup chain starting with "-1", and a
     * null id is sent as the text "null". A null currentReport returns null without a request.
     */
    suspend fun getReportForSubformRecord(currentApplication: ZCApplication, toFetchAppLinkName: String, toFetchViewLinkName: String, toFetchCriteriaId: Long, toFetchRecordId: String, isToFetchMasterViewData: Boolean, isFromAdditionalJSONAssigned: Boolean, toFetchdatestring: String?, currentReport: ZCReport?, is_onboard: Boolean, additionalJsonString: String?, componentType: String?, linkingColumn: ZCColumn): ZCReport? {
        val basicNamedParamsList = ArrayList<BasicNameValuePair>()
        if (currentReport == null) {
            return null
        }
        val urlAndHeadersPair = ReportAPI.V2.viewURL(currentApplication, currentReport)
        val existingParamsList = urlAndHeadersPair.nvPair
        if (existingParamsList != null) {
            basicNamedParamsList.addAll(existingParamsList)
        }
        basicNamedParamsList.add(BasicNameValuePair("isoffline", "true"))
        val recordId = getBaseRecordId("-1", linkingColumn)
        val startIndex = recordId.toString()
        basicNamedParamsList.add(BasicNameValuePair("recordId", startIndex))
        // The linked view info is built from linkingColumn's base view and flattened into params,
        // so the server can follow the lookup chain to the target app, view and record.
        val newAdditionalParamsJSON = getNewAdditionalParamsForFetchingNewReport(linkingColumn.baseView!!, linkingColumn, toFetchAppLinkName, toFetchViewLinkName, toFetchRecordId)
        addAdditionalParamsToURL(basicNamedParamsList, newAdditionalParamsJSON)
        if (is_onboard) {
            basicNamedParamsList.add(BasicNameValuePair("viewmeta", "true"))
        }
        val responsePair = NetworkUtil.postURL(urlAndHeadersPair.url, basicNamedParamsList, urlAndHeadersPair.headers)
        val calendar = Calendar.getInstance()
        // When the target app differs from the current one, a new ZCApplication is made with the
        // same owner, the target link name as both name and link name, and the current app's
        // default environment.
        val fetchedApplication = if (currentReport.zCApp.appLinkName != toFetchAppLinkName) ZCApplication(currentReport.zCApp.appOwner!!, toFetchAppLinkName, toFetchAppLinkName, false, null).apply { currentEnvironment = currentReport.zCApp.defaultEnvironment } else currentReport.zCApp
        // The current month and year go to the parser; the cast throws if the parsed result is not
        // a ZCReport.
        val fetchedReport = ReportMetaDataParser.parseNetworkResponseWithData(responsePair, fetchedApplication, currentReport, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), null, ReferencedViewDataState(recordId)) as ZCReport
        return fetchedReport
    }


    /**
     * Parameters that maintains the report to be shown and recordId of record on which the related is been shown
     */
    class BaseReportPair(val baseReport: ZCReport, val baseReportRecLinkId: String?)

    /**
     * Loads the first page and metadata of a related view shown inside a record. The base report
     * and its record link id come from ZOHOCreator.getBaseReportFromCurrentReport, with
     * baseReportRecLinkId used only when that pair has none. Linked view params are added only
     * when currentReport itself has a base lookup field.
     */
    suspend fun getReportForRelatedDatablock(currentReport: ZCReport, relatedViewId: String, baseReportRecLinkId: String,
                                             blockIdentifier: String, isSubFormEditMode: Boolean = false): ZCListReport? {
        val formDetail = ZOHOCreator.getBaseReportFromCurrentReport(currentReport)
        val report = formDetail.baseReport
        val postData: MutableList<BasicNameValuePair> = ArrayList<BasicNameValuePair>()

        val api = V2.relatedViewUrl(report.zcApp,  report.componentLinkName)
        api.nvPair?.let {
            postData.addAll(it)  }

        postData.add (BasicNameValuePair("viewmeta", "true"))
        postData.add (BasicNameValuePair("relatedViewId", relatedViewId))
        postData.add (BasicNameValuePair("blockIdentifier", blockIdentifier))
        postData.add (BasicNameValuePair("recLinkID", formDetail.baseReportRecLinkId ?: baseReportRecLinkId))

        currentReport.baseLookupField?.let {
                addAdditionalParamsToURL(postData, getNewAdditionalParamsForReport(currentReport, baseReportRecLinkId)) }


        val viewDataState = RelatedDatablockViewDataState(formDetail.baseReportRecLinkId ?: baseReportRecLinkId)
        val response = NetworkUtil.postURL(api.url,postData,api.headers) as String

        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        /**
         * as? makes the result null when the parsed report is not a ZCRelatedReport.
         */
        val listReport = ReportMetaDataParser.parseNetworkResponseWithData(response, currentReport.zcApp, currentReport,
            month, year, null, viewDataState) as? ZCRelatedReport

        // A full page of 50 records means more may follow
        listReport?.lastReached = if (listReport?.records?.size != 0 && listReport?.records?.size?.rem(50) == 0) false else true

        return listReport
    }


    /**
     * Loads the next page of a related view into currentReport. It returns null unless
     * relatedViewReportMeta is non-null and currentReport is a ZCRelatedReport; baseReport!! and
     * parentRecordId!! throw if the related report lacks them.
     */
    suspend fun getReleatedViewRecords(
        currentReport: ZCReport,relatedViewReportMeta: ZCReport?,
        relatedViewId: String, baseReportRecLinkId: String,
        blockIdentifier: String, isSubFormEditMode: Boolean = false
    ): ZCReport? {
        if (relatedViewReportMeta == null || currentReport !is ZCRelatedReport) {
            return null;
        }

        val baseReport =
            ZOHOCreator.getBaseReportFromCurrentReport(currentReport)
        var relatedView: ZCRelatedReport = currentReport

        // Indices are 1-based: with 50 records loaded the request starts at 51.
        val startIndex = relatedView.records.size + 1;
        val postData: MutableList<BasicNameValuePair> = ArrayList()

        val api = V2.relatedViewUrl(baseReport.baseReport.zcApp,  baseReport.baseReport.componentLinkName)
        api.nvPair?.let {
            postData.addAll(it)  }

        postData.add (BasicNameValuePair("viewmeta", "false"))
        postData.add (BasicNameValuePair("relatedViewId", relatedViewId))

        postData.add(BasicNameValuePair("blockIdentifier", blockIdentifier))
        postData.add(BasicNameValuePair("recLinkID", baseReportRecLinkId))
        postData.add(BasicNameValuePair("fromIDX", startIndex.toString()))
        // toIDX is always "50" and the parser is told the page was an indexed query of 50 from
        // startIndex.
        postData.add(
            BasicNameValuePair(
                "toIDX",
                "50"
            )
        )
        addAdditionalParamsToURL(postData, getNewAdditionalParamsForReport(relatedView.baseReport!!, relatedView.parentRecordId!!))

        val response = NetworkUtil.postURL(api.url,postData,api.headers) as String
        // The parsed records are appended to currentReport, which is also the return value.
        currentReport.addRecords(ReportDataParser.parseAndGetRecords(response, currentReport,
            RelatedDatablockViewDataState(baseReportRecLinkId,
                RequestQueryState(IndexedListReportQuery(startIndex, 50)))))
        return currentReport
    }


    /**
     * True as soon as one non-encrypted column has a sort-supported type; integration-form reports
     * never offer sorting.
     */
    fun isViewHasSortSupportedFields(zcReport: ZCReport) : Boolean{
        if (zcReport.isIntegrationForm) {
            return false;
        }
        for (zcColumn in zcReport.columns) {
            if (ZCFieldType.isSortBySupportedField(zcColumn.type) && !zcColumn.isEncryptedField) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the sort check, using the group-by supported types.
     */
    fun isViewHasGroupSupportedFields(zcReport: ZCReport) : Boolean{
        if (zcReport.isIntegrationForm) {
            return false;
        }
        for (zcColumn in zcReport.columns) {
            if (ZCFieldType.isGroupBySupportedField(zcColumn.type) && !zcColumn.isEncryptedField) {
                return true;
            }
        }
        return false;
    }

    @Throws(ZCException::class)
    suspend fun getPivotReportURL(pivotComponent: ZCComponent) : String?{
        // Returns the pivot report's URL; the fetch treats the call as a sync.
        return getPivotReport(pivotComponent, true).urlString
    }

    @Throws(ZCException::class)
    suspend fun getPivotReport(pivotComponent: ZCComponent, ignoreEmbedLink: Boolean) : ZCPivotReport{
        // ignoreEmbedLink is passed as getReportNew's sync flag. Anything other than a
        // ZCPivotReport raises a ZCException of type 5.
        val pivotReport: ZCBaseReport =
            getReportNew(ignoreEmbedLink, pivotComponent) as ZCBaseReport
        if (pivotReport is ZCPivotReport) {
            return pivotReport
        } else {
            throw ZCException("Not a Pivot report", 5);
        }
    }
    suspend fun executeCustomAction(report: ZCReport,customViewId:Long,customActionLinkName:String,recordIds:List<String>) : Any? {
        // Delegates to ZOHOCreatorNew with the report, the custom action link name and the record
        // ids.
        return ZOHOCreatorNew.executeCustomAction(report,customActionLinkName,recordIds)
    }

    /**
     * appLinkName!! throws if the application has no link name.
     */
    fun getReportExportURL(zcApp: ZCApplication, fileType: String, viewLinkName: String, from: Int, to: Int
                           , columnNames: List<String>?, sortColumnAndOrder: List<String>?, exportConfig: ExportConfig?) : URLPair{
        val appLinkName: String = zcApp.appLinkName!!
        return getReportExportURLPair(zcApp, fileType, viewLinkName, from, to, appLinkName,
            columnNames, sortColumnAndOrder, exportConfig);
    }

    /**
     * The export URL for the export screen: the file type and columns come from [exportConfig] when
     * [fileType] is empty, the report's criteria go along, and [recordIds] (when given) limit the
     * export to those records, sent as the print URL sends selected records.
     */
    @JvmName("getReportExportURLForRecords")
    fun getReportExportURL(zcApp: ZCApplication, fileType: String, viewLinkName: String, from: Int, to: Int
                           , recordIds: List<String>?, criteriaParams: List<BasicNameValuePair>, exportConfig: ExportConfig?) : URLPair {
        // An empty fileType falls back to the export config's type, or to an empty string without
        // a config. The report's criteria are appended to the URL params, and selected ids are
        // sent comma-joined, so ["11","12"] gives zc_SelectedRecId=11,12; a null or empty list
        // exports without that param.
        val type = fileType.ifEmpty { exportConfig?.exportType ?: "" }
        val urlPair = getReportExportURL(zcApp, type, viewLinkName, from, to, exportConfig?.selectedColumns, null, exportConfig)
        urlPair.nvPair.addAll(criteriaParams)
        if (!recordIds.isNullOrEmpty()) {
            urlPair.nvPair.add(BasicNameValuePair("zc_SelectedRecId", recordIds.joinToString(",")))
        }
        return urlPair
    }

    private fun getReportExportURLPair(zcApp: ZCApplication, fileType: String, viewLinkName: String, from: Int, to: Int
                                       , appLinkName: String, columnNames: List<String>?, sortColumnAndOrder: List<String>?
                                       , exportConfig: ExportConfig?) : URLPair {
        // The URL is built by ZCURLNew.getExportReportAPIV2 from the app, view link name, file
        // type, columns, sort order and export config.
        return ZCURLNew.getExportReportAPIV2(zcApp,viewLinkName,fileType, columnNames, sortColumnAndOrder, exportConfig)
    }

    /**
     * Print URL for a single record, with the fifth argument fixed at true.
     */
    fun getRecordPDFDownloadURL(zcApp: ZCApplication, viewLinkName: String, isUrlOnly: Boolean, recordId: String, actionType: ZCActionType?): URLPair {
        return V2.printViewURL( zcApp, viewLinkName, Collections.singletonList(recordId),
            isUrlOnly, true, actionType)
    }

    /**
     * Downloads the summary the server lays out for the record (custom record summary or print
     * template) as a PDF and returns the file, kept in the cache folder as
     * "<owner>__<app>__<report>__<recordId>.pdf".
     */
    @Throws(ZCException::class)
    suspend fun fetchCustomRecordSummary(report: ZCReport, recordId: String): File {
        // isPrintTemplate decides the isUrlOnly flag of the print URL. The file lives under the
        // JVM temp dir in "report_pdf_cache"; mkdirs' result is not checked, and a later download
        // for the same owner, app, report and record overwrites the same file, since
        // FileOutputStream truncates it.
        val urlPair = getRecordPDFDownloadURL(report.zcApp, report.componentLinkName, report.isPrintTemplate, recordId, null)
        val folder = File(System.getProperty("java.io.tmpdir"), "report_pdf_cache")
        folder.mkdirs()
        val file = File(folder, report.appOwner + "__" + report.appLinkName + "__" + report.componentLinkName + "__" + recordId + ".pdf")
        // use closes the stream whether the download succeeds or throws.
        FileOutputStream(file).use { NetworkUtil.downloadFile(urlPair, it, null) }
        return file
    }

    /**
     * Returns the text after the last "/": "/files/a/report.pdf" gives "report.pdf", a value with
     * no slash is returned whole, and a trailing slash gives "".
     */
    fun getFileValueFromRecordValue(recordValue: ZCRecordValue): String{
        val splitValue = recordValue.getValue().split("/");
        return splitValue[splitValue.size - 1];
    }

    fun getFileDownloadURLPair(baseReport: ZCReport, block: ZCDatablock?, recordID: String, properties: SubFormReportProperties?, recordValue: ZCRecordValue) : URLPair {
        // Delegates to the file download API helper with the same arguments.
        return ZOHOCreator.getFileDownloadApiHelper().getFileDownloadURLPair(baseReport, block, recordID, properties, recordValue)
    }

    /**
     * The record id of the report at the end of the column's lookup chain, from
     * getBaseReportAndRecordId.
     */
    internal fun getBaseRecordId(currentRecordId: String?, toFetchColumn: ZCColumn) : String?{
        return getBaseReportAndRecordId(toFetchColumn, currentRecordId).second
    }

	/**
	 * The download JSON names the report at the end of the lookup chain resolved from column, and
	 * zcFamilyField, when given, replaces the column's field name. The linked view keys computed
	 * from column's base view are copied in afterwards and overwrite any same-named keys.
	 */
	internal fun getJSONForFileDownload(currentReport: ZCReport, currentRecordId: String?, datablock: ZCDatablock?,
									   column: ZCColumn, zcFamilyField: String?, filepath: String?) : JSONObject {
		val baseRecordId: String? = getBaseRecordId(currentRecordId, column)
		val fieldLinkName: String = zcFamilyField ?: column.fieldName
		val embedFileDownloadJSON = getJSONForFileDownload(currentReport.appOwner, currentReport.appLinkName, currentReport.componentLinkName, baseRecordId,
			fieldLinkName, filepath)

		getNewAdditionalParamsForReport(currentRecordId, column).let {
			for (key in it.keys()){
				embedFileDownloadJSON.put(key, it[key])
			}
		}

		return embedFileDownloadJSON
	}


    /**
     * Builds the JSON that names a file in a report field. With org.json on Android, put with a
     * null value leaves that key out, so a null recordId or filepath omits "recordid" or
     * "filepath"; "relatedrecordid" is written only when given.
     */
    internal fun getJSONForFileDownload(appOwnerName: String, appLinkName: String, viewLinkName: String, recordId: String?, fieldLinkName: String, filepath: String?, relatedRecordId: String? = null): JSONObject {
        val fileDownloadJson = JSONObject()
        fileDownloadJson.put("scopename", appOwnerName)
        fileDownloadJson.put("applinkname", appLinkName)
        fileDownloadJson.put("viewlinkname", viewLinkName)
        fileDownloadJson.put("recordid", recordId)
        if (relatedRecordId != null) {
            fileDownloadJson.put("relatedrecordid", relatedRecordId)
        }
        fileDownloadJson.put("fieldlinkname", fieldLinkName)
        fileDownloadJson.put("filepath", filepath)
        fileDownloadJson.put("authorizedmodule", "report")
        return fileDownloadJson
    }

    /**
     * Each top-level key becomes one param whose value is the value's toString, so a nested object
     * such as "linkedviewinfo" is sent as its JSON text. No check is made for names already in
     * params.
     */
    internal fun addAdditionalParamsToURL(params: MutableList<BasicNameValuePair>, additionalParamsList: JSONObject) {
        val keys = additionalParamsList.keys()
        while (keys.hasNext()) {
            val nameValuePair = keys.next()
            val value = additionalParamsList.get(nameValuePair)
            params.add(BasicNameValuePair(nameValuePair, value.toString()))
        }
    }

    /**
     * A related report is described through its base report and parent record, with recordId sent
     * as the related record inside the related block info; any other report is described as
     * itself.
     */
    internal fun getNewAdditionalParamsForReport(currentReport: ZCReport, recordId: String?): JSONObject {
        if (currentReport is ZCRelatedReport) {
            return getNewAdditionalParamsForReport(currentReport.baseReport!!, currentReport.parentRecordId!!, currentReport.parentDataBlockObject, recordId)
        } else {
            return getNewAdditionalParamsForReport(currentReport, recordId, null, null)
        }
    }

    /**
     * baseView!! throws for a column without a base view.
     */
    internal fun getNewAdditionalParamsForReport(recordId: String?, field: ZCColumn): JSONObject {
        return getNewAdditionalParamsForReport(field.baseView!!, recordId)
    }

    /**
     * The fetch target is the report itself, so no linking column is needed and only its own
     * lookup chain is described.
     */
    private fun getNewAdditionalParamsForReport(toFetchComponent: ZCReport, toFetchRecordId: String?, parentDatablock: ZCDatablock?, relatedRecordId: String?): JSONObject {
        return getNewAdditionalParamsForReportInternal(
            toFetchComponent,
            null,
            toFetchComponent.appLinkName,
            toFetchComponent.componentLinkName,
            toFetchRecordId,
            parentDatablock,
            relatedRecordId
        )
    }

    /**
     * Used when the target app or view may differ from currentReport; the linking column is then
     * placed first in the chain.
     */
    internal fun getNewAdditionalParamsForFetchingNewReport(currentReport: ZCReport, linkingColumn: ZCColumn, toFetchAppLinkName: String, toFetchViewLinkName: String, toFetchRecordId: String): JSONObject {
        return getNewAdditionalParamsForReportInternal(
            currentReport,
            linkingColumn,
            toFetchAppLinkName,
            toFetchViewLinkName,
            toFetchRecordId,
            null,
            null
        )
    }

    /**
     * Describes how to reach the target record through lookups. The chain lists the linking column
     * (only when the target differs; linkingColumn!! throws if it is null then) followed by each
     * baseLookupField up the baseView links. The last entry is the base: linklevelcount is the
     * full length and basefieldlinkname its field. The rest are numbered back from the base: for
     * chain [L, A, B], A becomes level 1 and L level 2, each with its base view's app and view,
     * field name and baseLookupRecID.
     */
    private fun getNewAdditionalParamsForReportInternal(currentReport: ZCReport, linkingColumn: ZCColumn?, toFetchAppLinkName: String, toFetchComponentLinkName: String, toFetchRecordId: String?, parentDatablock: ZCDatablock?, relatedRecordId: String?): JSONObject {
        val additionalParams = JSONObject()
        var lookupColumn = currentReport.baseLookupField
        val lookupColumnList = ArrayList<ZCColumn>()
        if (toFetchAppLinkName != currentReport.appLinkName || toFetchComponentLinkName != currentReport.componentLinkName) {
            lookupColumnList.add(linkingColumn!!)
        }
        while (lookupColumn != null) {
            lookupColumnList.add(lookupColumn)
            lookupColumn = lookupColumn.baseView!!.baseLookupField
        }

        val lookupListCount = lookupColumnList.size
        // With an empty chain no linkedviewinfo is written, so callers may get an empty JSON
        // object.
        if (lookupListCount > 0) {
            val baseColumn = lookupColumnList.get(lookupListCount - 1)
            val linkedViewInfo = JSONObject()
            linkedViewInfo.put("linklevelcount", lookupColumnList.size)
            linkedViewInfo.put("basefieldlinkname", baseColumn.getFieldName())
            lookupColumnList.removeAt(lookupColumnList.size - 1)
            val modifiedLookupListCount = lookupColumnList.size
            for (i in modifiedLookupListCount - 1 downTo 0) {
                val column = lookupColumnList.get(i)
                val baseComponent: ZCComponent = column.baseView!!
                val index = modifiedLookupListCount - i
                linkedViewInfo.put("applinkname_level_" + index, baseComponent.appLinkName)
                linkedViewInfo.put("viewlinkname_level_" + index, baseComponent.componentLinkName)
                linkedViewInfo.put("linkingfieldlinkname_level_" + index, column.getFieldName())
                linkedViewInfo.put("linkedrecordid_level_" + index, column.baseLookupRecID)
            }
            linkedViewInfo.put("destapplinkname", toFetchAppLinkName)
            linkedViewInfo.put("destviewlinkname", toFetchComponentLinkName)
            linkedViewInfo.put("destrecordid", toFetchRecordId)
            additionalParams.put("linkedviewinfo", linkedViewInfo)
        }

        // Block type 2 is a related block
        if (parentDatablock != null && parentDatablock.blockType == 2) {
            val relatedBlockInfo = JSONObject()
            relatedBlockInfo.put("relatedrecordid", relatedRecordId)
            relatedBlockInfo.put("devicetype", "${ZOHOCreator.getDeviceType()}")
            relatedBlockInfo.put("blockidentifier", parentDatablock.baseIdentifier)
            additionalParams.put("relatedblockinfo", relatedBlockInfo)
        }
        return additionalParams
    }

    fun getDashManifestUrlForFilePreview(fileId: String, isAppLevelScope: Boolean): String {
        // Turns the manifest URLPair into a plain URL string.
        return ZCURL.getURLString(ReportAPI.V2.getDashManifestUrlForFilePreview(fileId, isAppLevelScope))
    }

    suspend fun getFilePreviewInfoDetails(baseReport: ZCReport, currentRecordId: String, datablock: ZCDatablock?, recordValue: ZCRecordValue, filepath: String): Any {
        // Asks the server for preview information about the file in recordValue's field and parses
        // it with JSONParserNew.
        val url = ReportAPI.V2.getFilePreviewInfoUrl(baseReport, currentRecordId, datablock, recordValue.field, filepath)
        val response = NetworkUtil.postURLUsingGETMethod(url, "File Preview Info API")
        return JSONParserNew.parseFilePreviewInfoResponse(response)
    }

    /**
     * Builds headers for loading a file preview. The OAuth token comes from the auth helper and is
     * sent as "Zoho-oauthtoken <token>"; without a helper the text "null" takes its place.
     * x-cli-msg carries the file download JSON as URL-safe Base64 without line breaks, and
     * x-auth-path is "<owner>/<app>".
     */
    suspend fun getHeadersForPreviewUrl(report: ZCReport, recordId: String, datablock: ZCDatablock?, field: ZCColumn, filePath: String): HashMap<String, String> {
        val customerZCAuthHeaders = HashMap<String, String>()
        val zcAuthHelper = ZOHOCreator.getZCOAuthHelper()
        val accessToken = zcAuthHelper?.getAccessToken()
        customerZCAuthHeaders.put("Authorization", "Zoho-oauthtoken " + accessToken)
        val additionalParams = getJSONForFileDownload(report, recordId, datablock, field, null, filePath)
        val additionalParamsString = additionalParams.toString()
        val additionalParamsBytes = additionalParamsString.toByteArray(Charsets.UTF_8)
        customerZCAuthHeaders.put("x-cli-msg", Base64.encodeToString(additionalParamsBytes, Base64.NO_WRAP or Base64.URL_SAFE))
        customerZCAuthHeaders.put("x-auth-path", "${report.appOwner}/${report.appLinkName}")
        return customerZCAuthHeaders
    }

    /**
     * Posts {"data":{"ID":<recordId>,"blueprint_link_name":...,"transition_link_name":...}} to the
     * report's blueprint URL and parses the reply as a custom action response.
     */
    suspend fun executeBlueprintTransition(currentReport: ZCReport, blueprintLinkName: String, actionLinkName: String, recordId: String): Any? {
        val url = ReportAPI.V2.getBlueprintExecuteURL(currentReport.zCApp, currentReport.componentLinkName)
        val mainJson = JSONObject()
        val childJson = JSONObject()
        childJson.put("ID", recordId)
        childJson.put("blueprint_link_name", blueprintLinkName)
        childJson.put("transition_link_name", actionLinkName)
        mainJson.put("data", childJson)
        return JSONParserNew.parseCustomActionResponse(NetworkUtil.postURLUsingPostMethod(url, "Blueprint Execution API", mainJson.toString()), currentReport.zCApp)
    }

    /**
     * Construct the url pair from the required values.
     * @param arModel - AR object
     * @param zcReport - Current Report
     * @param recordId - Record ID of the component
     * @return URLPair object
     */
    fun getARModelThumbnailDownloadUrl(zcReport: ZCReport, recordId: String, field: ZCColumn, arModel: ARModel): URLPair {
        // The URL names the report at the end of the lookup chain and its record id, while the app
        // passed along is the current report's; the linked view params are appended to the URL's
        // params.
        val result = getBaseReportAndRecordId(field, recordId)
        val component: ZCComponent = result.first
        val orecordId = result.second
        val urlPair = ReportAPI.V2.getARModelThumbnailDownloadUrlPair(component.appOwner, component.appLinkName, component.componentLinkName, orecordId,
            field.fieldName, arModel.thumbnailFileKey, arModel.relatedRecordId, zcReport.zCApp)
        addAdditionalParamsToURL(urlPair.nvPair as MutableList<BasicNameValuePair>, getNewAdditionalParamsForReport(recordId, field))
        return urlPair
    }

    /**
     * Construct the url pair from the required values.
     * @param arModel - AR object
     * @param reportComponent - Current Report
     * @param recordId - Record ID of the component
     * @return URLPair object
     */
    fun getARModelDownloadUrl(reportComponent: ZCComponent, recordId: String, field: ZCColumn, arModel: ARModel): URLPair {
        // Same resolution as the thumbnail URL, but for the model file key and with the
        // component's app.
        val result = getBaseReportAndRecordId(field, recordId)
        val component: ZCComponent = result.first
        val orecordId = result.second
        val urlPair = ReportAPI.V2.getARModelDownloadUrlPair(component.appOwner, component.appLinkName, component.componentLinkName, orecordId, field.fieldName,
                arModel.modelFileKey, arModel.relatedRecordId, reportComponent.zCApp)
        addAdditionalParamsToURL(urlPair.nvPair as MutableList<BasicNameValuePair>, getNewAdditionalParamsForReport(recordId, field))
        return urlPair
    }


    suspend fun getARModelRenderDetailsAndUpdate(
        component: ZCComponent,
        recordId: String?,
        field: ZCColumn,
        arModel: ARModel
    ) {
        // Resolves the base report and record, requests the model details with GET and writes them
        // into arModel in place; nothing is returned.
        val (view, recordIDToSet) = getBaseReportAndRecordId(field, recordId)
        val urlPair = ReportAPI.V2.getARModelDetailsUrlPair(
            view.appOwner,
            view.appLinkName,
            view.componentLinkName,
            recordIDToSet,
            field.fieldName,
            arModel.relatedRecordId,
            component.zcApp
        )
        addAdditionalParamsToURL(
            urlPair.nvPair as MutableList<BasicNameValuePair>,
            getNewAdditionalParamsForReport(recordId, field)
        )
        val response = NetworkUtil.postURLUsingGETMethod(urlPair, "Report - AR set details api")
        JSONParserNew.parseAndSetARModelDetailsForReport(response, arModel)
    }

    /**
     * Returns the report at the end of field's lookup chain and the record id there. The id starts
     * as the field's baseLookupRecID unless that is "-1", in which case recordId is used. A
     * related report on the way is replaced by its base report, with its parent record id. When
     * some lookup was followed, the last one's baseLookupRecID wins.
     */
    private fun getBaseReportAndRecordId(
        field: ZCColumn,
        recordId: String?
    ): Pair<ZCReport, String?> {
        var currentField = field
        var viewRec: ZCColumn? = null
        var recordIDToSet = if (field.baseLookupRecID != "-1") field.baseLookupRecID else recordId
        // Walks up the lookup chain until a report without a base lookup field is reached.
        while (true) {
            // Field F on view V1, whose lookup L points to V0 with no lookup: the first pass moves
            // to L, the second finds V0 without a lookup and returns (V0, L.baseLookupRecID).
            // baseView!! throws for any column in the chain without a base view.
            var view = currentField.baseView!!
            var lookupField = view.baseLookupField
            if (lookupField == null) {
                if (view is ZCRelatedReport) {
                    recordIDToSet = view.parentRecordId!!
                    view = view.baseReport!!
                    viewRec = view.baseLookupField
                    lookupField = viewRec
                }
                if (lookupField == null) {
                    return Pair(view, if (viewRec != null) viewRec.baseLookupRecID else recordIDToSet)
                }
            }
            viewRec = lookupField
            currentField = lookupField
        }
    }

    /**
     * Returns the raw JSON of all auto-filter options for the view, fetched with GET.
     */
    internal suspend fun getAllAutoFilterOptionsResponse(app: ZCApplication, viewLinkName: String): String {
        val allAutoFilterOptionUrlPair = ReportAPI.V2.getAllAutoFilterOptionsUrl(app, viewLinkName)
        val jsonResponse = NetworkUtil.postURLUsingGETMethod(allAutoFilterOptionUrlPair, "All Autofilter Options API")
        return jsonResponse
    }

    suspend fun getAllLookupAutoFilterOptions(app: ZCApplication, report: ZCReport): List<ZCFilter>? {
        return JSONParserNew.parseAutoFilterOptions(
            getAllAutoFilterOptionsResponse(
                app,
                report.componentLinkName
            )
        )
    }

    /**
     * Requests the next options of one filter: the start position is the number of values already
     * loaded plus one, with the filter's options digest. filterLinkName!! throws for a filter
     * without a link name, and a null parse result gives null.
     */
    suspend fun getLookupAutoFilterOptionsForField(
        app: ZCApplication,
        report: ZCReport,
        filter: ZCFilter
    ): ZCFilter? {
        val urlPair = ReportAPI.V2.getAutoFilterOptionsForFieldUrl(
            app,
            report.componentLinkName,
            filter.filterLinkName!!,
            filter.values.size + 1,
            filter.optionsDigest
        )
        val res = NetworkUtil.postURLUsingGETMethod(urlPair, "Field Autofilter Options API")
        val autofilters = JSONParserNew.parseAutoFilterOptions(res)
        return if (autofilters != null) autofilters[0] else null
    }

    /**
     * By default filters are applied and the default criteria included; the count is read from the
     * response by JSONParserNew.
     */
    suspend fun getRecordCountForReport(
        app: ZCApplication,
        viewComponent: ZCComponent,
        report: ZCReport?,
        skipFilters: Boolean = false,
        includeDefaultCriteria: Boolean = true
    ): Int {
        // v2 API --
        val urlPair = ReportAPI.V2.getRecordsCountUrl(
            app,
            viewComponent,
            report,
            skipFilters,
            includeDefaultCriteria
        )
        val response = NetworkUtil.postURLUsingGETMethod(urlPair, "Records Count API")
        return JSONParserNew.parseRecordsCountResponse(response, app)
    }

    fun getStratusDownloadUrlForARModel(
        reportComponent: ZCComponent,
        recordId: String,
        field: ZCColumn,
        arModel: ARModel
    ): URLPair? {
        // A missing or blank model file URL returns null before anything else is done.
        val modelURL = arModel.modelFileUrl
        if ((modelURL == null) || (modelURL.isBlank())) return null
        val (view, recordIDToSet) = getBaseReportAndRecordId(field, recordId)
        // The JSON names the report and record at the end of the lookup chain, adds relatedRecId
        // only when non-blank, merges in the linked view keys, and ends with the environment value
        // for the component's app before being handed to ZCURLNew.
        val jsonObject = JSONObject()
        jsonObject.put("module", "reports")
        jsonObject.put("sharedBy", view.appOwner)
        jsonObject.put("applinkname", view.appLinkName)
        jsonObject.put("viewlinkname", view.componentLinkName)
        jsonObject.put("fieldlinkname", field.fieldName)
        jsonObject.put("recordid", recordIDToSet)
        if (!arModel.relatedRecordId.isBlank()) {
            jsonObject.put("relatedRecId", arModel.relatedRecordId)
        }
        val additionalParamObject = getNewAdditionalParamsForReport(recordId, field)
        val keys = additionalParamObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            jsonObject.put(key, additionalParamObject.get(key))
        }
        jsonObject.put("environment", APIHeaderConstants.ZCEnvironmentValues.getValue(reportComponent.zcApp.currentEnvironment))
        return ZCURLNew.getStratusDownloadUrlForARModel(modelURL, jsonObject.toString())
    }


    /**
     * Returns whether the user is viewing the offline stored view of [zcComponent]. Returns false
     * when the component has no offline table or no records DB helper is available.
     *
     * [zcComponent] ZCComponent object to check
     */
    fun isUserViewingOfflineView(zcComponent: ZCComponent): Boolean {
        // The return inside the nested let exits the method with the helper's answer; either null
        // falls through to false.
        zcComponent.offlineStoredTableName?.let { tableName ->
            ZOHOCreator.recordDBHelper?.let {
                return it.getIsUserViewingOfflineView(tableName)
            }
        }
        return false
    }

    /**
     * This method checks the query parameters are set in the [ZCComponent] object and add them
     * to the [params] list. A query parameter whose name already exists within the parsed [params]
     * is skipped.
     *
     * [zcComponent] ZCComponent object
     * [params] Parsed List of [BasicNameValuePair] params
     */
    fun checkAndAddQueryParamsToParams(zcComponent: ZCComponent, params: MutableList<BasicNameValuePair>) {
        // params grows inside the loop, so each query param is checked against params including
        // ones just added; two query params with the same name leave only the first.
        val queryStringParamsList = ZOHOCreator.getQueryStringParams(zcComponent.queryString) as MutableList<BasicNameValuePair>
        outerLoop@for (dquery in queryStringParamsList) {
            for (query in params) {
                if (query.name == dquery.name) {
                    continue@outerLoop
                }
            }
            params.add(dquery)
        }

    }

    /**
     * This method sets the default date to the [ZCComponent] object, from the query parameters
     * available.
     */
    fun setDefaultDateFromQueryParams(zcComponent: ZCComponent) {
        // Reads month and year from the component's query string and stores "<year>-<month>-<day>"
        // without zero padding. The month param counts from 0, so month=4 stores month 5. A
        // missing half is taken from the calendar, which holds the component's default date or
        // else today. The day is 1 unless that month and year match the calendar, then its day of
        // month. With neither param the stored text is "--1".
        val calendar = Calendar.getInstance()
        if (zcComponent.getDefaultDate() != null) {
            calendar.time = zcComponent.getDefaultDate()!!
        }
        var month = ""
        var year = ""
        val queryStringParamsList = ZOHOCreator.getQueryStringParams(zcComponent.queryString) as MutableList<BasicNameValuePair>
        for (query in queryStringParamsList) {
            val name = query.name
            val value = query.value
            if (name == "month" && value != null) {
                try {
                    // A non-numeric month is ignored, leaving month empty; a non-numeric year is
                    // kept as text, so the comparison below fails to parse and the day stays 1.
                    month = (Integer.parseInt(value) + 1).toString()
                } catch (e: NumberFormatException) {
                }
            } else if (name == "year" && value != null) {
                year = value
            }
        }
        // If one of the fields is not specified it is replaced with the calendar's value.
        if (month.isEmpty() && year.isNotEmpty()) {
            month = (calendar.get(Calendar.MONTH) + 1).toString()
        } else if (year.isEmpty() && month.isNotEmpty()) {
            year = calendar.get(Calendar.YEAR).toString()
        }
        // If the month and year match the calendar's, its day of month is used.
        var date = 1
        if (month.isNotEmpty() && year.isNotEmpty()) {
            try {
                if (Integer.parseInt(month) - 1 == calendar.get(Calendar.MONTH) && Integer.parseInt(year) == calendar.get(Calendar.YEAR)) {
                    date = calendar.get(Calendar.DAY_OF_MONTH)
                }
            } catch (e: NumberFormatException) {
            }

        }
        val defaultDateValue = "$year-$month-$date"
        zcComponent.setDefaultDate(defaultDateValue)
    }

    fun getPrintPDFDownloadURLForMultipleRecords(zcApp: ZCApplication, reportLinkName: String, recordIDs: List<String>): URLPair {
        // Builds the print URL for all the given record ids in one request.
        return ReportAPI.V2.getPrintURL(zcApp, reportLinkName, recordIDs)
    }
}
