/*
 * Parses one page of a report's server response and stores its records in a local offline table,
 * then updates that table's row in "view_details". It reads the date format and time zone saved
 * for the table and walks either a "data" array or, for kanban reports, a "kanbanData" array. Each
 * record becomes ContentValues through JSONParserKt, and these are written with insert-by-replace
 * in batches. When the page is the last one, or stopAt is reached, it also stores group-by column
 * orders, STATUS and the final row count. The report object is changed along the way: its cursor,
 * its last-reached flag and its offline groups map.
 */
package com.zoho.creator.framework.utils.components.report

import android.content.ContentValues

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator

import org.json.JSONArray
import org.json.JSONObject

class ReportOfflineDataParser {
    /**
     * startCount is the 1-based number of this page's first record, and stopAt is an absolute
     * record number at which parsing ends, with -1 meaning no limit. useCursor picks the
     * end-of-data test: a missing record_cursor, or a page shorter than pageLimit. Any exception,
     * including the one thrown for an unrecognised response, is caught and printed, so callers
     * never see a failure.
     */
    fun parseAndInsertRecordForOffline(
        responseObj: JSONObject,
        zcReport: ZCReport,
        tableName: String,
        startCount: Int,
        pageLimit: Int,
        stopAt: Int,
        useCursor: Boolean
    ) {
        var stopAt = stopAt

        try{
            // Kanban reports are never cut short by stopAt.
            if (zcReport.type == ZCComponentType.KANBAN) {
                stopAt = -1
            }
            val reportRowsArray: JSONArray
            val recordCursor: String?
            var downloadedCount = startCount - 1
            // totalCount counts only this call's records and is checked against pageLimit, while
            // downloadedCount is absolute. Example: startCount 201, pageLimit 200, 150 records
            // gives downloadedCount 350 and totalCount 150, which is below 200, so this is the
            // last set.
            var totalCount = 0

            val multipleInsertContentValuesList: ArrayList<ContentValues?> = java.util.ArrayList()
            // Without a DB helper the method returns and stores nothing.
            val recordDBHelper: ZCRecordsDBHelper = ZOHOCreator.getRecordDBHelper() ?: return

            val applicarionInfo: Map<String, Any>? = recordDBHelper
                .getDownloadedReportDetails(tableName)
            // With no download details for the table, the report is treated as finished.
            if (applicarionInfo == null) {
                zcReport.setIsLastReachedForReport(true)
                return
            }

            val dateFormat: String? = applicarionInfo["DATE_FORMAT"] as String?
            val timeZone: String? = applicarionInfo["TIME_ZONE"] as String?

            recordCursor = responseObj.opt("record_cursor") as String?;
            // The cursor is set before any parsing, so it stays on the report even if a later step
            // throws.
            zcReport.nextRecordSetCursor = recordCursor;
            val reportCriteria = ReportOfflineUtilNew.getReportCriteriaForOffline(zcReport)
            recordDBHelper.updateColumnInViewDetailsTable(tableName, "CRITERIA", reportCriteria)
            if (responseObj.has("data")) {
                reportRowsArray = responseObj.getJSONArray("data")
                if(!zcReport.isGrouped &&
                    ((useCursor && recordCursor == null) || (!useCursor && reportRowsArray.length() < pageLimit))
                ){
                    zcReport.setIsLastReachedForReport(true);
                }
                // The label lets the nested records loop end the whole page once stopAt is hit.
                outside_loop@ for (i in 0 until reportRowsArray.length()) {
                    val recordObj: JSONObject = reportRowsArray.getJSONObject(i)
                    // An entry with "titleordered" carries group values plus nested "records"; any
                    // other entry is itself a record.
                    if (recordObj.has("titleordered")) {
                        // This map is created once per entry and keeps its insertion order. It
                        // gathers the values from every titleordered element of the entry and is
                        // handed to addToOfflineGroupsMap after each element.
                        val currentGroupObject : MutableMap<String,String> = LinkedHashMap<String, String>()
                        val groupDataArray = recordObj.getJSONArray("titleordered")
                        for (j in 0 until groupDataArray.length()) {
                            val groupObj = groupDataArray.getJSONObject(j)
                            val keysIterator = groupObj.keys()
                            while (keysIterator.hasNext()) {
                                val groupColumn = keysIterator.next()
                                val column = zcReport.getColumn(groupColumn)
                                var groupValue = groupObj.getString(groupColumn)

                                // Values are converted only when the column is known and a date
                                // format exists; otherwise the raw string is kept. A DATE value
                                // gets " 00:00:00" appended so the date-time format can parse it
                                // as midnight.
                                if (column != null && dateFormat != null && !dateFormat.isEmpty()) {
                                    if (column.getType() === ZCFieldType.DATE) {
                                        groupValue = ZCOfflineUtil.convertDateTimeStringToLong(
                                            groupValue + " 00:00:00",
                                            dateFormat, timeZone!!
                                        ).toString() + ""
                                    } else if (column.getType() === ZCFieldType.DATE_TIME) {
                                        groupValue = ZCOfflineUtil.convertDateTimeStringToLong(
                                            groupValue,
                                            dateFormat, timeZone!!
                                        ).toString() + ""
                                    } else if (groupColumn == "Modified_Time" ||
                                        groupColumn == "Added_Time"
                                    ) {
                                        // System time columns are matched by name, so they convert
                                        // as date-time whatever their column type, unless they
                                        // were already DATE or DATE_TIME. This branch comes before
                                        // the TIME check.
                                        groupValue = ZCOfflineUtil.convertDateTimeStringToLong(
                                            groupValue,
                                            dateFormat, timeZone!!
                                        ).toString() + ""
                                    } else if (column.getType() === ZCFieldType.TIME) {
                                        // TIME values use only the time zone, not the date format.
                                        groupValue = ZCOfflineUtil
                                            .convertTimeStringToLong(groupValue, timeZone!!).toString()
                                    }
                                }
                                // Converted longs are kept as decimal strings, so the sort
                                // detection below compares strings.
                                currentGroupObject[groupColumn] = groupValue
                            }
                            zcReport.addToOfflineGroupsMap(currentGroupObject)
                        }
                        if (recordObj.has("records")) {
                            val groupDetailsArray: JSONArray = recordObj.getJSONArray("records")
                            for (j in 0 until groupDetailsArray.length()) {
                                val groupRecord: JSONObject = groupDetailsArray.getJSONObject(j)
                                // Counters rise before the stopAt check, so the record numbered
                                // stopAt is still stored.
                                downloadedCount++
                                totalCount++
                                var contentValues: ContentValues? = JSONParserKt.parseAndInsertRecordForOffline(
                                    groupRecord, recordDBHelper, tableName, zcReport,dateFormat, timeZone);
                                // A null result is still added to the batch.
                                multipleInsertContentValuesList.add(contentValues)
                                if (stopAt != -1 && downloadedCount == stopAt) {
                                    break@outside_loop
                                }
                                if (multipleInsertContentValuesList.size == 100) {
                                    recordDBHelper.insertBulkValuesIntoTableByReplace(
                                        tableName, multipleInsertContentValuesList
                                    )
                                    multipleInsertContentValuesList.clear()
                                }
                            }
                        }
                    } else {

                        downloadedCount++
                        totalCount++

                        var contentValues: ContentValues? = JSONParserKt.parseAndInsertRecordForOffline(
                            recordObj, recordDBHelper, tableName, zcReport,dateFormat, timeZone);
                        multipleInsertContentValuesList.add(contentValues)
                        if (stopAt != -1 && downloadedCount == stopAt) {
                            // A plain break here exits the page loop directly, since this branch
                            // sits inside it.
                            break
                        }
                        if (multipleInsertContentValuesList.size == 100) {
                            recordDBHelper.insertBulkValuesIntoTableByReplace(
                                tableName, multipleInsertContentValuesList
                            )
                            multipleInsertContentValuesList.clear()
                        }
                    }
                }
                // This writes whatever rows are left from the last partial batch.
                if (multipleInsertContentValuesList.size > 0) {
                    recordDBHelper.insertBulkValuesIntoTableByReplace(
                        tableName, multipleInsertContentValuesList
                    )
                }
                val isLastRecordSet = (useCursor && recordCursor == null) || (!useCursor && totalCount < pageLimit)
                // During a download that is still going, only the absolute count is saved. The
                // else branch runs for the last page, or when stopAt was reached exactly.
                if (!isLastRecordSet&&(stopAt == -1 || downloadedCount != stopAt)) {
                    recordDBHelper.updateValuesInOfflineViewsDetailTable(
                        "view_details",
                        downloadedCount.toString() + "",
                        "DOWNLOADED_COUNT", tableName
                    )
                } else {
                    // For tables with this name prefix, the group-by sort order is inferred from
                    // the group values collected while parsing.
                    if (tableName.startsWith("zcViewCache_")) {
                        val contentValues = HashMap<String, String>()
                        val columnsPosition: MutableList<String> = java.util.ArrayList<String>()
                        val groupsData: Map<Int, Map<String, String>> =
                            zcReport.getOfflineGroupsMap()
                        if (groupsData.size > 0) {
                            // The groups map is read by integer index, and the first group's key
                            // order fixes the column order.
                            val firstObject: Map<String, String> =
                                groupsData[0] as Map<String, String>
                            for ((key) in firstObject.entries) {
                                columnsPosition.add(key)
                            }
                            val firstGroupObject = groupsData[0]
                            // A column is descending if the first group's value is greater than any later group's value
                            val columnsOrder = LinkedHashMap<String, String>()
                            for (j in columnsPosition.indices) {
                                val columnName = columnsPosition[j]
                                val firstValue = firstGroupObject!![columnName]
                                var sortOrder = "ASC"
                                for (k in 1 until groupsData.size) {
                                    val groupValue = groupsData[k]!![columnName]
                                    // On Strings, ">" uses compareTo, so the order is
                                    // lexicographic.
                                    if (firstValue!! > groupValue!!) {
                                        sortOrder = "DESC"
                                        break
                                    }
                                }
                                columnsOrder[columnName] = sortOrder
                            }
                            // Builds entries like "A@@zcGrpVal@@DESC@@zcgrpSep@@B@@zcGrpVal@@ASC",
                            // with no separator after the last column.
                            val str_groupBy = StringBuffer()
                            for (j in columnsPosition.indices) {
                                val columnName = columnsPosition[j]
                                str_groupBy.append(columnName + "@@zcGrpVal@@" + columnsOrder[columnName])
                                if (j != columnsPosition.size - 1) {
                                    str_groupBy.append("@@zcgrpSep@@")
                                }
                            }
                            recordDBHelper.updateValuesInOfflineViewsDetailTable(
                                "view_details", str_groupBy.toString(),
                                "GROUP_BY_COLUMNS",
                                tableName
                            )
                        }
                    }
                    // The report's own group-by columns are written after the inferred ones. When
                    // both exist, these overwrite GROUP_BY_COLUMNS.
                    val zcGroupByList: MutableList<ZCColumn>? = zcReport.getGroupByColumns()
                    if(zcGroupByList != null && zcGroupByList.size>0){
                        val str_groupBy = StringBuffer()
                        for (i in 0 until zcGroupByList.size) {
                            val column = zcGroupByList[i]
                            str_groupBy.append(column.getFieldName())
                            str_groupBy.append("@@zcGrpVal@@")
                            if (column.isSortOrderForGroupByAscending) {
                                str_groupBy.append("ASC")
                            } else {
                                str_groupBy.append("DESC")
                            }
                            if (i != zcGroupByList.size - 1) {
                                str_groupBy.append("@@zcgrpSep@@")
                            }
                        }
                      recordDBHelper.updateValuesInOfflineViewsDetailTable(
                            "view_details",
                            str_groupBy.toString(),
                            "GROUP_BY_COLUMNS", tableName
                        )

                    }

                    // Reaching stopAt alone does not mark the report as last reached; only the end
                    // of the data does.
                    if (isLastRecordSet) {
                        zcReport.setIsLastReachedForReport(true)
                    }

                    // STATUS is set to 1 whether the page ended by data or by stopAt.
                    recordDBHelper.updateValuesInOfflineViewsDetailTable(
                        "view_details", "1", "STATUS", tableName
                    )
                    // The final count is the table's row count as reported by getRowsCount, not
                    // the number of records parsed.
                    val downloadedRecordsCount: Int = recordDBHelper.getRowsCount(tableName)
                    recordDBHelper.updateValuesInOfflineViewsDetailTable(
                        "view_details",
                        downloadedRecordsCount.toString() + "",
                        "DOWNLOADED_COUNT", tableName
                    )
                }
                // Saved after every "data" page, including a null cursor on the last one.
                recordDBHelper.updateValuesInOfflineViewsDetailTable(
                    "view_details", recordCursor, "NEXT_RECORD_SET_CURSOR",
                    tableName
                )
            }
            else if (zcReport is ZCKanbanReport && responseObj.has("kanbanData")) {
                // Kanban rows are collected without the 100-row flushing and inserted in one call.
                val kanbanMultipleInsertContentValuesList = ArrayList<ContentValues?>()
                val kanbanDataArray = responseObj.getJSONArray("kanbanData")
                outside@ for (i in 0 until kanbanDataArray.length()) {
                    val groupObject = kanbanDataArray.getJSONObject(i)
                    // Each kanbanData entry has a group "key" and a "records" array whose items
                    // hold a "data" array of records.
                    val groupKey = groupObject.getString("key")
                    val referenceArray = groupObject.getJSONArray("records")
                    for (j in 0 until referenceArray.length()) {
                        val dataObject = referenceArray.getJSONObject(j)
                        val groupDataArray = dataObject.getJSONArray("data")
                        for (k in 0 until groupDataArray.length()) {
                            val groupRecord = groupDataArray.getJSONObject(k)
                            downloadedCount++
                            val contentValues = JSONParserKt.parseAndInsertRecordForOffline(
                                groupRecord, recordDBHelper, tableName, zcReport,dateFormat, timeZone
                            )
                            if (contentValues != null) {
                                // If a record lacks the kanban group field, it is filled from the
                                // group key, so every stored row carries its group.
                                if (!contentValues.containsKey(zcReport.kanbanGroupFieldLinkName)) {
                                    contentValues.put(zcReport.kanbanGroupFieldLinkName, groupKey)
                                }
                                kanbanMultipleInsertContentValuesList.add(contentValues)
                            }
                            // When the KANBAN type check at the top matched, stopAt is -1 here and
                            // this never breaks.
                            if (stopAt != -1 && downloadedCount == stopAt) {
                                break@outside
                            }
                        }
                    }
                }
                if (kanbanMultipleInsertContentValuesList.size > 0) {
                    recordDBHelper.insertBulkValuesIntoTableByReplace(
                        tableName, kanbanMultipleInsertContentValuesList
                    )
                }
                // The kanban path updates only DOWNLOADED_COUNT; it sets neither STATUS nor the
                // last-reached flag.
                recordDBHelper.updateValuesInOfflineViewsDetailTable(
                    "view_details", downloadedCount.toString() + "", "DOWNLOADED_COUNT",
                    tableName
                )
            } else {
                // A response with neither "data" nor a usable "kanbanData" raises ZCException with
                // code 5, which is caught just below.
                val errorMsg = ZOHOCreator.getResourceString().getString("an_error_has_occured")
                throw ZCException(errorMsg, 5, "Invalid response")
            }
        }catch (e:Exception){
            // The exception is only printed, and whatever was inserted before it stays in the
            // table.
            e.printStackTrace()
        }
    }
}
