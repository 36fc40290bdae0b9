/*
 * Streams a report's JSON response through a Gson JsonReader, turns each record into
 * ContentValues, bulk-inserts the rows into an offline table, and then records download progress
 * in the offline views detail table. parseAndInsertRecordForOffline builds a read-only InputModel
 * of settings and a mutable OutputModel of counters, pending rows, groups and cursor.
 * processResponse walks the top-level object and hands "data" or "kanbanData" to parsers that
 * share those two objects. processOutputModel runs last to insert the remaining rows and update
 * status. While intermediate processing is on, rows are written in batches of 100 during parsing,
 * and the grouped or plain shape of "data" is decided from its first element and kept in a
 * RecordsState.
 */
package com.zoho.creator.framework.utils

import android.content.ContentValues
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.components.report.ReportOfflineUtilNew
import com.zoho.creator.framework.utils.parser.AbstractJsonObjectParser
import com.zoho.creator.framework.utils.parser.components.report.ReportDataParser
import org.json.JSONObject

object ReportOfflineStreamResponseParserUtil {

    /**
     * The reader must sit before the response's top-level object, which is consumed completely.
     * The method returns without reading anything when ZOHOCreator.recordDBHelper is null.
     * startIndex seeds the cumulative downloaded counter, recordsLimitValue becomes the page size
     * used to detect the last page, and totalRecordsUserWants becomes the overall cap.
     */
    fun parseAndInsertRecordForOffline(
        reader: JsonReader,
        zcReport: ZCReport,
        reportPropertyParams: ReportOfflineUtil.ReportPropertyParams,
        tableName: String,
        startIndex: Int,
        recordsLimitValue: Int,
        totalRecordsUserWants: Int,
        isRecordCursorFlow: Boolean
    ) {
        var totalRecordsUserWantsView = totalRecordsUserWants
        // Kanban reports get no overall cap. processOutputModel treats -1 as unlimited, and with a
        // startIndex of at least 1 the downloaded counter never equals it in
        // processRecordJsonObject.
        if (zcReport.type == ZCComponentType.KANBAN) {
            totalRecordsUserWantsView = -1
        }
        val recordsDBHelper: ZCRecordsDBHelper = ZOHOCreator.recordDBHelper ?: return
        val format = reportPropertyParams.dataFormat
        val timeZone = reportPropertyParams.timeZone

        // view_details is passed as the parent table, whose rows for tableName hold the status,
        // downloaded count, group-by columns and cursor.
        val inputModel = InputModel(
            recordsDBHelper,
            "view_details",
            zcReport,
            tableName,
            format,
            timeZone,
            recordsLimitValue,
            totalRecordsUserWantsView,
            isRecordCursorFlow,
            Gson()
        )
        val outputModel = OutputModel(startIndex)
        // Order matters: parsing fills outputModel, then processOutputModel inserts what is left
        // and writes progress. If processResponse throws, nothing after it runs, but batches
        // already written during parsing stay in the table.
        processResponse(reader, inputModel, outputModel)
        processOutputModel(inputModel, outputModel)
    }

    /**
     * Consumes one top-level object and handles keys in the order they arrive, so records under
     * "data" or "kanbanData" can be parsed and partly inserted before a later "code" or
     * "description" is read. An errorlist throws at once through AbstractJsonObjectParser.
     * Afterwards, a non-empty description, message or Description goes with the code to both error
     * checkers; if neither throws, the method returns and skips the data check. Otherwise a
     * response with neither data key throws ZCException with code 5.
     */
    private fun processResponse(reader: JsonReader, inputModel: InputModel, outputModel: OutputModel) {
        var hasDataTag = false
        var descText: String? = null
        // Stays -1 when the response has no "code" key.
        var code = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "data" -> {
                    hasDataTag = true
                    processDataTagBlindly(reader, inputModel, outputModel)
                }
                "code" -> code = reader.nextInt()
                "description" -> descText = reader.nextString()
                "meta" -> reader.skipValue()
                "errorlist" -> {
                    // The value is read as a Gson tree and re-parsed as org.json, because the
                    // shared checker takes a JSONArray; a value that is not an array fails the
                    // cast.
                    val errorList = inputModel.gson.fromJson(reader, JsonElement::class.java) as JsonArray
                    AbstractJsonObjectParser.checkAndThrowFromErrorListArray(
                        org.json.JSONArray(errorList.toString())
                    )
                }
                "message" -> descText = reader.nextString()
                "record_cursor" -> outputModel.recordCursor = reader.nextString()
                "kanbanData" -> {
                    hasDataTag = true
                    processKanbanDataTag(reader, inputModel, outputModel)
                }
                "Description" -> descText = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        if (!descText.isNullOrEmpty()) {
            AbstractJsonObjectParser.checkAndThrowErrorForResponse(code, descText)
            ReportDataParser.checkAndParseCommonErrorResponse(code, descText)
            return
        }

        if (!hasDataTag) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                5,
                "Invalid response"
            )
        }
    }

    /**
     * Handles one later element of a grouped data array. Its titleordered array becomes a group
     * map, its records array becomes rows, and any other key is skipped.
     */
    private fun processSingleElementInDataArrayForGroupedRecords(
        reader: JsonReader,
        inputModel: InputModel,
        recordsState: RecordsState,
        outputModel: OutputModel
    ) {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "titleordered" -> processTitleTagInDataArray(reader, inputModel, outputModel)
                "records" -> processRecordsTagInDataArray(reader, inputModel, recordsState, outputModel)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    /**
     * Merges every key of every object in a titleordered array into one ordered map, so a repeated
     * key keeps its last value, and queues that map on outputModel as one group. Bracketed values
     * lose the brackets, e.g. "[Open]" becomes "Open". When the key is a report column and a date
     * format is known, date, date-time, time and Added_Time/Modified_Time values are stored as
     * epoch numbers in text. This conversion needs a non-null time zone, or the !! throws.
     */
    private fun processTitleTagInDataArray(
        reader: JsonReader,
        inputModel: InputModel,
        outputModel: OutputModel
    ) {
        val zcReport = inputModel.report
        val dataFormat = inputModel.dateFormat
        val userTimeZone = inputModel.timezone

        val offlineGroupsMap = LinkedHashMap<String, String>()
        val dataArray = inputModel.gson.fromJson(reader, JsonElement::class.java) as JsonArray
        val dataJSonArray = org.json.JSONArray(dataArray.toString())

        for (m in 0 until dataJSonArray.length()) {
            val currJsonObject = dataJSonArray.getJSONObject(m)
            val keysArr = currJsonObject.keys()
            while (keysArr.hasNext()) {
                val key = keysArr.next()
                var value = currJsonObject.getString(key)
                if (value.startsWith("[") && value.endsWith("]")) {
                    value = value.substring(1, value.length - 1)
                }
                val col = zcReport.getColumn(key)
                val link = key
                if (col != null && !dataFormat.isNullOrEmpty()) {
                    if (col.getType() == ZCFieldType.DATE) {
                        // A date has no time part, so a value v is parsed as "v 00:00:00" to fit
                        // the date-time pattern.
                        val lVal = "$value 00:00:00"
                        value = ZCOfflineUtil.convertDateTimeStringToLong(lVal, dataFormat, userTimeZone !!).toString()
                    } else if (col.getType() == ZCFieldType.DATE_TIME) {
                        value = ZCOfflineUtil.convertDateTimeStringToLong(value, dataFormat, userTimeZone !!).toString()
                    } else if (link == "Modified_Time" || link == "Added_Time") {
                        value = ZCOfflineUtil.convertDateTimeStringToLong(value, dataFormat, userTimeZone !!).toString()
                    } else if (col.getType() == ZCFieldType.TIME) {
                        value = ZCOfflineUtil.convertTimeStringToLong(value, userTimeZone !!).toString()
                    }
                }
                offlineGroupsMap[key] = value
            }
        }
        outputModel.addToOfflineGroupsList(offlineGroupsMap)
    }

    /**
     * Consumes the "data" array. One RecordsState is shared by all elements, so the grouped
     * decision made on the first element steers the rest. Its kanbanColumnKey is null here, so no
     * group field is added to rows.
     */
    private fun processDataTagBlindly(reader: JsonReader, inputModel: InputModel, outputModel: OutputModel) {
        var isFirstElementOfDataArrayAvailable = false
        val recordsState = RecordsState(null)
        reader.beginArray()
        while (reader.hasNext()) {
            // The first element tells whether the data array holds grouped records or plain records
            if (!isFirstElementOfDataArrayAvailable) {
                isFirstElementOfDataArrayAvailable = true
                tryRecordParsingManually(reader, inputModel, recordsState, outputModel)
            } else if (recordsState.isGrouped) {
                processSingleElementInDataArrayForGroupedRecords(reader, inputModel, recordsState, outputModel)
            } else {
                processRecordJsonObject(reader, inputModel, recordsState, outputModel)
            }
        }
        reader.endArray()
    }

    /**
     * Consumes a records array and sends each element through the limit check in
     * processRecordJsonObject.
     */
    private fun processRecordsTagInDataArray(
        reader: JsonReader,
        inputModel: InputModel,
        recordsState: RecordsState,
        outputModel: OutputModel
    ) {
        reader.beginArray()
        while (reader.hasNext()) {
            processRecordJsonObject(reader, inputModel, recordsState, outputModel)
        }
        reader.endArray()
    }

    /**
     * Reads the first element of the data array field by field, since its shape is not known in
     * advance. The element is grouped when "title" holds an object, or when "records" or
     * "titleordered" holds an array; those arrays are parsed on the spot, and plain fields read
     * after that are skipped. Otherwise the fields are collected into recordJsonObject and
     * inserted at the end as one plain record, which, unlike later elements, is not checked
     * against recordLimit.
     */
    private fun tryRecordParsingManually(
        reader: JsonReader,
        inputModel: InputModel,
        recordsState: RecordsState,
        outputModel: OutputModel
    ) {
        reader.beginObject()
        val recordJsonObject = JsonObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "title" -> {
                    if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        recordsState.isGrouped = true
                        reader.skipValue()
                    } else {
                        val titleJsonObject = inputModel.gson.fromJson(reader, JsonElement::class.java) as JsonObject
                        recordJsonObject.add(name, titleJsonObject)
                    }
                }
                "records" -> {
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        recordsState.isGrouped = true
                        processRecordsTagInDataArray(reader, inputModel, recordsState, outputModel)
                    } else {
                        val recordsJsonObject = inputModel.gson.fromJson(reader, JsonElement::class.java) as JsonObject
                        recordJsonObject.add(name, recordsJsonObject)
                    }
                }
                "titleordered" -> {
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        recordsState.isGrouped = true
                        processTitleTagInDataArray(reader, inputModel, outputModel)
                    } else {
                        val titleorderedJsonObject = inputModel.gson.fromJson(reader, JsonElement::class.java) as JsonObject
                        recordJsonObject.add(name, titleorderedJsonObject)
                    }
                }
                else -> {
                    // Fields read before the grouping key arrives are already in recordJsonObject.
                    // They are dropped when the element proves grouped, because the object is then
                    // never inserted.
                    if (recordsState.isGrouped) {
                        reader.skipValue()
                    } else {
                        val isNotDefaultColumn = checkAndConstructForRecord(reader, inputModel, recordJsonObject, name)
                        if (isNotDefaultColumn) {
                            recordsState.isGrouped = false
                        }
                    }
                }
            }
        }

        // Only a plain first element is inserted here; a grouped one has already had its records
        // handled inside the loop.
        if (!recordsState.isGrouped) {
            val recordJsonString = recordJsonObject.toString()
            processRecordJsonObjectFromString(recordJsonString, inputModel, recordsState, outputModel)
        }
        reader.endObject()
    }

    /**
     * Copies one field into recordJsonObject, consuming its value, and reports whether it is a
     * record field. It returns true for ID, conditionalFormatings and any name that is a report
     * column, and false for start-time, end-time, lat, lon and unknown names.
     */
    private fun checkAndConstructForRecord(
        reader: JsonReader,
        inputModel: InputModel,
        recordJsonObject: JsonObject,
        name: String
    ): Boolean {
        when (name) {
            "ID" -> {
                // ID is kept as a Long when sent as a number and as text otherwise, so both
                // encodings are accepted.
                if (reader.peek() == JsonToken.NUMBER) {
                    recordJsonObject.addProperty(name, reader.nextLong())
                } else {
                    recordJsonObject.addProperty(name, reader.nextString())
                }
                return true
            }
            "start-time", "end-time", "lat", "lon" -> {
                // nextString also accepts numeric tokens, so these values are stored as strings
                // whichever way they arrive.
                recordJsonObject.addProperty(name, reader.nextString())
                return false
            }
            "conditionalFormatings" -> {
                val cfArray = inputModel.gson.fromJson<JsonElement>(reader, JsonElement::class.java)
                recordJsonObject.add(name, cfArray)
                return true
            }
        }
        val jsonElement = inputModel.gson.fromJson<JsonElement>(reader, JsonElement::class.java)
        recordJsonObject.add(name, jsonElement as JsonElement)
        return inputModel.report.getColumn(name) != null
    }

    /**
     * Consumes the kanbanData array, where each element is one board column with a "key" (the
     * column value) and a "records" array. When the key comes before the records, rows get it
     * through RecordsState. When it comes after, intermediate writing is switched off, and once
     * the object ends every pending row without the group field receives the column name. Example:
     * {"records": [...], "key": "Done"} parses rows without the field, then fills "Done" into
     * each.
     */
    private fun processKanbanDataTag(
        reader: JsonReader,
        inputModel: InputModel,
        outputModel: OutputModel
    ) {
        val kanbanReport = inputModel.report as ZCKanbanReport
        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            var columnName: String? = null
            // Keys other than "key" and "records" (such as "count") are skipped.
            while (reader.hasNext()) {
                val key = reader.nextName()
                if (key == "key") {
                    columnName = reader.nextString()
                } else if (key == "records") {
                    // With no key yet, rows must stay in memory until the key is known, so batches
                    // of 100 are not written.
                    outputModel.processRecordsIntermediately = columnName != null
                    val recordsState = RecordsState(columnName)
                    processRecordsTagInDataArray(reader, inputModel, recordsState, outputModel)
                } else {
                    reader.skipValue()
                }
            }

            // Runs over the whole pending list. Rows from earlier columns already carry their own
            // value and are left alone by the containsKey check.
            if (!outputModel.processRecordsIntermediately) {
                val itr = outputModel.contentValuesList.iterator()
                while (itr.hasNext()) {
                    var cv = itr.next()
                    if (!cv.containsKey(kanbanReport.kanbanGroupFieldLinkName)) {
                        cv.put(kanbanReport.kanbanGroupFieldLinkName, columnName)
                    }
                }
            }
            reader.endObject()
        }
        reader.endArray()
    }

    /**
     * Skips a record once the cumulative downloadedCount equals recordLimit. Example: startIndex 1
     * and recordLimit 50 start the counter at 0, so the 51st record onward is skipped, though
     * still consumed from the stream.
     */
    private fun processRecordJsonObject(
        reader: JsonReader,
        inputModel: InputModel,
        recordsState: RecordsState,
        outputModel: OutputModel
    ) {
        if (outputModel.downloadedCount == inputModel.recordLimit) {
            reader.skipValue()
        } else {
            val recordObject = inputModel.gson.fromJson(reader, JsonElement::class.java) as JsonObject
            val recordJsonString = recordObject.toString()
            processRecordJsonObjectFromString(recordJsonString, inputModel, recordsState, outputModel)
        }
    }

    /**
     * Converts the record text to org.json and lets JSONParserKt build its ContentValues from the
     * table, report, date format and time zone. For kanban reports, the column key from
     * RecordsState is added unless the record already has the group field. Both counters advance:
     * downloadedCount across pages, recordsCount for this stream only.
     */
    private fun processRecordJsonObjectFromString(
        recordJsonString: String,
        inputModel: InputModel,
        recordsState: RecordsState?,
        outputModel: OutputModel
    ) {
        val recordJsonObject = JSONObject(recordJsonString)
        val contentValues = JSONParserKt.parseAndInsertRecordForOffline(
            recordJsonObject,
            inputModel.recordsDBHelper,
            inputModel.tableName,
            inputModel.report,
            inputModel.dateFormat,
            inputModel.timezone
        )
        if (inputModel.report is ZCKanbanReport) {
            val kanbanReport = inputModel.report as ZCKanbanReport
            if (recordsState?.kanbanColumnKey != null && !contentValues.containsKey(kanbanReport.kanbanGroupFieldLinkName)) {
                contentValues.put(kanbanReport.kanbanGroupFieldLinkName, recordsState.kanbanColumnKey)
            }
        }
        outputModel.contentValuesList.add(contentValues)
        outputModel.downloadedCount ++
        outputModel.recordsCount ++
        if (outputModel.processRecordsIntermediately && outputModel.contentValuesList.size >= 100) {
            processIntermediateOutputModel(inputModel, outputModel)
        }
    }

    /**
     * Bulk-inserts by replace and clears the list. The repeated size check makes a call with fewer
     * than 100 rows do nothing.
     */
    private fun processIntermediateOutputModel(inputModel: InputModel, outputModel: OutputModel) {
        if (outputModel.contentValuesList.size >= 100) {
            inputModel.recordsDBHelper.insertBulkValuesIntoTableByReplace(inputModel.tableName, outputModel.contentValuesList)
            outputModel.contentValuesList.clear()
        }
    }

    /**
     * Finishes a stream: inserts pending rows, copies the cursor and queued groups to the report,
     * then updates the detail rows for tableName. A page that is neither last nor at the user
     * limit only records the downloaded count. Otherwise the group-by columns, the last-reached
     * flag, STATUS 1 and the table's row count are written. The cursor column is written in every
     * case, even when null.
     */
    private fun processOutputModel(inputModel: InputModel, outputModel: OutputModel) {
        val recordsDBHelper = inputModel.recordsDBHelper
        val parentTableName = inputModel.parentTableName
        val tableName = inputModel.tableName
        val isRecordCursorFlow = inputModel.isRecordCursorFlow
        val zcReport = inputModel.report
        val requiredRecordsLimitForFetch = inputModel.pageSize
        val recordLimitUserWants = inputModel.recordLimit

        val contentValuesList = outputModel.contentValuesList
        val nextRecordSetCursor = outputModel.recordCursor
        val totalRecordsProcessedInThisStream = outputModel.recordsCount
        val totalRecordsDownloaded = outputModel.downloadedCount

        if (contentValuesList.size > 0) {
            recordsDBHelper.insertBulkValuesIntoTableByReplace(tableName, contentValuesList)
        }
        zcReport.nextRecordSetCursor = outputModel.recordCursor

        for (offlineGroupsMap in outputModel.offlineGroupsList) {
            zcReport.addToOfflineGroupsMap(offlineGroupsMap)
        }

        // Example: without cursors, pageSize 200 and 150 records in this stream mean the last
        // page. With cursors, a missing record_cursor means the last page.
        val isLastSetReached = (isRecordCursorFlow && nextRecordSetCursor == null) ||
                (!isRecordCursorFlow && totalRecordsProcessedInThisStream < requiredRecordsLimitForFetch)

        // Example: on a page that is not last, recordLimit 500 with 500 downloaded gives false, so
        // the completion branch runs. recordLimit -1 keeps this true until the last page.
        val shouldNotUpdateTable = !isLastSetReached && (recordLimitUserWants == -1 || totalRecordsDownloaded != recordLimitUserWants)

        if (shouldNotUpdateTable) {
            recordsDBHelper.updateValuesInOfflineViewsDetailTable(
                "view_details",
                totalRecordsDownloaded.toString() + "",
                "DOWNLOADED_COUNT",
                tableName
            )
        } else {
            // For cache tables, the sort order of each group-by column is inferred from the group
            // values queued on the report, with the first group's keys as the column list.
            if (tableName.startsWith("zcViewCache_")) {
                val groupByColumnFieldNames = ArrayList<String>()
                val offlineGroupsMap = zcReport.offlineGroupsMap
                if (offlineGroupsMap.size > 0) {
                    val firstObject = offlineGroupsMap[0] as LinkedHashMap<String, String>
                    var entrySet = firstObject.entries
                    for (mapEntry in entrySet) {
                        groupByColumnFieldNames.add(mapEntry.key)
                    }
                    val firstValueMap = offlineGroupsMap[0] as LinkedHashMap<String, String>
                    val groupByColumnValuesWithSortingOrderMap = LinkedHashMap<String, String>()
                    for (m in groupByColumnFieldNames.indices) {
                        val groupByColumn = groupByColumnFieldNames[m]
                        val compareValue = firstValueMap[groupByColumn]
                        var order = "ASC"
                        // A column becomes DESC as soon as any later group's value sorts below the
                        // first one as a string; otherwise it is ASC. Example: values B, A give
                        // DESC, while A, C, B give ASC because A is never greater. Epoch values
                        // compare as text here, and a later group missing the column makes the !!
                        // throw.
                        for (n in 1 until offlineGroupsMap.size) {
                            val groupMap = offlineGroupsMap[n] as LinkedHashMap<String, String>
                            val value = groupMap[groupByColumn]
                            if (compareValue?.compareTo(value !!) !! > 0) {
                                order = "DESC"
                                break
                            }
                        }
                        groupByColumnValuesWithSortingOrderMap.put(groupByColumn, order)
                    }
                    val sb = StringBuffer()
                    for (m in groupByColumnFieldNames.indices) {
                        val groupByColumnName = groupByColumnFieldNames[m]
                        val order = groupByColumnValuesWithSortingOrderMap[groupByColumnName]
                        // Example result for two columns:
                        // "Status@@zcGrpVal@@ASC@@zcgrpSep@@Owner@@zcGrpVal@@DESC".
                        sb.append(
                            groupByColumnName + "@@zcGrpVal@@" + order
                        )
                        if (m != groupByColumnFieldNames.size - 1) {
                            sb.append("@@zcgrpSep@@")
                        }
                    }
                    recordsDBHelper.updateValuesInOfflineViewsDetailTable(
                        parentTableName,
                        sb.toString(),
                        "GROUP_BY_COLUMNS",
                        tableName
                    )
                }
            }

            // Written for every table in this branch, after the cache-table value above.
            recordsDBHelper.updateValuesInOfflineViewsDetailTable(
                parentTableName,
                ReportOfflineUtilNew.getGroupByColumnsString(zcReport),
                "GROUP_BY_COLUMNS",
                tableName
            )
            if (isLastSetReached) {
                zcReport.setIsLastReachedForReport(true)
            }
            recordsDBHelper.updateValuesInOfflineViewsDetailTable(
                parentTableName,
                "1",
                "STATUS",
                tableName
            )
            // The count comes from the table itself, not from downloadedCount.
            recordsDBHelper.updateValuesInOfflineViewsDetailTable(
                parentTableName,
                (recordsDBHelper.getRowsCount(tableName)).toString(),
                "DOWNLOADED_COUNT",
                tableName
            )
        }
        recordsDBHelper.updateValuesInOfflineViewsDetailTable(
            parentTableName,
            nextRecordSetCursor,
            "NEXT_RECORD_SET_CURSOR",
            tableName
        )
    }

    /**
     * Read-only settings for one stream. parentTableName is the detail table, pageSize is the
     * expected number of records per fetch, and recordLimit is the overall cap (-1 for kanban).
     */
    class InputModel(
        val recordsDBHelper: ZCRecordsDBHelper,
        val parentTableName: String,
        val report: ZCReport,
        val tableName: String,
        val dateFormat: String?,
        val timezone: String?,
        val pageSize: Int,
        val recordLimit: Int,
        val isRecordCursorFlow: Boolean,
        val gson: Gson
    )

    /**
     * Mutable results shared by all parsing steps of one stream and read at the end by
     * processOutputModel.
     */
    class OutputModel(startIndex: Int) {
        val offlineGroupsList: MutableList<LinkedHashMap<String, String>> = ArrayList()
        /**
         * Counts across pages: startIndex 1 gives 0 before the first record.
         */
        var downloadedCount: Int = startIndex - 1
        var recordCursor: String? = null
        /**
         * Counts only this stream's records and is used to detect a short, last page.
         */
        var recordsCount: Int = 0
        val contentValuesList: ArrayList<ContentValues> = ArrayList()
        /**
         * True allows writing every 100 rows; the kanban parser clears it when a column's key
         * arrives after its records.
         */
        var processRecordsIntermediately: Boolean = true

        fun addToOfflineGroupsList(toAdd: LinkedHashMap<String, String>) {
            offlineGroupsList.add(toAdd)
        }
    }

    /**
     * kanbanColumnKey is the board column value for kanban records and null for the data array.
     * isGrouped is set from the data array's first element.
     */
    class RecordsState(val kanbanColumnKey: String?) {
        var isGrouped: Boolean = false
    }
}
