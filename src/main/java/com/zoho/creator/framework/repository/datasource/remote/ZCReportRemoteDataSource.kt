/*
 * Declares the suspend calls that load a report's meta, its records, and records for kanban
 * columns from the server. The request query chooses what is fetched through its subclass.
 * CalendarQuery asks for one month and MapReportQuery for an area. IndexedListReportQuery or
 * CursorBasedListReportQuery asks for a list page. RecordSummaryQuery asks for one record, and
 * ClientRequestQuery carries client-set criteria and page size.
 */
package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCFilterValue
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.CalendarQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.CursorBasedListReportQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.IndexedListReportQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ListReportQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.MapReportQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.RecordSummaryQuery
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ReportRequestQuery
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.CreatorNetworkUtil
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.components.report.ReportQueryStringParser
import com.zoho.creator.framework.utils.parser.components.report.ReportDataParser
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState
import org.json.JSONArray
import org.json.JSONObject

/** The server calls for a report's meta and records. */
interface ZCReportRemoteDataSource {

    /**
     * Returns Any, so callers must check the result's type. The query may be null.
     */
    suspend fun getReport(component: ZCComponent, requestQuery: ReportRequestQuery?) : Any

    /**
     * Needs a ZCReport alongside the component. The result is again typed Any.
     */
    suspend fun getRecords(component: ZCComponent, baseReport: ZCReport, requestQuery: ReportRequestQuery?) : Any

    /**
     * Loads records for the given columns of zcBaseReport, taking the flags b1, b2 and b3 as they
     * stand. Unlike the other two calls, it may return null.
     */
    suspend fun loadKanbanColumnRecords(component: ZCComponent, zcBaseReport: ZCReport, result: List<ZCKanbanColumn>, b1: Boolean, b2: Boolean, b3: Boolean, requestQuery: ReportRequestQuery?) : Any?
}
