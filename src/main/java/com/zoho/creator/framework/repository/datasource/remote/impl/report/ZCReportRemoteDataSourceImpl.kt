/*
 * Fetches report definitions and record pages from the remote API with version V2 and wraps the
 * parsed result in a NetworkResponse success or failure. getReport and getRecords each build a
 * list of name/value request parameters, pass it to CreatorNetworkUtil and parse the string reply.
 * getParamsForRequestQuery supplies the paging, map, calendar or cursor parameters that both paths
 * share. After a report is parsed, getReport merges remote lookup filter options into the report's
 * own filters and applies the component query string and criteria to it. A ZCException raised
 * inside either fetch is returned as a failure response instead of being thrown.
 */
package com.zoho.creator.framework.repository.datasource.remote.impl.report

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
import com.zoho.creator.framework.repository.datasource.remote.ZCReportRemoteDataSource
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

class ZCReportRemoteDataSourceImpl : ZCReportRemoteDataSource {

    /**
     * Returns a NetworkResponse rather than the report itself, so callers must unwrap success or
     * failure; post-processing runs only when the parsed object is a ZCReport.
     */
    override suspend fun getReport(component: ZCComponent, requestQuery: ReportRequestQuery?): Any {
        val apiVersion = APIVersion.V2
        val timeStarted = System.currentTimeMillis()
        // The criteria params are passed separately so that getParamsToFetchReport can append them
        // together with setCriteria=true.
        val reportParams = getParamsToFetchReport(component, requestQuery, requestQuery?.criteriaParams)
        try {
            val reportResponse = CreatorNetworkUtil.getReportResponse(apiVersion, component, reportParams, false) as String
            val zcReport = NetworkResponseParserUtil.parseZCReportNetworkResponseWithData(apiVersion
                , component, reportResponse, RequestQueryState(requestQuery))
            if (zcReport == null) {
                // This throw happens inside the try, so a null parse result ends up as a failure
                // response from the catch below, not as an exception to the caller.
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "").setApiDetails("Fetch Report",
                    null)
            } else {
                // Other parsed types are returned as they are, skipping lookup filters, calendar
                // dates and query-string parsing.
                if (zcReport !is ZCReport) {
                    return NetworkResponse.success(zcReport, reportResponse, timeStarted)
                }
                if (requestQuery is RecordSummaryQuery) {
                    if (zcReport is ZCListReport) {
                        // For a record summary with zero or one records, the total is set to the
                        // list size, e.g. one record gives a total of 1; larger lists keep the
                        // parsed total.
                        if (zcReport.records.size <= 1) {
                            zcReport.setTotalNoOfRecords(zcReport.records.size)
                        }
                    }
                }
                // Loading lookup filters makes a further network call, which a single-record
                // summary does not need.
                if (requestQuery !is RecordSummaryQuery) {
                    loadLookupFilters(zcReport)
                }
                if (zcReport is ZCCalendarReport) {
                    ZOHOCreatorReportUtil.setDefaultDateFromQueryParams(component)
                }
                // Builds the string for ReportQueryStringParser from the component query string
                // and the criteria, e.g. "a=1" plus encoded criteria "b=2" gives "a=1&b=2". With a
                // query string but no criteria params, the result keeps the trailing ampersand.
                var queryString = component.queryString
                if (requestQuery != null) {
                    if (queryString.isNullOrEmpty().not()) {
                        queryString = "$queryString&"
                    }
                    if (!requestQuery.criteriaParams.isNullOrEmpty()) {
                        queryString = if (queryString.isNullOrEmpty().not()) {
                            queryString + ZCURL.getEncodedParamsToString(
                                requestQuery.criteriaParams
                            )
                        } else {
                            ZCURL.getEncodedParamsToString(requestQuery.criteriaParams)
                        }
                    }
                }
                if (!queryString.isNullOrEmpty()) {
                    val reportQueryStringParser = ReportQueryStringParser()
                    reportQueryStringParser.parseQueryString(zcReport, queryString)
                }
                // The offline flag comes from the component, not from the response, so it is
                // copied onto the parsed report.
                zcReport.shouldStoredInOffline = component.shouldStoredInOffline
                return NetworkResponse.success(zcReport, reportResponse, timeStarted)
            }
        } catch (exception: ZCException) {
            return NetworkResponse.failure<Any>(exception, timeStarted)
        }
    }

    /**
     * Asks ZOHOCreatorReportUtil for the lookup auto-filter options of the report's app; a null
     * result makes loadLookupFilters change nothing.
     */
    suspend fun getLookupFilters(baseReport: ZCReport):List<ZCFilter>? {
        return ZOHOCreatorReportUtil.getAllLookupAutoFilterOptions(baseReport.zCApp, baseReport)
    }

    override suspend fun getRecords(component: ZCComponent, baseReport: ZCReport, requestQuery: ReportRequestQuery?): Any {
        val recordsParams = getParamsToFetchRecords(component, baseReport, requestQuery)
        return getRecordsInternal(component, baseReport, recordsParams, requestQuery, null)
    }

    /**
     * Shared by getRecords and loadKanbanColumnRecords. A supplied parser replaces the default
     * records parser, and the report's isIntegrationForm value is passed as the last argument of
     * getReportResponse.
     */
    private suspend fun getRecordsInternal(component: ZCComponent, baseReport: ZCReport, recordsParams: MutableList<BasicNameValuePair>
                                  , requestQuery: ReportRequestQuery?, parser: ((String) -> ReportDataParsedModel)?):Any {
        val apiVersion = APIVersion.V2
        val timeStarted = System.currentTimeMillis()
        try {
            val formHavingAddEntryPermission = baseReport.isIntegrationForm
            val recordListingResponse = CreatorNetworkUtil.getReportResponse(apiVersion, component, recordsParams, formHavingAddEntryPermission) as String
            var recordsParsedModel: ReportDataParsedModel? = null
            if (parser != null) {
                recordsParsedModel = parser.invoke(recordListingResponse)
            } else {
                recordsParsedModel = NetworkResponseParserUtil.parseReportRecordsResponse(
                    apiVersion, baseReport
                    , recordListingResponse, RequestQueryState(requestQuery)
                )
            }
            // Runs only after parsing succeeds; a ZCException thrown by the request or parser
            // skips it.
            ZOHOCreatorReportUtil.setLinkNameInRecordListingXML(baseReport, false)
            return NetworkResponse.success(recordsParsedModel, recordListingResponse, timeStarted)
        } catch (exception : ZCException) {
            return NetworkResponse.failure<Any>(exception, timeStarted)
        }
    }

    /**
     * Sends the board's columns with the normal record parameters and parses the reply with
     * ReportDataParser, passing b2 to it. The request query shapes the parameters and the parser
     * state, but getRecordsInternal itself receives null for it.
     */
    override suspend fun loadKanbanColumnRecords(component: ZCComponent, zcBaseReport: ZCReport, result: List<ZCKanbanColumn>, b1: Boolean, b2: Boolean, b3: Boolean, requestQuery: ReportRequestQuery?): Any? {
        val toBeUpdatedRecordsParams = getParamsToFetchRecords(component, zcBaseReport, requestQuery)
        val categoriesArray = JSONArray()

        // Each column becomes an object with title, key and valType, so two columns give a JSON
        // array of two objects sent as the categoriesArray parameter.
        val column = result.size
        for (i in 0 until column) {
            val zcKanbanColumn = result[i]
            val catObj = JSONObject()
            catObj.put("title", zcKanbanColumn.kanbanColumntitle)
            catObj.put("key", zcKanbanColumn.kanbanColumnKey)
            catObj.put("valType", zcKanbanColumn.valueType)
            categoriesArray.put(catObj)
        }
        toBeUpdatedRecordsParams.add(BasicNameValuePair("categoriesArray", categoriesArray.toString()))
        return getRecordsInternal(component, zcBaseReport, toBeUpdatedRecordsParams, null, parser = {

            val responseString = it
            val reportDataParser = ReportDataParser.parseReportData(responseString, zcBaseReport, b2,
                    RequestQueryState(requestQuery))
            return@getRecordsInternal reportDataParser
        })
    }

    /**
     * Updates the report's own filters in place from the remote options, matching them by
     * filterLinkName; remote filters with no local match are ignored. A preselected value still
     * waiting to load is marked selected on the matching remote value and removed from the waiting
     * list, then all remote values are added. With waiting values {A, B} and remote values {A, C},
     * A is selected and removed, B keeps waiting, and A and C are added.
     */
    private suspend fun loadLookupFilters(baseReport: ZCBaseReport) {
        // When sinceVersion reports V2_0_0, every matched filter is updated; otherwise only
        // reports with hasLookupFilterField, and within them only filters with isLookupField.
        val sinceV2_0_0 = ApiLayerUtil.sinceVersion(APILayerVersion.V2_0_0);
        if (baseReport is ZCReport &&
            (sinceV2_0_0 || baseReport.hasLookupFilterField)) {
            val remoteLookupFilters = getLookupFilters(baseReport)
            if (remoteLookupFilters != null) {
                for (remoteLookupFilter in remoteLookupFilters) {
                    val localLookupFilter = baseReport.filters.
                    firstOrNull { it.filterLinkName == remoteLookupFilter.filterLinkName }
                    if (localLookupFilter != null &&
                        (sinceV2_0_0 || localLookupFilter.isLookupField)) {
                        localLookupFilter.isSaturated = (remoteLookupFilter.isSaturated)
                        localLookupFilter.optionsDigest = (remoteLookupFilter.optionsDigest)
                        val partiallyLoadedValues = arrayListOf<ZCFilterValue>()
                        for (preselectedValue in localLookupFilter.preselectedValuesNotLoaded) {
                            for (filterValueFromRemote in remoteLookupFilter.values) {
                                if (preselectedValue.value == filterValueFromRemote.value) {
                                    filterValueFromRemote.isSelected = true
                                    partiallyLoadedValues.add(preselectedValue)
                                }
                            }
                        }
                        localLookupFilter.preselectedValuesNotLoaded.removeAll(partiallyLoadedValues)
                        localLookupFilter.addMoreValues(remoteLookupFilter.values)
                    }
                }
            }
        }
    }

    /**
     * Picks extra flags by case. Calendar and timeline reports get setCriteria=true. Map and
     * summary queries get nothing extra. Load-more list fetches, inline components and components
     * with a query string get isoffline=true. All other cases get setCriteria=true and pass true
     * to addCriteriaParamsForRecordsFetch. viewmeta=false asks for records without report
     * metadata.
     */
    private fun getParamsToFetchRecords(component: ZCComponent, report : ZCReport, requestQuery: ReportRequestQuery?): MutableList<BasicNameValuePair> {
        val recordsParams = getParamsForRequestQuery(requestQuery)
        var doNotAddQueryParamsToParams = false
        if (report.type == ZCComponentType.CALENDAR || report.type == ZCComponentType.TIMELINE) {
            doNotAddQueryParamsToParams = false
            recordsParams.add(BasicNameValuePair("setCriteria", "true"))
        } else if (requestQuery is MapReportQuery || requestQuery is RecordSummaryQuery) {
            doNotAddQueryParamsToParams = false
        } else if ((requestQuery is ListReportQuery && requestQuery.isLoadMoreFetch())
            || component.isInlineComponent
            || !component.queryString.isNullOrEmpty()) {
            doNotAddQueryParamsToParams = false
            recordsParams.add(BasicNameValuePair("isoffline", "true"))
        } else {
            doNotAddQueryParamsToParams = true
            recordsParams.add(BasicNameValuePair("setCriteria", "true"))
        }
        ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(report, doNotAddQueryParamsToParams, recordsParams)
        // Query params are added here only for internal components or those flagged to always
        // include them, unlike getParamsToFetchReport, which always checks.
        if (component.isInternalComponent || component.isNeedToIncludeQueryAlways) {
            ZOHOCreatorReportUtil.checkAndAddQueryParamsToParams(component, recordsParams)
        }
        recordsParams.add(BasicNameValuePair("viewmeta", "false"))
        return recordsParams
    }

    /**
     * Parameters for the first report fetch; viewmeta=true asks for report metadata along with the
     * data.
     */
    private fun getParamsToFetchReport(component: ZCComponent, requestQuery: ReportRequestQuery?, criteriaParams: List<BasicNameValuePair>?): MutableList<BasicNameValuePair> {
        val reportParams = getParamsForRequestQuery(requestQuery)
        // Summary queries are excluded because getParamsForRequestQuery already adds
        // isoffline=true for them, which keeps the flag from being added twice.
        if ((requestQuery is RecordSummaryQuery).not() &&
            (component.isInlineComponent
                    || !component.queryString.isNullOrEmpty())) {
            reportParams.add(BasicNameValuePair("isoffline", "true"))
        }
        if (criteriaParams != null) {
            reportParams.addAll(criteriaParams)
            reportParams.add(BasicNameValuePair("setCriteria", "true"))
        }
        ZOHOCreatorReportUtil.checkAndAddQueryParamsToParams(component, reportParams)
        reportParams.add(BasicNameValuePair("viewmeta", "true"))
        return reportParams
    }

    /**
     * Adds one set of parameters per query type; a null query or any other type yields an empty,
     * mutable list for the callers to extend.
     */
    private fun getParamsForRequestQuery(requestQuery: ReportRequestQuery?): MutableList<BasicNameValuePair> {
        val params = arrayListOf<BasicNameValuePair>()
        if (requestQuery is RecordSummaryQuery) {
            // fromIDX and toIDX are both 1 so that only the record named by recordId is returned.
            params.add(BasicNameValuePair("fromIDX", "1"))
            params.add(BasicNameValuePair("toIDX", "1"))
            params.add(BasicNameValuePair("recordId", requestQuery.recordId))
            params.add(BasicNameValuePair("isoffline", "true"))
        } else if (requestQuery is IndexedListReportQuery) {
            params.add(BasicNameValuePair("fromIDX", "${requestQuery.fromIndex}"))
            // toIDX carries the limit, not an end index, e.g. fromIndex 21 and limit 20 send
            // fromIDX=21 and toIDX=20.
            params.add(BasicNameValuePair("toIDX", "${requestQuery.limit}"))
        } else if (requestQuery is MapReportQuery) {
            // Coordinates are sent only when both are present, while distance and units are sent
            // in every case.
            if (requestQuery.latitude != null && requestQuery.longitude != null) {
                params.add(BasicNameValuePair("zc-latitude", "${requestQuery.latitude}"))
                params.add(BasicNameValuePair("zc-longitude", "${requestQuery.longitude}"))
            }
            params.add(BasicNameValuePair("zc-distance", requestQuery.radius))
            params.add(BasicNameValuePair("zc-units", "${requestQuery.units}"))
        } else if (requestQuery is CalendarQuery) {
            params.add(BasicNameValuePair("month", requestQuery.month.toString()))
            params.add(BasicNameValuePair("year", requestQuery.year.toString()))
        } else if (requestQuery is CursorBasedListReportQuery) {
            params.add(BasicNameValuePair("record_cursor", requestQuery.cursor))
        }
        return params
    }
}
