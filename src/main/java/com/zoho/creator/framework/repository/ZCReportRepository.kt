package com.zoho.creator.framework.repository

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.repository.datasource.local.report.ZCReportLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.ZCReportRemoteDataSource
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ReportRequestQuery
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel

/**
 * Reports and their records, from the server or from the on-device store. The store answers when
 * the app is offline or cached data is asked for and held; otherwise the server does, and its reply
 * is kept in the store. When the network is down, stored data stands in for the server's.
 */
class ZCReportRepository(
    private val remoteDataSource: ZCReportRemoteDataSource,
    private val localDataSource: ZCReportLocalDataSource?
) {

    suspend fun getReport(component: ZCComponent, isOnline: Boolean, fetchCachedData: Boolean,
                          query: ReportRequestQuery?): ZCBaseReport? {
        val isOfflineCase = !isOnline
        val local = localDataSource
        val isInCache = local?.isAvailableInCache(isOfflineCase, component) ?: false
        if (isInCache && (isOfflineCase || fetchCachedData)) {
            return withAppActions(component, isOnline, local!!.getReport(isOfflineCase, component))
        }
        val response = remoteDataSource.getReport(component, query) as NetworkResponse<*>
        if (response.isFailure) {
            if (response.exception.isNetworkUnAvailableException && isInCache) {
                return withAppActions(component, isOnline,
                    local!!.getReport(true, component) ?: local.getReport(isOfflineCase, component))
            }
            throw response.exception
        }
        local?.saveReportInCache(component, response)
        return withAppActions(component, isOnline, response.value as ZCBaseReport?)
    }

    /**
     * The app's own entries of a report's menu (save offline or remove it, push notifications), added while
     * online to the report as it is given out, whether fetched or read from the cache.
     */
    private fun withAppActions(component: ZCComponent, isOnline: Boolean, report: ZCBaseReport?): ZCBaseReport? {
        if (report is ZCReport) {
            report.shouldStoredInOffline = component.shouldStoredInOffline
            report.navigationMenuAction?.let { ZCReport.addMobileSpecificActions(report, it, isOnline, false) }
        }
        return report
    }

    /** The next records of [report] for [query], from the server; null when none came. */
    suspend fun getRecords(curComp: ZCComponent, report: ZCReport, query: ReportRequestQuery?,
                           ignorePagination: Boolean, ignoreTask: Boolean): ReportDataParsedModel? {
        return getRecords(curComp, report, true, false, query)
    }

    suspend fun getRecords(component: ZCComponent?, report: ZCReport, refreshFromServer: Boolean,
                           storeParsedModelInComponent: Boolean, query: ReportRequestQuery?): ReportDataParsedModel {
        val local = localDataSource
        if (!refreshFromServer && component != null && local != null) {
            val stored = local.getRecords(true, component, report, query)
            if (stored != null) {
                return stored
            }
        }
        val comp = component ?: report
        val response = remoteDataSource.getRecords(comp, report, query) as NetworkResponse<*>
        if (response.isFailure) {
            if (response.exception.isNetworkUnAvailableException && local != null) {
                local.getRecords(true, comp, report, query)?.let { return it }
            }
            throw response.exception
        }
        if (storeParsedModelInComponent && local != null) {
            local.storeRecordsInOffline(comp, report, response)
        }
        return response.value as ReportDataParsedModel? ?: throw ZCException(
            ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Records are null")
    }

    suspend fun loadKanbanColumnRecords(component: ZCComponent?, report: ZCKanbanReport, columns: List<ZCKanbanColumn>,
                                        isInitialLoad: Boolean, loadOnlyColumn: Boolean, isReload: Boolean,
                                        isLoadMore: Boolean, isLoadOnlyColumn: Boolean): ReportDataParsedModel? {
        val comp = component ?: report
        val response = remoteDataSource.loadKanbanColumnRecords(comp, report, columns, isInitialLoad, isLoadMore,
            loadOnlyColumn, null) as NetworkResponse<*>?
        if (response == null) return null
        if (response.isFailure) {
            throw response.exception
        }
        return response.value as ReportDataParsedModel?
    }
}
