/*
 * Parses report responses from JSON into parsed models for pivot, kanban and list-style reports.
 * Each entry point first turns an error payload into a ZCException. A pivot response that carries
 * a URL yields only that URL. Other responses go through the optional "submeta" block and then the
 * records, which are read as kanban columns, as groups or as a flat list. Each record object
 * becomes a ZCRecord built from one typed ZCRecordValue per known column. While parsing, the code
 * also writes each value onto its ZCColumn, so the report's columns hold shared state that changes
 * with every record parsed.
 */
package com.zoho.creator.framework.utils.parser.components.report

import android.text.Html

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCSubField
import com.zoho.creator.framework.model.components.report.InternalGroupingSupportedReport
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCColumnAggregateData
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.ZCReportRecordValueImpl
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCPivotReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.general.Barcode
import com.zoho.creator.framework.model.general.BarcodeList
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.IndexedListReportQuery
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.NumberFormattingUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.components.report.ReportModelHelperUtil
import com.zoho.creator.framework.utils.parser.components.report.model.CreatorReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.CreatorReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.DataState
import com.zoho.creator.framework.utils.parser.components.report.model.KanbanColumnParsedRecordInfo
import com.zoho.creator.framework.utils.parser.components.report.model.KanbanReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.NormalReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.OfflineReportDataParserModel
import com.zoho.creator.framework.utils.parser.components.report.model.PivotReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState
import com.zoho.creator.framework.utils.parser.components.report.model.SubMetaInfo

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields of its own. The state it changes lives on the report passed in: column record
 * values, and removed search columns and kanban columns when the offline path is used.
 */
object ReportDataParser {
    /**
     * Builds a JSONObject from the raw text and parses it with kanban categories not required. A
     * kanban response without "kanbanCategories" still parses here, and the model carries null
     * categories.
     */
    @Throws(JSONException::class, ZCException::class)
    fun parseAndGetRecords(response: String?, toReturn: ZCReport, dataState: DataState): ReportDataParsedModel {
        return parseReportData(JSONObject(response), toReturn, false, dataState)
    }




    /**
     * Same as the string entry point above, but the caller decides whether a kanban response must
     * carry "kanbanCategories". When it must and the key is absent, the private overload throws a
     * ZCException with code 5.
     */
    @Throws(JSONException::class, ZCException::class)
    fun parseReportData(
        response: String,
        toReturn: ZCReport,
        parseKanbanCategories: Boolean,
        dataState: DataState
    ): ReportDataParsedModel {
        return parseReportData(JSONObject(response), toReturn, parseKanbanCategories, dataState)
    }

    /**
     *  Parses the response and sets the parsed data on the given report.
     */
    @Throws(NullPointerException::class, ZCException::class, JSONException::class)
    fun parseAndSetReportData(
        responseJsonObject: JSONObject,
        toReturn: ZCBaseReport,
        parseKanbanCategories: Boolean,
        dataState: DataState
    ) {
        // The report must be a ZCReport, or a ZCPivotReport whose response has a "url" key. Any
        // other ZCBaseReport ends in a ZCException with code 2 before anything is set.
        val model = parseReportData(responseJsonObject, toReturn, parseKanbanCategories, dataState)
        // Runs only after parsing succeeds. A response that throws while parsing never reaches
        // this call, so the report object is left as it was.
        ReportModelHelperUtil.setDataFromDataModel(toReturn, model)

    }


    /**
     * Dispatches on the report type. The error check always runs first. A pivot report with a
     * "url" key returns only that URL. Any ZCReport has its submeta parsed and then its records,
     * and the three results are bundled with the caller's DataState.
     */
    @Throws(NullPointerException::class, ZCException::class, JSONException::class)
    private fun parseReportData(
        responseJson: JSONObject,
        toReturn: ZCBaseReport,
        parseKanbanCategories: Boolean,
        dataState: DataState
    ): ReportDataParsedModel {
        // Must run before any data parsing, so that an error payload with a message and a code is
        // raised as a ZCException and is not read as an empty or missing "data" block.
        checkAndParseCommonErrorResponse(responseJson)
        if (responseJson.has("url") && toReturn is ZCPivotReport) {
            val url: String = responseJson.getString("url")
            return PivotReportDataParsedModel(url)
        } else {
            if (toReturn is ZCReport) {
                // Submeta is parsed before the records because the record parser reads its
                // isGrouped flag to decide between grouped and flat layouts. A null result makes
                // the record parser fall back to the report's own isGrouped.
                val subMetaInfo = parseSubMeta(responseJson, toReturn)
                val recordsParsedModel = parseData(
                    responseJson,
                    toReturn,
                    parseKanbanCategories,
                    subMetaInfo,
                    dataState
                )

                return CreatorReportDataParsedModel(subMetaInfo, recordsParsedModel, dataState)
            } else {
                // Reached for ZCBaseReport subtypes that are not ZCReport, and for a pivot report
                // whose response has no "url" key but which is not a ZCReport either.
                throw ZCException(
                    ZOHOCreator.getResourceString()
                        .getString("an_error_has_occured"),
                    2,
                    "Unknown report object"
                )
            }
        }
    }

    /**
     * Picks the message from "Description", then "message", then "description", and the code from
     * "Error Code", then "code". It throws only when both a message key and a code key are
     * present, through the public overload below. For example, {"message":"Denied","code":2893}
     * raises ZCException("Denied", 7, "").
     */
    @Throws(JSONException::class)
    private fun checkAndParseCommonErrorResponse(responseJson: JSONObject) {
        var errorMessage: String? = ""
        var errorCode: Int? = null
        if (responseJson.has("Description") || responseJson.has("message") || responseJson.has("description")) {
            if (responseJson.has("Description")) {
                errorMessage = responseJson.getString("Description")
            } else if (responseJson.has("message")) {
                errorMessage = responseJson.getString("message")
            } else if (responseJson.has("description")) {
                errorMessage = responseJson.getString("description")
            }
            if (responseJson.has("Error Code")) {
                errorCode = responseJson.getInt("Error Code")
            } else if (responseJson.has("code")) {
                errorCode = responseJson.getInt("code")
            }
        }
        // With no message key, or with a message but neither code key, errorCode stays null and
        // the method returns without throwing, so ordinary data responses pass through.
        errorCode?.let { checkAndParseCommonErrorResponse(it, errorMessage!!) }

    }

    /**
     * Maps a server error code to a ZCException code. 7110, 7170 and 3300 pass through unchanged,
     * 2893 becomes 7, 2892 becomes 8, and every other code becomes 5. An empty message returns
     * without throwing, whatever the code is.
     */
    @Throws(JSONException::class)
    fun checkAndParseCommonErrorResponse(errorCode: Int, responseMessage: String) {
        if (responseMessage.length > 0) {
            val zcExceptionCode: Int = when (errorCode) {
                7110, 7170 -> errorCode

                2893 -> 7
                2892 -> 8

                3300 -> 3300
                else -> 5
            }
            throw ZCException(responseMessage, zcExceptionCode, "")
        }
    }

    /**
     * Does not parse records. It only copies the submeta grouping flag, onto reports that support
     * internal grouping, and the removed search columns. For kanban reports it also copies the
     * category columns onto the report.
     */
    @Throws(NullPointerException::class, ZCException::class, JSONException::class)
    internal fun parseAndSetDataForOffline(responseJsonObject: JSONObject, toReturn: ZCReport) {
        val model: OfflineReportDataParserModel = parseDataForOffline(responseJsonObject, toReturn)
        // When the response has no "submeta", the model's subMetaInfo is null and neither the
        // grouping flag nor the removed search columns are touched.
        model.subMetaInfo?.run {
            if (toReturn is InternalGroupingSupportedReport) {
                toReturn.setIsGrouped(isGrouped)
            }
            if (removedSearchColumnList != null) {
                toReturn.removedSearchColumnList = removedSearchColumnList
            }
        }

        // The categories are null for non-kanban reports, and also when the categories array is
        // missing or malformed. In that case any kanban columns already set on the report stay as
        // they were.
        model.kanbanCategories?.let { kanbanCategories ->
            if (toReturn is ZCKanbanReport) {
                toReturn.kanbanColumns = kanbanCategories
            }
        }

    }

    /**
     * Unlike the online kanban path, this reads categories without checking for the key first. A
     * missing "kanbanCategories" gives null categories, because the category parser catches the
     * JSONException itself.
     */
    @Throws(Exception::class)
    private fun parseDataForOffline(
        responseJson: JSONObject,
        report: ZCReport
    ): OfflineReportDataParserModel {
        val subMetaInfo = parseSubMeta(responseJson, report)
        if (report is ZCKanbanReport) {
            val kanbanCategories = parseAndSetKanbanCategories(responseJson)
            return OfflineReportDataParserModel(subMetaInfo, kanbanCategories)
        }
        return OfflineReportDataParserModel(subMetaInfo)
    }


    /**
     * Returns null when the response has no "submeta". Otherwise recordCount defaults to -1 and
     * isGrouped defaults to false. isGrouped is read only for reports that support internal
     * grouping. Each name in "removedsearchcrit" is resolved to a column, and names that match no
     * column are dropped.
     */
    @Throws(JSONException::class)
    private fun parseSubMeta(responseJson: JSONObject, report: ZCReport): SubMetaInfo? {
        if (responseJson.has("submeta")) {
            val removedSearchColumnList: MutableList<ZCColumn> = ArrayList()
            val removedSearchColumnNameList: MutableList<String> = ArrayList()
            val submetajsonObject: JSONObject = responseJson.getJSONObject("submeta")
            var recordCount = -1
            if (submetajsonObject.has("recordcount")) {
                recordCount = submetajsonObject.getInt("recordcount")
            }

            var isGrouped = false
            if (submetajsonObject.has("isGrouped") && report is InternalGroupingSupportedReport) {
                isGrouped = submetajsonObject.getBoolean("isGrouped")
            }

            if (submetajsonObject.has("removedsearchcrit")) {
                val removedsearchcritjsonArray: JSONArray =
                    submetajsonObject.getJSONArray("removedsearchcrit")
                val removedsearchcritJsonArraylength: Int = removedsearchcritjsonArray.length()
                var removedsearchcritIndex = 0
                while (removedsearchcritIndex < removedsearchcritJsonArraylength) {
                    val removedsearchcritValuestring: String =
                        removedsearchcritjsonArray.getString(removedsearchcritIndex)
                    removedSearchColumnNameList.add(removedsearchcritValuestring)
                    removedsearchcritIndex++
                }
            }
            if (!removedSearchColumnNameList
                    .isEmpty()
            ) {
                val removedSearchColumnNameListiterator =
                    removedSearchColumnNameList.iterator() as MutableIterator<String>
                while (removedSearchColumnNameListiterator.hasNext()) {
                    val removedFieldName = removedSearchColumnNameListiterator.next()
                    // A direct match on fieldName among columnsWithSameReference is tried first.
                    // Only names that fail it are treated as "subform.subfield" references.
                    val zcColumn: ZCColumn? = report.columnsWithSameReference
                        .firstOrNull { zcColumn -> zcColumn.fieldName == removedFieldName }
                    if (zcColumn != null) {
                        removedSearchColumnList.add(zcColumn)
                    } else {
                        if (removedFieldName.contains(".")) {
                            // The split happens at the first dot. "Items.Qty" looks up the column
                            // "Items" and then its sub-column "Qty". "A.B.C" looks for sub-column
                            // "B.C" under "A".
                            val endindex = removedFieldName.indexOf(".")
                            val subformdisplayname = removedFieldName.substring(0, endindex)
                            val subfieldname = removedFieldName.substring(endindex + 1)
                            val subformColumn: ZCColumn? =
                                report.columnsWithSameReference.firstOrNull { zcColumn -> zcColumn.fieldName == subformdisplayname }
                            if (subformColumn != null) {
                                subformColumn.subColumns?.find { subColumn -> subColumn.fieldName == subfieldname }
                                    ?.let { zcColumn -> removedSearchColumnList.add(zcColumn) }

                            }
                        }
                    }
                }
            }
            // The list holds only resolved columns, in the order of the names in the response, so
            // it can be shorter than "removedsearchcrit".
            return SubMetaInfo(recordCount, isGrouped, removedSearchColumnList)
        }
        return null
    }

    /**
     * Kanban reports read "kanbanData" and optional "kanbanCategories". Every other ZCReport,
     * calendar reports included, reads the "data" array.
     */
    @Throws(JSONException::class)
    private fun parseData(
        responseJson: JSONObject,
        report: ZCReport,
        parseKanbanCategories: Boolean,
        subMetaInfo: SubMetaInfo?,
        dataState: DataState
    ): CreatorReportRecordsParsedModel? {
        if (report is ZCKanbanReport) {
            return parseForKanbanReport(
                responseJson,
                report,
                parseKanbanCategories,
                subMetaInfo,
                dataState
            )
        } else {
            return parseForOtherReports(
                responseJson,
                report,
                subMetaInfo,
                dataState
            )
        }

    }

    @Throws(JSONException::class, ZCException::class)
    private fun parseForKanbanReport(
        responseJson: JSONObject,
        report: ZCKanbanReport,
        parseKanbanCategories: Boolean,
        subMetaInfo: SubMetaInfo?,
        dataState: DataState
    ): KanbanReportRecordsParsedModel {
        // When categories are required and present but malformed, the category parser returns null
        // instead of throwing, so this model can still carry null categories.
        val kanbanCategories = if (parseKanbanCategories) {
            if (responseJson.has("kanbanCategories")) {
                parseAndSetKanbanCategories(responseJson)
            } else
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    "kanbanCategories are missing"
                )
        } else {
            null
        }
        // A kanban response without "kanbanData" yields null column data. This is not an error, so
        // a categories-only response parses.
        val kanbanData = kanbanReport@ if (responseJson.has("kanbanData")) {
            parseAndSetKanbanData(
                report,
                responseJson,
                subMetaInfo,
                dataState
            )
        } else {
            null
        }
        return KanbanReportRecordsParsedModel(kanbanCategories, kanbanData)
    }

    /**
     * A missing "data" key is an error here, with ZCException code 2. The nullable result comes
     * from parseAndSetRecords, which returns null after an OutOfMemoryError.
     */
    @Throws(JSONException::class, ZCException::class)
    private fun parseForOtherReports(
        responseJson: JSONObject,
        report: ZCReport,
        subMetaInfo: SubMetaInfo?,
        dataState: DataState
    ): NormalReportRecordsParsedModel? {
        if (responseJson.has("data")) {
            return parseAndSetRecords(report, responseJson, subMetaInfo, dataState)
        } else {
            throw ZCException(
                ZOHOCreator.getResourceString()
                    .getString("an_error_has_occured"),
                2,
                "View - data tag is missing"
            )
        }
    }

    /**
     * Builds one entry per "kanbanData" item. Each item needs a "key". "count" defaults to 0.
     * Records are taken from the first object in its "records" array that has a "data" key. Any
     * JSONException raised while parsing, including one from a nested record page, is rethrown as
     * a ZCException with code 2.
     */
    private fun parseAndSetKanbanData(
        report: ZCKanbanReport,
        responseJson: JSONObject,
        subMetaInfo: SubMetaInfo?,
        dataState: DataState
    ): List<KanbanColumnParsedRecordInfo>? {
        val kanbanColumnRecordsList = ArrayList<KanbanColumnParsedRecordInfo>()

        try {
            val kanbanDataJsonArray: JSONArray = responseJson.getJSONArray("kanbanData")

            for (kanbanIndex in 0 until kanbanDataJsonArray.length()) {
                var hasMoreRecords = false
                val kanbanJsonObject: JSONObject = kanbanDataJsonArray.getJSONObject(kanbanIndex)
                // Columns without a key are skipped
                val kanbanKey: String = if (kanbanJsonObject.has("key")) {
                    kanbanJsonObject.getString("key")
                } else continue

                // "count" is the column's total from the server and can be larger than the number
                // of records in this response.
                var totalCount: Int? = 0
                totalCount = if (kanbanJsonObject.has("count")) {
                    kanbanJsonObject.getInt("count")
                } else 0
                var records: MutableList<ZCRecord>? = null
                val recordsJsonArray: JSONArray = if (kanbanJsonObject.has("records")) {
                    kanbanJsonObject.getJSONArray("records")
                } else {
                    // A column with no "records" array is still listed, with null records and
                    // hasMoreRecords false, so it keeps its place among the columns.
                    kanbanColumnRecordsList.add(
                        KanbanColumnParsedRecordInfo(
                            kanbanKey,
                            null,
                            totalCount,
                            false
                        )
                    )
                    continue
                }

                // An empty "records" array leaves records null and hasMoreRecords true, because
                // the loop below never runs.
                hasMoreRecords = if (recordsJsonArray.length() == 0) {
                    true
                } else {
                    false
                }


                for (index in 0 until recordsJsonArray.length()) {
                    val recordsJsonObject: JSONObject = recordsJsonArray.getJSONObject(index)
                    if (recordsJsonObject.has("data")) {
                        // The inner object is shaped like a normal report page, with "data" and an
                        // optional "record_cursor". Grouping, post-processing of actions and
                        // formatting all run per column through the same record parser.
                        val model = parseAndSetRecords(
                            report,
                            recordsJsonObject,
                            subMetaInfo,
                            dataState
                        )
                        records = model?.records?.toMutableList()
                        // A full page of 20 records clears the flag
                        hasMoreRecords = if (records == null) {
                            true
                        } else {
                            if (records.size >= 20) {
                                false
                            } else true
                        }

                        // Only the first record page with "data" in a column is used. Later
                        // objects in the same "records" array are ignored.
                        break
                    }
                }
                kanbanColumnRecordsList.add(
                    KanbanColumnParsedRecordInfo(
                        kanbanKey,
                        records,
                        totalCount,
                        hasMoreRecords
                    )
                )
            }

        } catch (je: JSONException) {
            // The original JSON error text is kept in the exception detail, so the failing key or
            // index is still visible to whoever handles it.
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2,
                "Error in parsing kanban data: ${je.message}")

        }
        return kanbanColumnRecordsList
    }

    /**
     * A missing "title" or "key" becomes "", and a missing "valType" becomes 0. Any JSONException,
     * including a missing "kanbanCategories" array or an entry that is not an object, discards the
     * partly built list and returns null.
     */
    private fun parseAndSetKanbanCategories(responseJson: JSONObject): List<ZCKanbanColumn>? {
        try {
            val kanbanCategoryList = ArrayList<ZCKanbanColumn>()
            val kanbanCategoriesJArr = responseJson.getJSONArray("kanbanCategories")
            val totalKanban = kanbanCategoriesJArr.length()
            for (index in 0 until totalKanban) {
                val kanbanJsonObject = kanbanCategoriesJArr.getJSONObject(index)
                val title: String = if (kanbanJsonObject.has("title")) {
                    kanbanJsonObject.getString("title")
                } else
                    ""
                val key: String = if (kanbanJsonObject.has("key")) {
                    kanbanJsonObject.getString("key")
                } else ""
                val valtype: Int = if (kanbanJsonObject.has("valType")) {
                    kanbanJsonObject.getInt("valType")
                } else 0
                kanbanCategoryList.add(ZCKanbanColumn(title, key, valtype))
            }

            return kanbanCategoryList
        } catch (e: JSONException) {
            e.message
            return null
        }
    }

    /**
     * Reads the "data" array either as groups or as bare record objects. Records are collected in
     * response order. Grouped entries are folded into ZCGroup objects with header values, counts
     * and aggregates. Post-processing then runs, and the paging flag is worked out from the
     * DataState or the record cursor.
     */
    @Throws(JSONException::class)
    private fun parseAndSetRecords(
        report: ZCReport,
        responseJson: JSONObject,
        submetaInfo: SubMetaInfo?,
        dataState: DataState
    ): NormalReportRecordsParsedModel? {

        // Starts from submeta's flag and becomes true once any grouped entry is parsed, so the
        // model reports grouping even when only the report's own flag chose the grouped layout.
        var isDataGrouped: Boolean = submetaInfo?.isGrouped ?: false

        // Holds the column keys of the first group's "titleordered" only. Later groups add values
        // but not keys.
        var groupHeaders: MutableList<String> = ArrayList()
        var isFirstEntry = true
        var zcRecord: ZCRecord?
        var group: ZCGroup? = null
        // Groups are kept in response order. Consecutive entries with equal header values share
        // one group, so the list can be shorter than the number of grouped entries.
        val absoluteGroups: MutableList<ZCGroup> = ArrayList()
        val recordList: MutableList<ZCRecord> = ArrayList()

        // The cursor is passed through as read. It is also the only paging signal used for
        // integration-form reports.
        var recordCursor: String? = null

        try {
            recordCursor = if (responseJson.has("record_cursor")) {
                responseJson.getString("record_cursor")
            } else {
                null
            }
            val jsonDataArray: JSONArray = responseJson.getJSONArray("data")
            for (i in 0 until jsonDataArray.length()) {
                val jsonOb: JSONObject = jsonDataArray.getJSONObject(i)
                var recordsInGroup: JSONArray
                var count = -1
                val groupHeaderList: MutableList<String> = ArrayList()
                // Uses submeta's isGrouped when submeta exists, and otherwise the report's
                // isGrouped. A response without submeta is read in whichever layout the report
                // already expects.
                if (submetaInfo?.isGrouped ?: report.isGrouped) {
                    // Every grouped entry must carry "titleordered". A missing one aborts the
                    // whole page with ZCException code 2.
                    val titleOrderedJA = if (jsonOb.has("titleordered")) {
                        jsonOb.getJSONArray("titleordered")
                    } else {
                        throw ZCException(
                            ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                            2,
                            "title is missing in group"
                        )
                    }
                    val groupHeaderListIteratorTotal = titleOrderedJA.length()
                    for (i1 in 0 until groupHeaderListIteratorTotal) {
                        val joIterator = titleOrderedJA.getJSONObject(i1)
                        val titleKeys = joIterator.keys()
                        // Every key of every "titleordered" object adds one header value,
                        // converted by the column's type. Keys with no matching column keep their
                        // raw text, except the "-rawdata" companions, which are skipped.
                        for (it in titleKeys) {
                            val column = report.getColumn(it)
                            // Read as a string first for every key. The type branches below either
                            // re-parse this text or replace it with another read of the same key.
                            var entryTitle: String? = joIterator.getString(it)

                            if (column != null && column.type == ZCFieldType.URL) {

                                // For a URL column the value is an object, and only its "urlvalue"
                                // is shown, or "" when that key is absent.
                                val urlJSONObject = joIterator.getJSONObject(it)
                                entryTitle = if (urlJSONObject.has("urlvalue")) {
                                    urlJSONObject.getString("urlvalue")
                                } else ""
                            } else if (column != null && column.type == ZCFieldType.PHONE_NUMBER) {
                                // A phone title is JSON text whose "value" becomes the header.
                                // Text that is not valid JSON is kept unchanged, because the
                                // exception is caught here.
                                if (entryTitle!!.isNotEmpty()) {
                                    try {
                                            val phoneJSONObject = JSONObject(entryTitle)
                                            if (phoneJSONObject.has("value")) {
                                                entryTitle =
                                                    phoneJSONObject.getString("value")
                                            } else entryTitle = ""
                                    } catch (je: JSONException) {
                                        je.message
                                    }
                                }
                            } else if (column != null && column.type == ZCFieldType.ADDRESS) {
                                // Unlike the phone branch, invalid address JSON is not caught
                                // here. It surfaces as the page-level ZCException with code 2.
                                if (entryTitle!!.isNotEmpty()) {
                                    val addressJson = JSONObject(entryTitle)
                                    if (addressJson.has("address")) {
                                        entryTitle = addressJson.getString("address")
                                    }
                                }
                            } else if (column != null && column.type == ZCFieldType.EXTERNAL_FIELD) {
                                // External-field titles may hold HTML. Html.fromHtml reduces them
                                // to their plain text for the header.
                                entryTitle = joIterator.getString(it)
                                if (!entryTitle.isNullOrEmpty()) {
                                    entryTitle =
                                        Html.fromHtml(entryTitle).toString()
                                }
                            } else if (column != null && column.type == ZCFieldType.DECISION_CHECK_BOX) {
                                // Only the exact strings "true" and "false" are replaced with the
                                // column's display labels. Any other text is shown as it is.
                                entryTitle = joIterator.getString(it)
                                if (!entryTitle.isNullOrEmpty()) {
                                    if (entryTitle == "true") {
                                        entryTitle =
                                            report.getColumn(it)!!.trueDisplayValueofDecisionBox
                                    } else if (entryTitle == "false") {
                                        entryTitle =
                                            report.getColumn(it)!!.falseDisplayValueofDecisionBox
                                    }
                                }
                            } else if (entryTitle!!.isNotEmpty() && column != null && (column.type == ZCFieldType.SUB_FORM && column.isLinkedSubform || column.isLookup && column.isLinkedLookup)
                            ) {
                                // Linked subform and linked lookup titles arrive as JSON text, and
                                // only their "value" is shown. This branch is reached only for
                                // non-empty titles.
                                val valueJsobject = JSONObject(entryTitle)
                                if (valueJsobject.has("value")) {
                                    entryTitle = valueJsobject.getString("value")
                                }
                            } else if (column != null && column.type == ZCFieldType.CURRENCY) {
                                // A "<key>-rawdata" companion is preferred as the input to
                                // formatting. For key "Price", the text under "Price-rawdata" is
                                // formatted if present, and the shown "Price" text otherwise.
                                val rawData = joIterator.getString(it)
                                var displayData = rawData
                                val displayKey = it + "-rawdata"
                                if (joIterator.has(displayKey)) {
                                    displayData = joIterator.getString(displayKey)
                                }
                                entryTitle = getFormattedValue(column, displayData)
                            } else if (column != null && (column.type == ZCFieldType.DECIMAL || column.type == ZCFieldType.NUMBER)) {
                                // Number and decimal headers are reformatted through
                                // getFormattedValue with the column's number format. Masked
                                // encrypted columns and the "ID" column keep their raw text.
                                val rawData = joIterator.getString(it)
                                entryTitle = getFormattedValue(column, rawData)
                            } else if (column == null && it.endsWith("-rawdata")) {
                                // Skips the companion keys read by the currency branch, so they
                                // never appear as separate header values.
                                continue
                            } else {
                                entryTitle = joIterator.getString(it)
                            }
                            if (isFirstEntry && it.isNotEmpty()) {
                                // Only the first grouped entry contributes header keys, and empty
                                // keys are skipped, so groupHeaders lists each header column once.
                                groupHeaders.add(it)
                            }
                            if (entryTitle != null) {
                                groupHeaderList.add(entryTitle)
                            }
                        }
                    }
                    isFirstEntry = false
                    isDataGrouped = true
                    // A missing "count" leaves -1, which makes the group fall back to the number
                    // of records in this entry.
                    count = if (jsonOb.has("count")) {
                        jsonOb.getInt("count")
                    } else -1
                    // A grouped entry must carry "records". A missing one aborts the page with
                    // ZCException code 2.
                    recordsInGroup = if (jsonOb.has("records")) {
                        jsonOb.getJSONArray("records")
                    } else {
                        throw ZCException(
                            ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                            2,
                            "records tag is missing in group"
                        )
                    }
                    // Header lists are compared element by element. Two consecutive entries with
                    // headers ["Open"] share one group: both record arrays are added to it, and
                    // recordsCount stays the one set from the first entry.
                    if (group == null || group.groupHeaderValues != groupHeaderList) {
                        group = ZCGroup(groupHeaderList)
                        if (count != -1) {
                            group.recordsCount = count
                        } else {
                            group.recordsCount = recordsInGroup.length()
                        }
                        absoluteGroups.add(group)
                    }
                    val recordsInGroupCount = recordsInGroup.length()
                    for (j in 0 until recordsInGroupCount) {
                        val recordOb: JSONObject = recordsInGroup.getJSONObject(j)
                        // The record parser returns null for calendar records without a start
                        // time. Those records are left out of both the page list and the group.
                        zcRecord = parseAndSetRecord(report, recordOb)
                        if (zcRecord != null) {
                            recordList.add(zcRecord)
                            group.addRecord(zcRecord)
                            if (report is ZCCalendarReport) {
                                // Calendar reports also hand each grouped record to
                                // ReportParserUtil.addRecordToGroupForCalendar, on top of the
                                // plain addRecord call.
                                ReportParserUtil.addRecordToGroupForCalendar(group, zcRecord)
                            }
                        }
                    }
                    // Each aggregate entry needs "column_name", and entries without it are
                    // dropped. min, max, sum and avg are stored as strings. When groups merge, the
                    // later entry's list replaces the earlier one.
                    if (jsonOb.has("aggregate_data")) {
                        val aggregateDataNames =
                            jsonOb.getJSONArray("aggregate_data")
                        val columnAggregateDataList = ArrayList<ZCColumnAggregateData>()
                        for (index1 in 0 until aggregateDataNames.length()) {
                            val jsonObject = aggregateDataNames.getJSONObject(index1)
                            if (jsonObject.has("column_name")) {
                                val name: String = jsonObject.getString("column_name")
                                val columnAggregateData = ZCColumnAggregateData(name)
                                if (jsonObject.has("min")) {
                                    columnAggregateData.minValue = jsonObject.getString("min")
                                }
                                if (jsonObject.has("max")) {
                                    columnAggregateData.maxValue = jsonObject.getString("max")
                                }
                                if (jsonObject.has("sum")) {
                                    columnAggregateData.sum = jsonObject.getString("sum")
                                }
                                if (jsonObject.has("avg")) {
                                    columnAggregateData.average = jsonObject.getString("avg")
                                }
                                columnAggregateDataList.add(columnAggregateData)
                            }
                        }
                        group.aggregateDataList = columnAggregateDataList
                    }
                } else {
                    // Ungrouped data: each entry is a record itself
                    zcRecord = parseAndSetRecord(report, jsonOb)
                    // Without grouping, calendar reports still get one group with no header
                    // values. It is created on the first kept record, so every calendar record
                    // lands in it.
                    if (zcRecord != null) {
                        recordList.add(zcRecord)
                        if (report is ZCCalendarReport) {
                            if (absoluteGroups.size == 0) {
                                group = ZCGroup(ArrayList())
                                absoluteGroups.add(group)
                            }
                            ReportParserUtil.addRecordToGroupForCalendar(group, zcRecord)
                        }
                    }
                }
            }
            // Runs once over the whole page, after all records are built, so action criteria and
            // conditional formatting see every record.
            postProcessData(report,recordList)

            // The page size is known only for an indexed list query. Every other DataState gives
            // -1.
            val pageLimit = getPageSizeFromDataState(dataState)
            // Integration-form reports page by cursor. Other reports count all records on the
            // page, across groups, against the limit. With limit 50, 50 records mean more may
            // follow and 49 mean none. A limit of -1 always means none.
            val hasMoreRecords = if (report.isIntegrationForm) {
                recordCursor != null
            } else {
                if (pageLimit != -1) {
                    recordList.size >= pageLimit
                } else {
                    false
                }
            }
            // The model takes the negation of hasMoreRecords. isFirstEntry is still true here only
            // when no grouped entry was parsed.
            val finalReportRecordsParsedModel = NormalReportRecordsParsedModel( absoluteGroups,
            recordList,
            isDataGrouped,
            isFirstEntry,
            groupHeaders, !hasMoreRecords, recordCursor)
            return finalReportRecordsParsedModel
        } catch (je: JSONException) {
            // Any JSON error while reading the page becomes ZCException code 2, and no partial
            // record list is returned.
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2,
                "Error in parsing records: ${je.message}")
        } catch (oom: OutOfMemoryError) {
            // After an OutOfMemoryError the method falls through and returns null, which the
            // callers pass on as a null records model.
            oom.message
        }
        return null
    }

    /**
     * Walks every key of one record object. Reserved keys fill record-level fields such as the ID,
     * actions, coordinates, comments, times and blueprint flag. Each remaining key with a matching
     * column becomes one typed ZCRecordValue. Keys with no column are ignored.
     */
    @Throws(JSONException::class)
    private fun parseAndSetRecord(
        parentReport: ZCReport,
        recordObj: JSONObject
    ): ZCRecord? {
        // Stays "0" when the object has no "ID" key. This is also the value given to the extra ID
        // column value below.
        var recordId: String = "0"
        var startTimeStr: String? = null
        var endTimeStr: String? = null
        var latitude = 0.0
        var longitude = 0.0
        var commentsCount: Int = 0
        var isBlueprint = false
        val customActionIdList = ArrayList<Long>()
        val conditionalFormattingIdList = ArrayList<Long>()
        val recordValuesList = ArrayList<ZCRecordValue>()
        var zcRecord: ZCRecord? = null
        val recorditerator: MutableIterator<String> = recordObj.keys() as MutableIterator<String>

        while (recorditerator.hasNext()) {
            val iteratorKeyString: String = recorditerator.next()
            if (iteratorKeyString == "ID") {
                recordId = if (recordObj.getString("ID") != null) {
                    recordObj.getString("ID")
                } else {
                    recordObj.getLong("ID").toString()
                }
                continue
            } else if (iteratorKeyString == "customActions") {
                // The array text is re-parsed, and each element is turned into a Long through
                // JSONParserKt. These IDs later restrict custom actions for this record.
                val jsonArray: JSONArray = JSONArray(recordObj.getString(iteratorKeyString))
                for (index in 0 until jsonArray.length()) {
                    customActionIdList.add(JSONParserKt.getLongFromJsonObject(jsonArray[index]))
                }
                continue
            } else if (iteratorKeyString == "conditionalFormatings") {
                val jsonArray: JSONArray = JSONArray(recordObj.getString(iteratorKeyString))
                for (index in 0 until jsonArray.length()) {
                    conditionalFormattingIdList.add(JSONParserKt.getLongFromJsonObject(jsonArray[index]))
                }
                continue
            } else if (iteratorKeyString == "lat") {
                latitude = recordObj.getDouble(iteratorKeyString)
                continue
            } else if (iteratorKeyString == "lon") {

                longitude = recordObj.getDouble(iteratorKeyString)
                continue
            } else if (iteratorKeyString == "zc_recordcomments" && parentReport.isCommentsEnabled) {

                // Read only when the report has comments enabled. Otherwise the key falls through
                // to the column lookup like any other key.
                val commentObject: JSONObject? =
                    recordObj.optJSONObject("zc_recordcomments")

                // optInt keeps the current count, 0, when the object has no "count".
                if (commentObject != null) commentsCount =
                    commentObject.optInt("count", commentsCount)
                continue
            } else if (iteratorKeyString == "start-time") {
                // Start and end times are collected for every report but used only for calendar
                // reports, after the loop.
                startTimeStr = recordObj.getString(iteratorKeyString)
                continue
            } else if (iteratorKeyString == "end-time") {
                endTimeStr = recordObj.getString(iteratorKeyString)
                continue
            } else if (iteratorKeyString == "zc_blueprint") {
                isBlueprint = recordObj.getBoolean(iteratorKeyString)
                continue
            }

            // Keys without a matching column, such as "-rawdata" companions, are skipped here, so
            // they never become record values.
            val iteratorKeyColumn = parentReport.getColumn(iteratorKeyString) ?: continue
            // org.json's getString coerces numbers, objects and arrays to text. Nested values
            // therefore arrive as JSON strings, and the branches below re-parse them.
            var entryValue = recordObj.getString(iteratorKeyString)
            val zcRecordValue: ZCRecordValue


            // Formatting happens before the type branches. A currency value then falls through to
            // the plain value branch, carrying the formatted text.
            if (ZCFieldType.CURRENCY == iteratorKeyColumn.type) {
                var displayData = entryValue
                val displayKey = iteratorKeyString + "-rawdata"

                if (recordObj.has(displayKey)) {
                    displayData = recordObj.getString(displayKey)
                }
                entryValue =
                    getFormattedValue(iteratorKeyColumn, displayData)
            } else if (ZCFieldType.NUMBER == iteratorKeyColumn.type || ZCFieldType.DECIMAL == iteratorKeyColumn.type) {
                val rawData = entryValue
                entryValue = getFormattedValue(iteratorKeyColumn, rawData)
            }

            // The anchor is built only when "urllink" is non-empty. Otherwise the value keeps the
            // raw JSON text, while the separate url value and link are still stored.
            if (ZCFieldType.URL === iteratorKeyColumn.type && entryValue.length > 0) {
                val entryValueJSONObject = JSONObject(entryValue)
                val urlValue =
                    if (entryValueJSONObject.has("urlvalue")) {
                        entryValueJSONObject.getString("urlvalue")
                    } else ""
                val urlLink =
                    if (entryValueJSONObject.has("urllink")) {
                        entryValueJSONObject.getString("urllink")
                    } else ""
                if (urlLink.length > 0) {
                    entryValue =
                        "<a href=\"$urlLink\"target = \"_blank\">$urlValue</a>"
                }
                zcRecordValue = ZCReportRecordValueImpl(
                    iteratorKeyColumn,
                    entryValue,
                    urlValue,
                    urlLink
                )
            } else if (ZCFieldType.SUB_FORM === iteratorKeyColumn.type || iteratorKeyColumn.isLookup) {

                // A single object is wrapped into an array. Entries are keyed by "linkrecid",
                // falling back to their index. A repeated linkrecid overwrites the earlier text
                // but keeps its first position. Invalid JSON sends analytics event 12006 and keeps
                // the entries parsed so far.
                if (!entryValue.startsWith("[") && !entryValue.endsWith("]")) {
                    entryValue = "[$entryValue]"
                }
                val subformAndLookupMapBuilder =
                    LinkedHashMap<String, String>()
                try {
                    val entryValueJSOnArray = JSONArray(entryValue)
                    val entryJSONArrayLength: Int = entryValueJSOnArray.length()
                    for (index in 0 until entryJSONArrayLength) {
                        val valueObject: JSONObject
                            = entryValueJSOnArray.getJSONObject(index)
                        val displayValue =
                            if (valueObject.has("value")) {
                                valueObject.getString("value")
                            } else ""
                        val linkRecId =
                            if (valueObject.has("linkrecid")) {
                                valueObject.getString("linkrecid")
                            } else index.toString()
                        subformAndLookupMapBuilder[linkRecId] = displayValue
                    }
                } catch (e: JSONException) {
                    val jAnalyticsErrorMap = HashMap<String, String>(2)
                    jAnalyticsErrorMap["Error Occurred Place"] =
                        "VIEW RECORD PARSING(SUBFORM OR LOOKUP)"
                    jAnalyticsErrorMap["Error Message"] =
                        e.message ?: "Error while parsing a record"
                    jAnalyticsErrorMap["Module"] =
                        "Framework Common - Creator Data"
                    ZOHOCreator.addJAnalyticsEvent(
                        12006,
                        jAnalyticsErrorMap
                    )
                }
                zcRecordValue = ZCReportRecordValueImpl(
                    iteratorKeyColumn,
                    subformAndLookupMapBuilder
                )
            } else if (ZCFieldType.isMultiChoiceField(iteratorKeyColumn.type)) {
                // Choice keys are positions, so ["Red","Blue"] becomes choices "0" to "Red" and
                // "1" to "Blue". Invalid JSON leaves an empty list.
                val valueList = ArrayList<ZCChoice>()
                if (entryValue.isNotEmpty()) {
                    try {
                            val entryValueJSOnArray = JSONArray(entryValue)
                            for (i in 0 until entryValueJSOnArray.length()) {
                                valueList.add(
                                    ZCChoice(
                                        "" + i,
                                        entryValueJSOnArray.getString(i)
                                    )
                                )
                            }
                    } catch (je: JSONException) {

                    }
                }
                zcRecordValue =
                    ZCReportRecordValueImpl(iteratorKeyColumn, valueList)
            } else if (ZCFieldType.isSingleChoiceField(iteratorKeyColumn.type)) {
                // Key and value are both the raw text, so the allow-other check compares the shown
                // text against ZCRecordValue.allowOtherChoiceKey.
                val zcChoice = ZCChoice(entryValue, entryValue)
                val reportRecordValueImpl =
                    ZCReportRecordValueImpl(iteratorKeyColumn, zcChoice)
                // For the allow-other choice, the other text is taken from the column's current
                // record value, when one is set.
                if (zcChoice.key == ZCRecordValue.allowOtherChoiceKey) {
                    // The column's recordValue is read before it is overwritten for this record
                    // below. It holds whatever was last stored on the column, such as the value
                    // from the previous record.
                    iteratorKeyColumn.recordValue?.let { currentValue ->
                        reportRecordValueImpl.setOtherChoiceValue(currentValue.getOtherChoiceValue())
                    }
                }
                zcRecordValue = reportRecordValueImpl
            } else if (ZCFieldType.isPhotoFieldSingleFile(iteratorKeyColumn.type)
                || iteratorKeyColumn.type === ZCFieldType.SIGNATURE
            ) {
                val reportRecordValue =
                    ZCReportRecordValueImpl(iteratorKeyColumn, entryValue)
                // Values that do not start with "http" are also kept as fileValueId, so they can
                // be told apart from direct URLs.
                if (!entryValue.startsWith("http")) {
                    reportRecordValue.fileValueId = entryValue
                }
                zcRecordValue = reportRecordValue
            } else if (iteratorKeyColumn.type === ZCFieldType.NAME) {
                // The value is first built by joining a JSON array with ", ". A
                // "<key>_ZCSUBFIELDS" entry then takes over: a string is used as it is, an array
                // joins each "formattedname", and an object gives "formattedname" plus the prefix,
                // first, last and suffix parts.
                try {
                    val entryValueJSOnArray = JSONArray(entryValue)
                    entryValue = ""
                    for (i in 0 until entryValueJSOnArray.length()) {
                        if (entryValue.length > 0) {
                            entryValue += ", "
                        }
                        entryValue += entryValueJSOnArray[i]
                    }
                } catch (je: JSONException) {

                }
                val subFields = iteratorKeyColumn.subColumns
                val subGroupsKey =
                    iteratorKeyString + "_ZCSUBFIELDS"
                var applicablesubgroupsPrefix = ""
                var applicablesubgroupsFirstName = ""
                var applicablesubgroupsLastName = ""
                var applicablesubgroupsSuffix = ""
                var isApplicablesubgroupsExist = false
                try {
                    if (recordObj.has(subGroupsKey)) {
                        if (recordObj[subGroupsKey] is String) {
                            entryValue = recordObj.getString(subGroupsKey)
                        }
                        if (recordObj[subGroupsKey] is JSONArray) {
                            val applicablesubgroups =
                                recordObj.getJSONArray(subGroupsKey)
                            entryValue = ""
                            for (i in 0 until applicablesubgroups.length()) {
                                if (entryValue.length > 0) {
                                    entryValue += ", "
                                }
                                val applicablesubgroup =
                                    applicablesubgroups.getJSONObject(i)
                                if (applicablesubgroup.has("formattedname")) {
                                    entryValue += applicablesubgroup.getString("formattedname")
                                }
                            }
                        } else if (recordObj[subGroupsKey] is JSONObject) {
                            val applicablesubgroups =
                                recordObj.getJSONObject(subGroupsKey)
                            if (applicablesubgroups.has("formattedname")) {
                                entryValue = applicablesubgroups.getString("formattedname")
                            }
                            if (subFields != null) {
                                isApplicablesubgroupsExist = true
                                applicablesubgroupsPrefix = ""
                                applicablesubgroupsFirstName = ""
                                applicablesubgroupsLastName = ""
                                for (field in subFields) {
                                    if (applicablesubgroups.has(field.fieldName)) {
                                        val valdata =
                                            applicablesubgroups.getString(field.fieldName)
                                        when (field.subFieldType) {
                                            ZCSubField.ZCSubFieldType.PREFIX -> {
                                                applicablesubgroupsPrefix = valdata
                                            }

                                            ZCSubField.ZCSubFieldType.FIRST_NAME -> {
                                                applicablesubgroupsFirstName = valdata
                                            }

                                            ZCSubField.ZCSubFieldType.LAST_NAME -> {
                                                applicablesubgroupsLastName = valdata
                                            }

                                            ZCSubField.ZCSubFieldType.SUFFIX -> {
                                                applicablesubgroupsSuffix = valdata
                                            }

                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When the subfields came in any form other than an object with known
                    // sub-columns, all four name parts are empty, and only the joined display text
                    // carries the name.
                    if (!isApplicablesubgroupsExist) {
                        applicablesubgroupsPrefix = ""
                        applicablesubgroupsFirstName = ""
                        applicablesubgroupsLastName = ""
                        applicablesubgroupsSuffix = ""
                    }
                } catch (je: JSONException) {
                }
                val reportRecordValue = ZCReportRecordValueImpl(
                    iteratorKeyColumn, applicablesubgroupsPrefix,
                    applicablesubgroupsFirstName,
                    applicablesubgroupsLastName,
                    applicablesubgroupsSuffix
                )
                zcRecordValue = reportRecordValue
                // The display text is set after construction, so it reflects the "_ZCSUBFIELDS"
                // value when one was present.
                reportRecordValue.setValue(entryValue)
            } else if (iteratorKeyColumn.type === ZCFieldType.ADDRESS) {
                // Address values are read with get instead of the coerced string, so
                // ReportParserUtil receives the original object or string.
                val objAddress = recordObj.get(iteratorKeyString)
                zcRecordValue = ReportParserUtil.parseAndGetAddressFieldValue(
                    iteratorKeyColumn,
                    objAddress
                )
            } else if (iteratorKeyColumn.type === ZCFieldType.AUDIO
                || iteratorKeyColumn.type === ZCFieldType.VIDEO
            ) {
                // The JSON's "value" replaces the text, and "size" is rounded and divided by 1024.
                // For example, "2048.6" rounds to 2049 and gives about 2.0. An invalid size is
                // reported as a non-fatal analytics exception and leaves 0.
                var fileSize = 0.0f
                if (entryValue.isNotEmpty()) {
                    try {
                            val mediamap = JSONObject(entryValue)
                            entryValue =
                                if (mediamap.has("value")) {
                                    mediamap.getString("value")
                                } else {
                                    entryValue
                                }
                            if (mediamap.has("size")) {
                                val size = mediamap.getString("size")
                                if (size.isNotEmpty()) {
                                    try {
                                        fileSize = Math.round(size.toFloat())
                                            .toFloat() / (1024)
                                    } catch (e: Exception) {
                                        ZOHOCreator.addJAnalyticsNonFatelException(
                                            "Invalid File Size in Record",
                                            e
                                        )
                                    }
                                }
                            }
                    } catch (ex: JSONException) {
                    }
                }
                val reportRecordValue =
                    ZCReportRecordValueImpl(iteratorKeyColumn, entryValue)
                reportRecordValue.setSize(fileSize)
                zcRecordValue = reportRecordValue
            } else if (iteratorKeyColumn.type === ZCFieldType.PHONE_NUMBER) {
                var countryFlag = ""
                var phoneNumber = ""
                try {
                    if (entryValue.isNotEmpty()) {
                            // A single object is wrapped into an array. Several numbers are joined
                            // with newlines, and each number with a "to-tel" link becomes an
                            // anchor. The country flag from the last entry that has one wins.
                            // Invalid JSON shows the raw text.
                            val phoneJsonString = if (entryValue.startsWith("{")) {
                                "[$entryValue]"
                            } else entryValue
                            val objPhone = JSONArray(phoneJsonString)
                            var toTelValue: String
                            for (index in 0 until objPhone.length()) {
                                if (phoneNumber.length > 0) {
                                    phoneNumber += "\n"
                                }
                                val jsonObject =
                                    objPhone.getJSONObject(index)
                                if (jsonObject.has("flag")) {
                                    countryFlag = jsonObject.getString("flag")
                                }
                                var phone: String =
                                    if (jsonObject.has("value")) {
                                        jsonObject.getString("value")
                                    } else ""
                                if (jsonObject.has("to-tel")) {
                                    toTelValue = jsonObject.getString("to-tel")
                                    if (toTelValue.length != 0) {
                                        phone = "<a href=$toTelValue>$phone</a>"
                                    }
                                }
                                phoneNumber += phone
                            }
                    }
                } catch (je: JSONException) {
                    phoneNumber = entryValue
                }

                val reportRecordValue =
                    ZCReportRecordValueImpl(iteratorKeyColumn, phoneNumber)
                reportRecordValue.countryFlag = countryFlag
                zcRecordValue = reportRecordValue
            } else if (iteratorKeyColumn.type === ZCFieldType.AR_FIELD) {
                zcRecordValue = ReportParserUtil.parseARFieldValueString(
                    iteratorKeyColumn,
                    entryValue
                )
            } else if (iteratorKeyColumn.type === ZCFieldType.BARCODE) {
                val barcodeList = ArrayList<Barcode>()
                try {
                    // A single barcode object is wrapped into an array. Missing "filepath" and
                    // "value" become "", and a missing related record ID becomes null. Invalid
                    // JSON keeps the barcodes parsed so far.
                    entryValue = if (entryValue.startsWith("{")) {
                        "[$entryValue]"
                    } else {
                        entryValue
                    }
                    val objBarcode = JSONArray(entryValue)
                    for (index in 0 until objBarcode.length()) {
                        val jsonObject =
                            objBarcode.getJSONObject(index)

                        val fileRefrenceId = if (jsonObject.has("filepath")) {
                            jsonObject.getString("filepath")
                        } else ""

                        val isImageYetToBeGenerated =
                            if (jsonObject.has("is_image_yet_to_be_generated")) {
                                jsonObject.getBoolean("is_image_yet_to_be_generated")
                            } else false

                        val relatedRecordId =
                            if (jsonObject.has("related_record_id")) {
                                jsonObject.getString("related_record_id")
                            } else null

                        val value = if (jsonObject.has("value")) {
                            jsonObject.getString("value")
                        } else ""

                        barcodeList.add(
                            Barcode(
                                isImageYetToBeGenerated,
                                fileRefrenceId,
                                relatedRecordId,
                                value
                            )
                        )
                    }
                } catch (je: JSONException) {

                }
                val reportRecordValue =
                    ZCReportRecordValueImpl(iteratorKeyColumn, BarcodeList(barcodeList))
                zcRecordValue = reportRecordValue
            } else if (ZCFieldType.isMediaFieldMultiFile(iteratorKeyColumn.type)) {
                zcRecordValue = ReportParserUtil.parseMultipleFileValue(
                    iteratorKeyColumn,
                    entryValue
                )
            } else {
                zcRecordValue =
                    ZCReportRecordValueImpl(iteratorKeyColumn, entryValue)
            }
            // Every parsed value is also written onto its column. After a page is parsed, each
            // column holds the value from the last record that had that key.
            iteratorKeyColumn.recordValue = zcRecordValue
            recordValuesList.add(zcRecordValue)
        }
        // The loop skipped the "ID" key, so this adds the single ID value when the report has an
        // "ID" column. Without such a column the ID lives only on the ZCRecord itself.
        if (parentReport.getColumn("ID") != null) {
            val column = parentReport.getColumn("ID")
            recordValuesList.add(
                ZCReportRecordValueImpl(
                    column!!,
                    ""+recordId
                )
            )
        }
        zcRecord = ZCRecord(recordId, recordValuesList)
        // A calendar record without "start-time" is dropped by returning null. A missing end time
        // takes the start time. Date-time fields are parsed with a time of day, and all other
        // fields as dates only.
        if (parentReport is ZCCalendarReport) {
            if (startTimeStr == null) {
                return null
            }
            if (endTimeStr == null) {
                endTimeStr = startTimeStr
            }
            val startDateField = parentReport.startDateField
            val startTimeFormat =
                if (startDateField?.type === ZCFieldType.DATE_TIME) {
                    "yyyy-MM-dd HH:mm:ss"
                } else {
                    "yyyy-MM-dd"
                }
            val endTimeFormat: String
            val endDateField = parentReport.endDateField
            endTimeFormat = if (endDateField?.type === ZCFieldType.DATE_TIME) {
                "yyyy-MM-dd HH:mm:ss"
            } else {
                "yyyy-MM-dd"
            }
            // The event title comes from the report's title column in this record. Choice fields
            // use the choice value, linked lookups join their entry texts with " - ", and other
            // fields use the plain value. It is "" when the record lacks that column.
            val fieldName = parentReport.eventTitleLinkName
            val column = parentReport.getColumn(fieldName!!)
            zcRecord.eventTitleLinkName = parentReport.eventTitleLinkName
            val recordValueWithField =
                zcRecord.getRecordValueWithField(column!!)
            if (recordValueWithField != null) {
                if (ZCFieldType.isChoiceField(recordValueWithField.field.type)) {
                    val choice = recordValueWithField.getChoiceValue()
                    zcRecord.eventTitle = choice?.value
                } else if (recordValueWithField.field.isLinkedLookup) {
                    val keyValueList =
                        recordValueWithField.getSubformEntriesKeyValueList()!!.values
                    zcRecord.eventTitle = keyValueList.joinToString(" - ")
                } else {
                    zcRecord.eventTitle = recordValueWithField.getValue()
                }
            } else {
                zcRecord.eventTitle = ""
            }
            zcRecord.startTime = JSONParserKt.getDateValue(startTimeStr, startTimeFormat)
            zcRecord.endTime = JSONParserKt.getDateValue(endTimeStr, endTimeFormat)
        }
        zcRecord.latitude = latitude.toDouble()
        zcRecord.longitude = longitude.toDouble()
        // These IDs came from the record's "customActions" and "conditionalFormatings" arrays.
        // Both lists are empty when those keys are absent.
        zcRecord.setRestrictedCustomActionsIDForCustomActionsWithCriteria(
            customActionIdList
        )
        zcRecord.setRestrictedConditionalFormattingsIDWithCriteria(
            conditionalFormattingIdList
        )
        zcRecord.commentsCount = commentsCount
        zcRecord.blueprint = isBlueprint
        return zcRecord
    }

    /**
     * Runs in a fixed order: action display criteria first, then record-specific custom actions,
     * only when no layouts tag was found, and then the report's conditional formatting applied to
     * the same records.
     */
    fun postProcessData(toReturn: ZCReport,records: List<ZCRecord>){
        ReportParserUtil.setActionDisplayCriteriaToRecords(toReturn,records)
        if (!toReturn.isLayoutsTagFound ){
            ZOHOCreatorReportUtil.setRecordSpecificCustomActionsInRecordActions(toReturn,records)
        }
        ReportParserUtil.setConditionalFormattingForRecords(records,toReturn.conditionalFormattings)
    }

    /**
     * Only an indexed list query carries a page limit. Every other state returns -1, which turns
     * off the size-based paging check.
     */
    private fun getPageSizeFromDataState(dataState: DataState): Int {
        if (dataState is RequestQueryState) {
            val requestQuery = dataState.requestQuery
            if (requestQuery is IndexedListReportQuery) {
                return requestQuery.limit
            }
        }
        return -1
    }


    /**
     * Masked encrypted columns and the "ID" column always return their input unchanged. Currency,
     * decimal and number columns are reformatted with the column's number format through
     * NumberFormattingUtil, and every other type returns its input as it is.
     */
    fun getFormattedValue(zcColumn: ZCColumn, value: String): String {
        if ((zcColumn.isEncryptedField && zcColumn.isValueMasked) || zcColumn.fieldName == "ID") {
            return value
        } else {
            if (zcColumn.type === ZCFieldType.CURRENCY) {
                return NumberFormattingUtil.getFormattedCurrencyValue(
                    value,
                    zcColumn.numberFormat
                )
            } else if (zcColumn.type === ZCFieldType.DECIMAL || zcColumn.type === ZCFieldType.NUMBER) {
                return NumberFormattingUtil.rawDataToGivenFormatForReport(
                    value,
                    zcColumn.numberFormat
                )
            } else {
                return value
            }
        }
    }
}
