/*
 * Declares the offline store for reports. It covers checking for and reading report meta, saving
 * it, storing fetched records, and loading records for kanban columns. Every method is called with
 * the report's ZCComponent.
 */
package com.zoho.creator.framework.repository.datasource.local.report

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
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

/** The offline store of reports and their records. */
interface ZCReportLocalDataSource {

    /**
     * Returns parsed records for zcReport under the given query, or null. The query itself may be
     * null.
     */
    fun getRecords( isOffline: Boolean, zcComp: ZCComponent, zcReport: ZCReport, query: ReportRequestQuery? ) : ReportDataParsedModel?

    fun isAvailableInCache(isOfflineCase: Boolean, comp: ZCComponent) : Boolean

    /**
     * Takes the same isOfflineCase flag and component as isAvailableInCache. It returns a
     * ZCBaseReport, while getRecords and storeRecordsInOffline need a ZCReport, so callers must
     * check the type before passing it on.
     */
    fun getReport(isOfflineCase: Boolean, comp: ZCComponent) : ZCBaseReport?

    fun saveReportInCache(comp: ZCComponent, networkRes: NetworkResponse<*>) : Boolean

    /**
     * Like saveReportInCache, this takes an untyped NetworkResponse<*>, so an implementation must
     * check what the response value holds before storing it.
     */
    fun storeRecordsInOffline( comp: ZCComponent, report: ZCReport, networkRes: NetworkResponse<*> ) : Boolean

    /**
     * Loads records for the given columns of a kanban report. ignoreCache and isLoadMore come from
     * the caller on each call, and the result may be null.
     */
    fun loadKanbanColumnRecords( zcComponent: ZCComponent, report: ZCKanbanReport, zcKanbanColumns: List<ZCKanbanColumn>, isOffline: Boolean, ignoreCache: Boolean, isLoadMore: Boolean ) : ReportDataParsedModel?
}
