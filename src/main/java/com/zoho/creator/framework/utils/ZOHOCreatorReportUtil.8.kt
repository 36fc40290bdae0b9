package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.ReportAPI
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.constants.APIHeaderConstants
import java.util.Calendar
import org.json.JSONObject

object ZOHOCreatorReportUtil {

    suspend fun getARModelRenderDetailsAndUpdate(
        component: ZCComponent,
        recordId: String?,
        field: ZCColumn,
        arModel: ARModel
    ) {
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
        // The extra report parameters are appended to the URL's name-value list in place, so they
        // must be added before the request is sent.
        addAdditionalParamsToURL(
            urlPair.nvPair as MutableList<BasicNameValuePair>,
            getNewAdditionalParamsForReport(recordId, field)
        )
        val response = NetworkUtil.postURLUsingGETMethod(urlPair, "Report - AR set details api")
        JSONParserNew.parseAndSetARModelDetailsForReport(response, arModel)
    }

    private fun getBaseReportAndRecordId(
        field: ZCColumn,
        recordId: String?
    ): Pair<ZCReport, String?> {
        var currentField = field
        var viewRec: ZCColumn? = null
        // A baseLookupRecID of "-1" means the field carries no lookup record id, so the caller's
        // recordId is used as the starting record.
        var recordIDToSet = if (field.baseLookupRecID != "-1") field.baseLookupRecID else recordId
        // Walks up the lookup chain until a report without a base lookup field is reached.
        while (true) {
            // Each pass climbs one level: the base view of the current lookup field is read, and
            // its own lookup field (if any) becomes the next field to examine.
            var view = currentField.baseView!!
            var lookupField = view.baseLookupField
            if (lookupField == null) {
                // A related report with no lookup field of its own continues the climb from its
                // base report, and the record to target becomes the parent record it was opened
                // from.
                if (view is ZCRelatedReport) {
                    recordIDToSet = view.parentRecordId!!
                    view = view.baseReport!!
                    viewRec = view.baseLookupField
                    lookupField = viewRec
                }
                if (lookupField == null) {
                    // When the last hop came through a lookup field, that field's baseLookupRecID
                    // identifies the record; otherwise the id gathered so far is returned.
                    return Pair(view, if (viewRec != null) viewRec.baseLookupRecID else recordIDToSet)
                }
            }
            viewRec = lookupField
            currentField = lookupField
        }
    }

    internal suspend fun getAllAutoFilterOptionsResponse(app: ZCApplication, viewLinkName: String): String {
        val allAutoFilterOptionUrlPair = ReportAPI.V2.getAllAutoFilterOptionsUrl(app, viewLinkName)
        val jsonResponse = NetworkUtil.postURLUsingGETMethod(allAutoFilterOptionUrlPair, "All Autofilter Options API")
        return jsonResponse
    }

    suspend fun getAllLookupAutoFilterOptions(app: ZCApplication, report: ZCReport): ArrayList<ZCFilter>? {
        return JSONParserNew.parseAutoFilterOptions(
            getAllAutoFilterOptionsResponse(
                app,
                report.componentLinkName
            )
        )
    }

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
        // Only the first parsed filter is returned; the request names a single filter link name,
        // so one entry is expected.
        return if (autofilters != null) autofilters[0] else null
    }

    suspend fun getRecordCountForReport(
        app: ZCApplication,
        viewComponent: ZCComponent,
        report: ZCReport,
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
        val modelURL = arModel.modelFileUrl
        // Without a model file URL there is nothing to download, so no URL pair is built.
        if ((modelURL == null) || (modelURL.isBlank())) return null
        val (view, recordIDToSet) = getBaseReportAndRecordId(field, recordId)
        val jsonObject = JSONObject()
        jsonObject.put("module", "reports")
        jsonObject.put("sharedBy", view.appOwner)
        jsonObject.put("applinkname", view.appLinkName)
        jsonObject.put("viewlinkname", view.componentLinkName)
        jsonObject.put("fieldlinkname", field.fieldName)
        jsonObject.put("recordid", recordIDToSet)
        // relatedRecId is sent only when the model belongs to a related record; a blank value is
        // left out of the payload.
        if (!arModel.relatedRecordId.isBlank()) {
            jsonObject.put("relatedRecId", arModel.relatedRecordId)
        }
        val additionalParamObject = getNewAdditionalParamsForReport(recordId, field)
        val keys = additionalParamObject.keys()
        // Additional report parameters are copied into the payload and overwrite any key of the
        // same name set above.
        while (keys.hasNext()) {
            val key = keys.next()
            jsonObject.put(key, additionalParamObject.get(key))
        }
        jsonObject.put("environment", APIHeaderConstants.ZCEnvironmentValues.getValue(reportComponent.zcApp.currentEnvironment))
        return ZCURLNew.getStratusDownloadUrlForARModel(modelURL, jsonObject.toString())
    }

class BaseReportPair(val baseReport: ZCReport, val baseReportRecLinkId: String?)


    /**
     * Returns whether the user is viewing the offline stored view of [zcComponent]. Returns false
     * when the component has no offline table or no records DB helper is available.
     *
     * [zcComponent] ZCComponent object to check
     */
    fun isUserViewingOfflineView(zcComponent: ZCComponent): Boolean {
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
        val queryStringParamsList = ZOHOCreator.getQueryStringParams(zcComponent.queryString) as MutableList<BasicNameValuePair>
        // Parameters already in params win: a query-string entry is added only if no existing
        // entry has the same name, so duplicates in params are never replaced.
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
                    // The query's month is zero-based, as Calendar.MONTH is; one is added so the
                    // stored month is 1–12, e.g. "0" becomes "1" for January. A non-numeric month
                    // is ignored and left empty.
                    month = (Integer.parseInt(value) + 1).toString()
                } catch (e: NumberFormatException) {
                }
            } else if (name == "year" && value != null) {
                year = value
            }
        }
        // If one of the fields is not specified it is replaced with the calendar's value.
        if (month.isEmpty() && year.isNotEmpty()) {
            // Calendar.MONTH is zero-based, so one is added to match the 1–12 form used above.
            month = (calendar.get(Calendar.MONTH) + 1).toString()
        } else if (year.isEmpty() && month.isNotEmpty()) {
            year = calendar.get(Calendar.YEAR).toString()
        }
        // If the month and year match the calendar's, its day of month is used.
        var date = 1
        if (month.isNotEmpty() && year.isNotEmpty()) {
            try {
                // The day of the existing default date is kept only when the requested month and
                // year are the same as that date's; otherwise the first of the month is used. A
                // non-numeric year leaves the day at 1.
                if (Integer.parseInt(month) - 1 == calendar.get(Calendar.MONTH) && Integer.parseInt(year) == calendar.get(Calendar.YEAR)) {
                    date = calendar.get(Calendar.DAY_OF_MONTH)
                }
            } catch (e: NumberFormatException) {
            }

        }
        // Month and day are not zero-padded, e.g. "2024-3-1". With no month or year in the query,
        // both parts stay empty and the value becomes "--1".
        val defaultDateValue = "$year-$month-$date"
        zcComponent.setDefaultDate(defaultDateValue)
    }

    fun getPrintPDFDownloadURLForMultipleRecords(zcApp: ZCApplication, reportLinkName: String, recordIDs: List<String>): URLPair {
        return ReportAPI.V2.getPrintURL(zcApp, reportLinkName, recordIDs)
    }
}
