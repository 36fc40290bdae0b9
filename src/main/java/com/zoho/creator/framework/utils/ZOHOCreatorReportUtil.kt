package com.zoho.creator.framework.utils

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
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.RecordSummaryQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ReportRequestQuery
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel

object ZOHOCreatorReportUtil {

    @Throws(ZCException::class)
    suspend fun getReport(sync: Boolean, component: ZCComponent, offlinePageSize: Int = -1): ZCReport {
        // The cast throws ClassCastException if the repository returns a ZCBaseReport that is not
        // a ZCReport.
        return getReportNew(sync, component, offlinePageSize) as ZCReport
    }

    @Throws(ZCException::class)
    suspend fun getReportNew(sync: Boolean, component: ZCComponent, offlinePageSize: Int = -1, shouldFetchCachedData: Boolean = false, criteriaParameters: List<String>? = null): ZCBaseReport {
        try {
            val report = getReport(component, sync, null, false, offlinePageSize, shouldFetchCachedData, criteriaParameters)

            if (report is ZCReport) {
                // Offline data is shown when not syncing and the report did not come from the cache
                val showOfflineView = !sync && !report.isCachedReport
                // Reports linked to an offline form use that form as their base form and gain the
                // extra offline record actions.
                if (component.offlineFormLinkName != null) {
                    report.offlineFormLinkName = component.offlineFormLinkName
                    // The elvis fallback to an empty string keeps baseFormLinkName non-null.
                    report.baseFormLinkName = component.offlineFormLinkName ?: ""
                    report.addExtraRecordActionsForOffline()
                }
                if (showOfflineView) {
                    report.isUserViewingOfflineView = isUserViewingOfflineView(report)
                    report.isShowingOfflineView = true
                    report.isStoredInOffline = true
                }
            }
            return report
        } catch (zce: ZCException) {
            // On failure the error is always rethrown; for error type 1 on a component with an
            // offline form, an offline-ready report object is prepared before rethrowing.
            if (component.offlineFormLinkName != null) {
                if (zce.type == 1) {
                    // The component type must be non-null here or this throws before the original
                    // exception is rethrown.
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
     * Calendar, Kanban and Map components get their own report classes; every other component type
     * becomes a list report.
     */
    fun getReportObjectForComponent(zcApp: ZCApplication, type: ZCComponentType, componentLinkName: String, componentDisplayName: String, queryString: String?): ZCReport {
        val report: ZCReport
        when (type) {
            ZCComponentType.CALENDAR -> report = ZCCalendarReport(zcApp, type, componentDisplayName, componentLinkName)
            ZCComponentType.KANBAN -> report = ZCKanbanReport(zcApp, type, componentDisplayName, componentLinkName)
            ZCComponentType.MAP -> report = ZCMapReport(zcApp, type, componentDisplayName, componentLinkName)
            else -> report = ZCListReport(zcApp, type, componentDisplayName, componentLinkName)
        }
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
    suspend fun duplicateRecords(report: ZCReport, ids: List<String>): Any {
        // The ids are copied into a mutable list before they are passed on.
        return ZOHOCreatorNew.performDuplicateRecords(report, ids.toMutableList())
    }

    @Throws(ZCException::class)
    suspend fun deleteRecords(report: ZCReport, ids: List<String>, isOnline: Boolean): Any? {
        val recordsDBHelper: ZCRecordsDBHelper? = ZOHOCreator.recordDBHelper
        if (isOnline) {
            return ZOHOCreatorNew.performDeleteRecords(report, ids)
        } else if (recordsDBHelper != null && recordsDBHelper.isTableAvailable("zc_" + report.appLinkName + "_" + report.appOwner + "_" + report.componentLinkName)) {
            for (id in ids) {
                recordsDBHelper.insertValuesIntoTable("zc_" + report.appLinkName + "_" + report.appOwner + "_" + report.componentLinkName, null, id, "DELETE")
                // Each id gets its own offline entry, but every entry carries the XML for the
                // whole ids list.
                recordsDBHelper.insertValueIntoOfflineTable(report.componentLinkName, id, "DELETE", report.getRecordIDXMLString(ids, "delete"), report.componentName, 0, report.componentLinkName, report.appOwner, report.appLinkName, report.componentID, report.zCApp.appName!!, "0")
            }
            // An empty ZCActionResult is returned for offline deletes because nothing has reached
            // the server yet.
            return ZCActionResult()
        } else {
            // With no database helper or no local table, the delete goes to the server even when
            // isOnline is false.
            return ZOHOCreatorNew.performDeleteRecords(report, ids)
        }
    }

    @Throws(ZCException::class)
    suspend fun getReportWithAllRecords(component: ZCComponent, sync: Boolean): ZCReport {
        val report = getReport(component, sync, null, false)
        // Only list reports are paged; other report types are returned after the first fetch.
        if (report !is ZCListReport) {
            return report
        }
        do {
            if (report.isLastReached) {
                break
            }
            // Fetches the next page of 200 records; the loop ends only when the report reports
            // isLastReached, so a fetch that never sets it would keep looping.
            val records = getRecords(report, sync, component, 200)
            records as ReportDataParsedModel?
            if (records != null && report.getReportType() != 2) {
                report.addRecords(records)
            }
        } while (true)

        return report
    }

    @Throws(ZCException::class)
    suspend fun getReport(component: ZCComponent, sync: Boolean, uniqueId: String?, isSyncAll: Boolean): ZCReport {
        // Uses the default page size of -1 and never asks for cached data.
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
    private suspend fun getReport(componentZC: ZCComponent, isOnline: Boolean, uniqueID: String?, isRecordSummaryPage: Boolean, pageSizeFromClient: Int, shouldFetchCachedData: Boolean, criteriaParams: List<String>? = null): ZCBaseReport {

        val query: ReportRequestQuery
        val data: ZCBaseReport

        // A summary query is built only when both flags agree; a summary page with a null uniqueID
        // falls back to a normal client query.
        query = if (isRecordSummaryPage && uniqueID != null) {
            RecordSummaryQuery(uniqueID)
        } else {
            val clientRequestQuery = ClientRequestQuery()
            clientRequestQuery.criteriaParams = criteriaParams
            clientRequestQuery.pageSizeFromClient = pageSizeFromClient
            clientRequestQuery
        }

        data = if (query is ClientRequestQuery) {
            // Cached data is used only when both the application allows caching and the caller
            // asked for it; a false from either forces a fresh fetch.
            getReportRevamped(componentZC, isOnline, componentZC.zCApp.isCachingAllowed() && shouldFetchCachedData, query)
        } else {
            // Record summary queries never read from the cache, whatever shouldFetchCachedData
            // says.
            getReportRevamped(componentZC, isOnline, false, query)
        }

        return data
    }

    @Throws(ZCException::class)
    private suspend fun getReportRevamped(componentZC: ZCComponent, isOnline: Boolean, fetchCachedData: Boolean, query: ReportRequestQuery): ZCBaseReport {

        val data = ZOHOCreator.daggerAppComponent.getReportRepository().getReport(componentZC, isOnline, fetchCachedData, query)

        // A null repository result is turned into a ZCException with type 2 so callers only have
        // to handle one failure path.
        if (data == null) throw ZCException(ZOHOCreator.resourceString.getString("an_error_has_occured"), 2, "ZC Report is null")
        return data

    }

    @Throws(ZCException::class)
    suspend fun getRecords(report: ZCReport, isOnline: Boolean, component: ZCComponent, pageSize: Int): Any? {
        return getRecords(report, isOnline, component, pageSize, false)
    }

}
