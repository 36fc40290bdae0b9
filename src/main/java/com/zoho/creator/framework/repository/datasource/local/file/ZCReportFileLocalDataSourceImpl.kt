/*
 * Reads and writes report data kept on the device: a report's JSON response saved as
 * "<tableName>.json" in the user's private directory, plus a table in the record database. The
 * table is either an auto-cache table keyed by app link name, owner and component link name, or
 * the component's offline table. getReport checks that the data is present, parses the file with
 * its "data" array removed, and then calls getRecords. getRecords restores the group-by columns
 * and criteria saved with the table and reads the records from the database. The save methods
 * write network responses into the cache tables, and the availability checks and getRecords return
 * false or null when ZOHOCreator has no record DB helper.
 */
package com.zoho.creator.framework.repository.datasource.local.file

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.repository.datasource.local.report.ZCReportLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ReportRequestQuery
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.components.report.ReportOfflineUtilNew
import com.zoho.creator.framework.utils.parser.components.report.model.CreatorReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.KanbanRequestQueryDataState
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState

import java.io.File
import java.util.Locale

class ZCReportFileLocalDataSourceImpl: ZCReportLocalDataSource {

    /**
     * Only the DB's cache table name and the JSON file are checked here, not whether the table
     * itself exists.
     */
    fun isReportAutoCacheAvailable(comp:ZCComponent): Boolean {
        val db = ZOHOCreator.getRecordDBHelper()?: return false
        val viewCacheTableName = db.getSavedViewTableNameForCache(comp.getAppLinkName(), comp.getAppOwner(), comp.getComponentLinkName())?:return false
        return File(ZCFileUtil.userPrivateDirectory,"$viewCacheTableName.json").exists()
    }
    /**
     * All three must hold: the component's isStoredInOffline flag, the JSON file, and the offline
     * table in the record DB.
     */
    fun isReportSavedOffline(comp:ZCComponent): Boolean{
        val db = ZOHOCreator.getRecordDBHelper()?: return false
        val offlineStoredName = comp.offlineStoredTableName
        val file = File(ZCFileUtil.userPrivateDirectory,"$offlineStoredName.json")
        return comp.isStoredInOffline
                && file.exists()
                && db.isTableAvailable(offlineStoredName)
    }

    /**
     * Picks a table, applies its saved group-by columns and criteria to zcReport, reads the
     * records and wraps them with the query state and total record count. It returns null when the
     * DB helper, the table name or the read result is missing.
     */
    override fun getRecords(
        isOffline: Boolean,
        zcComp: ZCComponent,
        zcReport: ZCReport,
        query: ReportRequestQuery?
    ): ReportDataParsedModel? {

        // A filter is kept only if some column's field name equals its link name. For example,
        // filters [a, b] with columns [a, c] leave [a]. This pruning runs even when the method
        // later returns null.
        val filtersList = zcReport.getFilters()
        if (filtersList.isNotEmpty()) {
            val columns = zcReport.getColumns()
            val newFiltersList = ArrayList<ZCFilter>()
            for (j in 0 until filtersList.size) {
                val curFilter = filtersList[j]!!
                val filterLinkName = curFilter.filterLinkName
                for (k in 0 until columns.size) {
                    val curColumn = columns[k]!!
                    if (curColumn.getFieldName() == filterLinkName) {
                        newFiltersList.add(curFilter)
                        break
                    }
                }
            }
            zcReport.setFiltersAddedBoolean(false)
            zcReport.addFilters(newFiltersList)
        }
        val zcRDB = ZOHOCreator.getRecordDBHelper()?:return null

        val tableName:String?
        val isOfflineCase = isOffline && zcReport.isStoredInOffline
        // isOffline combined with a report not flagged as stored offline falls to the last branch
        // and returns null without looking at any table.
        if (isOfflineCase) {
            tableName = zcComp.offlineStoredTableName
        } else if (!isOffline) {
            val cachedTableName = zcReport.cachedTableName
            // An empty cachedTableName counts as absent, so the name derived by ZCOfflineUtil from
            // the report is used instead.
            tableName = cachedTableName?.takeIf { it.isNotEmpty() }?:ZCOfflineUtil.getSavedViewTableNameForCache(zcReport)
        } else {
            return null
        }
        if (tableName==null) {
            ZOHOCreator.addJAnalyticsNonFatalException("Table name is null ::: isOfflineCase: $isOfflineCase", ZCException("", 5));
            return null
        }

        // Restore the group-by columns stored with the table, including their descending sort order
        val lastPerformedsortColsVal = zcRDB.getValueOfColumnFromViewDetails("GROUP_BY_COLUMNS", tableName)
        val userCreatedColumns = zcReport.getColumns()
        val userCreatedGrpColumns = zcReport.getGroupByColumns()
        // Saved group-by columns are applied only when the report's group-by list is non-null but
        // empty. A null list skips this step.
        if(userCreatedGrpColumns!=null && userCreatedGrpColumns.isEmpty() && lastPerformedsortColsVal!=null && lastPerformedsortColsVal.isNotEmpty()) {
            val sortDataArrList = ArrayList<ZCColumn>()
            // The saved value holds entries joined by "@@zcgrpSep@@", each
            // "fieldName@@zcGrpVal@@order". For example, "status@@zcGrpVal@@DESC" yields the
            // status column with ascending set to false. Trailing empty pieces are dropped.
            for(i in lastPerformedsortColsVal.split("@@zcgrpSep@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                val colDets = i.split("@@zcGrpVal@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val key = colDets[0]
                // Stored names with no matching column are skipped, so the result follows the
                // saved order but may be shorter, or even empty.
                for(columnIndex in userCreatedColumns.indices) {
                    val column = userCreatedColumns[columnIndex]
                    if(column.getFieldName() != key) {
                        continue
                    }
                    // Any order other than "DESC" leaves the column's current ascending flag as it
                    // is.
                    if(colDets[1] == "DESC") {
                        column.isSortOrderForGroupByAscending = false
                    }
                    sortDataArrList.add(column)
                    break
                }
            }
            zcReport.setOfflineGroupByColumns(sortDataArrList);
        }

        // Criteria saved with the table are put on the report before the records are read.
        val criteria = zcRDB.getValueOfColumnFromViewDetails("CRITERIA",tableName)
        if(!criteria.isNullOrEmpty()) {
            ReportOfflineUtilNew.setReportCriteriaForOffline(zcReport, criteria);
        }
        // Kanban reports read at most the first three Kanban columns, with ignoreCache and
        // isLoadMore false. Other reports pass !isOffline, which is true for auto-cache reads.
        val readRecordsParsedModel =
            if (zcReport is ZCKanbanReport) {
                ReportOfflineUtilNew.readAndSetKanbanRecordsFromDb(zcReport, zcReport.kanbanColumns.take(3), false, false)
            }else {
                ReportOfflineUtilNew.readAndSetRecordsFormDB(zcComp, zcReport, !isOffline)
            }
        if (readRecordsParsedModel == null) {
            return null
        }
        // Both report loaders below pass a null query, so the state then wraps null.
        val newQueryState =
            RequestQueryState(query)
        return CreatorReportDataParsedModel(
            null,
            readRecordsParsedModel,
            newQueryState,
            zcReport.getTotalNoOfRecords()
        )
    }

    /**
     * Picks which availability check applies: the offline check when isOfflineCase is true, the
     * auto-cache check otherwise.
     */
    override fun isAvailableInCache(isOfflineCase: Boolean, comp: ZCComponent): Boolean {
        return if(isOfflineCase) {
            isReportSavedOffline(comp)
        } else {
            isReportAutoCacheAvailable(comp)
        }
    }

    /**
     * Rebuilds the report from the auto-cache file and fills it from the cache table. Only a
     * ZCReport is marked as cached and given records; other report types come back without
     * records. The isCachedReport mark, set before reading, is what makes saveReportInCache refuse
     * to store this report again.
     */
    private fun getAutoCachedReport(component: ZCComponent): ZCBaseReport? {
        if(!isReportAutoCacheAvailable(component)) return null
        val zcRDB = ZOHOCreator.getRecordDBHelper()?:return null
        val viewCacheTableName = zcRDB.getSavedViewTableNameForCache(component.appLinkName, component.appOwner, component.componentLinkName)
        val viewResJSONStr = ZOHOCreator.readResponseFromFile(File(ZCFileUtil.userPrivateDirectory, "$viewCacheTableName.json"))
        val viewResWithoutDataArray = ZOHOCreatorReportUtil.removeObjectFromViewJSONString(viewResJSONStr, "data")
        val zcBaseReport = NetworkResponseParserUtil.parseZCReportNetworkResponseWithoutData(
            APIVersion.V2, component, viewResWithoutDataArray, 2)
        if (zcBaseReport is ZCReport) {
            val zcReport = zcBaseReport
            zcReport.isCachedReport = true
            val recordsParsedModel = getRecords(false,component,zcReport,null);
            if (recordsParsedModel != null) {
                zcReport.addRecords(recordsParsedModel)
            }
            // Clears the removed search criteria list after the records are loaded.
            zcReport.getAndResetRemovedSearchCriteriaList()
        }
        return zcBaseReport
    }

    /**
     * Same flow as the auto-cache path, but the report is read from the component's offline table
     * name and passes true as isOffline to getRecords.
     */
    private fun getOfflineReport(component: ZCComponent): ZCBaseReport? {
        if(!isReportSavedOffline(component)) return null
        val tableName = component.offlineStoredTableName
        val offlineFileName = File(ZCFileUtil.userPrivateDirectory,"$tableName.json")
        val offlineResJson = ZOHOCreator.readResponseFromFile(offlineFileName)
        val viewResWithoutDataArray = ZOHOCreatorReportUtil.removeObjectFromViewJSONString(offlineResJson, "data")
        val baseReport = NetworkResponseParserUtil.parseZCReportNetworkResponseWithoutData(
            APIVersion.V2, component, viewResWithoutDataArray, 3)
        if (baseReport is ZCReport) {
            val zcReport = baseReport
            // The report is the one the component keeps offline, so its records are read from its table.
            zcReport.isStoredInOffline = true
            val recordsParsedModel = getRecords(true,component,zcReport,null)
            if (recordsParsedModel != null) {
                zcReport.addRecords(recordsParsedModel)
            }
        }
        return baseReport
    }

    /**
     * Returns null when the chosen source's file or table is not available.
     */
    override fun getReport(isOfflineCase: Boolean, comp: ZCComponent): ZCBaseReport? {
        return if(isOfflineCase) {
            getOfflineReport(comp)
        } else {
            getAutoCachedReport(comp)
        }
    }

    /**
     * Caches a report only when the response value is a ZCReport and the raw response is present.
     * It returns false when the app disallows caching, when the report was itself loaded from
     * cache, or when two columns share a field name ignoring case.
     */
    override fun saveReportInCache(comp: ZCComponent, networkRes: NetworkResponse<*>): Boolean {
        networkRes.value?.takeIf {
            it is ZCReport && networkRes.response != null
        }?.also {
            it as ZCReport
            if(!it.zcApp.isCachingAllowed){
                return false
            }
            if(it.isCachedReport) { //IS CACHED CASE, SHOULD NOT CACHE
                return false
            }
            val columnsNames = HashSet<String?>()
            for(col in it.columns) {
                val fieldName = col.getFieldName()
                columnsNames.add(fieldName?.lowercase(Locale.getDefault()))
            }
            // Lower-cased names go into a set, so duplicates shrink it. For example, "Name" and
            // "name" give a set of size 1 against 2 columns. Several null names also count as one
            // entry.
            if(columnsNames.size != it.columns.size) {
                return false
            }
            // Only a report without a query string is cached. Any old cache table is deleted and a
            // fresh "zcViewCache_<app>_<owner>_<component>" table is created and filled. With a
            // query string, the existing cache is deleted and nothing is stored.
            val reportQueryString = comp.queryString
            if(reportQueryString==null || reportQueryString.isEmpty()) {
                val dbTableName = ZCOfflineUtil.getSavedViewTableNameForCache(it)
                if (dbTableName != null && dbTableName.isNotEmpty()) {
                    ZCOfflineUtil.deleteReportFromCache(comp, it, dbTableName)
                }
                val viewCacheTableName =
                    "zcViewCache_" + comp.getAppLinkName() + "_" + comp.getAppOwner() + "_" + comp.getComponentLinkName()
                ZCOfflineUtil.createTableForCache(comp, it, viewCacheTableName)
                ZCOfflineUtil.storeReportForCache(
                    networkRes.response,
                    comp,
                    true,
                    true,
                    viewCacheTableName,
                    it
                )
                return true
            }else {
                val dbTableName = ZCOfflineUtil.getSavedViewTableNameForCache(it)
                if (dbTableName != null && dbTableName.isNotEmpty()) {
                    ZCOfflineUtil.deleteReportFromCache(comp, it, dbTableName)
                }
            }
            return false
        }
        return false
    }

    /**
     * Writes fetched records into the report's existing cache table. It returns false when caching
     * is disallowed, there is no raw response, the report is a map, or cachedTableName is null or
     * empty.
     */
    override fun storeRecordsInOffline(
        comp: ZCComponent,
        report: ZCReport,
        networkRes: NetworkResponse<*>
    ): Boolean {
        if(!report.zcApp.isCachingAllowed){
            return false
        }
        val cachedTableName = report.cachedTableName
        if(networkRes.response == null || report.type == ZCComponentType.MAP || cachedTableName.isNullOrEmpty()) {
            return false
        }
        // A load-more response is stored without updating the table first. The flag is then
        // cleared so that the next call is handled as a full fetch.
        if (comp.isFetchForLoadMore) {
            ZCOfflineUtil.storeReportForCache(networkRes.response, comp, false, false, cachedTableName, report)
            comp.isFetchForLoadMore = false;
        } else {
            // A full fetch first calls updateReportForCache and then stores the response with the
            // fourth argument true.
            ZCOfflineUtil.updateReportForCache(comp, report, cachedTableName)
            ZCOfflineUtil.storeReportForCache(networkRes.response, comp, false, true, cachedTableName, report)
        }
        return true
    }

    /**
     * Reads the given Kanban columns straight from the DB. It does not resolve a table name or
     * restore criteria, and unlike getRecords it passes no total record count. The query state
     * records isOffline, ignoreCache and isLoadMore.
     */
    override fun loadKanbanColumnRecords(
        zcComponent: ZCComponent,
        report: ZCKanbanReport,
        zcKanbanColumns: List<ZCKanbanColumn>,
        isOffline: Boolean,
        ignoreCache: Boolean,
        isLoadMore: Boolean
    ): ReportDataParsedModel? {
        val readRecordsParsedModel =
            ReportOfflineUtilNew.readAndSetKanbanRecordsFromDb(report,zcKanbanColumns, ignoreCache, isLoadMore)
        if (readRecordsParsedModel == null) {
            return null
        }
        val newQueryState = KanbanRequestQueryDataState(isOffline, ignoreCache, isLoadMore)
        return CreatorReportDataParsedModel(
            null,
            readRecordsParsedModel,
            newQueryState
        )
    }
}
